/*
 * Stand-in for the StartApp ad SDK's AdInfoController with its tracker type (ads are not rebuilt):
 * holds the ad information; the trackers and the update flag keep nothing; shows nothing. It has
 * no anonymous class, so the names AdInfoController$1 and $2 stay free for the Runnables beside it.
 */
package com.startapp.android.publish.adinformation;

public class AdInfoController {
    static class Tracker {
        void update(Object info, boolean shown) {
        }
    }

    Object adInfo;
    final Tracker primaryTracker = new Tracker();
    final Tracker secondaryTracker = new Tracker();

    void reset() {
        adInfo = null;
    }

    static void access$4500(AdInfoController controller, boolean updating) {
    }
}
