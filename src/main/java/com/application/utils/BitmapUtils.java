/*
 * Computes rectangles inside a bitmap without changing it: a centered crop matching a target
 * aspect ratio, and an even grid of cells.
 */
package com.application.utils;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.Log;

public class BitmapUtils {

    public static Rect cropToAspect(Bitmap input, Rect aspect) {
        return cropToAspect(input, (float) aspect.width() / (float) aspect.height());
    }

    /**
     * Aspect is width over height; a 1920x1080 input with aspect 1.0 loses its sides: w = 1080, x
     * = 420, giving Rect(420, 0, 1500, 1080).
     */
    public static Rect cropToAspect(Bitmap input, float aspect) {
        Rect out;
        float shot = (float) input.getWidth() / (float) input.getHeight();
        if (shot > aspect) {
            // Crop left & right
            int h = input.getHeight();
            int w = (int) (h * aspect);
            int x = (input.getWidth() - w) / 2;
            out = new Rect(x, 0, x + w, h);
        } else if (shot < aspect) {
            // Crop top and bottom
            int w = input.getWidth();
            int h = (int) (w / aspect);
            int y = (input.getHeight() - h) / 2;
            out = new Rect(0, y, w, y + h);
        } else {
            out = new Rect(0, 0, input.getWidth(), input.getHeight());
        }
        return out;
    }

    /**
     * Integer division leaves leftover right and bottom pixels outside every cell; cells run row
     * by row, so with col 3, index 4 is column 1, row 1.
     */
    public static Rect[] splitIntoGrid(Bitmap shot, int col, int row) {
        int count = col * row;
        int w = shot.getWidth() / col;
        int h = shot.getHeight() / row;
        Rect[] out = new Rect[count];
        for (int i = 0; i < count; i++) {
            int x = (i % col) * w;
            int y = ((i / col) * h);
            Log.d("BitmapUtils", x + "x" + y);
            out[i] = new Rect(x, y, x + w, y + h);
        }
        return out;
    }

}
