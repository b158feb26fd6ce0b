/*
 * Fills the view fields of a TopicDetalViewHolder from an inflated layout and later clears them.
 * The constructor looks up eleven ids under the given source view and assigns each cast result
 * straight into the holder's fields, so those fields must be visible from this package. unbind
 * drops every one of those references and works only once per instance.
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.prinorex.card.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TopicDetalViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It is set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private TopicDetalViewHolder target;

  public TopicDetalViewHolder_ViewBinding(TopicDetalViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing under source or the view found
    // is not of the requested class. The quoted string names the field in that message, so a
    // layout lacking any of these ids fails here rather than later with a null field.
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_vote = Utils.findRequiredViewAsType(source, R.id.ll_vote, "field 'll_vote'", LinearLayout.class);
    target.recyclerView_vote = Utils.findRequiredViewAsType(source, R.id.recyclerView_vote, "field 'recyclerView_vote'", RecyclerView.class);
    target.btn_vote = Utils.findRequiredViewAsType(source, R.id.btn_vote, "field 'btn_vote'", Button.class);
    // The video view is requested as JzvdStd, so a view of that class or any subclass of it
    // satisfies the cast.
    target.jz_video = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jz_video'", JzvdStd.class);
  }

  @Override
  public void unbind() {
    TopicDetalViewHolder target = this.target;
    // This check runs before anything is cleared, so a repeated unbind fails at once instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder's fields no longer keep the row's views reachable.
    target.civ_head = null;
    target.tv_nickName = null;
    target.tv_time = null;
    target.tv_follow = null;
    target.tv_title = null;
    target.tv_content = null;
    target.recyclerView = null;
    target.ll_vote = null;
    target.recyclerView_vote = null;
    target.btn_vote = null;
    target.jz_video = null;
  }
}
