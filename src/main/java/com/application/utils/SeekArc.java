/*
 * Draws a circular seek bar: a background arc and a progress arc over the same bounds, with the
 * progress arc covering progress / max of the sweep. Attributes are read and clamped at
 * construction. Measuring computes the square bounds, radius, thumb position and touch offset.
 * Setting progress recomputes the sweep and thumb position and redraws. Counter-clockwise mode
 * mirrors the canvas rather than changing any angle.
 */
package com.application.utils;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.app.filemanager.StyleableAttrs;
import com.mtool.filemanager.R;

public class SeekArc extends View {
    private static final String TAG = SeekArc.class.getSimpleName();
    /**
     * setProgressInternal treats this value as no change requested and returns without doing
     * anything.
     */
    private static int unsetProgress = -1;
    // The initial rotational offset -90 means we start at 12 o'clock
    private final int baseAngle = -90;
    private Paint progressPaint;
    private Paint arcPaint;
    private RectF arcBounds;
    private int max = 100;
    private int progress = 0;
    private int progressWidth = 4;
    private int arcWidth = 2;
    private int startAngle = 0;
    private int sweepAngle = 360;
    private int arcRotation = 0;
    private boolean roundedEdges = false;
    private boolean touchInSide = true;
    private boolean clockwise = true;
    private SeekArcListener listener;
    private int centerX;
    private int centerY;
    private int radius = 0;
    private int thumbX;
    private int thumbY;
    /**
     * Degrees of the arc covered by progress, kept equal to progress / max * sweepAngle whenever
     * progress is set.
     */
    private float progressSweep = 0;
    private Drawable thumb;
    /**
     * Set by setTouchInSide from the radius: a quarter of it when inside touches are enabled,
     * otherwise the radius less half of the thumb's smaller side.
     */
    private float touchOffset;

    public SeekArc(Context context) {
        super(context);
        arcBounds = new RectF();
        initAttributes(context, null, 0);
    }

    public SeekArc(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcBounds = new RectF();
        initAttributes(context, attrs, R.attr.seekArcStyle);
    }

    public SeekArc(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        arcBounds = new RectF();
        initAttributes(context, attrs, defStyle);
    }

    /**
     * Defaults are set first and XML values only override them; the clamping afterwards applies
     * whether or not attributes were given.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        Log.d(TAG, "Initialising SeekArc");
        Resources res = getResources();
        float density = context.getResources().getDisplayMetrics().density;
        int arcColor = res.getColor(R.color.progress_gray);
        int progressColor = res.getColor(android.R.color.holo_blue_light);
        thumb = res.getDrawable(R.drawable.seek_arc_control_selector);
        // The 4 becomes 4 dp in pixels, e.g. 12 px at density 3; an XML dimension read below
        // replaces it entirely.
        progressWidth = (int) (progressWidth * density);
        if (attrs != null) {
            // The numeric indices below are positions in the StyleableAttrs.SeekArc array, so they
            // must match that array's order.
            final TypedArray array = context.obtainStyledAttributes(attrs, StyleableAttrs.SeekArc, defStyle, 0);
            Drawable tempThumb = array.getDrawable(0);
            if (tempThumb != null) {
                thumb = tempThumb;
            }
            int thumbHalfHeight = thumb.getIntrinsicHeight() / 2;
            int thumbHalfWidth = thumb.getIntrinsicWidth() / 2;
            thumb.setBounds(-thumbHalfWidth, -thumbHalfHeight, thumbHalfWidth, thumbHalfHeight);
            max = array.getInteger(15, max);
            progress = array.getInteger(14, progress);
            progressWidth = (int) array.getDimension(3, progressWidth);
            arcWidth = (int) array.getDimension(4, arcWidth);
            startAngle = array.getInt(7, startAngle);
            sweepAngle = array.getInt(8, sweepAngle);
            arcRotation = array.getInt(6, arcRotation);
            roundedEdges = array.getBoolean(11, roundedEdges);
            touchInSide = array.getBoolean(12, touchInSide);
            clockwise = array.getBoolean(13, clockwise);
            arcColor = array.getColor(9, arcColor);
            progressColor = array.getColor(10, progressColor);
            array.recycle();
        }
        // progress is clamped to 0..max and sweep to 0..360, but a start angle above 360 resets to
        // 0 instead of wrapping, so 370 becomes 0, not 10.
        progress = (progress > max) ? max : progress;
        progress = (progress < 0) ? 0 : progress;
        sweepAngle = (sweepAngle > 360) ? 360 : sweepAngle;
        sweepAngle = (sweepAngle < 0) ? 0 : sweepAngle;
        startAngle = (startAngle > 360) ? 0 : startAngle;
        startAngle = (startAngle < 0) ? 0 : startAngle;
        // Float division keeps the fraction: progress 25 of max 100 on a 360 sweep gives 90
        // degrees.
        progressSweep = (float) progress / max * sweepAngle;
        arcPaint = new Paint();
        arcPaint.setColor(arcColor);
        arcPaint.setAntiAlias(true);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(arcWidth);
        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressWidth);
        if (roundedEdges) {
            arcPaint.setStrokeCap(Paint.Cap.ROUND);
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Mirroring about the arc's center turns the same clockwise angles into a
        // counter-clockwise drawing.
        if (!clockwise) {
            canvas.scale(-1, 1, arcBounds.centerX(), arcBounds.centerY());
        }
        // Draw the arcs
        final int arcStart = startAngle + baseAngle + arcRotation;
        // Both arcs share one start and differ only in sweep, so the progress arc always overlays
        // the beginning of the background arc.
        canvas.drawArc(arcBounds, arcStart, sweepAngle, false, arcPaint);
        canvas.drawArc(arcBounds, arcStart, progressSweep, false, progressPaint);
        canvas.translate(centerX - thumbX, centerY - thumbY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int viewHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int viewWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int dimens = Math.min(viewWidth, viewHeight);
        centerX = (int) (viewWidth * 0.5f);
        centerY = (int) (viewHeight * 0.5f);
        // The arc fits a square of the smaller side, reduced by the left padding only, and
        // centered in the view: a 400x300 view with padding 20 gives dimens 280, radius 140 and
        // bounds (60, 10) to (340, 290).
        dimens = dimens - getPaddingLeft();
        radius = dimens / 2;
        float top = (viewHeight / 2) - (dimens / 2);
        float left = (viewWidth / 2) - (dimens / 2);
        arcBounds.set(left, top, left + dimens, top + dimens);
        // Thumb coordinates are offsets from the center at this angle; with progressSweep,
        // startAngle and rotation all 0, cos 90 and sin 90 give (0, radius).
        int arcStart = (int) progressSweep + startAngle + arcRotation + 90;
        thumbX = (int) (radius * Math.cos(Math.toRadians(arcStart)));
        thumbY = (int) (radius * Math.sin(Math.toRadians(arcStart)));
        // Called here because touchOffset depends on radius, which is only known after measuring.
        setTouchInSide(touchInSide);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // A stateful thumb such as a selector switches its image as the view becomes pressed or
        // focused.
        if (thumb != null && thumb.isStateful()) {
            int[] state = getDrawableState();
            thumb.setState(state);
        }
        invalidate();
    }

    private void updateThumbPosition() {
        int thumbAngle = (int) (startAngle + progressSweep + arcRotation + 90);
        thumbX = (int) (radius * Math.cos(Math.toRadians(thumbAngle)));
        thumbY = (int) (radius * Math.sin(Math.toRadians(thumbAngle)));
    }

    /**
     * Out-of-range values are clamped, e.g. 150 with max 100 becomes 100; the listener is notified
     * before progress and the sweep are updated.
     */
    private void setProgressInternal(int progress, boolean fromUser) {
        if (progress == unsetProgress) {
            return;
        }
        if (progress > max) {
            progress = max;
        }
        if (progress < 0) {
            progress = 0;
        }
        if (listener != null) {
            listener.onProgressChanged(this, progress, fromUser);
        }
        this.progress = progress;
        progressSweep = (float) progress / max * sweepAngle;
        updateThumbPosition();
        invalidate();
    }

