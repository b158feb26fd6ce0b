/*
 * Shows each AreaBean as one drop-down row that combines its dialing area and its country. Any
 * other item type keeps only what BaseAdapter binds.
 */
package com.prinorex.card.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseAdapter;
import com.prinorex.card.entity.AreaBean;
import com.prinorex.card.ui.viewholder.DropDownViewHolder;

import java.util.List;

public class AreaAdapter extends BaseAdapter {
    public AreaAdapter(Context context, List data) {
        super(context, data);
    }

    public AreaAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder bindViewHolder(ViewGroup parent, int viewType) {
        return new DropDownViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dropdown, parent, false));
    }

    @Override
    protected void bindData(RecyclerView.ViewHolder viewHolder, int position) {
        super.bindData(viewHolder, position);
        if (viewHolder instanceof DropDownViewHolder) {
            DropDownViewHolder viewHolder1 = (DropDownViewHolder) viewHolder;
            if (mList.get(position) instanceof AreaBean) {
                AreaBean bean = (AreaBean) mList.get(position);
                // A plus sign, the area, two spaces and the country. For example, area 44 and
                // country "UK" show "+44  UK".
                viewHolder1.getTv().setText("+" + bean.getArea() + "  " + bean.getCountry());
            }
        }
    }
}
