/*
 * An ImageView that clips its drawing to a rounded rectangle covering the whole view.
 * BucketAdapter uses it for bucket thumbnails. The path is rebuilt on each draw from the current
 * size.
 */
package com.application.filemanager.custom.mediachooser;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context) {
        super(context);
    }

    /**
     * Static and shared by all instances, in pixels. Changing it affects every RoundedImageView on
     * its next draw.
     */
    public static float cornerRadius = 10f;

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        // Clipping happens before super.onDraw, so the image content is cut to the rounded
        // corners.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
