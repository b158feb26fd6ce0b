/*
 * Base screen that pairs a tab bar with a ViewPager of fragments and keeps the two in step.
 * Subclasses fill the navigation builder and the fragment list through the two abstract hooks.
 * initCreate then builds the tab controller and the pager adapter and wires selection both ways,
 * so a tab tap moves the pager and a page change marks the tab. Progress calls from the view layer
 * go to the base activity's loading indicator.
 */
package com.jason.jlibrary.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.jason.jlibrary.base.CommonFragmentAdapter;
import com.jason.jlibrary.base.activity.BaseMvpActivity;
import com.jason.jlibrary.base.util.ToastUtils;
import com.jason.jlibrary.widget.NoScrollViewPager;
import com.jason.jlibrary.widget.tab.NavigationController;
import com.jason.jlibrary.widget.tab.PageNavigationView;
import com.jason.jlibrary.widget.tab.item.BaseTabItem;
import com.jason.jlibrary.widget.tab.item.NormalItemView;
import com.jason.jlibrary.widget.tab.listener.SimpleTabItemSelectedListener;
import com.zhigu.jlibrary.R;

import java.util.ArrayList;
import java.util.List;

public abstract class TabActivity extends BaseMvpActivity {

    PageNavigationView tab;
    NoScrollViewPager viewPager;
    protected ImageView iv_center;

    /**
     * Filled by initFragment; the adapter is built over this same list, so each tab index maps to
     * the fragment at that index.
     */
    protected List<Fragment> fragments = new ArrayList<>();
    private CommonFragmentAdapter commonFragmentAdapter;

    /**
     * Set from tab.custom() in initCreate before initNavigation runs, so subclasses add their tab
     * items to it there; it is null before initCreate.
     */
    protected PageNavigationView.CustomBuilder navigationBuilder;
    private NavigationController navigationController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds a tab item from an unselected icon, a selected icon and a label; the label is gray
     * when unselected and takes the text_color resource when selected.
     */
    protected BaseTabItem newItem(boolean center, int normalResId, int selectedResId, String text) {
        NormalItemView normalItemView = new NormalItemView(this);
        normalItemView.initialize(normalResId, selectedResId, text);
        normalItemView.setTextDefaultColor(Color.GRAY);
        normalItemView.setTextCheckedColor(getResources().getColor(R.color.text_color));
        return normalItemView;
    }

    @Override
    protected int bindLayout() {
        return R.layout.activity_tab;
    }

    @Override
    protected void initCreate() {
        tab = findViewById(R.id.tab);
        viewPager = findViewById(R.id.viewPager);
        iv_center = findViewById(R.id.iv_center);

        // The builder must exist before initNavigation, and both hooks must finish before build(),
        // since the controller is built from the items added by then.
        navigationBuilder = tab.custom();
        initNavigation();
        initFragment();
        navigationController = navigationBuilder.build();

        navigationController
                .addSimpleTabItemSelectedListener(new SimpleTabItemSelectedListener() {
                    @Override
                    public void onSelected(int index, int old) {

                        // Passing false jumps straight to the page without the sliding animation.
                        viewPager.setCurrentItem(index, false);
                    }
                });

        // Created after initFragment so that getCount sees the filled list.
        commonFragmentAdapter = new CommonFragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(commonFragmentAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the tab bar in step when the page changes by any path other than a tab
                // tap.
                navigationController.setSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

    }

    /**
     * Must add the tab items to navigationBuilder; initCreate calls it before the controller is
     * built.
     */
    public abstract void initNavigation();

    protected abstract void initFragment();

    @Override
    public void showToast(String msg) {
        ToastUtils.normalToast(this, msg);
    }

    @Override
    public void showProgress() {
        // Maps the view's progress calls onto the base activity's loading indicator.
        showLoading();
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void showError(String msg) {
    }


}
