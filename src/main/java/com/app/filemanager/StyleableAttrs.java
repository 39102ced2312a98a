package com.app.filemanager;

import com.mtool.filemanager.R;

/**
 * Attribute arrays of the app's custom views. An array passed to obtainStyledAttributes must be
 * sorted by attribute id; values/attrs.xml declares these attrs first and in this order.
 */
public final class StyleableAttrs {

    /** SeekArc's attributes, indexed as SeekArc reads them. */
    public static final int[] SeekArc = {
            R.attr.thumb, R.attr.thumbOffset, R.attr.arcPadding, R.attr.progressWidth,
            R.attr.arcWidth, R.attr.arcRadius, R.attr.rotation, R.attr.startAngle,
            R.attr.sweepAngle, R.attr.arcColor, R.attr.progressColor, R.attr.roundEdges,
            R.attr.touchInside, R.attr.clockwise, R.attr.progress, R.attr.max
    };

    private StyleableAttrs() {
    }
}
