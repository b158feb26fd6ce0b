/*
 * Shows the topic drafts page by page in a two-column grid and keeps the grid in step with the
 * server. initView wires the grid, pull-to-refresh, load-more, item taps and delete confirmation.
 * Each load goes through getData to TopicPresenter, which answers through onGetTopicListSuccess or
 * showError. Deletes go through TopicDeletePresenter and come back in onDeleteTopicSuccess with
 * the row position to remove. The fragment listens on the EventBus from initView until
 * onDestroyView.
 */
package com.prinorex.card.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jason.jlibrary.base.callback.OnItemClickListener;
import com.jason.jlibrary.base.util.ToastUtils;
import com.jason.jlibrary.widget.CustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseFragment;
import com.prinorex.card.entity.MessageEvent;
import com.prinorex.card.entity.TopicBean;
import com.prinorex.card.iview.ITopicDeleteView;
import com.prinorex.card.iview.ITopicVIew;
import com.prinorex.card.presenter.TopicDeletePresenter;
import com.prinorex.card.presenter.TopicPresenter;
import com.prinorex.card.ui.activity.PublisDynamicActivity;
import com.prinorex.card.ui.adapter.DraftAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Two-column grid of the user's topic drafts, the topic twin of DynamicDraftListFragment. Tapping
 * a draft reopens it in PublisDynamicActivity; each draft can also be deleted.
 */
public class TopicDraftListFragment extends BaseFragment implements ITopicVIew, ITopicDeleteView {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Built in initView over mList, the list that the load and delete callbacks change before
     * notifying this adapter.
     */
    private DraftAdapter draftAdapter;

    @Override
    protected void initView() {
        super.initView();

        // The guard keeps a rebuilt view from registering the same subscriber twice, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        draftAdapter = new DraftAdapter(getActivity(), mList);
        recyclerView.setAdapter(draftAdapter);
        draftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object o, int position) {
                // Only TopicBean items react; any other object from the adapter is ignored.
                if (o instanceof TopicBean) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("topicBean", (TopicBean) o);
                    goToActivity(PublisDynamicActivity.class, bundle);
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Page 1 makes onGetTopicListSuccess clear mList before adding, so a refresh
                // replaces the grid rather than appending to it.
                page = 1;
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The next page is appended: after pages 1 and 2 are shown, this asks for page 3
                // with the same limit.
                page++;
                getData();
            }
        });
        draftAdapter.setOnDeleteListener(new DraftAdapter.OnDeleteListener() {
            @Override
            public void onDelete(Object bean, View view, int position) {
                // Asks for confirmation before deleting; the left button only closes the dialog.
                final CustomDialog customDialog = new CustomDialog(getActivity());
                View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_two_btn, null, false);
                customDialog.setContentView(contentView);
                customDialog.show();
                TextView tv_message = contentView.findViewById(R.id.tv_message);
                tv_message.setText("是否删除？");
                contentView.findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                    }
                });
                contentView.findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                        if (bean instanceof TopicBean) {
                            // The adapter position travels with the request and returns in
                            // onDeleteTopicSuccess, which removes that row; the id is sent as a
                            // string.
                            new TopicDeletePresenter(TopicDraftListFragment.this).deleteTopic(((TopicBean) bean).getId() + "", position);
                        }
                    }
                });
            }
        });
    }

    /**
     * A topic saved or published from PublisDynamicActivity (event 18) reloads the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if (messageEvent.getType() == 18) {
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Loads the first batch once the fragment sets up its data, using the current page and
        // limit.
        getData();
    }

    private void getData() {
        // Creates a new presenter for each request; it answers through onGetTopicListSuccess or
        // showError on this fragment.
        new TopicPresenter(this).getTpoicList_draft(page, limit);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_list2;
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // A response can arrive after the view is unbound, when the bound fields are already null.
        if(smartRefreshLayout==null){
            return;
        }
        // Both are finished because either a refresh or a load-more may be the one pending.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onGetTopicListSuccess(List<TopicBean> topicBeanList) {
        if(smartRefreshLayout==null){
            return;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Page 1 starts the list over and later pages append. A null result adds nothing but still
        // ends both spinners.
        if (page == 1) {
            mList.clear();
        }
        if (topicBeanList != null) {
            mList.addAll(topicBeanList);
        }
        // Redraws the whole grid, because rows may have been both cleared and added.
        draftAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDeleteTopicSuccess(String msg, int position) {
        ToastUtils.normalToast(getActivity(), msg);
        // Rows after the removed one are rebound next so they carry their new positions. For
        // example, deleting position 2 of 5 moves items 3 and 4 down to 2 and 3.
        draftAdapter.notifyItemRemoved(position);
        mList.remove(position);
        draftAdapter.notifyItemRangeChanged(position, mList.size());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the registration in initView; the next initView registers again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
