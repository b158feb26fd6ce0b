/*
 * Shows one dynamic followed by its comments in a single RecyclerView, and loads more comments
 * page by page. The dynamic's id comes from a link URI or from the "id" extra. initData asks
 * DynamicDetailPresenter for the dynamic; its success callback puts the dynamic first in mList and
 * then starts the comment fetch. Each comment page is appended after it and advances page. The
 * video player is paused, resumed and released in step with the screen's lifecycle.
 */
package com.prinorex.card.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity;
import com.prinorex.card.entity.CommentBean;
import com.prinorex.card.entity.DynamicBean;
import com.prinorex.card.iview.ICommentListView;
import com.prinorex.card.iview.IDynamicDetailView;
import com.prinorex.card.presenter.CommentListPresenter;
import com.prinorex.card.presenter.DynamicDetailPresenter;
import com.prinorex.card.ui.adapter.DynamicDetailAdapter;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DynamicDetailActivity extends BaseActivity implements IDynamicDetailView, ICommentListView {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private DynamicDetailAdapter dynamicDetailAdapter;
    String id;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initParam(Intent intent) {
        super.initParam(intent);
        Uri mUri = getIntent().getData();
        if(mUri!=null){
            String url = mUri.toString();
            if(!TextUtils.isEmpty(url)){
                id = getFieldValue(url,"id");
            }
        }
        if(intent!=null && intent.getExtras()!=null){
            Bundle b = intent.getExtras();
            if(!TextUtils.isEmpty(b.getString("id"))){
                id = b.getString("id");
            }
        }
    }

    /**
     * The value of the first fieldName parameter, e.g. "x?id=5&a=1" gives "5"; no match gives "".
     * The name must follow '?' or '&', so "uid=7" does not match for "id".
     */
    private static String getFieldValue(String url,String fieldName){
        Pattern p = Pattern.compile("[?&]" + fieldName +"=([^&]*)");
        Matcher m = p.matcher(url);
        String value = "";
        if(m.find()){
            value = m.group(1);
        }
        return value;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.dynami_detail),"");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // mList is shared with the adapter. The dynamic goes in at position 0 and comment pages
        // are added after it, so the adapter sees both bean types in one list.
        dynamicDetailAdapter = new DynamicDetailAdapter(this,mList);
        dynamicDetailAdapter.setDynamic_id(id);
        recyclerView.setAdapter(dynamicDetailAdapter);
        // Each load-more fetches the next comment page.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getCommentList();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        getData();
    }

    private void getData(){
        new DynamicDetailPresenter(this).getDetail(id);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_dynamic_detail;
    }

    @Override
    public void onGetDynamicDetailSuccess(DynamicBean dynamicBean) {
        // Clearing first keeps a repeated detail answer from leaving an old dynamic or old
        // comments in the list.
        mList.clear();
        mList.add(dynamicBean);
        dynamicDetailAdapter.notifyDataSetChanged();
        getCommentList();
    }

    public void getCommentList(){
        // page and limit come from the base class, and page grows by one per successful answer. A
        // null id is sent as the text "null".
        new CommentListPresenter(this).getCommentList(page,limit,""+id);
    }

    @Override
    public void onCommentListSuccess(List<CommentBean> data) {
        // Both finish calls run on every answer, because the same callback serves the first fetch
        // and each load-more.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        mList.addAll(data);
        dynamicDetailAdapter.notifyDataSetChanged();
        page++;
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress() takes the back press while the player needs it, for example to leave
        // fullscreen. The screen closes only when it returns false.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onStop() {
        super.onStop();
        JzvdStd.goOnPlayOnPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        JzvdStd.releaseAllVideos();
    }

    @Override
    public void onResume() {
        super.onResume();
        JzvdStd.goOnPlayOnResume();
    }

}
