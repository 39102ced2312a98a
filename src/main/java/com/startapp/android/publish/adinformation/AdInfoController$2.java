/*
 * Runnable that resets its controller, updates the primary tracker with false and the secondary
 * with true from adInfo, then calls access$4500 with false.
 */
package com.startapp.android.publish.adinformation;

class AdInfoController$2
  implements Runnable
{
  final AdInfoController controller;

  AdInfoController$2(AdInfoController paramAdInfoController)
  {
    this.controller = paramAdInfoController;
  }

  public void run()
  {
    this.controller.reset();
    // Only this flag differs from AdInfoController$1.
    this.controller.primaryTracker.update(this.controller.adInfo, false);
    this.controller.secondaryTracker.update(this.controller.adInfo, true);
    AdInfoController.access$4500(this.controller, false);
  }
}
