// Stand-in for the AMap search SDK (AMap's POI service cannot be reached here): a search failure.
package com.amap.api.services.core;

public class AMapException extends Exception {

    public AMapException(String message) {
        super(message);
    }
}
