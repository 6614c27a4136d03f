/*
 * Stand-in for OnColorSelectedListener of the colorpicker library (com.flask.colorpicker). No
 * registry here serves that library, so this is written from the app's caller only
 * (Activity_Setting passes a lambda to ColorPickerDialogBuilder.setOnColorSelectedListener).
 */
package com.flask.colorpicker;

public interface OnColorSelectedListener {
    /** Called each time the user picks a colour in the picker, before the dialog is confirmed. */
    void onColorSelected(int selectedColor);
}
