// Stand-in for the AMap 3D map SDK (not on Maven Central): the map shown by a MapView and its markers.
package com.amap.api.maps;

import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final MapView view;
    final List<MarkerOptions> markers = new ArrayList<>();

    AMap(MapView view) {
        this.view = view;
    }

    /** The plain view always shows its markers in the middle: a camera move changes nothing. */
    public void moveCamera(CameraUpdate update) {
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
        view.changed();
    }
}
