// Stand-in for the spinner date picker library (com.tsongkha.spinnerdatepicker, not served): a
// date picker in spinner mode over the platform's DatePicker. Only what the app calls.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.widget.FrameLayout;

public class DatePicker extends FrameLayout {
    final android.widget.DatePicker picker;

    public DatePicker(Context context) {
        super(context);
        picker = new android.widget.DatePicker(context);
        picker.setCalendarViewShown(false);
        picker.setSpinnersShown(true);
        addView(picker);
    }

    public int getYear() { return picker.getYear(); }

    public int getMonth() { return picker.getMonth(); }

    public int getDayOfMonth() { return picker.getDayOfMonth(); }
}
