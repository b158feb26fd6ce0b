// Stand-in for AndroidPicker (JitPack only, not on Maven Central): hears when address data starts and finishes loading.
package com.github.gzuliyujiang.wheelpicker.contract;

import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.List;

public interface OnAddressLoadListener {
    void onAddressLoadStarted();

    void onAddressLoadFinished(List<ProvinceEntity> data);
}
