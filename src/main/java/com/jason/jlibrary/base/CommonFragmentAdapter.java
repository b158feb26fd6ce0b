/*
 * Pager adapter that serves fragments by index from a list owned by the caller, with optional page
 * titles.
 */
package com.jason.jlibrary.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class CommonFragmentAdapter extends FragmentPagerAdapter {
    List<Fragment> fragments;
    private List<String> titles = null;


    public CommonFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles every page title is empty; with titles the list must hold an entry for
        // every fragment index.
        return titles == null ? "" : titles.get(position);
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public int getItemPosition(Object object) {

        // POSITION_NONE makes the ViewPager treat every existing page as removed on
        // notifyDataSetChanged, so pages are queried from the list again after it changes.
        return POSITION_NONE;
    }
}
