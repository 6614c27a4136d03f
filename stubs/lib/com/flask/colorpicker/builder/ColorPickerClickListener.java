/*
 * Stand-in for ColorPickerClickListener of the colorpicker library (com.flask.colorpicker.builder).
 * No registry here serves that library, so this is written from the app's caller only
 * (Activity_Setting passes a lambda (dialog, selectedColor, allColors) to setPositiveButton).
 */
package com.flask.colorpicker.builder;

import android.content.DialogInterface;

public interface ColorPickerClickListener {
    /**
     * The dialog's positive button was pressed. lastSelectedColor is the colour chosen;
     * allColors holds the colours chosen in this dialog (this stand-in keeps one, the same colour).
     */
    void onClick(DialogInterface dialog, int lastSelectedColor, Integer[] allColors);
}
