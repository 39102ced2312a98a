/*
 * Stand-in for the ad library's AdManager. Ads are not rebuilt: a banner is a plain labelled view
 * that the screen can show, and an interstitial shows nothing.
 */
package app.pnd.adshandler;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class AdManager {

    public View getBannerView(Activity activity) {
        return placeholder(activity, 50);
    }

    public View getLargeBannerView(Activity activity) {
        return placeholder(activity, 100);
    }

    public void showInterstitial(Activity activity, boolean force) {
    }

    private static View placeholder(Activity activity, int heightDp) {
        TextView view = new TextView(activity);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setTextColor(Color.BLACK);
        view.setHeight((int) (heightDp * activity.getResources().getDisplayMetrics().density));
        return view;
    }
}
