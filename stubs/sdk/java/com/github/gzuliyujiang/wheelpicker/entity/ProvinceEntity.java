// Stand-in for AndroidPicker (JitPack only, not on Maven Central): a province and its cities.
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.List;

public class ProvinceEntity {
    private final String name;
    private final List<CityEntity> cityList;

    public ProvinceEntity(String name, List<CityEntity> cityList) {
        this.name = name;
        this.cityList = cityList;
    }

    public String getName() {
        return name;
    }

    public List<CityEntity> getCityList() {
        return cityList;
    }

    /** The wheels show the name. */
    @Override
    public String toString() {
        return name;
    }
}
