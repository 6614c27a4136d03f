/*
 * Stand-in for MarkerView of the MPAndroidChart library (com.github.mikephil.charting.components).
 * No registry here serves that library, so this is written from the callers only (the chart
 * library's XYMarkerView extends it: constructor with a layout, refreshContent, getOffset): the
 * small view shown over a chart at a selected value. It inflates the given layout into itself;
 * refreshContent measures and lays it out at its wrapped size, and draw(Canvas, x, y) paints it at
 * a point of the chart, moved by getOffset().
 */
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this, true);
    }

    /**
     * Called with the value to show; subclasses put its content into their views first and then
     * call this, which measures and lays the marker out at the size its content wants.
     */
    public void refreshContent(Entry e, Highlight highlight) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }

    /** Where the marker's top-left corner sits relative to the point it marks. */
    public MPPointF getOffset() {
        return new MPPointF(0f, 0f);
    }

    /** Paints the marker on a chart's canvas for the point (posX, posY), moved by getOffset(). */
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffset();
        int saveId = canvas.save();
        canvas.translate(posX + offset.x, posY + offset.y);
        draw(canvas);
        canvas.restoreToCount(saveId);
    }
}
