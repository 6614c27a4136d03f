/*
 * Stand-in for SegmentedButton of the SegmentedButton library (com.addisonelliott.segmentedbutton).
 * No registry here serves that library, so this is written from the app's callers only (the pay
 * screen's layout holds three of them inside a SegmentedButtonGroup and shows or hides them with
 * setVisibility). One option of a SegmentedButtonGroup: a centred label (android:text) that the
 * group colours when it is the selected one.
 */
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class SegmentedButton extends AppCompatTextView {

    public SegmentedButton(Context context) {
        this(context, null);
    }

    public SegmentedButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public SegmentedButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);
        if (getPaddingTop() == 0 && getPaddingBottom() == 0) {
            int padding = Math.round(8 * context.getResources().getDisplayMetrics().density);
            setPadding(padding, padding, padding, padding);
        }
    }
}
