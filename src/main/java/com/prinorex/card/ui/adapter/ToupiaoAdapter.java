/*
 * Draws the options of a vote in a nested RecyclerView, one row per OptionBean, showing the option
 * text, a progress bar and the vote count with its percentage. bindData sets both branches of
 * every state-dependent style, so recycled rows never keep the look of another option. The
 * selection and voted flags it reads are changed by the code that owns the option list, which then
 * asks this adapter to redraw.
 */
package com.prinorex.card.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseAdapter;
import com.prinorex.card.entity.OptionBean;
import com.prinorex.card.ui.viewholder.ToupiaoViewHolder;

import java.util.List;

public class ToupiaoAdapter extends BaseAdapter {

    public ToupiaoAdapter(Context mContext, List mList) {
        super(mContext, mList);
    }

    public ToupiaoAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected RecyclerView.ViewHolder bindViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached; RecyclerView adds
        // the row itself.
        return new ToupiaoViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_toupiao, parent, false));
    }

    @Override
    protected void bindData(RecyclerView.ViewHolder holder, int position) {
        super.bindData(holder, position);
        if (holder instanceof ToupiaoViewHolder) {
            ToupiaoViewHolder viewHolder = (ToupiaoViewHolder) holder;
            if (mList.get(position) instanceof OptionBean) {
                OptionBean entity = (OptionBean) mList.get(position);
                viewHolder.getTv_option().setText(entity.getOption());
                // vote_progress is scaled by 100 and truncated, so 0.456 becomes 45 and 1.0
                // becomes 100.
                viewHolder.getProgressBar().setProgress((int)(entity.getVote_progress() * 100.0F));
                // The count is followed by the percentage in parentheses, with the percentage
                // written exactly as the entity holds it.
                viewHolder.getTv_num().setText(entity.getVote_num() + "("+entity.getVote_percent()+")");

                // A selected option gets the blue border and any other gets the white rounded
                // background.
                if (entity.isSelected()) {
                    viewHolder.itemView.setBackgroundResource(R.drawable.shape_border_blue);
                } else {
                    viewHolder.itemView.setBackgroundResource(R.drawable.shape_round_white_10);
                }
                //是否投票
                if (entity.getIs_user_voted_option()==1){
                    viewHolder.getProgressBar().setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_shape2));
                }else {
                    viewHolder.getProgressBar().setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_shape));
                }


            }

        }
    }
}
