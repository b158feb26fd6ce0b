/*
 * Lists ZanBean records in item_zan rows. Two string fields, set from outside before binding, pick
 * what each row shows. type2 picks whose fields fill the avatar, name, time and text; type picks
 * the sentence for received items. A thumbnail comes from the record's detail. Tapping a row opens
 * the dynamic or topic detail screen that ZanBean.getType() points to.
 */
package com.prinorex.card.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jason.jlibrary.base.util.GlideUtils;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseAdapter;
import com.prinorex.card.entity.ZanBean;
import com.prinorex.card.ui.activity.DynamicDetailActivity;
import com.prinorex.card.ui.activity.TopicDetailActivity;
import com.prinorex.card.ui.viewholder.ZanViewHolder;

import java.util.List;

public class ZanAdapter extends BaseAdapter {
    /**
     * Read only when type2 is "receive"; "dynamic", "topic" and "comment" each pick their own
     * sentence.
     */
    public String type = "";
    /**
     * With the empty default, neither the "receive" nor the "send" branch runs, so no header
     * fields are set here.
     */
    public String type2 = "";

    public ZanAdapter(Context context, List list) {
        super(context, list);
    }

    public ZanAdapter(Context context) {
        super(context);
    }

    public void setType(String type) {
        this.type = type;
    }
    public void setType2(String type2) {
        this.type2 = type2;
    }

    @Override
    protected RecyclerView.ViewHolder bindViewHolder(ViewGroup parent, int viewType) {
        return new ZanViewHolder( LayoutInflater.from(mContext).inflate(R.layout.item_zan,parent,false));
    }

    @Override
    protected void bindData(RecyclerView.ViewHolder holder, int position) {
        super.bindData(holder, position);
        ZanViewHolder zanHolder;
        if (holder instanceof ZanViewHolder){
            zanHolder = (ZanViewHolder) holder;
        }else {
            return;
        }
        if (mList.get(position) instanceof ZanBean){
            ZanBean zanBean = (ZanBean)mList.get(position);
            // "receive" shows the bean's own user fields; "send" shows the fields of its detail,
            // when it has one.
            if ("receive".equals(type2)){
                GlideUtils.setImage(mContext,zanBean.getHead_image(),zanHolder.getCiv_head());
                zanHolder.getTv_nickName().setText(zanBean.getNickname());
                zanHolder.getTv_time().setText(zanBean.getCreate_time());
                // Any other value of type leaves the content text unset.
                if ("dynamic".equals(type)){
                    zanHolder.getTv_content().setText(mContext.getString(R.string.praised_your_post));
                }else if ("topic".equals(type)){
                    zanHolder.getTv_content().setText(mContext.getString(R.string.praised_your_topic));
                }else if ("comment".equals(type)){
                    zanHolder.getTv_content().setText(mContext.getString(R.string.praised_your_comment));
                }
            }else if ("send".equals(type2) && zanBean.getDetail() != null){
                GlideUtils.setImage(mContext,zanBean.getDetail().getHead_image(),zanHolder.getCiv_head());
                zanHolder.getTv_nickName().setText(zanBean.getDetail().getNickname());
                zanHolder.getTv_time().setText(zanBean.getDetail().getCreate_time());
                zanHolder.getTv_content().setText(zanBean.getDetail().getContent());
            }

            // Without a detail, the thumbnail's visibility is not changed in this bind.
            if (zanBean.getDetail() != null){
                String url = "";
                List<String> list = zanBean.getDetail().getImage_urls();
                // Uses the first image when there is one, otherwise the video cover. Two image
                // URLs give the first one. An empty list with a cover set gives the cover. When
                // both are missing, url is empty and the view is hidden.
                if (list!= null && list.size()>0){
                    url = list.get(0);
                }else {
                    url = zanBean.getDetail().getVideo_cover();
                }
                if (!TextUtils.isEmpty(url)){
                    GlideUtils.setImage(mContext,url,zanHolder.getIv());
                    zanHolder.getIv().setVisibility(View.VISIBLE);
                }else {
                    zanHolder.getIv().setVisibility(View.GONE);
                }
            }

            zanHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Types 2 and 1 open the target by the record's own type_id. Types 3 and 4
                    // open the parent topic or dynamic through the detail's id, and need a detail.
                    // Any other type makes the tap do nothing.
                    if (zanBean.getType() == 2){
                        Intent intent = new Intent(mContext, DynamicDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id",zanBean.getType_id() + "");
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }else if (zanBean.getType() == 1){
                        Intent intent = new Intent(mContext, TopicDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id",zanBean.getType_id() + "");
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }else if (zanBean.getType() == 3 && zanBean.getDetail() != null){
                        Intent intent = new Intent(mContext, TopicDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id",zanBean.getDetail().getTopic_id() + "");
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }else if (zanBean.getType() == 4 && zanBean.getDetail() != null){
                        Intent intent = new Intent(mContext, DynamicDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("id",zanBean.getDetail().getDynamic_id() +"");
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }
}
