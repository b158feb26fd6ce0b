// Stand-in for AndroidPicker (JitPack only, not on Maven Central): the wheel labels of a date: the year as is, month and day with two digits.
package com.github.gzuliyujiang.wheelpicker.impl;

public class SimpleDateFormatter {

    public String formatYear(int year) {
        return String.valueOf(year);
    }

    public String formatMonth(int month) {
        return month < 10 ? "0" + month : String.valueOf(month);
    }

    public String formatDay(int day) {
        return day < 10 ? "0" + day : String.valueOf(day);
    }
}
