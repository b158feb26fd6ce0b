// Stand-in for the AMap 3D map SDK (not on Maven Central): takes the privacy-consent calls the app makes; the plain map view needs none.
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
