/*
 * Assigns all nine fields of the detail holder from the source view when constructed and resets
 * them to null in unbind. Every lookup is required, so the row layout must provide each id with a
 * view that can be cast to the field's type. Otherwise construction stops with an exception at the
 * first bad lookup.
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.prinorex.card.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DynamicDetalViewHolder_ViewBinding implements Unbinder {
  private DynamicDetalViewHolder target;

  public DynamicDetalViewHolder_ViewBinding(DynamicDetalViewHolder target, View source) {
    this.target = target;

    target.civ_head = Utils.findRequiredViewAsType(source, R.id.civ_head, "field 'civ_head'", CircleImageView.class);
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_follow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tv_follow'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_vote = Utils.findRequiredViewAsType(source, R.id.ll_vote, "field 'll_vote'", LinearLayout.class);
    // The view under R.id.jz_video must be a JzvdStd or a subclass of it.
    target.jz_video = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jz_video'", JzvdStd.class);
  }

  @Override
  public void unbind() {
    DynamicDetalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes unbind one-shot, because a second call throws
    // above.
    this.target = null;

    target.civ_head = null;
    target.tv_nickName = null;
    target.tv_time = null;
    target.tv_follow = null;
    target.tv_title = null;
    target.tv_content = null;
    target.recyclerView = null;
    target.ll_vote = null;
    // Only the holder's references are cleared here; the player itself is not stopped or released.
    target.jz_video = null;
  }
}
