/*
 * Lists place search results from the AMap services SDK, each row showing a point's title with its
 * snippet below. It can also show a row that lets the user choose not to show a location. Entries
 * of mList are either PoiItem objects or the do_not_show_position string; any other entry leaves
 * the row's views as they were.
 */
package com.prinorex.card.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.PoiItem;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseAdapter;
import com.prinorex.card.ui.viewholder.PoiViewHolder;

import java.util.List;

public class PoiAdapter extends BaseAdapter {
    public PoiAdapter(Context context, List mList) {
        super(context, mList);
    }

    public PoiAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder bindViewHolder(ViewGroup parent, int viewType) {
        return new PoiViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_poi, parent, false));
    }

    @Override
    protected void bindData(RecyclerView.ViewHolder holder, int position) {
        super.bindData(holder, position);
        if(holder instanceof PoiViewHolder){
            PoiViewHolder viewHolder = (PoiViewHolder) holder;
            if(mList.get(position) instanceof PoiItem){
                PoiItem item = (PoiItem) mList.get(position);
                viewHolder.getTv_name().setText(item.getTitle()+"");
                viewHolder.getTv_desc().setText(item.getSnippet()+"");
                // A recycled holder may come from the no-location row, whose description was
                // hidden, so visibility is restored here.
                viewHolder.getTv_desc().setVisibility(View.VISIBLE);
            }
            else if(mList.get(position) instanceof String){
                String type = (String) mList.get(position);
                // Only a string equal to the do_not_show_position resource is handled; it draws as
                // a name-only row with the description cleared and hidden.
                if(mContext.getString(R.string.do_not_show_position).equals(type)){
                    viewHolder.getTv_name().setText(mContext.getString(R.string.do_not_show_position));
                    viewHolder.getTv_desc().setText("");
                    viewHolder.getTv_desc().setVisibility(View.GONE);
                }
            }
        }
    }
}
