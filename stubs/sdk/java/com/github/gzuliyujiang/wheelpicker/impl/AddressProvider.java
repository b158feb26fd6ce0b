// Stand-in for AndroidPicker (JitPack only, not on Maven Central): the province, city and county lists a LinkageWheelLayout shows.
package com.github.gzuliyujiang.wheelpicker.impl;

import com.github.gzuliyujiang.wheelpicker.entity.CityEntity;
import com.github.gzuliyujiang.wheelpicker.entity.ProvinceEntity;

import java.util.Collections;
import java.util.List;

public class AddressProvider {
    /** Mode that shows province and city only; any other mode adds the county. */
    private static final int MODE_PROVINCE_CITY = 1;

    private final List<ProvinceEntity> data;
    private final int mode;

    public AddressProvider(List<ProvinceEntity> data, int mode) {
        this.data = data;
        this.mode = mode;
    }

    public List<?> provideFirstData() {
        return data;
    }

    public List<?> linkageSecondData(int firstIndex) {
        if (firstIndex < 0 || firstIndex >= data.size()) {
            return Collections.emptyList();
        }
        return data.get(firstIndex).getCityList();
    }

    public List<?> linkageThirdData(int firstIndex, int secondIndex) {
        List<?> cities = linkageSecondData(firstIndex);
        if (!thirdLevelVisible() || secondIndex < 0 || secondIndex >= cities.size()) {
            return Collections.emptyList();
        }
        return ((CityEntity) cities.get(secondIndex)).getCountyList();
    }

    public boolean thirdLevelVisible() {
        return mode != MODE_PROVINCE_CITY;
    }
}
