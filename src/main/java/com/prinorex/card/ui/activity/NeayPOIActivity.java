/*
 * Lets the user pick a nearby place. A one-shot location fix supplies the center, doSearchQuery
 * asks the AMap search for places within 1000 meters of it, and each successful page fills mList,
 * which starts with a "don't show position" entry followed by the places. Typing or clearing the
 * search box restarts at page 0, and load-more fetches the next page of the same keyword. Tapping
 * an entry posts a MessageEvent with code 8 on the default EventBus and closes the screen.
 */
package com.prinorex.card.ui.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.jason.jlibrary.base.callback.OnItemClickListener;
import com.jason.jlibrary.utils.L;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity;
import com.prinorex.card.entity.MessageEvent;
import com.prinorex.card.ui.adapter.PoiAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class NeayPOIActivity extends BaseActivity {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et)
    EditText et;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;

    /**
     * Replaced by each search; only the newest is referenced here.
     */
    private PoiSearch poiSearch;
    private PoiSearch.Query query;
    private PoiAdapter poiAdapter;
    /**
     * Text of the latest search, reused by load-more and by the location callback.
     */
    private String keywords = "";
    /**
     * Zero-based page the next request asks for; text changes and the delete button reset it, and
     * only a page that returns places advances it.
     */
    int pageNum = 0;
    int pageSize = 20;
    private LatLonPoint searchLatlonPoint;
    /**
     * Coordinates of the latest fix; until one arrives they stay 0.0 and any search is centered
     * there.
     */
    double longitude;
    double latitude;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        iv_delete.setVisibility(View.GONE);
        // The first search callback hides this, whether that search succeeded or not.
        showLoading();
        setTitle(getString(R.string.add_location), "");
        initMap();
        // Only load-more is enabled; new results come from typing or the location fix.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                try {
                    doSearchQuery(keywords, latitude, longitude);
                } catch (AMapException e) {
                    e.printStackTrace();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shows mList, which holds one String entry followed by PoiItem objects.
        poiAdapter = new PoiAdapter(this, mList);
        recyclerView.setAdapter(poiAdapter);
        poiAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                // Place entries send their title together with the device's fix from latitude and
                // longitude, turned into strings such as "31.2".
                if (item instanceof PoiItem) {
                    PoiItem poiItem = (PoiItem) item;
                    EventBus.getDefault().post(new MessageEvent(8, poiItem.getTitle(), latitude + "", longitude + ""));
                    finish();
                } else if (item instanceof String) {
                    EventBus.getDefault().post(new MessageEvent(8, "", "", ""));
                    finish();
                }
            }
        });

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                pageNum = 0;
                // Whitespace-only text counts as empty; non-empty text is searched untrimmed, so "
                // cafe" is sent with its leading space.
                if (charSequence != null && !TextUtils.isEmpty(charSequence.toString().trim())) {
                    iv_delete.setVisibility(View.VISIBLE);
                    try {
                        doSearchQuery(charSequence.toString(), latitude, longitude);
                    } catch (AMapException e) {
                        e.printStackTrace();
                    }
                } else {
                    iv_delete.setVisibility(View.GONE);
                    try {
                        doSearchQuery("", latitude, longitude);
                    } catch (AMapException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the box also fires onTextChanged, which starts its own empty search;
                // the call below then replaces query, so only its result is applied.
                et.setText("");
                pageNum = 0;
                try {
                    doSearchQuery("", latitude, longitude);
                } catch (AMapException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Starts a single high-accuracy location request; each fix stores the coordinates and reruns
     * the search with the current keywords. Any exception while setting this up is only printed.
     */
    private void initMap() {
        try {
            mlocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mLocationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
            // Once-location mode stops after delivering one fix.
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mlocationClient.setLocationOption(mLocationOption);
            mlocationClient.startLocation();
            mlocationClient.startLocation();
            mlocationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // pageNum is not reset here, so the search this starts uses whatever page is
                    // current.
                    latitude = aMapLocation.getLatitude();
                    longitude = aMapLocation.getLongitude();
                    try {
                        doSearchQuery(keywords, latitude, longitude);
                    } catch (AMapException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始搜索
     *
     * @param searchword
     * @param latitude
     * @param longitude
     * @throws AMapException
     */
    protected void doSearchQuery(String searchword, double latitude, double longitude) throws AMapException {
        // Kept for load-more, which asks for the next page of the same search.
        keywords = searchword;
        // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query = new PoiSearch.Query(searchword, "", "");
        query.setCityLimit(true);//限制在当前城市
        // 设置每页最多返回多少条poiitem
        query.setPageSize(pageSize);
        // 设置查询页码
        query.setPageNum(pageNum);
        //构造 PoiSearch 对象，并设置监听
        searchLatlonPoint = new LatLonPoint(latitude, longitude);
        if (searchLatlonPoint != null) {
            // Each call builds a new PoiSearch and listener. Callbacks from earlier calls still
            // run, but only the latest search's result reaches pageNum and mList.
            final PoiSearch.Query sent = query;
            poiSearch = new PoiSearch(this, query);
            poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
                @Override
                public void onPoiSearched(PoiResult poiResult, int code) {
                    // Loading and load-more are finished for every callback, whatever the result.
                    hideLoading();
                    smartRefreshLayout.finishLoadMore();
                    // A failed search (no result) or one a newer search overtook changes nothing.
                    if (code != AMapException.CODE_AMAP_SUCCESS || poiResult == null || sent != query) {
                        return;
                    }
                    ArrayList<PoiItem> poiItems = poiResult.getPois();
                    // An empty page changes nothing, so a keyword with no matches keeps the
                    // previous results on screen.
                    if (poiItems.size() > 0) {
                        // Page 0 starts a new list with the "don't show position" entry first;
                        // e.g. a first page of 20 places gives 21 items, and the next page of 20
                        // gives 41 with pageNum at 2.
                        if (pageNum == 0) {
                            mList.clear();
                            mList.add(getString(R.string.do_not_show_position));
                        }
                        mList.addAll(poiItems);
                        poiAdapter.notifyDataSetChanged();
                        // Advanced only after places arrive, so the next load-more asks for the
                        // page after them.
                        pageNum++;
                    }
                    L.e("==========");
                }

                @Override
                public void onPoiItemSearched(PoiItem poiItem, int code) {
                    L.e("===========");
                }
            });
            poiSearch.setBound(new PoiSearch.SearchBound(searchLatlonPoint, 1000, true));//设置周边搜索的中心点以及半径
            // Returns at once; the result comes to the listener set above.
            poiSearch.searchPOIAsyn();
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_neay_p_o_i;
    }
}
