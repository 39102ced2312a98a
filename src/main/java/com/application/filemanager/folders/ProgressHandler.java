package com.application.filemanager.folders;

import android.os.Handler;
import android.os.Message;

/**
 * Moves the storage progress bars on the main thread: message 0 the internal bar, 1 the external
 * bar, each to its counter's value when the message is handled.
 */
public class ProgressHandler extends Handler {

	private final MainActivity activity;

	public ProgressHandler(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			activity.internalProgress.setProgress(activity.internalCounter);
		} else if (msg.what == 1) {
			activity.externalProgress.setProgress(activity.externalCounter);
		}
	}
}
