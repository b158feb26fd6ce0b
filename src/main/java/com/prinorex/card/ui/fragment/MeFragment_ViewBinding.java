/*
 * Finds the sixteen MeFragment view fields in the inflated layout and assigns them, and attaches a
 * debouncing click listener to nine views, each forwarding to MeFragment.onClick. Those nine views
 * are kept in their own fields so that unbind can remove the listeners. unbind nulls the fragment
 * fields, then detaches and drops the click views, and a second call throws IllegalStateException.
 */
package com.prinorex.card.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinorex.card.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private MeFragment target;

  /**
   * This and the click-view fields below exist only so unbind can detach their listeners.
   */
  private View civHeadView;

  private View nickNameView;

  private View caogaoView;

  private View iv00View;

  private View iv01View;

  private View iv02View;

  /**
   * This view, the follow row and the fans row have no fragment field; they are bound only for
   * clicks.
   */
  private View settingView;

  private View followView;

  private View fansView;

  public MeFragment_ViewBinding(MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted text names the field and method
    // in that error.
    view = Utils.findRequiredView(source, R.id.civ_head, "field 'civ_head' and method 'onClick'");
    // castView checks that the found view is a CircleImageView before assigning it.
    target.civ_head = Utils.castView(view, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    civHeadView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. A burst of taps
    // on any bound views runs only the first until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nickName, "field 'tv_nickName' and method 'onClick'");
    target.tv_nickName = Utils.castView(view, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
    nickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_renzheng = Utils.findRequiredViewAsType(source, R.id.ll_renzheng, "field 'll_renzheng'", LinearLayout.class);
    // The statusBar field is a plain View, so it is found without a type cast.
    target.statusBar = Utils.findRequiredView(source, R.id.statusBar, "field 'statusBar'");
    target.tv_dynamic_num = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_num, "field 'tv_dynamic_num'", TextView.class);
    target.tv_topic_num = Utils.findRequiredViewAsType(source, R.id.tv_topic_num, "field 'tv_topic_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_caogao, "field 'tv_caogao' and method 'onClick'");
    target.tv_caogao = Utils.castView(view, R.id.tv_caogao, "field 'tv_caogao'", TextView.class);
    caogaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_follow_num = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tv_follow_num'", TextView.class);
    target.tv_fans_num = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tv_fans_num'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_00, "field 'iv_00' and method 'onClick'");
    target.iv_00 = Utils.castView(view, R.id.iv_00, "field 'iv_00'", ImageView.class);
    iv00View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line_00 = Utils.findRequiredView(source, R.id.line_00, "field 'line_00'");
    view = Utils.findRequiredView(source, R.id.iv_01, "field 'iv_01' and method 'onClick'");
    target.iv_01 = Utils.castView(view, R.id.iv_01, "field 'iv_01'", ImageView.class);
    iv01View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id is line01, while the fragment field is named line_01.
    target.line_01 = Utils.findRequiredView(source, R.id.line01, "field 'line_01'");
    view = Utils.findRequiredView(source, R.id.iv_02, "field 'iv_02' and method 'onClick'");
    target.iv_02 = Utils.castView(view, R.id.iv_02, "field 'iv_02'", ImageView.class);
    iv02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.line_02 = Utils.findRequiredView(source, R.id.line_02, "field 'line_02'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // This view is found only to attach the click handler; MeFragment keeps no field for it.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow, "method 'onClick'");
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onClick'");
    fansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // A null target means unbind already ran, so the second call fails before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment fields are cleared first, so the fragment stops referencing the views.
    target.civ_head = null;
    target.tv_nickName = null;
    target.ll_renzheng = null;
    target.statusBar = null;
    target.tv_dynamic_num = null;
    target.tv_topic_num = null;
    target.tv_caogao = null;
    target.tv_follow_num = null;
    target.tv_fans_num = null;
    target.iv_00 = null;
    target.line_00 = null;
    target.iv_01 = null;
    target.line_01 = null;
    target.iv_02 = null;
    target.line_02 = null;
    target.viewPager = null;

    // Removing each listener drops the view's reference to the fragment through the anonymous
    // listener before the view itself is released.
    civHeadView.setOnClickListener(null);
    civHeadView = null;
    nickNameView.setOnClickListener(null);
    nickNameView = null;
    caogaoView.setOnClickListener(null);
    caogaoView = null;
    iv00View.setOnClickListener(null);
    iv00View = null;
    iv01View.setOnClickListener(null);
    iv01View = null;
    iv02View.setOnClickListener(null);
    iv02View = null;
    settingView.setOnClickListener(null);
    settingView = null;
    followView.setOnClickListener(null);
    followView = null;
    fansView.setOnClickListener(null);
    fansView = null;
  }
}
