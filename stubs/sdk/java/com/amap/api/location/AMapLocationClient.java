// Stand-in for the AMap location SDK (not on Maven Central): stands in for the device's position, read from the amap.location setting ("lat,lng").
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    /** Guiyang; used when the amap.location setting is absent. */
    private static final String DEFAULT_POSITION = "26.6470,106.6302";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Reports the configured position once, on the main thread, to the listener set by then. The
     * position never changes, so a started client reports it a single time whatever the
     * options; a second start before that report is ignored.
     */
    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                started = false;
                AMapLocation location = readPosition();
                if (listener != null) {
                    listener.onLocationChanged(location);
                }
            }
        });
    }

    private static AMapLocation readPosition() {
        AMapLocation location = new AMapLocation("amap.location");
        String[] parts = System.getProperty("amap.location", DEFAULT_POSITION).split(",");
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
