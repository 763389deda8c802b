// Stand-in for SpinnerDatePickerDialogBuilder of SpinnerDatePicker (com.tsongkha:spinnerdatepicker).
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.view.ContextThemeWrapper;

import java.util.Calendar;

public class SpinnerDatePickerDialogBuilder {

    private Context context;
    private DatePickerDialog.OnDateSetListener callBack;
    private int spinnerTheme;
    private boolean showTitle = true;
    private boolean showDaySpinner = true;
    private final Calendar defaultDate = date(1980, Calendar.JANUARY, 1);
    private final Calendar minDate = date(1900, Calendar.JANUARY, 1);
    private final Calendar maxDate = date(2100, Calendar.DECEMBER, 31);

    private static Calendar date(int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, monthOfYear, dayOfMonth);
        return calendar;
    }

    public SpinnerDatePickerDialogBuilder context(Context context) {
        this.context = context;
        return this;
    }

    public SpinnerDatePickerDialogBuilder callBack(DatePickerDialog.OnDateSetListener callBack) {
        this.callBack = callBack;
        return this;
    }

    public SpinnerDatePickerDialogBuilder spinnerTheme(int spinnerTheme) {
        this.spinnerTheme = spinnerTheme;
        return this;
    }

    public SpinnerDatePickerDialogBuilder showTitle(boolean showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    public SpinnerDatePickerDialogBuilder showDaySpinner(boolean showDaySpinner) {
        this.showDaySpinner = showDaySpinner;
        return this;
    }

    public SpinnerDatePickerDialogBuilder defaultDate(int year, int monthOfYear, int dayOfMonth) {
        defaultDate.set(year, monthOfYear, dayOfMonth);
        return this;
    }

    public SpinnerDatePickerDialogBuilder minDate(int year, int monthOfYear, int dayOfMonth) {
        minDate.set(year, monthOfYear, dayOfMonth);
        return this;
    }

    public SpinnerDatePickerDialogBuilder maxDate(int year, int monthOfYear, int dayOfMonth) {
        maxDate.set(year, monthOfYear, dayOfMonth);
        return this;
    }

    public DatePickerDialog build() {
        if (context == null) throw new IllegalArgumentException("Context must not be null");
        Context spinnerContext = spinnerTheme == 0 ? context : new ContextThemeWrapper(context, spinnerTheme);
        return new DatePickerDialog(context, spinnerContext, callBack, showTitle, showDaySpinner, defaultDate, minDate, maxDate);
    }
}
