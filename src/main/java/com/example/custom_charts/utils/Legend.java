/*
 * Holds one legend entry's title, color and numeric value, with setters that return this so calls
 * can be chained.
 */
package com.example.custom_charts.utils;

import android.graphics.Color;

public class Legend {
    private String title;
    private Integer color;
    private long value;
    /**
     * A null color in the constructor or in setColor falls back to this gray, so getColor never
     * returns null for a Legend.
     */
    private final int DEFAULT_COLOR = Color.parseColor("#7f7f7f");

    public Legend(String title, Integer color, long value) {
        this.title = title;
        if (color != null)
            this.color = color;
        else
            this.color = DEFAULT_COLOR;
        this.value = value;

    }

    public String getTitle() {
        return title;
    }

    public Legend setTitle(String title) {
        this.title = title;
        return this;
    }

    public Integer getColor() {
        return color;
    }

    public Legend setColor(Integer color) {
        if (color != null)
            this.color = color;
        else
            this.color = DEFAULT_COLOR;
        return this;
    }

    public long getValue() {
        return value;
    }

    public Legend setValue(long value) {
        this.value = value;
        return this;
    }
}
