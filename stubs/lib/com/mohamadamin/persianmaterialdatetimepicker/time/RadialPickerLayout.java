/*
 * Stand-in for RadialPickerLayout of the PersianMaterialDateTimePicker library
 * (com.mohamadamin.persianmaterialdatetimepicker.time). No registry here serves that library. The
 * app only names this type as a parameter of an unused private method in Activity_Order (the time
 * picker's view is never shown), so it is an empty type.
 */
package com.mohamadamin.persianmaterialdatetimepicker.time;

public class RadialPickerLayout {
}
