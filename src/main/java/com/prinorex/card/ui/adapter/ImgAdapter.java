/*
 * Shows a list of image URLs in ImgViewHolder rows, sizing each image from the size of the whole
 * list before loading it through GlideUtils. A single image is stretched wide, while several
 * images get small square tiles that suit the three-column grid set up by DynamicDetailAdapter.
 * Entries that are not Strings are skipped.
 */
package com.prinorex.card.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.jason.jlibrary.base.util.DensityUtils;
import com.jason.jlibrary.base.util.GlideUtils;
import com.jason.jlibrary.base.util.ScreenUtils;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseAdapter;
import com.prinorex.card.ui.viewholder.ImgViewHolder;

import java.util.List;

/**
 * 图片adapter
 */
public class ImgAdapter extends BaseAdapter {
    public ImgAdapter(Context context, List mList) {
        super(context, mList);
    }

    public ImgAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder bindViewHolder(ViewGroup parent, int viewType) {
        return new ImgViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_img, parent, false));
    }

    @Override
    protected void bindData(RecyclerView.ViewHolder holder, int position) {
        super.bindData(holder, position);

        if (holder instanceof ImgViewHolder) {
            ImgViewHolder viewHolder = (ImgViewHolder) holder;
            if (mList.get(position) instanceof String) {
                String url = (String) mList.get(position);

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.getIv().getLayoutParams();
                // The size check applies to the whole list, so every row uses the same branch. For
                // example, on a 1080 px screen at density 3, a lone image is 1080 − 150 = 930 px
                // wide and 600 px high.
                if(mList.size() == 1){
                    layoutParams.width =  ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 50);
                    layoutParams.height = DensityUtils.dp2px(mContext, 200);
                }else{
                    // With two or more images, each tile is 90 dp square, which is 270 × 270 px at
                    // density 3.
                    layoutParams.width = DensityUtils.dp2px(mContext, 90);
                    layoutParams.height = DensityUtils.dp2px(mContext, 90);
                }

                GlideUtils.setImage(mContext, url, viewHolder.getIv());
            }
        }
    }
}
