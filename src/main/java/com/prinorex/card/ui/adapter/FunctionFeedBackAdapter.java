/*
 * Lists selectable feedback options in a single-layout adapter, where each entry is either a
 * FunctionFeedBackBean (its content is shown) or a ComplaintBean (its name is shown). Both types
 * use the same look: a checked entry gets the black border and black text, and an unchecked one
 * gets the ededed border and 999999 grey text. The adapter only reads the checked flag kept in
 * each bean, so selection changes appear once that flag is changed and the row is rebound.
 */
package com.prinorex.card.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseAdapter;
import com.prinorex.card.entity.ComplaintBean;
import com.prinorex.card.entity.FunctionFeedBackBean;
import com.prinorex.card.ui.viewholder.FunctionFeedBackViewHolder;

import java.util.List;

// 反馈
public class FunctionFeedBackAdapter extends BaseAdapter {
    public FunctionFeedBackAdapter(Context context, List mList) {
        super(context, mList);
    }

    public FunctionFeedBackAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder bindViewHolder(ViewGroup parent, int viewType) {
        return new FunctionFeedBackViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_function_feedback, parent, false));
    }

    @Override
    protected void bindData(RecyclerView.ViewHolder holder, int position) {
        super.bindData(holder, position);
        if (holder instanceof FunctionFeedBackViewHolder) {
            FunctionFeedBackViewHolder viewHolder = (FunctionFeedBackViewHolder) holder;
            if (mList.get(position) instanceof FunctionFeedBackBean) {
                FunctionFeedBackBean functionFeedBackBean = (FunctionFeedBackBean) mList.get(position);
                viewHolder.getTv().setText(functionFeedBackBean.getContent());
                // Both branches set the background and the text colour, so a recycled holder never
                // keeps the previous row's selected look.
                if (functionFeedBackBean.isChecked()) {
                    // Resources.getDrawable(int) is used without a theme, so the drawable is
                    // resolved against the resources alone.
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_round_border_black_10);
                    viewHolder.getTv().setBackground(drawable);
                    viewHolder.getTv().setTextColor(mContext.getResources().getColor(R.color._000000));
                } else {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_round_border_ededed_10);
                    viewHolder.getTv().setBackground(drawable);
                    viewHolder.getTv().setTextColor(mContext.getResources().getColor(R.color._999999));
                }
            } else if (mList.get(position) instanceof ComplaintBean) {
                ComplaintBean complaintBean = (ComplaintBean) mList.get(position);
                viewHolder.getTv().setText(complaintBean.getName());
                if (complaintBean.isChecked()) {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_round_border_black_10);
                    viewHolder.getTv().setBackground(drawable);
                    viewHolder.getTv().setTextColor(mContext.getResources().getColor(R.color._000000));
                } else {
                    Drawable drawable = mContext.getResources().getDrawable(R.drawable.shape_round_border_ededed_10);
                    viewHolder.getTv().setBackground(drawable);
                    viewHolder.getTv().setTextColor(mContext.getResources().getColor(R.color._999999));
                }
            }
        }
    }
}
