/*
 * Connects a ReplyViewHolder to its item view. The constructor resolves all ten ids against source
 * and writes the views into the holder. unbind() writes null back into the same ten fields. The
 * target reference lets unbind() reach the holder and also records whether it has already run.
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinorex.card.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fills the ten view fields of a ReplyViewHolder from its item view and clears them again on
 * unbind().
 */
public class ReplyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by the first unbind().
   */
  private ReplyViewHolder target;

  public ReplyViewHolder_ViewBinding(ReplyViewHolder target, View source) {
    this.target = target;

    // Throws at once if an id is missing or its view has another class, so a layout without one of
    // these views fails when the holder is built.
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
    target.tv_nickName2 = Utils.findRequiredViewAsType(source, R.id.tv_nickName2, "field 'tv_nickName2'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_comment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'iv_comment'", ImageView.class);
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
    target.tv_zan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_replay = Utils.findRequiredViewAsType(source, R.id.tv_replay, "field 'tv_replay'", TextView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
  }

  @Override
  public void unbind() {
    ReplyViewHolder target = this.target;
    // A repeat call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears exactly the fields set in the constructor.
    target.civ_head = null;
    target.tv_nickName = null;
    target.tv_nickName2 = null;
    target.tv_content = null;
    target.iv_comment = null;
    target.iv_zan = null;
    target.tv_zan = null;
    target.tv_time = null;
    target.tv_replay = null;
    target.tv_more = null;
  }
}
