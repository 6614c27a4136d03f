/*
 * Stand-in for ColorPickerDialogBuilder of the colorpicker library (com.flask.colorpicker.builder).
 * No registry here serves that library, so this is written from the app's caller only
 * (Activity_Setting.showColorPicker): with, setTitle, initialColor, wheelType, density,
 * showAlphaSlider, setOnColorSelectedListener, setPositiveButton, setNegativeButton, build. It
 * builds an AlertDialog whose content is a ColorPickerView palette; the positive button hands the
 * chosen colour (the initial colour if the user tapped none) to the ColorPickerClickListener.
 */
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

public class ColorPickerDialogBuilder {

    private final Context context;
    private CharSequence title;
    private int initialColor = 0xFFFFFFFF;
    private ColorPickerView.WHEEL_TYPE wheelType = ColorPickerView.WHEEL_TYPE.FLOWER;
    private int density = 8;
    private boolean showAlphaSlider = true;
    private OnColorSelectedListener onColorSelectedListener;
    private CharSequence positiveText;
    private ColorPickerClickListener positiveListener;
    private CharSequence negativeText;
    private DialogInterface.OnClickListener negativeListener;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ColorPickerDialogBuilder initialColor(int initialColor) {
        this.initialColor = initialColor;
        return this;
    }

    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE wheelType) {
        this.wheelType = wheelType;
        return this;
    }

    /** The number of hues the palette offers. */
    public ColorPickerDialogBuilder density(int density) {
        this.density = density;
        return this;
    }

    /** Whether colours keep an alpha; without it every chosen colour is opaque. */
    public ColorPickerDialogBuilder showAlphaSlider(boolean showAlphaSlider) {
        this.showAlphaSlider = showAlphaSlider;
        return this;
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.onColorSelectedListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorPickerClickListener listener) {
        this.positiveText = text;
        this.positiveListener = listener;
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
        this.negativeText = text;
        this.negativeListener = listener;
        return this;
    }

    public AlertDialog build() {
        final ColorPickerView picker = new ColorPickerView(context);
        picker.setDensity(density);
        picker.setWheelType(wheelType);
        picker.setAlphaSliderShown(showAlphaSlider);
        picker.setSelectedColor(initialColor);
        picker.setOnColorSelectedListener(onColorSelectedListener);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        picker.setPadding(padding, padding, padding, padding);

        AlertDialog.Builder builder = new AlertDialog.Builder(context).setView(picker);
        if (title != null) {
            builder.setTitle(title);
        }
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, (dialog, which) -> {
                if (positiveListener != null) {
                    int selected = picker.getSelectedColor();
                    positiveListener.onClick(dialog, selected, new Integer[]{selected});
                }
            });
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negativeListener);
        }
        return builder.create();
    }
}
