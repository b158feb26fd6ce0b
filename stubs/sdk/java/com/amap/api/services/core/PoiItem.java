// Stand-in for the AMap search SDK (AMap's POI service cannot be reached here): one place found by a search.
package com.amap.api.services.core;

public class PoiItem {
    private final String title;
    private final String snippet;

    public PoiItem(String title, String snippet) {
        this.title = title;
        this.snippet = snippet;
    }

    public String getTitle() {
        return title;
    }

    /** The place's address. */
    public String getSnippet() {
        return snippet;
    }
}
