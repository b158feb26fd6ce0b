// Stand-in for the AMap 3D map SDK (not on Maven Central): a camera move (the plain map view has no camera).
package com.amap.api.maps;

public final class CameraUpdate {
}
