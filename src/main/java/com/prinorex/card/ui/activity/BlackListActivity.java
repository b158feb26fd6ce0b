/*
 * Shows the user's block list in a RecyclerView and lets entries be unblocked. initData asks
 * BlackListPresenter for the list, and onGetBlackListSuccess copies it into mList, the inherited
 * list that the adapter also reads. A remove tap in the adapter opens a confirm dialog, and
 * confirming sends the entry's uid and row position to the presenter. onRemoveSuccess then drops
 * that row and renumbers the rows after it.
 */
package com.prinorex.card.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jason.jlibrary.widget.CustomDialog;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity;
import com.prinorex.card.entity.BlackListBean;
import com.prinorex.card.iview.IBlackListView;
import com.prinorex.card.presenter.BlackListPresenter;
import com.prinorex.card.ui.adapter.BlackListAdapter;

import java.util.List;

public class BlackListActivity extends BaseActivity implements IBlackListView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_nodata)
    ImageView iv_nodata;

    private BlackListAdapter blackListAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();

        setTitle(getString(R.string.black_list), "");

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is handed mList itself, so each later change to mList must be followed by a
        // notify call.
        blackListAdapter = new BlackListAdapter(this,mList);
        recyclerView.setAdapter(blackListAdapter);

        blackListAdapter.setOnRemoveBlackListListener(new BlackListAdapter.OnRemoveBlackListListener() {
            @Override
            public void onRemove(Object o, View v, int position) {
                // The item comes back untyped and is cast to the entry type held in mList.
                BlackListBean listBean = (BlackListBean) o;
                CustomDialog dialog = new CustomDialog(BlackListActivity.this);
                // The two-button dialog's left button cancels and its right button confirms.
                View viewDialog = LayoutInflater.from(BlackListActivity.this).inflate(R.layout.dialog_two_btn, null, false);
                TextView tv_message = viewDialog.findViewById(R.id.tv_message);
                TextView tv_left = viewDialog.findViewById(R.id.tv_left);
                TextView tv_right = viewDialog.findViewById(R.id.tv_right);
                tv_left.setText(getString(R.string.cancel));
                tv_right.setText(getString(R.string.confirm));
                tv_message.setText(getString(R.string.unblock_this_user));
                dialog.setContentView(viewDialog);

                dialog.show();

                tv_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                tv_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        // The uid is sent as a string, and the row position is passed along so
                        // onRemoveSuccess knows which row to drop.
                        new BlackListPresenter(BlackListActivity.this).remove(listBean.getUid()+"",position);
                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        getData();
    }

    private void getData() {
        new BlackListPresenter(this).getBlackList();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_black_list;
    }


    @Override
    public void onGetBlackListSuccess(List<BlackListBean> data) {
        // A null or empty result only shows the no-data image and leaves mList and the adapter
        // unchanged.
        if (data != null && data.size() > 0) {
            mList.clear();
            mList.addAll(data);
            blackListAdapter.notifyDataSetChanged();
        } else {
            iv_nodata.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRemoveSuccess(int position) {
        // The position is used only if it is still inside the list. For example, with 3 rows and
        // position 1, the row is removed and the range (1, 1) is rebound, so the former last row
        // learns its new position.
        if (mList.size() > position){
            mList.remove(position);
            blackListAdapter.notifyItemRemoved(position);
            blackListAdapter.notifyItemRangeChanged(position, mList.size() - position);
        }
    }
}
