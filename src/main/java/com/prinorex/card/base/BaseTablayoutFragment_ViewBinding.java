/*
 * ButterKnife binding for BaseTablayoutFragment: it looks up tabLayout and viewPager in the given
 * view tree and sets both to null on unbind.
 */
package com.prinorex.card.base;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.prinorex.card.R;

public class BaseTablayoutFragment_ViewBinding implements Unbinder {
  private BaseTablayoutFragment target;

  public BaseTablayoutFragment_ViewBinding(BaseTablayoutFragment target, View source) {
    this.target = target;

    // Both lookups are optional, so a layout missing either id leaves that field null without
    // failing here.
    target.tabLayout = Utils.findOptionalViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findOptionalViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    BaseTablayoutFragment target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
