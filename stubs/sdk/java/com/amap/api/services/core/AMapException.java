// Stand-in for the AMap search SDK (AMap's POI service cannot be reached here): a search failure (the search here never fails).
package com.amap.api.services.core;

public class AMapException extends Exception {
}
