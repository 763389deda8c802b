// Stand-in for DatePicker of SpinnerDatePicker (com.tsongkha:spinnerdatepicker): month, day and year spinners
// kept within a minimum and a maximum date.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

public class DatePicker extends LinearLayout {

    interface OnDateChangedListener {
        void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    private final NumberPicker monthSpinner;
    private final NumberPicker daySpinner;
    private final NumberPicker yearSpinner;
    private final String[] monthNames = new DateFormatSymbols().getShortMonths();
    private final Calendar minDate = Calendar.getInstance();
    private final Calendar maxDate = Calendar.getInstance();
    private final Calendar current = Calendar.getInstance();
    private OnDateChangedListener onDateChangedListener;

    public DatePicker(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        monthSpinner = addSpinner(context);
        daySpinner = addSpinner(context);
        yearSpinner = addSpinner(context);
        minDate.set(1900, Calendar.JANUARY, 1);
        maxDate.set(2100, Calendar.DECEMBER, 31);
        NumberPicker.OnValueChangeListener listener = (picker, oldVal, newVal) -> onSpinnerChanged();
        monthSpinner.setOnValueChangedListener(listener);
        daySpinner.setOnValueChangedListener(listener);
        yearSpinner.setOnValueChangedListener(listener);
    }

    private NumberPicker addSpinner(Context context) {
        NumberPicker spinner = new NumberPicker(context);
        spinner.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(spinner, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return spinner;
    }

    void init(int year, int monthOfYear, int dayOfMonth, boolean showDaySpinner, OnDateChangedListener listener) {
        this.onDateChangedListener = listener;
        daySpinner.setVisibility(showDaySpinner ? VISIBLE : GONE);
        current.clear();
        current.set(year, monthOfYear, dayOfMonth);
        clampAndShow();
    }

    void setMinDate(int year, int monthOfYear, int dayOfMonth) {
        minDate.clear();
        minDate.set(year, monthOfYear, dayOfMonth);
        clampAndShow();
    }

    void setMaxDate(int year, int monthOfYear, int dayOfMonth) {
        maxDate.clear();
        maxDate.set(year, monthOfYear, dayOfMonth);
        clampAndShow();
    }

    public int getYear() {
        return current.get(Calendar.YEAR);
    }

    public int getMonth() {
        return current.get(Calendar.MONTH);
    }

    public int getDayOfMonth() {
        return current.get(Calendar.DAY_OF_MONTH);
    }

    private void onSpinnerChanged() {
        int year = yearSpinner.getValue();
        int month = monthSpinner.getValue();
        Calendar firstOfMonth = Calendar.getInstance();
        firstOfMonth.clear();
        firstOfMonth.set(year, month, 1);
        int day = Math.min(daySpinner.getValue(), firstOfMonth.getActualMaximum(Calendar.DAY_OF_MONTH));
        current.clear();
        current.set(year, month, day);
        clampAndShow();
        if (onDateChangedListener != null) {
            onDateChangedListener.onDateChanged(this, getYear(), getMonth(), getDayOfMonth());
        }
    }

    /** Keeps the date between the limits and narrows each spinner to the values that stay inside them. */
    private void clampAndShow() {
        if (current.before(minDate)) current.setTimeInMillis(minDate.getTimeInMillis());
        if (current.after(maxDate)) current.setTimeInMillis(maxDate.getTimeInMillis());
        int year = getYear();
        int month = getMonth();

        yearSpinner.setMinValue(minDate.get(Calendar.YEAR));
        yearSpinner.setMaxValue(maxDate.get(Calendar.YEAR));
        yearSpinner.setValue(year);

        boolean minYear = year == minDate.get(Calendar.YEAR);
        boolean maxYear = year == maxDate.get(Calendar.YEAR);
        int firstMonth = minYear ? minDate.get(Calendar.MONTH) : Calendar.JANUARY;
        int lastMonth = maxYear ? maxDate.get(Calendar.MONTH) : Calendar.DECEMBER;
        monthSpinner.setDisplayedValues(null);
        monthSpinner.setMinValue(firstMonth);
        monthSpinner.setMaxValue(lastMonth);
        monthSpinner.setDisplayedValues(Arrays.copyOfRange(monthNames, firstMonth, lastMonth + 1));
        monthSpinner.setValue(month);

        boolean minMonth = minYear && month == minDate.get(Calendar.MONTH);
        boolean maxMonth = maxYear && month == maxDate.get(Calendar.MONTH);
        daySpinner.setMinValue(minMonth ? minDate.get(Calendar.DAY_OF_MONTH) : 1);
        daySpinner.setMaxValue(maxMonth ? maxDate.get(Calendar.DAY_OF_MONTH) : current.getActualMaximum(Calendar.DAY_OF_MONTH));
        daySpinner.setValue(getDayOfMonth());
    }
}
