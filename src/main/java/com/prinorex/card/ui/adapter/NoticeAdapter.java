/*
 * Shows system notices, binding each NoticeBean's title, content and creation time as plain text
 * into a NoticeViewHolder. Every row uses the same layout. An entry of any other type leaves the
 * row as it was inflated or last bound.
 */
package com.prinorex.card.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseAdapter;
import com.prinorex.card.entity.NoticeBean;
import com.prinorex.card.ui.viewholder.NoticeViewHolder;

import java.util.List;

/**
 * 消息通知
 */
public class NoticeAdapter extends BaseAdapter {

    public NoticeAdapter(Context context, List mList) {
        super(context, mList);
    }

    public NoticeAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder bindViewHolder(ViewGroup parent, int viewType) {
        return new NoticeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_notice, parent, false));
    }

    @Override
    protected void bindData(RecyclerView.ViewHolder holder, int position) {
        super.bindData(holder, position);

        if(holder instanceof NoticeViewHolder){
            NoticeViewHolder viewHolder = (NoticeViewHolder) holder;
            if(mList.get(position) instanceof NoticeBean){
                NoticeBean noticeBean = (NoticeBean) mList.get(position);
                viewHolder.getTv_title().setText(noticeBean.getTitle());
                viewHolder.getTv_content().setText(noticeBean.getContent());
                // create_time is shown exactly as stored in the bean, with no date formatting in
                // the adapter.
                viewHolder.getTv_time().setText(noticeBean.getCreate_time());
            }
        }
    }
}
