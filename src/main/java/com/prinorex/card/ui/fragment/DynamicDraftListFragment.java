/*
 * Shows draft dynamics from getMyDraftDynamic in a two-column grid with pull-to-refresh, load-more
 * and delete. initView registers for EventBus and wires the adapter over the inherited mList, and
 * initData asks for the first page. onGetDynamics ends the refresh animations, replaces mList on
 * page 1 and appends otherwise. Tapping a draft opens PublisDynamicActivity with the bean, and
 * delete asks for confirmation in a dialog before calling DynamicDeletePresenter, whose success
 * removes the row. EventBus registration ends in onDestroyView.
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
import com.prinorex.card.entity.DynamicBean;
import com.prinorex.card.entity.MessageEvent;
import com.prinorex.card.iview.IDynamicDeleteView;
import com.prinorex.card.iview.IDynamicVIew;
import com.prinorex.card.presenter.DynamicDeletePresenter;
import com.prinorex.card.presenter.DynamicPresenter;
import com.prinorex.card.ui.activity.PublisDynamicActivity;
import com.prinorex.card.ui.adapter.DraftAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicDraftListFragment extends BaseFragment implements IDynamicVIew, IDynamicDeleteView {

    /**
     * Set by the generated binding and reset to null by its unbind; the null checks in showError
     * and onGetDynamics rely on that.
     */
    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private DraftAdapter draftAdapter;


    @Override
    protected void initView() {
        super.initView();

        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }


        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter reads the inherited mList directly, so every change to mList below must be
        // followed by a notify call to show up.
        draftAdapter = new DraftAdapter(getActivity(), mList);
        recyclerView.setAdapter(draftAdapter);
        draftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object o, int position) {
                if(o instanceof DynamicBean){
                    DynamicBean dynamicBean = (DynamicBean) o;
                    Bundle bundle = new Bundle();
                    // The whole serializable bean travels under the key "dynamicBean", so the
                    // opened screen gets the draft's contents, not just its id.
                    bundle.putSerializable("dynamicBean",dynamicBean);
                    goToActivity(PublisDynamicActivity.class,bundle);
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, so onGetDynamics replaces the list. Load-more
                // asks for the next page and appends.
                page = 1;
                getData();
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page and limit are inherited; load-more raises page before asking, so
                // onGetDynamics sees a page above 1 and appends.
                page++;
                getData();
            }
        });
        draftAdapter.setOnDeleteListener(new DraftAdapter.OnDeleteListener() {
            @Override
            public void onDelete(Object bean, View view, int position) {
                // Confirmation comes first: tv_left only closes the dialog, while tv_right closes
                // it and then sends the delete.
                final CustomDialog customDialog = new CustomDialog(getActivity());
                View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_two_btn, null,false);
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
                        if(bean instanceof DynamicBean){

                            // The row position travels with the request so onDeleteDynamicSuccess
                            // can remove that same row.
                            DynamicBean dynamicBean = (DynamicBean) bean;
                            /**删除动态*/
                            new DynamicDeletePresenter(DynamicDraftListFragment.this).deleteDynamic(dynamicBean.getId()+"",position);
                        }
                    }
                });
            }
        });

    }

    /**
     * A type-17 MessageEvent starts autoRefresh, which runs the refresh listener above and reloads
     * page 1; other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {

        if(messageEvent.getType()==17){
            smartRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        getData();
    }

    private void getData() {
            new DynamicPresenter(DynamicDraftListFragment.this).getMyDraftDynamic(page,limit);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_list2;
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // After unbind the bound views are null; a late response then returns without touching
        // them.
        if(smartRefreshLayout==null){
            return;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onGetDynamics(List<DynamicBean> beans) {
        if(smartRefreshLayout==null){
            return;
        }
        // Both animations are ended because the callback does not know whether a refresh or a
        // load-more started the request.
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // For pages of 10 items, page 1 leaves 10 rows and page 2 then makes 20.
        if(page==1){
            mList.clear();
        }
        mList.addAll(beans);
        draftAdapter.notifyDataSetChanged();
    }

    /**
     * Removal is announced, the bean is dropped from mList, then the range from position on is
     * marked changed so the shifted rows rebind with their new positions. Example: deleting
     * position 1 of 4 leaves 3 rows, and rows 1 and 2 rebind.
     */
    @Override
    public void onDeleteDynamicSuccess(String message,int position) {
        ToastUtils.normalToast(getActivity(),message);
        draftAdapter.notifyItemRemoved(position);
        mList.remove(position);
        draftAdapter.notifyItemRangeChanged(position,mList.size());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Matches the guarded registration in initView so no events reach this fragment once its
        // views are gone.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
