// Stand-in for the AMap location SDK (not on Maven Central): receives position fixes.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
