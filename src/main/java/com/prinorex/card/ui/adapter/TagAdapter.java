/*
 * Shows a list of tags, binding each TagBean in mList to one item_tag row; entries of any other
 * type are left unbound.
 */
package com.prinorex.card.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseAdapter;
import com.prinorex.card.entity.TagBean;
import com.prinorex.card.ui.viewholder.TagViewHolder;

import java.util.List;

public class TagAdapter extends BaseAdapter{
    public TagAdapter(Context context, List mList) {
        super(context, mList);
    }

    public TagAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder bindViewHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tag,parent,false));
    }

    @Override
    protected void bindData(RecyclerView.ViewHolder holder, int position) {
        super.bindData(holder, position);
        if(holder instanceof TagViewHolder){
            TagViewHolder viewHolder = (TagViewHolder) holder;
            if(mList.get(position) instanceof TagBean){
                TagBean bean = (TagBean) mList.get(position);
                // Tags are shown with a leading hash, so a name of travel reads #travel; a null
                // name would read #null.
                viewHolder.getTv_tag().setText("#"+bean.getName());
            }
        }
    }
}
