/*
 * Builds a bottom dialog with three NumberPicker wheels whose values are indexes into WheelAdapter
 * ranges of years, months and days. fill turns an adapter into labelled wheel entries. getTime
 * reads the three indexes back through the adapters into a Date. updateDays rebuilds the day range
 * from the chosen year and month whenever either of those wheels changes. setTime and setRange
 * both end by turning the wheels, so the adapters and wheels agree before getTime reads them.
 */
package com.lorvato.pickerview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.lorvato.pickerview.adapter.WheelAdapter;
import com.lorvato.pickerview.listener.OnItemSelectedListener;

import java.util.Calendar;
import java.util.Date;

/**
 * A date picker shown at the bottom of the screen: wheels for year, month and day (the day wheel
 * follows the month's length), "取消" and "确定". 确定 hands the chosen day to the listener.
 */
public class TimePickerView {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Dialog dialog;
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    /**
     * Replaced by setRange; until then it offers 1900 to 2100.
     */
    private WheelAdapter<Integer> years = numbers(1900, 2100);
    private final WheelAdapter<Integer> months = numbers(1, 12);
    /**
     * Replaced by updateDays with 1 up to the last day of the chosen month.
     */
    private WheelAdapter<Integer> days = numbers(1, 31);
    private OnTimeSelectListener onTimeSelectListener;

    public TimePickerView(Activity activity, Type type) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(activity);
        bar.addView(button(activity, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog; the listener is not called.
                dialog.dismiss();
            }
        }));
        View space = new View(activity);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(button(activity, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (onTimeSelectListener != null) {
                    onTimeSelectListener.onTimeSelect(getTime());
                }
            }
        }));
        content.addView(bar);

        LinearLayout wheels = new LinearLayout(activity);
        yearWheel = wheel(activity, wheels);
        monthWheel = wheel(activity, wheels);
        dayWheel = wheel(activity, wheels);
        content.addView(wheels);
        // fill must run before setTime so that each wheel's min and max already admit the indexes
        // set there.
        fill(yearWheel, years, "年");
        fill(monthWheel, months, "月");
        fill(dayWheel, days, "日");
        // A new year or month can change the number of days in the month.
        OnItemSelectedListener dateChanged = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                updateDays();
            }
        };
        follow(yearWheel, dateChanged);
        follow(monthWheel, dateChanged);

        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Starts on today's date, with the year clamped into the offered range.
        setTime(new Date());
    }

    /** The years the year wheel offers, from startYear to endYear. */
    public void setRange(int startYear, int endYear) {
        // Reads the date before the years change and restores it afterwards; a year outside the
        // new range moves to its nearer end, so 2030 with range 2000 to 2020 becomes 2020.
        Date time = getTime();
        years = numbers(startYear, endYear);
        fill(yearWheel, years, "年");
        setTime(time);
    }

    /** Turns the wheels to date (to the nearest offered year). */
    public void setTime(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date == null ? new Date() : date);
        int first = years.getItem(0);
        int last = years.getItem(years.getItemsCount() - 1);
        // The year is clamped before it becomes an index because indexOf does no range check: with
        // 1900 to 2100, 1850 becomes index 0 and 2150 becomes index 200.
        yearWheel.setValue(years.indexOf(Math.max(first, Math.min(last, calendar.get(Calendar.YEAR)))));
        // Calendar months count from 0 and the month adapter from 1, so Calendar's March (2)
        // becomes value 3 at index 2.
        monthWheel.setValue(months.indexOf(calendar.get(Calendar.MONTH) + 1));
        // Days are rebuilt for the new year and month before the day is set, so the day index fits
        // the month's length.
        updateDays();
        // Clamps the day to the month's last index: 29 Feb 2024 with its year clamped to 2023
        // gives index 28, cut to 27, which is 28 Feb.
        dayWheel.setValue(Math.min(days.getItemsCount() - 1, days.indexOf(calendar.get(Calendar.DAY_OF_MONTH))));
    }

    /** Whether the wheels go round from their last value to their first. */
    public void setCyclic(boolean cyclic) {
        yearWheel.setWrapSelectorWheel(cyclic);
        monthWheel.setWrapSelectorWheel(cyclic);
        dayWheel.setWrapSelectorWheel(cyclic);
    }

    /** Whether Back or a tap outside closes the picker without choosing. */
    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        onTimeSelectListener = listener;
    }

    public void show() {
        dialog.show();
    }

    private Date getTime() {
        Calendar calendar = Calendar.getInstance();
        // clear drops the time of day, so the result is midnight of the chosen date in the default
        // time zone.
        calendar.clear();
        calendar.set(years.getItem(yearWheel.getValue()), months.getItem(monthWheel.getValue()) - 1,
                days.getItem(dayWheel.getValue()));
        return calendar.getTime();
    }

    private void updateDays() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // Day 1 is valid in any month, so the calendar can report the month's length.
        calendar.set(years.getItem(yearWheel.getValue()), months.getItem(monthWheel.getValue()) - 1, 1);
        int day = days.getItem(dayWheel.getValue());
        days = numbers(1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        fill(dayWheel, days, "日");
        // Keeps the earlier day where it exists: 31 stays 31 in a 31-day month, becomes 30 in
        // April (min(30, 31) - 1 = index 29) and becomes 28 in February 2023.
        dayWheel.setValue(Math.min(days.getItemsCount(), day) - 1);
    }

    /** The whole numbers from first to last. */
    private static WheelAdapter<Integer> numbers(final int first, final int last) {
        return new WheelAdapter<Integer>() {
            @Override
            public int getItemsCount() {
                return last - first + 1;
            }

            @Override
            public Integer getItem(int index) {
                return first + index;
            }

            @Override
            public int indexOf(Integer value) {
                // A value outside first..last gives an index below 0 or past the end; callers
                // clamp first.
                return value - first;
            }
        };
    }

    /** Shows the adapter's items, each followed by unit, keeping the index where it can. */
    private static void fill(NumberPicker wheel, WheelAdapter<Integer> adapter, String unit) {
        String[] labels = new String[adapter.getItemsCount()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = adapter.getItem(i) + unit;
        }
        // Reads the old index before the range changes, and moves it to the last position when the
        // new list is shorter: index 30 with 28 labels becomes 27.
        int index = Math.min(wheel.getValue(), labels.length - 1);
        // The old labels are detached while min and max change, so the range and the label array
        // are swapped while no labels are attached.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(index);
    }

    private static void follow(NumberPicker wheel, final OnItemSelectedListener listener) {
        wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Only the year and month wheels are followed, so turning the day wheel never
                // rebuilds the day range.
                listener.onItemSelected(newVal);
            }
        });
    }

    private static NumberPicker wheel(Activity activity, LinearLayout row) {
        NumberPicker wheel = new NumberPicker(activity);
        // Blocks focus on the wheel's inner text field, so values are chosen by turning the wheel
        // rather than by typing.
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    private static Button button(Activity activity, String text, View.OnClickListener listener) {
        Button button = new Button(activity);
        button.setText(text);
        button.setBackgroundColor(Color.TRANSPARENT);
        button.setOnClickListener(listener);
        return button;
    }
}
