// Stand-in for AndroidPicker (JitPack only, not on Maven Central): three wheels (year, month, day) over a date range.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.OnDateSelectedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.impl.SimpleDateFormatter;

import java.util.Calendar;

/**
 * Holds a selected date in three NumberPicker columns for year, month and day, kept inside a start
 * and end date. Any wheel change turns the wheel positions back into a date, counting from the
 * first month and day shown before the change. show() then pulls that date into the range and
 * rebuilds each wheel's labels with the formatter, and finally the listener is told the date.
 * setRange, setDefaultValue and setDateFormatter redraw at once without telling the listener,
 * while setDateMode only hides wheels.
 */
public class DateWheelLayout extends LinearLayout {
    /** Date modes: year-month-day, year-month, month-day. */
    private static final int MODE_YEAR_MONTH = 1;
    private static final int MODE_MONTH_DAY = 2;

    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private SimpleDateFormatter formatter = new SimpleDateFormatter();
    private OnDateSelectedListener listener;
    private DateEntity start;
    private DateEntity end;
    private int year;
    private int month;
    private int day;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    /**
     * Until setRange the range runs from ten years before today to ten years after, on today.
     */
    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearWheel = Wheels.newColumn(context, this);
        monthWheel = Wheels.newColumn(context, this);
        dayWheel = Wheels.newColumn(context, this);
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
        day = today.get(Calendar.DAY_OF_MONTH);
        start = DateEntity.target(year - 10, 1, 1);
        end = DateEntity.target(year + 10, 12, 31);
        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // The month and day wheels count from the first month and day of the year and
                // month shown before this change.
                int monthBase = firstMonth();
                int dayBase = firstDay();
                year = start.getYear() + yearWheel.getValue();
                month = monthBase + monthWheel.getValue();
                day = dayBase + dayWheel.getValue();
                show();
                if (listener != null) {
                    listener.onDateSelected(year, month, day);
                }
            }
        };
        yearWheel.setOnValueChangedListener(changeListener);
        monthWheel.setOnValueChangedListener(changeListener);
        dayWheel.setOnValueChangedListener(changeListener);
        show();
    }

    public void setDateMode(int dateMode) {
        yearWheel.setVisibility(dateMode == MODE_MONTH_DAY ? View.GONE : View.VISIBLE);
        dayWheel.setVisibility(dateMode == MODE_YEAR_MONTH ? View.GONE : View.VISIBLE);
    }

    /**
     * The wheels offer the dates from startValue to endValue and stand on defaultValue, or with
     * none given on the current selection brought into the range.
     */
    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        start = startValue;
        end = endValue;
        if (defaultValue != null) {
            setSelected(defaultValue);
        }
        show();
    }

    public void setDefaultValue(DateEntity defaultValue) {
        setSelected(defaultValue);
        show();
    }

    public void setDateFormatter(SimpleDateFormatter formatter) {
        this.formatter = formatter;
        show();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    private void setSelected(DateEntity date) {
        year = date.getYear();
        month = date.getMonth();
        day = date.getDay();
    }

    /** Brings the selection into the range, then shows each wheel's choices on it. */
    private void show() {
        year = Math.max(start.getYear(), Math.min(year, end.getYear()));
        month = Math.max(firstMonth(), Math.min(month, lastMonth()));
        day = Math.max(firstDay(), Math.min(day, lastDay()));
        String[] years = new String[end.getYear() - start.getYear() + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = formatter.formatYear(start.getYear() + i);
        }
        String[] months = new String[lastMonth() - firstMonth() + 1];
        for (int i = 0; i < months.length; i++) {
            months[i] = formatter.formatMonth(firstMonth() + i);
        }
        String[] days = new String[lastDay() - firstDay() + 1];
        for (int i = 0; i < days.length; i++) {
            days[i] = formatter.formatDay(firstDay() + i);
        }
        Wheels.fill(yearWheel, years, year - start.getYear());
        Wheels.fill(monthWheel, months, month - firstMonth());
        Wheels.fill(dayWheel, days, day - firstDay());
    }

    private int firstMonth() {
        return year == start.getYear() ? start.getMonth() : 1;
    }

    private int lastMonth() {
        return year == end.getYear() ? end.getMonth() : 12;
    }

    private int firstDay() {
        return year == start.getYear() && month == start.getMonth() ? start.getDay() : 1;
    }

    private int lastDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        return year == end.getYear() && month == end.getMonth() ? Math.min(days, end.getDay()) : days;
    }
}
