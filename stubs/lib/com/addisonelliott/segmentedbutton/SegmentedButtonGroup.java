/*
 * Stand-in for SegmentedButtonGroup of the SegmentedButton library
 * (com.addisonelliott.segmentedbutton). No registry here serves that library, so this is written
 * from the app's callers only (Fragment_Home and Activity_Pay, and their layouts): a row of
 * SegmentedButton children of which one is selected. The position is the selected button's index
 * among the group's SegmentedButton children (hidden ones count too). Tapping a button selects it
 * and tells the OnPositionChangedListener; setPosition selects without telling it. The selected
 * button gets the selected background colour and white text; setBorder draws a border round the
 * group. There is no animation: setPosition's animate flag only says whether one was wanted.
 */
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SegmentedButtonGroup extends LinearLayout {

    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }

    private final float dp;
    private final Map<SegmentedButton, ColorStateList> originalTextColors = new HashMap<>();
    private int position = 0;
    private int selectedBackground = Color.DKGRAY;
    private OnPositionChangedListener onPositionChangedListener;

    public SegmentedButtonGroup(Context context) {
        this(context, null);
    }

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        dp = context.getResources().getDisplayMetrics().density;
    }

    /** The colour behind the selected button. */
    public void setSelectedBackground(int color) {
        this.selectedBackground = color;
        applySelection();
    }

    /**
     * A border round the group: width and dash sizes in pixels, a dash width of 0 giving a solid
     * line.
     */
    public void setBorder(int width, int color, int dashWidth, int dashGap) {
        GradientDrawable border = new GradientDrawable();
        border.setColor(Color.TRANSPARENT);
        border.setCornerRadius(4 * dp);
        border.setStroke(width, color, dashWidth, dashGap);
        setBackground(border);
        setPadding(width, width, width, width);
    }

    /** Selects the button at position without telling the listener. */
    public void setPosition(int position, boolean animate) {
        if (position < 0 || position >= buttons().size()) {
            return;
        }
        this.position = position;
        applySelection();
    }

    public int getPosition() {
        return position;
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        this.onPositionChangedListener = listener;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child instanceof SegmentedButton) {
            SegmentedButton button = (SegmentedButton) child;
            originalTextColors.put(button, button.getTextColors());
            button.setOnClickListener(this::onButtonClicked);
            applySelection();
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child instanceof SegmentedButton) {
            originalTextColors.remove(child);
            applySelection();
        }
    }

    private void onButtonClicked(View button) {
        int clicked = buttons().indexOf(button);
        if (clicked < 0 || clicked == position) {
            return;
        }
        position = clicked;
        applySelection();
        if (onPositionChangedListener != null) {
            onPositionChangedListener.onPositionChanged(position);
        }
    }

    private List<SegmentedButton> buttons() {
        List<SegmentedButton> buttons = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof SegmentedButton) {
                buttons.add((SegmentedButton) child);
            }
        }
        return buttons;
    }

    private void applySelection() {
        List<SegmentedButton> buttons = buttons();
        for (int i = 0; i < buttons.size(); i++) {
            SegmentedButton button = buttons.get(i);
            boolean selected = i == position;
            button.setSelected(selected);
            if (selected) {
                GradientDrawable background = new GradientDrawable();
                background.setColor(selectedBackground);
                background.setCornerRadius(4 * dp);
                button.setBackground(background);
                button.setTextColor(Color.WHITE);
            } else {
                button.setBackground(null);
                ColorStateList original = originalTextColors.get(button);
                if (original != null) {
                    button.setTextColor(original);
                }
            }
        }
    }
}
