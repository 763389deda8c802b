// Stand-in for DatePickerDialog of SpinnerDatePicker (com.tsongkha:spinnerdatepicker): a dialog around the
// spinner DatePicker that reports the chosen date when confirmed.
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.text.DateFormat;
import java.util.Calendar;

public class DatePickerDialog extends AlertDialog {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final DatePicker datePicker;
    private final boolean showTitle;

    DatePickerDialog(Context context, Context spinnerContext, final OnDateSetListener callBack, boolean showTitle,
            boolean showDaySpinner, Calendar defaultDate, Calendar minDate, Calendar maxDate) {
        super(context);
        this.showTitle = showTitle;
        datePicker = new DatePicker(spinnerContext);
        datePicker.setMinDate(minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH), minDate.get(Calendar.DAY_OF_MONTH));
        datePicker.setMaxDate(maxDate.get(Calendar.YEAR), maxDate.get(Calendar.MONTH), maxDate.get(Calendar.DAY_OF_MONTH));
        datePicker.init(defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH),
                defaultDate.get(Calendar.DAY_OF_MONTH), showDaySpinner, (view, y, m, d) -> updateTitle());
        setView(datePicker);
        setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), (DialogInterface dialog, int which) -> {
            if (callBack != null) {
                callBack.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            }
        });
        setButton(BUTTON_NEGATIVE, context.getText(android.R.string.cancel), (DialogInterface dialog, int which) -> cancel());
        updateTitle();
    }

    private void updateTitle() {
        if (!showTitle) {
            setTitle(null);
            return;
        }
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        setTitle(DateFormat.getDateInstance(DateFormat.LONG).format(date.getTime()));
    }
}
