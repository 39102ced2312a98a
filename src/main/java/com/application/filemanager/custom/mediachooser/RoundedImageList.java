/*
 * An ImageView that clips everything it draws to a rounded rectangle the size of the view. onDraw
 * builds the path at the current width and height, so the rounding follows any resize.
 */
package com.application.filemanager.custom.mediachooser;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageList  extends ImageView {
    public RoundedImageList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RoundedImageList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageList(Context context) {
        super(context);
    }

    /**
     * Static, so it is shared by every instance; changing it alters the corners of all these views
     * on their next draw. The value is in pixels.
     */
    public static float cornerRadius = 8f;

    @Override
    protected void onDraw(Canvas canvas) {
        Path path = new Path();
        RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        // The clip must be set before super.onDraw so the image itself is drawn inside the rounded
        // shape.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
