/*
 * Lists blocked users, each row showing an avatar and a nickname taken from a BlackListBean. A tap
 * on a row's remove control is forwarded, with the bean and its bound position, to the listener
 * set through setOnRemoveBlackListListener. The adapter removes nothing itself, so the receiver
 * must change the list and notify the adapter.
 */
package com.prinorex.card.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jason.jlibrary.base.util.GlideUtils;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseAdapter;
import com.prinorex.card.entity.BlackListBean;
import com.prinorex.card.ui.viewholder.BlackListViewHolder;

import java.util.List;

public class BlackListAdapter extends BaseAdapter {
    /**
     * Receives remove taps. While it is null, taps are ignored.
     */
    OnRemoveBlackListListener onRemoveBlackListListener;

    public BlackListAdapter(Context context, List data) {
        super(context, data);
    }

    public BlackListAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder bindViewHolder(ViewGroup parent, int viewType) {
        return new BlackListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_black_list, parent, false));
    }

    @Override
    protected void bindData(RecyclerView.ViewHolder viewHolder, int position) {
        super.bindData(viewHolder, position);
        if (viewHolder instanceof BlackListViewHolder) {
            BlackListViewHolder viewHolder1 = (BlackListViewHolder) viewHolder;
            if (mList.get(position) instanceof BlackListBean) {
                BlackListBean blackListBean = (BlackListBean) mList.get(position);
                // The avatar is loaded from head_image on every bind, so a recycled row shows the
                // image of its current bean.
                GlideUtils.setImage(mContext, blackListBean.getHead_image(), viewHolder1.getCiv());
                viewHolder1.getTv_username().setText(blackListBean.getNickname());

                // The listener is set again on each bind, so it always carries this row's bean and
                // position rather than those of an earlier occupant of the holder.
                viewHolder1.getTv_remove().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onRemoveBlackListListener != null) {
                            onRemoveBlackListListener.onRemove(blackListBean, view, position);
                        }
                    }
                });
            }
        }
    }

    /**
     * object is the BlackListBean of the tapped row.
     */
    public interface OnRemoveBlackListListener {
        void onRemove(Object object, View view, int position);
    }

    public void setOnRemoveBlackListListener(OnRemoveBlackListListener onRemoveBlackListListener) {
        this.onRemoveBlackListListener = onRemoveBlackListListener;
    }
}
