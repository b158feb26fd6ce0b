/*
 * Shows one list of likes for a logged-in user, picked by two strings: type2 chooses sent or
 * received likes, and type chooses topic, dynamic or comment items. getData maps that pair to one
 * of six PraiseListPresenter calls. The result comes back through onGetZanListSuccess, which fills
 * the inherited mList that the ZanAdapter also holds. The first load starts in initData when
 * LikeFragment.isVisibleToUser is true; otherwise it waits for the first EventBus MessageEvent of
 * type 9. Pull-to-refresh and load-more then drive the inherited page counter.
 */
package com.prinorex.card.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseFragment;
import com.prinorex.card.entity.MessageEvent;
import com.prinorex.card.entity.ZanBean;
import com.prinorex.card.iview.IZanView;
import com.prinorex.card.presenter.PraiseListPresenter;
import com.prinorex.card.ui.adapter.ZanAdapter;
import com.prinorex.card.utils.SPUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LikeListFragment_sub extends BaseFragment implements IZanView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;

    /**
     * Created in initView over mList, so changes to mList show once notifyDataSetChanged is
     * called.
     */
    private ZanAdapter zanAdapter;
    /**
     * getData acts only on "topic", "dynamic" or "comment" here; it is also handed to the adapter.
     */
    private String type;
    /**
     * getData acts only on "receive" or "send" here; it is also handed to the adapter.
     */
    private String type2;

    /**
     * The system uses this constructor when it recreates the fragment; type and type2 then come
     * back from the arguments the other constructor keeps. Without them both stay null, and
     * getData matches no branch and requests nothing.
     */
    public LikeListFragment_sub() {
    }

    /**
     * Copies both values into the arguments as well as the fields, so initView can restore them
     * after the system recreates the fragment through the no-argument constructor.
     */
    public LikeListFragment_sub(String type, String type2) {
        this.type = type;
        this.type2 = type2;
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("type2", type2);
        setArguments(bundle);
    }

    /**
     * Runs on the main thread. Only a type-9 event while isFirstIn is still true loads data, and
     * the flag is then cleared, so later type-9 events do nothing. initData does not clear the
     * flag, so one type-9 event still loads even if initData already did.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getType() == 9 && isFirstIn) {
            getData();
            isFirstIn = false;
        }
    }

    boolean isFirstIn = true;

    @Override
    protected int setLayoutId() {
        return R.layout.layout_list;
    }

    @Override
    protected void initView() {
        super.initView();
        // The arguments take precedence over the constructor fields, and after recreation they are
        // the only source of type and type2.
        if (getArguments() != null) {
            type = getArguments().getString("type");
            type2 = getArguments().getString("type2");
        }
        //EventBus注册
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        zanAdapter = new ZanAdapter(getActivity(), mList);
        recyclerView.setAdapter(zanAdapter);
        // The types are set before any data arrives.
        zanAdapter.setType(type);//设置父级动态类型
        zanAdapter.setType2(type2);//设置点赞类型

        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Going back to page 1 makes onGetZanListSuccess replace the list instead of
                // appending to it.
                page = 1;
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page advances before the request, so the response for page 2 is appended
                // after page 1.
                page++;
                getData();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //EventBus 取消注册
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initData() {
        super.initData();

        // This static flag belongs to the parent fragment; when it is false, loading waits for the
        // type-9 event.
        if (LikeFragment.isVisibleToUser) {
            getData();
        }
    }

    /**
     * With no stored user, this shows the login prompt, stops both spinners and returns without a
     * request. A type or type2 outside the listed values also sends no request.
     */
    private void getData() {
        if (SPUtils.getInstance().getUserInfo() == null) {
            ll_nodata.setVisibility(View.VISIBLE);
            tv_nodata.setText(getString(R.string.please_login_first));
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
            return;
        }

        // Each branch builds a fresh presenter with this fragment as its view and passes the
        // current page and limit.
        if ("receive".equals(type2)) {
            if ("topic".equals(type)) {
                new PraiseListPresenter(this).getPraiseList_topic_receive(page, limit);
            } else if ("dynamic".equals(type)) {
                new PraiseListPresenter(this).getPraiseList_dynamic_receive(page, limit);
            } else if ("comment".equals(type)) {
                new PraiseListPresenter(this).getPraiseList_comment_receive(page, limit);
            }
        } else if ("send".equals(type2)) {
            if ("topic".equals(type)) {
                new PraiseListPresenter(this).getPraiseList_topic(page, limit);
            } else if ("dynamic".equals(type)) {
                new PraiseListPresenter(this).getPraiseList_dynamic(page, limit);
            } else if ("comment".equals(type)) {
                new PraiseListPresenter(this).getPraiseList_comment(page, limit);
            }
        }
    }

    @Override
    public void showError(String error) {
        super.showError(error);
        // The views may already be unbound when a late response arrives, so nothing is touched in
        // that case.
        if (smartRefreshLayout == null) return;
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onGetZanListSuccess(List<ZanBean> zanBeans) {
        // The view check guards a response that arrives after unbinding. Both spinners stop before
        // the list changes.
        if (smartRefreshLayout == null) return;
        smartRefreshLayout.finishLoadMore();
        smartRefreshLayout.finishRefresh();
        // For example, a refresh that returns 10 items leaves a list of 10, and a following
        // load-more that returns 10 more gives 20.
        if (page == 1) {
            mList.clear();
        }
        mList.addAll(zanBeans);
        zanAdapter.notifyDataSetChanged();
    }
}
