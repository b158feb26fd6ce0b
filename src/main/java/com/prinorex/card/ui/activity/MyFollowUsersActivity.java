/*
 * Shows a paged, searchable list of users for one uid, either its fans or the users it follows,
 * chosen by the "type" extra. Each request goes through getData, which picks the presenter for
 * that type; the presenter answers through onGetFullowUserListSuccess or showError. Refresh,
 * load-more and every edit of the search box issue requests, and page decides whether a response
 * replaces or extends the list the adapter shows.
 */
package com.prinorex.card.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity;
import com.prinorex.card.entity.FollowUserbean;
import com.prinorex.card.iview.IFollowUserListView;
import com.prinorex.card.presenter.FansListPresenter;
import com.prinorex.card.presenter.FollowUserListPresenter;
import com.prinorex.card.ui.adapter.UserAdapter;

import java.util.List;

public class MyFollowUsersActivity extends BaseActivity implements IFollowUserListView {
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et)
    EditText et;

    private UserAdapter userAdapter;
    /**
     * Expected to be "fans" or "follow"; any other value, including null from missing extras, sets
     * no title and makes getData send nothing.
     */
    private String type;
    private String uid;

    @Override
    protected void initParam(Intent intent) {
        super.initParam(intent);
        if (intent.getExtras() != null) {
            type = intent.getExtras().getString("type");
            uid = intent.getExtras().getString("uid");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData() {
        super.initData();
        getData(et.getText().toString().trim());
    }

    @Override
    public void initView() {
        super.initView();
        if ("fans".equals(type)) {
            setTitle(getString(R.string.fans), "");
        } else if ("follow".equals(type)) {
            setTitle(getString(R.string.attention), "");
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares mList, so the success callback changes what it shows by changing that
        // list.
        userAdapter = new UserAdapter(this, mList);
        // Type 1 for fans, type 2 for follow and for every other type value.
        if ("fans".equals(type)) {
            userAdapter.setType(1);
        } else {
            userAdapter.setType(2);
        }
        recyclerView.setAdapter(userAdapter);

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Back to page 1 so the response replaces the list rather than adding to it.
                page = 1;
                getData(et.getText().toString().trim());
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for the next page. page, limit and mList come from BaseActivity.
                page++;
                getData(et.getText().toString().trim());
            }
        });

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every keystroke starts a new page-1 search with the trimmed text, so typing "ab"
                // sends one request for "a" and one for "ab".
                page = 1;
                getData(charSequence.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void getData(String keyword) {
        if ("fans".equals(type)) {
            new FansListPresenter(this).getFansList(page, limit, keyword, uid);
        } else if ("follow".equals(type)) {
            new FollowUserListPresenter(this).getFollowUserList(page, limit, keyword, uid);
        }
        // Redraws the list as it stands when the request is made; the response's rows are shown by
        // the success callback.
        userAdapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // The failed request may have been a refresh or a load-more, so both indicators are
        // stopped.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onGetFullowUserListSuccess(List<FollowUserbean> list) {
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Page 1 replaces mList; a later page is appended to it.
        if (page == 1) {
            mList.clear();
        }
        // For example, page 1 with 10 rows leaves 10 items, and page 2 with 10 more leaves 20.
        mList.addAll(list);
        userAdapter.notifyDataSetChanged();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_my_follow_users;
    }
}
