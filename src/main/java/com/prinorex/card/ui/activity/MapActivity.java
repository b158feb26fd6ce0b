package com.prinorex.card.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity;
import com.prinorex.card.entity.DynamicBean;

/**
 * Shows the place of the dynamic in the "dynamicBean" extra: its location name as the title, and
 * a marker at its coordinate ("latitude,longitude") in the middle of the map.
 */
public class MapActivity extends BaseActivity {

    @BindView(R.id.mapView)
    MapView mapView;

    private DynamicBean dynamicBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map needs its own onCreate before it is used.
        mapView.onCreate(savedInstanceState);
        showPlace();
    }

    @Override
    protected void initParam(Intent intent) {
        super.initParam(intent);
        dynamicBean = (DynamicBean) intent.getSerializableExtra("dynamicBean");
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(dynamicBean == null ? "" : dynamicBean.getLocation(), "");
    }

    private void showPlace() {
        // Like the draft editor, a coordinate is used only when it splits into exactly two parts.
        if (dynamicBean == null || TextUtils.isEmpty(dynamicBean.getCoordinate())) {
            return;
        }
        String[] pois = dynamicBean.getCoordinate().split(",");
        if (pois.length != 2) {
            return;
        }
        LatLng latLng = new LatLng(Double.parseDouble(pois[0].trim()), Double.parseDouble(pois[1].trim()));
        AMap aMap = mapView.getMap();
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
        aMap.addMarker(new MarkerOptions().position(latLng).title(dynamicBean.getLocation()).snippet(dynamicBean.getCoordinate()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Before super, which unbinds mapView.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_map;
    }
}
