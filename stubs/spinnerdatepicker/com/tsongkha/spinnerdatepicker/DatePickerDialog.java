// Stand-in for the spinner date picker library (com.tsongkha.spinnerdatepicker, not served): a
// dialog with a spinner date picker that reports the picked date. Only what the app calls.
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.Calendar;

public class DatePickerDialog extends AlertDialog {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    DatePickerDialog(Context context, int theme, OnDateSetListener callBack, boolean showTitle,
            Calendar defaultDate, Calendar minDate, Calendar maxDate) {
        super(context, theme);
        DatePicker datePicker = new DatePicker(context);
        datePicker.picker.setMinDate(minDate.getTimeInMillis());
        datePicker.picker.setMaxDate(maxDate.getTimeInMillis());
        datePicker.picker.updateDate(defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH),
                defaultDate.get(Calendar.DAY_OF_MONTH));
        setView(datePicker);
        if (showTitle) {
            setTitle(" ");
        }
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> {
            if (callBack != null) {
                callBack.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            }
        });
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (dialog, which) -> dialog.cancel());
    }
}
