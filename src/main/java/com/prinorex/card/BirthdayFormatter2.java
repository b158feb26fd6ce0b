/*
 * Wheel-picker date formatter whose year, month and day overrides each delegate to
 * SimpleDateFormatter and prefix the result with a fixed string literal.
 */
package com.prinorex.card;

import com.github.gzuliyujiang.wheelpicker.impl.SimpleDateFormatter;

public class BirthdayFormatter2 extends SimpleDateFormatter {

    @Override
    public String formatYear(int year) {
        return "" + super.formatYear(year);
    }

    @Override
    public String formatMonth(int month) {
        return "" + super.formatMonth(month);
    }

    @Override
    public String formatDay(int day) {
        return "" + super.formatDay(day);
    }

}
