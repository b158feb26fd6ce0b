// Stand-in for the AMap 3D map SDK (not on Maven Central): a latitude/longitude pair (the plain map view places nothing by it).
package com.amap.api.maps.model;

public final class LatLng {

    public LatLng(double latitude, double longitude) {
    }
}
