/*
 * Pages through the notices with a SmartRefreshLayout: pull-down resets page to 1, pull-up
 * advances it, and both go through getData to NoticePersenter. page, limit and mList come from
 * BaseActivity. mList is the same list NoticeAdapter draws, so the success callback edits it in
 * place and notifies the adapter. initData asks for the first page and separately has
 * SystemMessageStatusPresenter mark the notices read.
 */
package com.prinorex.card.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity;
import com.prinorex.card.entity.NoticeBean;
import com.prinorex.card.entity.SystemMessageStatusBean;
import com.prinorex.card.iview.INoticeListView;
import com.prinorex.card.iview.ISystemMessageStatus;
import com.prinorex.card.presenter.NoticePersenter;
import com.prinorex.card.presenter.SystemMessageStatusPresenter;
import com.prinorex.card.ui.adapter.NoticeAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 系统消息: the station notices, page by page. Opening it marks them all read.
 */
public class SystemMessageListActivity extends BaseActivity implements INoticeListView, ISystemMessageStatus {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;

    private NoticeAdapter noticeAdapter;

    @Override
    public int setLayoutId() {
        return R.layout.activity_system_message_list;
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.system_message), "");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds mList itself, so a reload only has to clear or append to mList and
        // notify.
        noticeAdapter = new NoticeAdapter(this, mList);
        recyclerView.setAdapter(noticeAdapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                page = 1;
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number grows before the request, and the reply then appends to the rows
                // already shown.
                page++;
                getData();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        getData();
        // Runs once per opening, apart from the list request; the two status callbacks below leave
        // the screen as it is.
        new SystemMessageStatusPresenter(this).updateUserNoticeReadStatus();
    }

    private void getData() {
        new NoticePersenter(this).getNoticeList(page, limit);
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onGetNoticeListSuccess(List<NoticeBean> msg) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Page 1 replaces the shown notices; a later page appends to them.
        if (page == 1) {
            mList.clear();
        }
        if (msg != null) {
            mList.addAll(msg);
        }
        noticeAdapter.notifyDataSetChanged();
        // Example: page 1 brings no notices, so the no-data view shows; a page 2 that brings none
        // after ten rows leaves those rows and keeps the view hidden.
        ll_nodata.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onGetSystemMessageStatusSuccess(SystemMessageStatusBean status) {
    }

    @Override
    public void readSuccess() {
    }
}
