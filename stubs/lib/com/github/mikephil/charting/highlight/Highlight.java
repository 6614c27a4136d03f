/*
 * Stand-in for Highlight of the MPAndroidChart library (com.github.mikephil.charting.highlight).
 * No registry here serves that library, so this is written from the callers only: the chart
 * library's XYMarkerView takes a Highlight in refreshContent and reads nothing from it.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {
}
