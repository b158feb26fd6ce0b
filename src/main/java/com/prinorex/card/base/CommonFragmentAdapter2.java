/*
 * FragmentPagerAdapter that serves pages from a list of fragments given by the caller, with
 * optional tab titles set through setTitles.
 */
package com.prinorex.card.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 加载Fragment的FragmentPagerAdapter
 */
public class CommonFragmentAdapter2 extends FragmentPagerAdapter {

    List<Fragment> fragments;
    private List<String> titles = null;

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    public CommonFragmentAdapter2(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * Return the number of views available.
     */
    @Override
    public int getCount() {
        // A null fragment list counts as 0 pages.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Gives an empty title when setTitles was never called. When titles were set, position
        // must be within their size.
        return titles == null ? "" : titles.get(position);
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every item makes ViewPager treat all current pages as gone
        // on notifyDataSetChanged, so it rebuilds them from the list.
        return PagerAdapter.POSITION_NONE;
    }
}
