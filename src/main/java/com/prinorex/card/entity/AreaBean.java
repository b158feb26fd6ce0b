/*
 * Pairs a country with its calling code, both held as strings with plain accessors.
 */
package com.prinorex.card.entity;

/**
 * 国家/地区及其区号
 */

public class AreaBean {

    private String area;      // 区号,不带+
    private String country;

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
