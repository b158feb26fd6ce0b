/*
 * Picks one of two list modes from the "type" extra: the adapter, the click target and the
 * presenter all follow that choice. Both modes share BaseActivity's mList and page, so getData,
 * the refresh and load-more listeners and showList work the same for either kind of bean. Playback
 * through the cn.jzvd player follows the activity: paused on stop, resumed on resume, released on
 * destroy, and it gets first claim on back.
 */
package com.prinorex.card.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.jason.jlibrary.base.callback.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity;
import com.prinorex.card.base.BaseAdapter;
import com.prinorex.card.entity.DynamicBean;
import com.prinorex.card.entity.TopicBean;
import com.prinorex.card.iview.IDynamicVIew;
import com.prinorex.card.iview.ITopicVIew;
import com.prinorex.card.presenter.DynamicPresenter;
import com.prinorex.card.presenter.TopicPresenter;
import com.prinorex.card.ui.adapter.DynamicAdapter;
import com.prinorex.card.ui.adapter.TopicAdapter;

import java.util.List;

/**
 * The page of one #tag: the dynamics ("type" = "dynamic") or else the topics whose tag is the
 * "title" extra, page by page with pull-to-refresh and load-more.
 */
public class TopicAboutActivity extends BaseActivity implements IDynamicVIew, ITopicVIew {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;

    private String title;
    private String type;
    private BaseAdapter adapter;

    @Override
    protected void initParam(Intent intent) {
        super.initParam(intent);
        // Without extras, title and type stay null, and a null type falls to the topic mode.
        if (intent.getExtras() != null) {
            title = intent.getExtras().getString("title");
            type = intent.getExtras().getString("type");
        }
    }

    @Override
    public void initView() {
        super.initView();
        // title holds the tag without its hash; the header adds the hash.
        setTitle("#" + title, "");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Any type other than exactly "dynamic", null included, builds the topic list.
        if ("dynamic".equals(type)) {
            DynamicAdapter dynamicAdapter = new DynamicAdapter(this, mList);
            dynamicAdapter.setOnMapListener(new DynamicAdapter.OnMapListener() {
                @Override
                public void onCLickLocation(View view, Object o, int position) {
                    // Only a DynamicBean row opens the map; the bean travels as a Serializable
                    // under "dynamicBean".
                    if (o instanceof DynamicBean) {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("dynamicBean", (DynamicBean) o);
                        goToActivity(MapActivity.class, bundle);
                    }
                }
            });
            adapter = dynamicAdapter;
        } else {
            TopicAdapter topicAdapter = new TopicAdapter(this, mList);
            topicAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object object, int position) {
                    if (object instanceof TopicBean) {
                        Bundle bundle = new Bundle();
                        // TopicDetailActivity gets the tapped topic and its row index in the list.
                        bundle.putSerializable("topicBean", (TopicBean) object);
                        bundle.putInt("position", position);
                        goToActivity(TopicDetailActivity.class, bundle);
                    }
                }
            });
            adapter = topicAdapter;
        }
        // adapter has the base type, so showList can notify either list without knowing which one
        // is shown.
        recyclerView.setAdapter(adapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // A refresh starts over from page 1, which makes showList replace the rows.
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getData();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The first load goes through the same getData that the gestures use.
        getData();
    }

    private void getData() {
        // The tag name is the keywords as it is; the server matches it against the tags.
        if ("dynamic".equals(type)) {
            new DynamicPresenter(this).getDynamics(page, limit, title);
        } else {
            new TopicPresenter(this).getTopicList(page, limit, title);
        }
    }

    @Override
    public void onGetDynamics(List<DynamicBean> dynamicBeanList) {
        showList(dynamicBeanList);
    }

    @Override
    public void onGetTopicListSuccess(List<TopicBean> topicBeanList) {
        showList(topicBeanList);
    }

    /**
     * Page 1 replaces the rows and decides whether the no-data view shows; later pages append.
     */
    private void showList(List beans) {
        // A response can arrive after the views are unbound.
        if (smartRefreshLayout == null) {
            return;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        if (page == 1) {
            mList.clear();
            // Example: page 1 returns no beans, so the no-data view takes the list's place; a
            // later empty page keeps the rows already shown and leaves both views as they are.
            boolean empty = beans == null || beans.isEmpty();
            ll_nodata.setVisibility(empty ? View.VISIBLE : View.GONE);
            recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
        if (beans != null) {
            // mList is raw, so either kind of bean can be added; only one kind ever appears,
            // because type is read only in initParam.
            mList.addAll(beans);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String message) {
        super.showError(message);
        // The same guard as in showList: a failed reply after unbind only reports the error.
        if (smartRefreshLayout == null) {
            return;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onBackPressed() {
        // A fullscreen video takes back first.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses a playing video when the screen goes to the background; onResume picks it up
        // again.
        JzvdStd.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        JzvdStd.goOnPlayOnResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every player once the screen is destroyed, so no video keeps playing after it.
        JzvdStd.releaseAllVideos();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_topic_about;
    }
}
