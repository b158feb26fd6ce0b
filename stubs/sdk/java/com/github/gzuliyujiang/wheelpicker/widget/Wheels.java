// Stand-in for AndroidPicker (JitPack only, not on Maven Central): the wheel columns (framework NumberPickers) the layouts are built of.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Arrays;

class Wheels {

    /** A column taking an equal share of a horizontal row, turned by touch only. */
    static NumberPicker newColumn(Context context, LinearLayout row) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        picker.setWrapSelectorWheel(false);
        row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /** Shows the labels (at least one, so an empty column shows a blank) and selects index. */
    static void fill(NumberPicker picker, String[] labels, int index) {
        if (labels.length == 0) {
            labels = new String[]{""};
        }
        if (!Arrays.equals(picker.getDisplayedValues(), labels)) {
            picker.setDisplayedValues(null);
            picker.setMinValue(0);
            picker.setMaxValue(labels.length - 1);
            picker.setDisplayedValues(labels);
            picker.setWrapSelectorWheel(false);
        }
        picker.setValue(Math.max(0, Math.min(index, labels.length - 1)));
    }
}