    public void setOnSeekArcChangeListener(SeekArcListener l) {
        listener = l;
    }

    /**
     * Programmatic changes report fromUser as false.
     */
    public void setProgress(int progress) {
        setProgressInternal(progress, false);
    }

    public int getProgressWidth() {
        return progressWidth;
    }

    public void setProgressWidth(int progressWidth) {
        this.progressWidth = progressWidth;
        progressPaint.setStrokeWidth(progressWidth);
    }

    public int getArcWidth() {
        return arcWidth;
    }

    public void setArcWidth(int arcWidth) {
        this.arcWidth = arcWidth;
        arcPaint.setStrokeWidth(arcWidth);
    }

    public int getArcRotation() {
        return arcRotation;
    }

    public void setArcRotation(int arcRotation) {
        this.arcRotation = arcRotation;
        updateThumbPosition();
    }

    public int getStartAngle() {
        return startAngle;
    }

    /**
     * These angle setters take values as given, without the clamping applied at construction, and
     * recompute only the thumb position.
     */
    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
        updateThumbPosition();
    }

    public int getSweepAngle() {
        return sweepAngle;
    }

    public void setSweepAngle(int sweepAngle) {
        this.sweepAngle = sweepAngle;
        updateThumbPosition();
    }

    public void setRoundedEdges(boolean isEnabled) {
        roundedEdges = isEnabled;
        if (roundedEdges) {
            arcPaint.setStrokeCap(Paint.Cap.ROUND);
            progressPaint.setStrokeCap(Paint.Cap.ROUND);
        } else {
            arcPaint.setStrokeCap(Paint.Cap.SQUARE);
            progressPaint.setStrokeCap(Paint.Cap.SQUARE);
        }
    }

    /**
     * With radius 100 and a 48x48 thumb, touchOffset is 25 when enabled and 76 otherwise; before
     * the first measure the radius is still 0.
     */
    public void setTouchInSide(boolean isEnabled) {
        int thumbHalfHeight = thumb.getIntrinsicHeight() / 2;
        int thumbHalfWidth = thumb.getIntrinsicWidth() / 2;
        touchInSide = isEnabled;
        if (touchInSide) {
            touchOffset = radius / 4f;
        } else {
            touchOffset = radius - Math.min(thumbHalfWidth, thumbHalfHeight);
        }
    }

    public void setClockwise(boolean isClockwise) {
        clockwise = isClockwise;
    }
}
