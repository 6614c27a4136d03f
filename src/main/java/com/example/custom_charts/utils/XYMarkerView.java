/*
 * Marker popup that shows the tapped entry's Jalali date and its y value. It maps x to a day
 * offset the same way as DayAxisValueFormatter.
 */
package com.example.custom_charts.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.example.custom_charts.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

public class XYMarkerView extends MarkerView {
    private final TextView tvContent;
    private final DecimalFormat format;
    private final int currentDayIndex;

    public XYMarkerView(Context context, int index) {
        super(context, R.layout.custom_marker_view);

        this.currentDayIndex = index;
        tvContent = findViewById(R.id.tvContent);
        // Grouping pattern with no fraction digits, so 1234567.4 prints as 1,234,567.
        format = new DecimalFormat("###,###");
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        MyDate myDate = new MyDate((int) e.getX() - currentDayIndex);

        String date = myDate.toString();
        String amount = format.format(e.getY());
        String text = date + "\n"
                + amount;
        tvContent.setText(text);

        // Called after the text is set, so the base MarkerView measures and lays out the view with
        // its new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the popup left by half its width and up by its full height, so it sits centered
        // above the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
