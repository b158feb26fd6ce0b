/*
 * Shows a list of removable chips in a RecyclerView, where each row holds either a TagInfo, shown
 * by its name, or a FriendBean, shown as "@" plus its name. Rows are inflated from item_tags by
 * bindViewHolder and filled in bindData after the base class has bound them; a row whose item is
 * neither type keeps only what the base binding set. The delete icon on each row takes its item
 * out of the shared mList and tells the RecyclerView which positions moved.
 */
package com.prinorex.card.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseAdapter;
import com.prinorex.card.entity.FriendBean;
import com.prinorex.card.entity.TagInfo;
import com.prinorex.card.ui.viewholder.TagsViewHolder;

import java.util.List;

public class TagsAdapter extends BaseAdapter {

    public TagsAdapter(Context mContext, List mList) {
        super(mContext, mList);
    }

    public TagsAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected RecyclerView.ViewHolder bindViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, because RecyclerView
        // adds rows itself.
        return new TagsViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_tags, parent, false));
    }

    @Override
    protected void bindData(RecyclerView.ViewHolder holder, int position) {
        super.bindData(holder, position);
        if (holder instanceof TagsViewHolder) {
            TagsViewHolder viewHolder = (TagsViewHolder) holder;
            if (mList.get(position) instanceof TagInfo) {
                TagInfo entity = (TagInfo) mList.get(position);
                viewHolder.getTv().setText( entity.getName());
                viewHolder.getIv_delete().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removal is by object, not by index, so the first equal entry is taken
                        // out; a second tap before the row is gone finds none and reports nothing.
                        // The range change that follows rebinds the later rows, which gives their
                        // listeners fresh positions.
                        if (!mList.remove(entity)) return;
                        // The list is changed before the notifications so the adapter's count
                        // already matches mList when the RecyclerView asks. Example: deleting row
                        // 1 of 4 leaves 3 items, and rows from 1 onward are rebound.
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, mList.size());
                    }
                });
            }else if (mList.get(position) instanceof FriendBean) {
                // Friends share the tag chip layout and are told apart only by the "@" prefix;
                // deleting one works as it does for a tag.
                FriendBean entity = (FriendBean) mList.get(position);
                viewHolder.getTv().setText("@" +  entity.getName());
                viewHolder.getIv_delete().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!mList.remove(entity)) return;
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, mList.size());
                    }
                });
            }


        }

    }

}
