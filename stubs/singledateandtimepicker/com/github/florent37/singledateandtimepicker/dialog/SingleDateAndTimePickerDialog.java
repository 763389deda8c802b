// Stand-in for SingleDateAndTimePickerDialog of singledateandtimepicker (com.github.florent37:singledateandtimepicker):
// a dialog with day, hour and minute spinners that hands the chosen moment to the listener.
package com.github.florent37.singledateandtimepicker.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class SingleDateAndTimePickerDialog {

    public interface Listener {
        void onDateSelected(Date date);
    }

    /** Days offered on each side of today. */
    private static final int DAY_RANGE = 365;

    private final Builder builder;

    private SingleDateAndTimePickerDialog(Builder builder) {
        this.builder = builder;
    }

    public static class Builder {
        private final Context context;
        private int minutesStep = 5;
        private boolean mustBeOnFuture;
        private int backgroundColor = Color.WHITE;
        private int mainColor = Color.BLACK;
        private int titleTextColor = Color.BLACK;
        private String title;
        private Date defaultDate;
        private Listener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder minutesStep(int minutesStep) {
            this.minutesStep = Math.max(1, minutesStep);
            return this;
        }

        public Builder mustBeOnFuture() {
            this.mustBeOnFuture = true;
            return this;
        }

        public Builder backgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder mainColor(int mainColor) {
            this.mainColor = mainColor;
            return this;
        }

        public Builder titleTextColor(int titleTextColor) {
            this.titleTextColor = titleTextColor;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder defaultDate(Date defaultDate) {
            this.defaultDate = defaultDate;
            return this;
        }

        public Builder listener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public SingleDateAndTimePickerDialog build() {
            return new SingleDateAndTimePickerDialog(this);
        }

        public void display() {
            build().display();
        }
    }

    public void display() {
        final Context context = builder.context;
        final Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        final int firstDay = builder.mustBeOnFuture ? 0 : -DAY_RANGE;

        Calendar initial = Calendar.getInstance();
        if (builder.defaultDate != null) initial.setTime(builder.defaultDate);

        SimpleDateFormat dayFormat = new SimpleDateFormat("EEE, MMM d", Locale.getDefault());
        String[] days = new String[DAY_RANGE - firstDay + 1];
        for (int i = 0; i < days.length; i++) {
            Calendar day = (Calendar) today.clone();
            day.add(Calendar.DAY_OF_YEAR, firstDay + i);
            days[i] = dayFormat.format(day.getTime());
        }
        String[] minutes = new String[(59 / builder.minutesStep) + 1];
        for (int i = 0; i < minutes.length; i++) minutes[i] = String.format(Locale.US, "%02d", i * builder.minutesStep);

        // Plain platform NumberPickers in an AlertDialog stand in for the library's own wheel
        // pickers, so the look and the scrolling differ from the library.
        final NumberPicker dayPicker = picker(context, 0, days.length - 1);
        dayPicker.setDisplayedValues(days);
        final NumberPicker hourPicker = picker(context, 0, 23);
        final NumberPicker minutePicker = picker(context, 0, minutes.length - 1);
        minutePicker.setDisplayedValues(minutes);

        long dayOffset = Math.round((dayStart(initial) - today.getTimeInMillis()) / 86400000.0);
        dayPicker.setValue((int) Math.max(0, Math.min(days.length - 1, dayOffset - firstDay)));
        hourPicker.setValue(initial.get(Calendar.HOUR_OF_DAY));
        minutePicker.setValue(Math.min(minutes.length - 1, initial.get(Calendar.MINUTE) / builder.minutesStep));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(builder.backgroundColor);
        if (builder.title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(builder.title);
            titleView.setTextColor(builder.titleTextColor);
            titleView.setBackgroundColor(builder.mainColor);
            titleView.setTextSize(18);
            titleView.setGravity(Gravity.CENTER);
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            titleView.setPadding(padding, padding, padding, padding);
            content.addView(titleView);
        }
        LinearLayout spinners = new LinearLayout(context);
        spinners.setOrientation(LinearLayout.HORIZONTAL);
        spinners.addView(dayPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 2f));
        spinners.addView(hourPicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        spinners.addView(minutePicker, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        content.addView(spinners);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(content)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    Calendar chosen = (Calendar) today.clone();
                    chosen.add(Calendar.DAY_OF_YEAR, firstDay + dayPicker.getValue());
                    chosen.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
                    chosen.set(Calendar.MINUTE, minutePicker.getValue() * builder.minutesStep);
                    if (builder.mustBeOnFuture && chosen.before(Calendar.getInstance())) {
                        chosen = nextStepFromNow(builder.minutesStep);
                    }
                    if (builder.listener != null) builder.listener.onDateSelected(chosen.getTime());
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.show();
        if (dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(builder.mainColor);
        }
    }

    private static NumberPicker picker(Context context, int min, int max) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    private static long dayStart(Calendar calendar) {
        Calendar day = (Calendar) calendar.clone();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    private static Calendar nextStepFromNow(int minutesStep) {
        Calendar next = Calendar.getInstance();
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        int minute = next.get(Calendar.MINUTE);
        next.add(Calendar.MINUTE, minutesStep - minute % minutesStep);
        return next;
    }
}
