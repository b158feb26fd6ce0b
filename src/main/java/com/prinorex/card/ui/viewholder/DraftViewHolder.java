/*
 * Holds a draft row's delete icon, image and time label. Besides the getters it has setters that
 * replace a field outright, so a caller can swap in a different view after ButterKnife has bound
 * the original.
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseViewHolder;

public class DraftViewHolder extends BaseViewHolder {

    public DraftViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public ImageView getIv_delete() {
        return iv_delete;
    }

    /**
     * Only the field changes and the view hierarchy is left alone; a later unbind sets whatever is
     * stored here to null.
     */
    public void setIv_delete(ImageView iv_delete) {
        this.iv_delete = iv_delete;
    }

    @BindView(R.id.iv_delete)
    ImageView iv_delete ;
    @BindView(R.id.iv )
    ImageView iv ;
    @BindView(R.id.tv_time )
    TextView tv_time ;
    public ImageView getIv() {
        return iv;
    }

    public void setIv(ImageView iv) {
        this.iv = iv;
    }

    public TextView getTv_time() {
        return tv_time;
    }

    public void setTv_time(TextView tv_time) {
        this.tv_time = tv_time;
    }



}
