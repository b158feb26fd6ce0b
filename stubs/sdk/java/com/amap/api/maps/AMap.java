// Stand-in for the AMap 3D map SDK (not on Maven Central): the map shown by a MapView, its camera and markers.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class AMap {
    private final MapView view;
    /** Beijing at zoom 10, the SDK's own opening view. */
    LatLng target = new LatLng(39.9042, 116.4074);
    float zoom = 10f;
    final List<MarkerOptions> markers = new ArrayList<>();

    AMap(MapView view) {
        this.view = view;
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        zoom = update.zoom;
        view.changed();
    }

    public void addMarker(MarkerOptions options) {
        markers.add(options);
        view.changed();
    }
}
