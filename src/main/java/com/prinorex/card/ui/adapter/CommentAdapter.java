/*
 * Shows each CommentBean as a simple row with the author's nickname followed by the comment text.
 * Items of any other type keep only the base class's binding.
 */
package com.prinorex.card.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseAdapter;
import com.prinorex.card.entity.CommentBean;
import com.prinorex.card.ui.viewholder.CommentViewHolder;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
    public CommentAdapter(Context context, List data) {
        super(context, data);
    }

    public CommentAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder bindViewHolder(ViewGroup parent, int viewType) {
        return new CommentViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_comment, parent, false));
    }

    @Override
    protected void bindData(RecyclerView.ViewHolder viewHolder, int position) {
        super.bindData(viewHolder, position);
        if (viewHolder instanceof CommentViewHolder) {
            CommentViewHolder viewHolder1 = (CommentViewHolder) viewHolder;
            if (mList.get(position) instanceof CommentBean) {
                CommentBean commentBean = (CommentBean) mList.get(position);
                // A full-width colon is appended to the nickname. For example, nickname "Ann"
                // shows "Ann：", and the content follows in its own view.
                viewHolder1.getTv_nickName().setText(commentBean.getNickname() + "：");
                viewHolder1.getTv_content().setText(commentBean.getContent());
            }
        }
    }
}
