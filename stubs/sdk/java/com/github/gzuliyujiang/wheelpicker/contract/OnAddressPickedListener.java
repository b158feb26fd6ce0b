// Stand-in for AndroidPicker (JitPack only, not on Maven Central): the address-picked listener type (the app declares a field of it and calls nothing on it).
package com.github.gzuliyujiang.wheelpicker.contract;

public interface OnAddressPickedListener {
}
