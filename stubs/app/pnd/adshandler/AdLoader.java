/*
 * Stand-in for the ad library's AdLoader, which preloads the ads of two placements. Ads are not
 * rebuilt, so loading does nothing.
 */
package app.pnd.adshandler;

import android.app.Activity;

public class AdLoader {

    public AdLoader(Activity activity) {
    }

    public void load(Activity activity, String placement, Object listener, String secondPlacement,
            Object secondListener, boolean preload) {
    }
}
