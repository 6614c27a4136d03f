/*
 * Stand-in for MPPointF of the MPAndroidChart library (com.github.mikephil.charting.utils). No
 * registry here serves that library, so this is written from the callers only (the chart library's
 * XYMarkerView returns one from getOffset): a point, or an offset, in pixels.
 */
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
