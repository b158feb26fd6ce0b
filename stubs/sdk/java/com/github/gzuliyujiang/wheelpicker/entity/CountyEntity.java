// Stand-in for AndroidPicker (JitPack only, not on Maven Central): a county (district).
package com.github.gzuliyujiang.wheelpicker.entity;

public class CountyEntity {
    private final String name;

    public CountyEntity(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The wheels show the name. */
    @Override
    public String toString() {
        return name;
    }
}
