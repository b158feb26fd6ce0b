/*
 * Gives a DynamicViewHolder its views. The constructor looks each one up by id in the item view,
 * checks its type and writes it into the holder's field. unbind() later writes null into the same
 * fields. The target is kept only so unbind() can reach it, and clearing it first makes a second
 * unbind() fail instead of running twice.
 */
package com.prinorex.card.ui.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.prinorex.card.R;
import com.zhpan.bannerview.BannerViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Fills the 19 view fields of a DynamicViewHolder from its item view and clears them again on
 * unbind().
 */
public class DynamicViewHolder_ViewBinding implements Unbinder {
  /**
   * Null once unbind() has run; that state is how a repeated unbind() is detected.
   */
  private DynamicViewHolder target;

  /**
   * source is the item view; every lookup searches within it, so each id must exist in that
   * layout.
   */
  public DynamicViewHolder_ViewBinding(DynamicViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is of another class, and the message
    // names the field. A layout change that drops or retypes any of these views therefore fails
    // when the holder is created, not later when the view is used.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerViewPager.class);
    target.civ = Utils.findRequiredViewAsType(source, R.id.civ, "field 'civ'", CircleImageView.class);
    target.iv_pingbi = Utils.findRequiredViewAsType(source, R.id.iv_pingbi, "field 'iv_pingbi'", ImageView.class);
    target.iv_guanfang = Utils.findRequiredViewAsType(source, R.id.iv_guanfang, "field 'iv_guanfang'", ImageView.class);
    target.tv_read_num = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'tv_read_num'", TextView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.iv_zan = Utils.findRequiredViewAsType(source, R.id.iv_zan, "field 'iv_zan'", ImageView.class);
    // The lookups are independent of one another, so their order does not matter.
    target.ll_location = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'll_location'", LinearLayout.class);
    target.tv_location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tv_location'", TextView.class);
    target.ll_comment_list = Utils.findRequiredViewAsType(source, R.id.ll_comment_list, "field 'll_comment_list'", LinearLayout.class);
    target.tv_comment_num_all = Utils.findRequiredViewAsType(source, R.id.tv_comment_num_all, "field 'tv_comment_num_all'", TextView.class);
    target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ll_comment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'll_comment'", LinearLayout.class);
    target.jz_video = Utils.findRequiredViewAsType(source, R.id.jz_video, "field 'jz_video'", JzvdStd.class);
    target.tv_nickName = Utils.findRequiredViewAsType(source, R.id.tv_nickName, "field 'tv_nickName'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_topic_title = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'tv_topic_title'", TextView.class);
  }

  @Override
  public void unbind() {
    DynamicViewHolder target = this.target;
    // Reads the target into a local before clearing the field, so the rest of the method still has
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields in the order they were bound; a holder used after this sees null views.
    target.banner = null;
    target.civ = null;
    target.iv_pingbi = null;
    target.iv_guanfang = null;
    target.tv_read_num = null;
    target.iv_more = null;
    target.iv_zan = null;
    target.ll_location = null;
    target.tv_location = null;
    target.ll_comment_list = null;
    target.tv_comment_num_all = null;
    target.tv_comment_num = null;
    target.tv_all = null;
    target.recyclerView = null;
    target.ll_comment = null;
    target.jz_video = null;
    target.tv_nickName = null;
    target.tv_time = null;
    target.tv_topic_title = null;
  }
}
