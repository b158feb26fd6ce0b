/*
 * Butter Knife binding for MainActivity. The constructor looks up each required view in the source
 * hierarchy, fills the activity's bound fields and sends taps on the five bottom-bar containers to
 * its onClick through debouncing listeners. The click views are kept so that unbind can detach
 * their listeners after nulling the activity's fields. unbind can run only once, because a second
 * call finds target cleared and throws.
 */
package com.prinorex.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jason.jlibrary.widget.NoScrollViewPager;
import com.prinorex.card.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind; null marks bindings as already cleared.
   */
  private MainActivity target;

  /**
   * Kept only so that unbind can remove this listener.
   */
  private View ll00ClickView;

  private View ll01ClickView;

  private View ll02ClickView;

  private View ll03ClickView;

  private View ll04ClickView;

  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as source, so the whole activity layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(final MainActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails with this description if the id is absent from the layout, naming both the field and
    // the click method that depend on it.
    view = Utils.findRequiredView(source, R.id.ll_00, "field 'll_00' and method 'onClick'");
    target.ll_00 = Utils.castView(view, R.id.ll_00, "field 'll_00'", LinearLayout.class);
    ll00ClickView = view;
    // The debouncing listener ignores further clicks until a posted re-enable has run on the main
    // thread, so rapid taps on any bound view reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.iv_00 = Utils.findRequiredViewAsType(source, R.id.iv_00, "field 'iv_00'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_01, "field 'll_01' and method 'onClick'");
    target.ll_01 = Utils.castView(view, R.id.ll_01, "field 'll_01'", LinearLayout.class);
    ll01ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.iv_01 = Utils.findRequiredViewAsType(source, R.id.iv_01, "field 'iv_01'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_02, "field 'll_02' and method 'onClick'");
    target.ll_02 = Utils.castView(view, R.id.ll_02, "field 'll_02'", LinearLayout.class);
    ll02ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.iv_02 = Utils.findRequiredViewAsType(source, R.id.iv_02, "field 'iv_02'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_03, "field 'll_03' and method 'onClick'");
    target.ll_03 = Utils.castView(view, R.id.ll_03, "field 'll_03'", LinearLayout.class);
    ll03ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.iv_03 = Utils.findRequiredViewAsType(source, R.id.iv_03, "field 'iv_03'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_04, "field 'll_04' and method 'onClick'");
    target.ll_04 = Utils.castView(view, R.id.ll_04, "field 'll_04'", LinearLayout.class);
    ll04ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.iv_04 = Utils.findRequiredViewAsType(source, R.id.iv_04, "field 'iv_04'", ImageView.class);
    // The pager is bound as a field only and gets no click listener.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind finds target null and throws here, before anything else is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_00 = null;
    target.iv_00 = null;
    target.ll_01 = null;
    target.iv_01 = null;
    target.ll_02 = null;
    target.iv_02 = null;
    target.ll_03 = null;
    target.iv_03 = null;
    target.ll_04 = null;
    target.iv_04 = null;
    target.viewPager = null;

    // Removing each listener drops its captured reference to the activity along with the stored
    // view.
    ll00ClickView.setOnClickListener(null);
    ll00ClickView = null;
    ll01ClickView.setOnClickListener(null);
    ll01ClickView = null;
    ll02ClickView.setOnClickListener(null);
    ll02ClickView = null;
    ll03ClickView.setOnClickListener(null);
    ll03ClickView = null;
    ll04ClickView.setOnClickListener(null);
    ll04ClickView = null;

    super.unbind();
  }
}
