/*
 * Shows a full-screen, swipeable gallery of image paths from the "pics" extra, opening at the
 * "position" extra. It gives the toolbar a transparent background and a white back arrow, sizes a
 * spacer to the status bar, keeps an "n/total" counter in step with paging, and closes when an
 * image is tapped.
 */
package com.prinorex.card.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.jason.jlibrary.base.util.ScreenUtils;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity;
import com.prinorex.card.ui.adapter.PhotoAdapter;

import java.util.ArrayList;

public class PhotoActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rl_toolbar;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.tv_pos)
    TextView tv_pos;

    private PhotoAdapter photoAdapter;
    private ArrayList<String> pics;
    private int position;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        setImmerseStatusBar();
        // Without extras no adapter is set and the pager stays empty.
        if (getIntent() != null && getIntent().getExtras() != null) {
            pics = getIntent().getExtras().getStringArrayList("pics");
            position = getIntent().getExtras().getInt("position");
            photoAdapter = new PhotoAdapter(this, pics);
            viewPager.setAdapter(photoAdapter);
            rl_toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
            iv_back.setImageResource(R.mipmap.arrow_back_white);
            // The spacer sits in a LinearLayout and takes the status bar's height, so the toolbar
            // starts below it under the immersive status bar.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
            layoutParams.height = ScreenUtils.getStatusHeight(this);
            statusBar.setLayoutParams(layoutParams);
            // 1-based like the counter on page changes below.
            tv_pos.setText((position + 1) + "/" + pics.size());
            // A single image needs no counter.
            if(pics != null && pics.size() == 1) {
                tv_pos.setVisibility(View.GONE);
            }
            // Jumps straight to the start image without a scroll animation.
            viewPager.setCurrentItem(position, false);
            photoAdapter.setOnClickListener(new PhotoAdapter.OnClickListener() {
                @Override
                public void onClick(View view, Object object, int position) {
                    finish();
                }
            });
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the first page on screen, so while dragging from the third to the
                // fourth of five images the counter reads "3/5" until the fourth settles.
                tv_pos.setText((position + 1) + "/" + pics.size());
            }

            @Override
            public void onPageSelected(int i) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_photo;
    }
}
