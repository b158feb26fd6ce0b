/*
 * Fragment base for a TabLayout over a ViewPager. A subclass fills fragments and titles as
 * parallel lists and then calls initTablayout. That call wires a CommonFragmentAdapter into the
 * ViewPager, links the tabs to it, and gives each tab a custom view from R.layout.tab. The tab
 * listener then restyles the text so the selected tab is dark and bold and the others are grey and
 * regular.
 */
package com.prinorex.card.base;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.jason.jlibrary.base.CommonFragmentAdapter;
import com.prinorex.card.R;

import java.util.ArrayList;
import java.util.List;

//tablayout fragment基类
public abstract class BaseTablayoutFragment extends BaseFragment {
    /**
     * Entry i here pairs with titles.get(i), so titles needs at least as many entries as fragments
     * has, or the tab loop goes out of range.
     */
    protected List<Fragment> fragments = new ArrayList<>();
    protected List<String> titles = new ArrayList<>();
    protected CommonFragmentAdapter commonFragmentAdapter;
    /**
     * Both views are bound by BaseFragment.initView through the ButterKnife bind on containerView.
     */
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initView() {
        super.initView();
    }


    protected void initTablayout() {
        // Child fragment manager is used because the pages are nested inside this fragment.
        commonFragmentAdapter = new CommonFragmentAdapter(getChildFragmentManager(), fragments);
        commonFragmentAdapter.setTitles(titles);
        viewPager.setAdapter(commonFragmentAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The limit equals the number of titles so all pages stay alive. For example, 4 titles
        // give a limit of 4, so switching tabs never recreates a page.
        viewPager.setOffscreenPageLimit(titles.size());
        tabLayout.setNestedScrollingEnabled(false);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabTextColors(ContextCompat.getColor(getActivity(), R.color._777777), ContextCompat.getColor(getActivity(), R.color._333333));
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(getActivity(), R.color.black));

        // This loop has to run after setupWithViewPager, because that call creates one tab per
        // adapter page, and getTabAt(i) would otherwise return nothing.
        for (int i = 0; i < commonFragmentAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            tab.setCustomView(R.layout.tab);
            TextView textView = tab.getCustomView().findViewById(R.id.tv_tab);

            View tag = tab.getCustomView();
            // The cast expects the tab's custom view to carry LinearLayout parameters, and the 5
            // px side margins are raw pixels, not dp.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tag.getLayoutParams();
            layoutParams.leftMargin = 5;
            layoutParams.rightMargin = 5;
            tag.setPadding(0, 0, 0, 0);
            tag.setLayoutParams(layoutParams);
            // Tab 0 starts with the selected style because the ViewPager opens on page 0 and no
            // selection event has fired yet.
            if (i == 0) {
                textView.setTextColor(getResources().getColor(R.color._333333));
                textView.setTextSize(15);
                textView.getPaint().setFakeBoldText(true);
            } else {
                textView.setTextColor(getResources().getColor(R.color._777777));
                textView.setTextSize(15);
                textView.getPaint().setFakeBoldText(false);
            }

            textView.setText(titles.get(i));

        }

        // The tab listener restyles only the tabs gaining or losing selection, with the same 15 sp
        // size and colors used in the setup loop.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab == null) {
                    return;
                }
                TextView textView = tab.getCustomView().findViewById(R.id.tv_tab);

                textView.setTextSize(15);
                textView.setTextColor(getResources().getColor(R.color._333333));
                textView.getPaint().setFakeBoldText(true);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab == null) {
                    return;
                }
                TextView textView = tab.getCustomView().findViewById(R.id.tv_tab);
                textView.setTextSize(15);
                textView.setTextColor(getResources().getColor(R.color._777777));
                textView.getPaint().setFakeBoldText(false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


}
