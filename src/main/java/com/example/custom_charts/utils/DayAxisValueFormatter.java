/*
 * Turns an x-axis position into a Jalali date label, reading x as a day index where
 * currentDayIndex is today.
 */
package com.example.custom_charts.utils;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class DayAxisValueFormatter extends ValueFormatter {

    private int currentDayIndex;
    private final BarLineChartBase<?> chart;

    public DayAxisValueFormatter(BarLineChartBase<?> chart, int currentDayIndex) {
        this.chart = chart;
        this.currentDayIndex = currentDayIndex;
    }

    @Override
    public String getFormattedValue(float value) {

        int index = (int) value;

        // With currentDayIndex 30, a value of 27.6 truncates to 27 and gives the date three days
        // before now.
        MyDate myDate = new MyDate(index - currentDayIndex);

       // More than 180 visible days shows year and month, otherwise month and day.
       if (chart.getVisibleXRange() > 180f) {
            return myDate.toString(true, true, false);
        } else {
           return myDate.toString(false, true, true);
       }
    }
}
