/*
 * Wires PublisDynamicActivity's fields to views found under a root view and routes ten clickable
 * views to the activity's single onClick method. The constructor looks each id up in turn. It
 * assigns typed views to the target's fields and keeps every click-bound view in a private field
 * of this class. unbind reverses this: it nulls the target's view fields, detaches each stored
 * listener and finally delegates to BaseActivity_ViewBinding. One binding instance allows exactly
 * one unbind.
 */
package com.prinorex.card.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity_ViewBinding;

public class PublisDynamicActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind sets it to null and uses that to refuse a second call.
   */
  private PublisDynamicActivity target;

  /**
   * Each of the following View fields exists so unbind can remove the click listener installed on
   * it. Five of them (ll_vote_time, tv_add_option, iv_remove_vote, tv_tag, ll_location) have no
   * matching field on the activity.
   */
  private View tvFriendsView;

  private View btnCaogaoView;

  private View btnPublishView;

  private View tvVoteView;

  private View llVoteTypeView;

  private View llVoteTimeView;

  private View tvAddOptionView;

  private View ivRemoveVoteView;

  private View tvTagView;

  private View llLocationView;

  public PublisDynamicActivity_ViewBinding(PublisDynamicActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  public PublisDynamicActivity_ViewBinding(final PublisDynamicActivity target, View source) {
    // The base binding runs first, so the base class's own fields are bound before this class's.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // of the given class; the quoted text only labels the field in that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    target.jz_video = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jz_video'", JzvdStd.class);
    // For views that are both a field and a click target, the view is fetched once and cast into
    // the field. That same instance then receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_friends, "field 'tv_friends' and method 'onClick'");
    target.tv_friends = Utils.castView(view, R.id.tv_friends, "field 'tv_friends'", TextView.class);
    tvFriendsView = view;
    // DebouncingOnClickListener ignores a click that comes before the main thread has moved past
    // the previous click from any such listener, so a double tap does not run onClick twice.
    tvFriendsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same target.onClick, which has to branch on p0's id to tell the
        // views apart.
        target.onClick(p0);
      }
    });
    target.ll_title = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_title'", LinearLayout.class);
    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.tv_poi = Utils.findRequiredViewAsType(source, R.id.tv_poi, "field 'tv_poi'", TextView.class);
    target.ll_poi = Utils.findRequiredViewAsType(source, R.id.ll_poi, "field 'll_poi'", LinearLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.switch_private = Utils.findRequiredViewAsType(source, R.id.switch_private, "field 'switch_private'", Switch.class);
    target.switch_comment = Utils.findRequiredViewAsType(source, R.id.switch_comment, "field 'switch_comment'", Switch.class);
    view = Utils.findRequiredView(source, R.id.btn_caogao, "field 'btn_caogao' and method 'onClick'");
    target.btn_caogao = Utils.castView(view, R.id.btn_caogao, "field 'btn_caogao'", Button.class);
    btnCaogaoView = view;
    btnCaogaoView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_publish, "field 'btn_publish' and method 'onClick'");
    target.btn_publish = Utils.castView(view, R.id.btn_publish, "field 'btn_publish'", Button.class);
    btnPublishView = view;
    btnPublishView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_vote = Utils.findRequiredViewAsType(source, R.id.ll_vote, "field 'll_vote'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_vote, "field 'tv_vote' and method 'onClick'");
    target.tv_vote = Utils.castView(view, R.id.tv_vote, "field 'tv_vote'", TextView.class);
    tvVoteView = view;
    tvVoteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView_vote = Utils.findRequiredViewAsType(source, R.id.recyclerView_vote, "field 'recyclerView_vote'", RecyclerView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_vote_type, "field 'll_vote_type' and method 'onClick'");
    target.ll_vote_type = Utils.castView(view, R.id.ll_vote_type, "field 'll_vote_type'", LinearLayout.class);
    llVoteTypeView = view;
    llVoteTypeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView_tags = Utils.findRequiredViewAsType(source, R.id.recyclerView_tags, "field 'recyclerView_tags'", RecyclerView.class);
    target.recyclerView_frends = Utils.findRequiredViewAsType(source, R.id.recyclerView_frends, "field 'recyclerView_frends'", RecyclerView.class);
    target.tv_vote_time = Utils.findRequiredViewAsType(source, R.id.tv_vote_time, "field 'tv_vote_time'", TextView.class);
    // ll_vote_time and the ids after it are bound only for clicks. A missing id still throws here,
    // but the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.ll_vote_time, "method 'onClick'");
    llVoteTimeView = view;
    llVoteTimeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_option, "method 'onClick'");
    tvAddOptionView = view;
    tvAddOptionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_remove_vote, "method 'onClick'");
    ivRemoveVoteView = view;
    ivRemoveVoteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag, "method 'onClick'");
    tvTagView = view;
    tvTagView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onClick'");
    llLocationView = view;
    llLocationView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PublisDynamicActivity target = this.target;
    // Calling unbind twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields lets the view hierarchy be collected even if the activity object
    // outlives it.
    target.recyclerView = null;
    target.et_content = null;
    target.jz_video = null;
    target.tv_friends = null;
    target.ll_title = null;
    target.et_title = null;
    target.tv_poi = null;
    target.ll_poi = null;
    target.ll_bottom = null;
    target.switch_private = null;
    target.switch_comment = null;
    target.btn_caogao = null;
    target.btn_publish = null;
    target.ll_vote = null;
    target.tv_vote = null;
    target.recyclerView_vote = null;
    target.tv_type = null;
    target.ll_vote_type = null;
    target.recyclerView_tags = null;
    target.recyclerView_frends = null;
    target.tv_vote_time = null;

    // Removing each listener drops the anonymous listener's reference to the activity held by the
    // view.
    tvFriendsView.setOnClickListener(null);
    tvFriendsView = null;
    btnCaogaoView.setOnClickListener(null);
    btnCaogaoView = null;
    btnPublishView.setOnClickListener(null);
    btnPublishView = null;
    tvVoteView.setOnClickListener(null);
    tvVoteView = null;
    llVoteTypeView.setOnClickListener(null);
    llVoteTypeView = null;
    llVoteTimeView.setOnClickListener(null);
    llVoteTimeView = null;
    tvAddOptionView.setOnClickListener(null);
    tvAddOptionView = null;
    ivRemoveVoteView.setOnClickListener(null);
    ivRemoveVoteView = null;
    tvTagView.setOnClickListener(null);
    tvTagView = null;
    llLocationView.setOnClickListener(null);
    llLocationView = null;

    // The base binding is cleared last, after this class has released everything it set up.
    super.unbind();
  }
}
