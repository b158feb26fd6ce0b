// Stand-in for AndroidPicker (JitPack only, not on Maven Central): hears the items a LinkageWheelLayout's wheels were turned to.
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnLinkageSelectedListener {
    /** third is null when the third wheel is hidden or empty. */
    void onLinkageSelected(Object first, Object second, Object third);
}
