// Stand-in for Android-PickerView (com.bigkoo.pickerview), which no registry here serves: a date/time picker, one wheel for each field setType switched on, within setRangDate.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final OnTimeSelectListener listener;
    private final boolean[] type;
    private final String[] labels;
    private final Calendar startDate;
    private final Calendar endDate;
    private final Calendar date;
    private final NumberPicker[] wheels = new NumberPicker[6];

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type, String[] labels,
                          Calendar date, Calendar startDate, Calendar endDate) {
        super(context);
        this.listener = listener;
        this.type = type;
        this.labels = labels;
        this.startDate = startDate;
        this.endDate = endDate;
        this.date = (Calendar) date.clone();
        if (date.before(startDate)) {
            this.date.setTimeInMillis(startDate.getTimeInMillis());
        } else if (date.after(endDate)) {
            this.date.setTimeInMillis(endDate.getTimeInMillis());
        }
        buildWheels();
    }

    private void buildWheels() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (!type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            // Wrapping is left at NumberPicker's default, so a wheel with enough values can roll
            // from its last value to its first; the library's wheels only loop when cyclic is
            // switched on.
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            wheels[i] = wheel;
            wheelsLayout.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            // Each label here is a separate TextView beside its wheel, while the library's
            // WheelView draws its label within the wheel itself.
            if (labels[i] != null) {
                TextView label = new TextView(context);
                label.setText(labels[i]);
                wheelsLayout.addView(label);
            }
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    readWheels();
                    updateRanges();
                }
            });
        }
        updateRanges();
    }

    /** Sets each wheel's range from the fields above it and the start/end dates. */
    private void updateRanges() {
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int min = date.getActualMinimum(field);
            int max = date.getActualMaximum(field);
            if (sameAbove(date, startDate, i)) {
                min = Math.max(min, startDate.get(field));
            }
            if (sameAbove(date, endDate, i)) {
                max = Math.min(max, endDate.get(field));
            }
            if (field == Calendar.YEAR) {
                min = startDate.get(Calendar.YEAR);
                max = endDate.get(Calendar.YEAR);
            }
            int value = Math.max(min, Math.min(max, date.get(field)));
            date.set(field, value);
            NumberPicker wheel = wheels[i];
            if (wheel != null) {
                wheel.setDisplayedValues(null);
                wheel.setMinValue(field == Calendar.MONTH ? min + 1 : min);
                wheel.setMaxValue(field == Calendar.MONTH ? max + 1 : max);
                wheel.setValue(field == Calendar.MONTH ? value + 1 : value);
            }
        }
    }

    private static boolean sameAbove(Calendar a, Calendar b, int index) {
        for (int i = 0; i < index; i++) {
            if (a.get(FIELDS[i]) != b.get(FIELDS[i])) {
                return false;
            }
        }
        return true;
    }

    private void readWheels() {
        for (int i = 0; i < FIELDS.length; i++) {
            if (wheels[i] != null) {
                int value = wheels[i].getValue();
                if (FIELDS[i] == Calendar.DAY_OF_MONTH) {
                    date.set(Calendar.DAY_OF_MONTH, 1);
                }
                date.set(FIELDS[i], FIELDS[i] == Calendar.MONTH ? value - 1 : value);
            }
        }
    }

    @Override
    protected void returnData(View submitView) {
        readWheels();
        if (listener != null) {
            listener.onTimeSelect(date.getTime(), submitView);
        }
    }
}
