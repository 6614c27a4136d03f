/*
 * Stand-in for ValueFormatter of the MPAndroidChart library (com.github.mikephil.charting.formatter).
 * No registry here serves that library, so this is written from the callers only (the chart
 * library's DayAxisValueFormatter extends it and overrides getFormattedValue): turns a chart value,
 * such as an axis position, into the label shown for it.
 */
package com.github.mikephil.charting.formatter;

public abstract class ValueFormatter {

    /** The label for value; subclasses give their own. Plainly, the number itself. */
    public String getFormattedValue(float value) {
        return String.valueOf(value);
    }
}
