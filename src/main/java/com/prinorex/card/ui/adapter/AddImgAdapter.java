/*
 * Binds a list of image entries to picker cells. Each String item is either the literal "add",
 * drawn as the add icon with its delete button hidden, or a path loaded as a rounded image from
 * the web or from a local file. Tapping a cell's delete button hands its path and bound position
 * to the listener given to setOnDeleteListener. Items that are not Strings get only what
 * BaseAdapter binds.
 */
package com.prinorex.card.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jason.jlibrary.base.util.GlideUtils;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseAdapter;
import com.prinorex.card.ui.viewholder.AddImgVIewHolder;

import java.io.File;
import java.util.List;

public class AddImgAdapter extends BaseAdapter {
    /**
     * Receives delete taps. While it is null, taps on the delete button do nothing.
     */
    OnDeleteListener onDeleteListener;

    public AddImgAdapter(Context context, List data) {
        super(context, data);
    }

    public AddImgAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder bindViewHolder(ViewGroup parent, int viewType) {
        return new AddImgVIewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_add_img, parent, false));
    }

    @Override
    protected void bindData(RecyclerView.ViewHolder viewHolder, int position) {
        super.bindData(viewHolder, position);
        if (viewHolder instanceof AddImgVIewHolder) {
            AddImgVIewHolder viewHolder1 = (AddImgVIewHolder) viewHolder;
            // Only String items are bound here, so any other type in the list keeps whatever the
            // base class showed.
            if (mList.get(position) instanceof String) {
                String path = (String) mList.get(position);
                if ("add".equals(path)) {
                    viewHolder1.getIv_add().setImageResource(R.mipmap.iv_add);
                    viewHolder1.getIv_delete().setVisibility(View.INVISIBLE);
                } else {
                    if (!TextUtils.isEmpty(path) && (path.startsWith("https://") || path.startsWith("http://")))
                        GlideUtils.setRoundImage(mContext, path, viewHolder1.getIv_add());
                    else
                        GlideUtils.setRoundImage(mContext, new File(path), viewHolder1.getIv_add());
                    viewHolder1.getIv_delete().setVisibility(View.VISIBLE);
                }

                // The listener is replaced on every bind, so a recycled cell reports the path and
                // position it currently shows. The "add" cell also gets one, but its delete button
                // is invisible.
                viewHolder1.getIv_delete().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onDeleteListener != null)
                            onDeleteListener.onDelete(path, view, position);
                    }
                });
            }
        }
    }

    /**
     * object is the tapped cell's path String, and position is the adapter position at bind time.
     */
    public interface OnDeleteListener {
        void onDelete(Object object, View view, int position);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }
}
