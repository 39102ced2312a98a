/*
 * Runnable that resets its controller, then updates both trackers from the controller's adInfo and
 * finally calls access$4500 with false.
 */
package com.startapp.android.publish.adinformation;

class AdInfoController$1
  implements Runnable
{
  final AdInfoController controller;

  AdInfoController$1(AdInfoController paramAdInfoController)
  {
    this.controller = paramAdInfoController;
  }

  public void run()
  {
    this.controller.reset();
    // Both trackers get true here, unlike AdInfoController$2.
    this.controller.primaryTracker.update(this.controller.adInfo, true);
    this.controller.secondaryTracker.update(this.controller.adInfo, true);
    AdInfoController.access$4500(this.controller, false);
  }
}
