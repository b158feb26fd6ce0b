/*
 * Wires all nine comment-row fields of the holder when constructed and clears them in unbind.
 * Every lookup is required, so the row layout must contain each of the nine ids with a view of the
 * matching type, or construction throws before the later fields are set. unbind clears the holder
 * reference first and then each field, so a second call throws instead of running again.
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinorex.card.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentViewHolder2_ViewBinding implements Unbinder {
  private CommentViewHolder2 target;

  public CommentViewHolder2_ViewBinding(CommentViewHolder2 target, View source) {
    this.target = target;

    // If this lookup throws, none of the following eight fields are assigned.
    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
    target.tv_zan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_replay = Utils.findRequiredViewAsType(source, R.id.tv_replay, "field 'tv_replay'", TextView.class);
    // The cast target is the androidx RecyclerView, so the layout must use that class or a
    // subclass of it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.iv_comment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'iv_comment'", ImageView.class);
  }

  @Override
  public void unbind() {
    CommentViewHolder2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.civ_head = null;
    target.tv_nickName = null;
    target.tv_content = null;
    target.iv_zan = null;
    target.tv_zan = null;
    target.tv_time = null;
    target.tv_replay = null;
    target.recyclerView = null;
    target.iv_comment = null;
  }
}
