/*
 * Connects UserInfoActivity's annotated fields and its onClick method to the views of the inflated
 * layout. The constructor looks each id up once, assigns it into the activity's fields, and puts a
 * debouncing listener on the seven clickable views, each forwarding to target.onClick. The
 * clickable views are kept in this object so that unbind can detach their listeners and clear
 * every reference it set. unbind may run only once per instance.
 */
package com.prinorex.card.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity_ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are already cleared, so a
   * second unbind throws.
   */
  private UserInfoActivity target;

  /**
   * Held only so unbind can remove the listener it attached to each view.
   */
  private View tvFollowView;
  private View ivChatView;
  private View llDynamicView;
  private View llTopicView;
  private View llFollowView;
  private View llFansView;
  private View tvTitleRightView;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    // The base class binds its own views before this class binds the profile views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing or the view
    // has another type.
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
    // tv_follow is both a field and a click source, so it is found once and the same view is cast
    // for the field and used for the listener.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tv_follow' and method 'onClick'");
    target.tv_follow = Utils.castView(view, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    tvFollowView = view;
    // Butter Knife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a quick double tap does not start two follow requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_dynamic_num = Utils.findRequiredViewAsType(source, R.id.tv_dynamic_num, "field 'tv_dynamic_num'", TextView.class);
    target.tv_follow_num = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tv_follow_num'", TextView.class);
    target.tv_topic_num = Utils.findRequiredViewAsType(source, R.id.tv_topic_num, "field 'tv_topic_num'", TextView.class);
    target.tv_fans_num = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'tv_fans_num'", TextView.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.frameLayout, "field 'frameLayout'", FrameLayout.class);
    target.iv_guanfang = Utils.findRequiredViewAsType(source, R.id.iv_guanfang, "field 'iv_guanfang'", ImageView.class);
    // From here on the views are click sources only; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.iv_chat, "method 'onClick'");
    ivChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dynamic, "method 'onClick'");
    llDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_topic, "method 'onClick'");
    llTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_follow, "method 'onClick'");
    llFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fans, "method 'onClick'");
    llFansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local so this.target can be cleared before the activity's fields are.
    UserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the views it bound.
    target.civ_head = null;
    target.tv_nickName = null;
    target.tv_follow = null;
    target.tv_dynamic_num = null;
    target.tv_follow_num = null;
    target.tv_topic_num = null;
    target.tv_fans_num = null;
    target.frameLayout = null;
    target.iv_guanfang = null;

    // Detaching each listener stops the views from calling back into the activity after unbinding.
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    ivChatView.setOnClickListener(null);
    ivChatView = null;
    llDynamicView.setOnClickListener(null);
    llDynamicView = null;
    llTopicView.setOnClickListener(null);
    llTopicView = null;
    llFollowView.setOnClickListener(null);
    llFollowView = null;
    llFansView.setOnClickListener(null);
    llFansView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;

    // The base class's bindings are cleared last, mirroring the constructor order.
    super.unbind();
  }
}
