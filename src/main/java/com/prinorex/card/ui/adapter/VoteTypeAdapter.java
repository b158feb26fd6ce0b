/*
 * Shows a list of strings in item_vote_type rows, one string per row's text view, through the
 * usual BaseAdapter create-and-bind flow.
 */
package com.prinorex.card.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseAdapter;
import com.prinorex.card.ui.viewholder.VoteTypeViewHolder;

import java.util.List;

public class VoteTypeAdapter extends BaseAdapter {
    public VoteTypeAdapter(Context context, List list) {
        super(context, list);
    }

    public VoteTypeAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder bindViewHolder(ViewGroup parent, int viewType) {
        return new VoteTypeViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_vote_type,parent,false));
    }

    @Override
    protected void bindData(RecyclerView.ViewHolder holder, int position) {
        // Holders that are not VoteTypeViewHolder are skipped after the base bind.
        super.bindData(holder, position);
        VoteTypeViewHolder voteTypeHolder;
        if (holder instanceof VoteTypeViewHolder){
            voteTypeHolder = (VoteTypeViewHolder) holder;
        }else {
            return;
        }
        // Items that are not Strings leave the text unchanged. A String that passes instanceof is
        // never null, so it is shown exactly as stored.
        if (mList.get(position) instanceof String){
            String string = (String)mList.get(position);
            voteTypeHolder.getTv().setText(string + "");
        }
    }
}
