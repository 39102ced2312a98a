package com.application.filemanager.folders;

import app.ads.AppHelper;

/**
 * The work MainActivity does once before it shows its layout: the package name that the store
 * links (share, rate) are built from, and the first-run flag of the install.
 */
public class StartupHelper {

	private final MainActivity activity;

	public StartupHelper(MainActivity activity) {
		this.activity = activity;
	}

	public void init() {
		AppHelper.packageName = activity.getPackageName();
		// The install's first run is recorded once per launch of the process.
		if (!MainActivity.firstRunHandled) {
			AppHelper helper = new AppHelper();
			if (helper.isFirstTime(activity)) {
				helper.setFirstTime(activity, false);
			}
			MainActivity.firstRunHandled = true;
		}
	}
}
