/*
 * Shows three NumberPickers for year (1900 to the current year), month and day, all starting at
 * today's date. getDate builds a Date from them at midnight in the default time zone. Changing the
 * year or the month resets the day wheel's maximum to that month's length, so the day can't pass
 * the month's end.
 */
package com.raldenia.widget.wheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Year, month and day wheels, starting at today; the day wheel follows the month's length.
 */
public class WheelDateView extends LinearLayout {
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;

    public WheelDateView(Context context) {
        this(context, null);
    }

    public WheelDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        Calendar today = Calendar.getInstance();
        yearWheel = wheel(1900, today.get(Calendar.YEAR), today.get(Calendar.YEAR));
        // Calendar counts months from 0; the wheel shows them from 1.
        monthWheel = wheel(1, 12, today.get(Calendar.MONTH) + 1);
        dayWheel = wheel(1, today.getActualMaximum(Calendar.DAY_OF_MONTH), today.get(Calendar.DAY_OF_MONTH));
        NumberPicker.OnValueChangeListener onMonthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar month = Calendar.getInstance();
                // clear() drops today's time fields so the calendar holds only the chosen month.
                // Day 1 is valid in every month.
                month.clear();
                month.set(yearWheel.getValue(), monthWheel.getValue() - 1, 1);
                // February in a leap year gives 29. NumberPicker lowers the current day when it is
                // above the new maximum.
                dayWheel.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        yearWheel.setOnValueChangedListener(onMonthChange);
        monthWheel.setOnValueChangedListener(onMonthChange);
    }

    private NumberPicker wheel(int min, int max, int value) {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        addView(wheel, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    public Date getDate() {
        Calendar date = Calendar.getInstance();
        // clear() zeroes the time of day and the milliseconds, so the Date falls at midnight.
        date.clear();
        date.set(yearWheel.getValue(), monthWheel.getValue() - 1, dayWheel.getValue());
        return date.getTime();
    }
}
