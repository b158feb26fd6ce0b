/*
 * Shows a friends list in which each UserInfo entry is bound to a FriendViewHolder with its avatar
 * loaded through GlideUtils and its nickname. Every row uses the same layout. An entry of any
 * other type leaves the row as it was inflated or last bound.
 */
package com.prinorex.card.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jason.jlibrary.base.util.GlideUtils;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseAdapter;
import com.prinorex.card.entity.UserInfo;
import com.prinorex.card.ui.viewholder.FriendViewHolder;

import java.util.List;

public class FriendsAdapter extends BaseAdapter {
    public FriendsAdapter(Context context, List mList) {
        super(context, mList);
    }

    public FriendsAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder bindViewHolder(ViewGroup parent, int viewType) {
        return new FriendViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_friends, parent, false));
    }

    @Override
    protected void bindData(RecyclerView.ViewHolder holder, int position) {
        super.bindData(holder, position);

        // The type checks on the holder and the entry keep a mismatched list from crashing with a
        // ClassCastException. The row is simply left unfilled.
        if (holder instanceof FriendViewHolder) {
            FriendViewHolder viewHolder = (FriendViewHolder) holder;
            if (mList.get(position) instanceof UserInfo) {
                UserInfo userInfo = (UserInfo) mList.get(position);
                GlideUtils.setImage(mContext, userInfo.getHead_image(), viewHolder.getCiv_head());
                viewHolder.getTv_nickName().setText(userInfo.getNickname());
            }
        }
    }
}
