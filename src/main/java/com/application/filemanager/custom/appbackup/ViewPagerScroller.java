package com.application.filemanager.custom.appbackup;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * A pager scroller that always takes the same, longer time to settle on a page.
 */
public class ViewPagerScroller extends Scroller {

    private static final int DURATION = 600;

    public ViewPagerScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        super.startScroll(startX, startY, dx, dy, DURATION);
    }
}
