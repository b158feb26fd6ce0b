/*
 * Shows the paged list of comments for one item, whose id arrives as the dynamic_id extra.
 * initData loads the first page. Pull-to-refresh resets page to 1 and load-more increments it;
 * each load asks CommentListPresenter for page, limit and dynamic_id. Results arrive in
 * onCommentListSuccess, which stops both refresh indicators, replaces mList on page 1 and appends
 * to it otherwise, then redraws the adapter built from mList. page, limit and mList are inherited
 * from BaseActivity.
 */
package com.prinorex.card.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity;
import com.prinorex.card.entity.CommentBean;
import com.prinorex.card.iview.ICommentListView;
import com.prinorex.card.presenter.CommentListPresenter;
import com.prinorex.card.ui.adapter.CommentAdapter2;

import java.util.List;

public class CommentListActivity extends BaseActivity implements ICommentListView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Stays null when the intent carries no extras; it is then passed as null to both the adapter
     * and the presenter.
     */
    private String dynamic_id;

    private CommentAdapter2 commentAdapter2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initParam(Intent intent) {
        super.initParam(intent);
        if (intent.getExtras() != null) {
            Bundle b = intent.getExtras();
            dynamic_id = b.getString("dynamic_id");
        }
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.comment), "");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // mList is handed to the adapter here; onCommentListSuccess changes mList and then calls
        // notifyDataSetChanged.
        commentAdapter2 = new CommentAdapter2(this, mList);
        commentAdapter2.setDynamic_id(dynamic_id);
        recyclerView.setAdapter(commentAdapter2);
        commentAdapter2.setOnCommentClickListener(new CommentAdapter2.OnCommentClickListener() {
            @Override
            public void onComment(Object object, View view, int position) {
                comment(object);
            }
        });

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes onCommentListSuccess clear mList before adding the fresh
                // results.
                page = 1;
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Incremented before fetching; for example, after page 2 has loaded, load-more
                // asks for page 3 and its results are appended.
                page++;
                getData();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        getData();
    }

    private void getData() {
        // A new presenter is built for every request, using the current values of page and limit.
        new CommentListPresenter(this).getCommentList(page, limit, dynamic_id);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_comment_list;
    }

    @Override
    public void onCommentListSuccess(List<CommentBean> commentBeans) {
        // Both are finished because the same callback answers refresh, load-more and the first
        // load.
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        // Only page 1 replaces the list; every later page is appended after the existing comments.
        if (page == 1) {
            mList.clear();
        }
        mList.addAll(commentBeans);
        commentAdapter2.notifyDataSetChanged();
    }

    private void comment(Object object) {
        if (object instanceof CommentBean) {
            CommentBean commentBean = (CommentBean) object;
        }
    }
}
