/*
 * Stand-in for Highlight of the MPAndroidChart library (com.github.mikephil.charting.highlight).
 * No registry here serves that library, so this is written from the callers only: the chart
 * library's XYMarkerView takes a Highlight in refreshContent and passes it on. It names the chart
 * value being highlighted, by its x and y.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float x;
    private final float y;

    public Highlight(float x, float y) {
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
