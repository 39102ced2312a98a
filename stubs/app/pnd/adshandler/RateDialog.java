/*
 * Stand-in for the ad library's RateDialog: not an ad, so it works for real. It shows the app's
 * icon and offers to rate the app on its store page, or later.
 */
package app.pnd.adshandler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

import app.ads.AppHelper;

public class RateDialog {

    public void show(final Activity activity, Drawable icon) {
        new AlertDialog.Builder(activity)
                .setIcon(icon)
                .setTitle(StringResources.app_name)
                .setMessage("Enjoying the app? Please rate it.")
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new AppHelper().openStorePage(activity);
                    }
                })
                .setNegativeButton("Later", null)
                .show();
    }
}
