// Stand-in for AndroidPicker (JitPack only, not on Maven Central): a city and its counties.
package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.List;

public class CityEntity {
    private final String name;
    private final List<CountyEntity> countyList;

    public CityEntity(String name, List<CountyEntity> countyList) {
        this.name = name;
        this.countyList = countyList;
    }

    public String getName() {
        return name;
    }

    public List<CountyEntity> getCountyList() {
        return countyList;
    }

    /** The wheels show the name. */
    @Override
    public String toString() {
        return name;
    }
}
