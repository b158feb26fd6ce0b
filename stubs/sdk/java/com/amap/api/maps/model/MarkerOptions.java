// Stand-in for the AMap 3D map SDK (not on Maven Central): the text a marker shows.
package com.amap.api.maps.model;

public final class MarkerOptions {
    private String title;
    private String snippet;

    /** The plain map view draws every marker in its middle. */
    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getSnippet() {
        return snippet;
    }
}
