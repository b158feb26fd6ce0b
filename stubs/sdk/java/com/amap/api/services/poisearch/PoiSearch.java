// Stand-in for the AMap search SDK (AMap's POI service cannot be reached here): searches the places in /amap/poi.json (stubs/sdk/resources).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PoiSearch {
    private static final double EARTH_RADIUS_M = 6371000;
    private static List<Place> places;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Query query;
    private SearchBound bound;
    private OnPoiSearchListener listener;

    public interface OnPoiSearchListener {
        void onPoiSearched(PoiResult result, int code);

        void onPoiItemSearched(PoiItem item, int code);
    }

    public static class Query {
        private final String keyword;
        private int pageSize = 20;
        private int pageNum;

        /**
         * An empty keyword matches every place. The app filters by no type or city (it passes ""),
         * so the search has no such filters.
         */
        public Query(String keyword, String type, String city) {
            this.keyword = keyword == null ? "" : keyword;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        /**
         * The page to answer, counted from 0.
         */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }

        /**
         * The city limit is ignored in this stub, while AMap's setCityLimit(true) keeps results
         * inside the query's city.
         */
        public void setCityLimit(boolean cityLimit) {
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radiusInMeters;
        private final boolean isDistanceSort;

        public SearchBound(LatLonPoint center, int radiusInMeters, boolean isDistanceSort) {
            this.center = center;
            this.radiusInMeters = radiusInMeters;
            this.isDistanceSort = isDistanceSort;
        }
    }

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Answers on the main thread, with code 1000 (success), with the query's page: the places whose
     * title or address holds the keyword and within the bound's radius (nearest first when it asks
     * for distance order). While the amap.poi.error setting holds an AMap error code (e.g. 1804, no
     * network), it answers that code and no result, as a failed search does.
     */
    public void searchPOIAsyn() {
        // Unlike AMap's searchPOIAsyn, which searches off the calling thread, this stub reads and
        // filters the places on the calling thread. Only the answer to the listener is posted to
        // the main thread.
        final String error = System.getProperty("amap.poi.error");
        final PoiResult result = error == null ? new PoiResult(search()) : null;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPoiSearched(result, error == null ? AMapException.CODE_AMAP_SUCCESS : Integer.parseInt(error));
                }
            }
        });
    }

    private ArrayList<PoiItem> search() {
        List<Place> found = new ArrayList<>();
        for (Place place : places()) {
            if (!place.title.contains(query.keyword) && !place.snippet.contains(query.keyword)) {
                continue;
            }
            if (bound != null && distance(bound.center, place) > bound.radiusInMeters) {
                continue;
            }
            found.add(place);
        }
        if (bound != null && bound.isDistanceSort) {
            Collections.sort(found, new Comparator<Place>() {
                @Override
                public int compare(Place a, Place b) {
                    return Double.compare(distance(bound.center, a), distance(bound.center, b));
                }
            });
        }
        ArrayList<PoiItem> page = new ArrayList<>();
        int from = query.pageNum * query.pageSize;
        for (int i = Math.max(from, 0); i < found.size() && i < from + query.pageSize; i++) {
            page.add(new PoiItem(found.get(i).title, found.get(i).snippet));
        }
        return page;
    }

    private static double distance(LatLonPoint from, Place place) {
        double lat = place.lat;
        double dLat = Math.toRadians(lat - from.getLatitude());
        double dLng = Math.toRadians(place.lng - from.getLongitude());
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(from.getLatitude())) * Math.cos(Math.toRadians(lat))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_M * Math.asin(Math.sqrt(a));
    }

    private static synchronized List<Place> places() {
        if (places == null) {
            List<Place> loaded = new ArrayList<>();
            try (InputStream in = PoiSearch.class.getResourceAsStream("/amap/poi.json")) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, n);
                }
                JSONArray array = new JSONArray(bytes.toString("UTF-8"));
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    loaded.add(new Place(o.getString("title"), o.getString("snippet"), o.getDouble("lat"), o.getDouble("lng")));
                }
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("POI data /amap/poi.json unreadable", e);
            }
            places = loaded;
        }
        return places;
    }

    private static class Place {
        final String title;
        final String snippet;
        final double lat;
        final double lng;

        Place(String title, String snippet, double lat, double lng) {
            this.title = title;
            this.snippet = snippet;
            this.lat = lat;
            this.lng = lng;
        }
    }
}
