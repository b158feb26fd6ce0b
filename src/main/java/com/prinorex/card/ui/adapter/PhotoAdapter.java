/*
 * Pages through a list of image URLs for preview, one zoomable PhotoView per page, loaded with
 * Glide. The pager calls instantiateItem to build a page and destroyItem to drop it, and uses the
 * returned view itself as the page key. Taps on a picture are passed, with its URL and index, to
 * an optional OnClickListener.
 */
package com.prinorex.card.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.photoview.PhotoView;
import com.prinorex.card.R;

import java.util.ArrayList;

/**
 * 图片预览viewpager 类适配器
 */
public class PhotoAdapter extends PagerAdapter {

    private Context mContext = null;
    private ArrayList<String> mList = null;

    public PhotoAdapter(Context context, ArrayList<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so an identity check is enough to
        // match a page to its view.
        return object == view;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        //当要显示图片时，初始化图片
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_photo, null, false);
        PhotoView photoView = view.findViewById(R.id.photoView);
        // The page must be added to the container here, because the pager does not attach the
        // returned view itself.
        container.addView(view);
        Glide.with(mContext).load(mList.get(position)).into(photoView);
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onClick(v, mList.get(position), position);
                }
            }
        });
        return view;
    }

    public interface OnClickListener {
        void onClick(View v, Object entity, int position);
    }

    OnClickListener onClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //页面销毁时移除页面
        container.removeView((View) object);
    }
}
