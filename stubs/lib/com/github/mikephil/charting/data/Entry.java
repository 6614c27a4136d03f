/*
 * Stand-in for Entry of the MPAndroidChart library (com.github.mikephil.charting.data). No
 * registry here serves that library, so this is written from the callers only (the chart library's
 * XYMarkerView reads an entry's x and y): one data point of a chart.
 */
package com.github.mikephil.charting.data;

public class Entry {

    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
