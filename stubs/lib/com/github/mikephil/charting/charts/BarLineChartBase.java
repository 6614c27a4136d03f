/*
 * Stand-in for BarLineChartBase of the MPAndroidChart library (com.github.mikephil.charting.charts).
 * No registry here serves that library, so this is written from the callers only: the chart
 * library's DayAxisValueFormatter holds a BarLineChartBase<?> and asks it getVisibleXRange() to
 * choose between a day and a month label. It is the base of a chart view with an x axis; a
 * subclass draws the chart and reports which x values it currently shows through
 * setVisibleXBounds.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** @param <T> the type of data the chart shows */
public abstract class BarLineChartBase<T> extends View {

    private float lowestVisibleX;
    private float highestVisibleX;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Sets the lowest and the highest x value that the chart currently shows. */
    protected void setVisibleXBounds(float lowestX, float highestX) {
        this.lowestVisibleX = Math.min(lowestX, highestX);
        this.highestVisibleX = Math.max(lowestX, highestX);
    }

    /** The width of the x range currently shown, in x units (0 before any data is shown). */
    public float getVisibleXRange() {
        return highestVisibleX - lowestVisibleX;
    }
}
