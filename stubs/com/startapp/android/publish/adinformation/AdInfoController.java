/*
 * Stand-in for the StartApp ad SDK's AdInfoController with its tracker type (ads are not rebuilt):
 * holds the ad information and hands it to two trackers; shows nothing. It has no anonymous class,
 * so the names AdInfoController$1 and $2 stay free for the Runnables beside it.
 */
package com.startapp.android.publish.adinformation;

public class AdInfoController {
    /** Records the ad information it was last given and whether it was shown. */
    static class Tracker {
        Object info;
        boolean shown;

        void update(Object info, boolean shown) {
            this.info = info;
            this.shown = shown;
        }
    }

    Object adInfo;
    final Tracker primaryTracker = new Tracker();
    final Tracker secondaryTracker = new Tracker();
    private boolean updating;

    void reset() {
        adInfo = null;
    }

    static void access$4500(AdInfoController controller, boolean updating) {
        controller.updating = updating;
    }
}
