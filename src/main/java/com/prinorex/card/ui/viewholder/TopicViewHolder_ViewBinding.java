/*
 * Connects a TopicViewHolder to the views of an inflated row and later disconnects it. The
 * constructor resolves nineteen ids under the source view and writes each cast view straight into
 * the holder's package-private fields, which the holder's getters then return. unbind nulls all
 * nineteen fields and its own target reference, so it succeeds once and throws on any further
 * call.
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prinorex.card.R;
import com.prinorex.card.video.MyJzvdStd;

import de.hdodenhof.circleimageview.CircleImageView;

public class TopicViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; the null check in unbind relies on this.
   */
  private TopicViewHolder target;

  public TopicViewHolder_ViewBinding(TopicViewHolder target, View source) {
    this.target = target;

    // If any of these ids is absent below source, or the view found has another class, the lookup
    // throws IllegalStateException naming the quoted field. Fields assigned before the failing
    // line stay set, and the rest stay unset.
    target.tv_zhiding = Utils.findRequiredViewAsType(source, R.id.tv_zhiding, "field 'tv_zhiding'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_topic_title = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tv_topic_title'", TextView.class);
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
    target.iv_comment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'iv_comment'", ImageView.class);
    target.tv_like_num = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tv_like_num'", TextView.class);
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Requires the layout's jz_video to be a MyJzvdStd; a view that is not one fails the cast.
    target.jz_video = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jz_video'", MyJzvdStd.class);
    target.ll_vote = Utils.findRequiredViewAsType(source, R.id.ll_vote, "field 'll_vote'", LinearLayout.class);
    target.recyclerView_vote = Utils.findRequiredViewAsType(source, R.id.recyclerView_vote, "field 'recyclerView_vote'", RecyclerView.class);
    target.btn_vote = Utils.findRequiredViewAsType(source, R.id.btn_vote, "field 'btn_vote'", Button.class);
    target.tv_read_num = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tv_read_num'", TextView.class);
    target.tv_select_num = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'tv_select_num'", TextView.class);
    // This holder reads its CircleImageView from R.id.civ, not from R.id.civ_head as the other
    // holders here do, so its layout must use that id.
    target.civ = Utils.findRequiredViewAsType(source, R.id.civ, "field 'civ'", CircleImageView.class);
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
    target.iv_guanfang = Utils.findRequiredViewAsType(source, R.id.iv_guanfang, "field 'iv_guanfang'", ImageView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local first so the holder's fields can still be cleared after
    // this.target is set to null.
    TopicViewHolder target = this.target;
    // A second call finds null here and throws, which exposes a double unbind instead of hiding
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field leaves the holder without references to the row's views, and the
    // getters return null afterwards.
    target.tv_zhiding = null;
    target.tv_title = null;
    target.tv_topic_title = null;
    target.iv_like = null;
    target.iv_comment = null;
    target.tv_like_num = null;
    target.tv_comment_num = null;
    target.tv_time = null;
    target.recyclerView = null;
    target.jz_video = null;
    target.ll_vote = null;
    target.recyclerView_vote = null;
    target.btn_vote = null;
    target.tv_read_num = null;
    target.tv_select_num = null;
    target.civ = null;
    target.tv_nickName = null;
    target.iv_guanfang = null;
    target.iv_more = null;
  }
}
