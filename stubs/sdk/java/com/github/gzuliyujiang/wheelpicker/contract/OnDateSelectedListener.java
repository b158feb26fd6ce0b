// Stand-in for AndroidPicker (JitPack only, not on Maven Central): hears the date a DateWheelLayout's wheels were turned to.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnDateSelectedListener {
    void onDateSelected(int year, int month, int day);
}
