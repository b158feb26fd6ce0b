/*
 * Shows saved drafts as cards whose width is half the screen minus 40dp. Each card is filled from
 * either a DynamicBean or a TopicBean: the first image URL, or the video cover when there are no
 * images, plus the time text. Taps on the delete icon go to an optional OnDeleteListener. It
 * overrides BaseAdapter's bindViewHolder and bindData and reads the inherited mContext and mList.
 */
package com.prinorex.card.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jason.jlibrary.base.util.DensityUtils;
import com.jason.jlibrary.base.util.GlideUtils;
import com.jason.jlibrary.base.util.ScreenUtils;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseAdapter;
import com.prinorex.card.entity.DynamicBean;
import com.prinorex.card.entity.TopicBean;
import com.prinorex.card.ui.viewholder.DraftViewHolder;

import java.util.List;

public class DraftAdapter extends BaseAdapter {
    public DraftAdapter(Context mContext, List mList) {
        super(mContext, mList);
    }

    public DraftAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    protected RecyclerView.ViewHolder bindViewHolder(ViewGroup parent, int viewType) {
        return new DraftViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_draft, parent, false));
    }

    @Override
    protected void bindData(RecyclerView.ViewHolder holder, int position) {
        super.bindData(holder, position);
        if (holder instanceof DraftViewHolder) {
            ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
            // The width is recomputed on every bind. Example: a 1080px screen at density 3 gives
            // 40dp = 120px, so each card is (1080 - 120) / 2 = 480px wide.
            layoutParams.width = (ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(mContext, 40)) / 2;
            holder.itemView.setLayoutParams(layoutParams);
            DraftViewHolder draftViewHolder = (DraftViewHolder) holder;

            // Elements that are neither bean type keep whatever image and time the recycled holder
            // showed before.
            if (mList.get(position) instanceof DynamicBean) {
                DynamicBean dynamicBean = (DynamicBean) mList.get(position);
                // A non-empty image_urls list wins. A null or empty list falls back to the video
                // cover, which is passed on as is.
                String pic = dynamicBean.getImage_urls()!=null&&dynamicBean.getImage_urls().size()>0?dynamicBean.getImage_urls().get(0):dynamicBean.getVideo_cover();
                GlideUtils.setRoundImage(mContext, pic, draftViewHolder.getIv());
                draftViewHolder.getTv_time().setText(dynamicBean.getTime_type());
            } else if (mList.get(position) instanceof TopicBean) {
                TopicBean topicBean = (TopicBean) mList.get(position);
                String pic = topicBean.getImage_urls()!=null&&topicBean.getImage_urls().size()>0?topicBean.getImage_urls().get(0):topicBean.getVideo_cover();
                GlideUtils.setRoundImage(mContext, pic, draftViewHolder.getIv());
                draftViewHolder.getTv_time().setText(topicBean.getTime_type());
            }

            // The listener is replaced on every bind so the recycled holder reports this row. It
            // reads mList at click time and does nothing while no listener is set.
            draftViewHolder.getIv_delete().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onDeleteListener!=null){
                        onDeleteListener.onDelete(mList.get(position),v,position);
                    }
                }
            });
        }
    }

    /**
     * Null until setOnDeleteListener is called.
     */
    OnDeleteListener onDeleteListener;

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    /**
     * t is the raw mList element, so receivers must check whether it is a DynamicBean or a
     * TopicBean.
     */
    public interface OnDeleteListener {
        void onDelete(Object t, View view, int position);
    }


}
