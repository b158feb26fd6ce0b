/*
 * Fills each item_user row from a FollowUserbean with its avatar, nickname and a follow button
 * whose look depends on the follow state. The button is hidden on the row of the signed-in user.
 * Tapping the avatar opens that user's profile. Tapping the button signs the user in first if
 * needed, then sends a follow or unfollow request. The button's own listener also receives the
 * presenter's callbacks, so a successful request updates the same bean and redraws its row.
 */
package com.prinorex.card.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jason.jlibrary.base.util.GlideUtils;
import com.jason.jlibrary.base.util.ToastUtils;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseAdapter;
import com.prinorex.card.callback.FollowClickListener;
import com.prinorex.card.entity.FollowUserbean;
import com.prinorex.card.presenter.FollowUserPresenter;
import com.prinorex.card.ui.activity.UserInfoActivity;
import com.prinorex.card.ui.viewholder.UserViewHolder;
import com.prinorex.card.utils.LoginDialog;
import com.prinorex.card.utils.SPUtils;

import java.util.List;

/**
 * A RecyclerView adapter on BaseAdapter that builds UserViewHolder rows; mList and mContext come
 * from BaseAdapter.
 */
public class UserAdapter extends BaseAdapter {

    /**
     * Stored by setType, but bindData does not read it.
     */
    int type;

    public void setType(int type) {
        this.type = type;
    }

    public UserAdapter(Context context, List list) {
        super(context, list);
    }

    public UserAdapter(Context context) {
        super(context);
    }

    @Override
    protected RecyclerView.ViewHolder bindViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_user,parent,false));
    }

    @Override
    protected void bindData(RecyclerView.ViewHolder holder, int position) {
        super.bindData(holder, position);
        UserViewHolder userHolder;
        // Holders of any other type are left as they are.
        if (holder instanceof UserViewHolder){
            userHolder = (UserViewHolder) holder;
        }else {
            return;
        }
        // Items that are not a FollowUserbean get nothing beyond what super.bindData did.
        if (mList.get(position) instanceof FollowUserbean){
            FollowUserbean followUserbean = (FollowUserbean) mList.get(position);
            GlideUtils.setImage(mContext,followUserbean.getHead_image(),userHolder.getCiv_head());
            userHolder.getTv_name().setText(followUserbean.getNickname());
            // A value of 0 gives the blue "follow" style with white text; any other value gives
            // the grey "followed" style.
            if (followUserbean.getUser_concern() == 0){
                userHolder.getTv_follow().setBackgroundResource(R.drawable.shape_blue_45);
                userHolder.getTv_follow().setTextColor(mContext.getResources().getColor(R.color.white));
                userHolder.getTv_follow().setText(R.string.focus);
            }else {
                userHolder.getTv_follow().setBackgroundResource(R.drawable.shape_round_gray_45);
                userHolder.getTv_follow().setTextColor(mContext.getResources().getColor(R.color._333333));
                userHolder.getTv_follow().setText(R.string.focused);
            }
            // Compares the row's uid with the stored user's id; with nobody signed in the button
            // always shows.
            if (SPUtils.getInstance().getUserInfo()!=null && followUserbean.getUid() == SPUtils.getInstance().getUserInfo().getId()){
                userHolder.getTv_follow().setVisibility(View.GONE);
            }else {
                userHolder.getTv_follow().setVisibility(View.VISIBLE);
            }

            // Listeners are set again on every bind, so a recycled holder always captures the bean
            // of the row it now shows.
            userHolder.getCiv_head().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, UserInfoActivity.class);
                    Bundle bundle = new Bundle();
                    // The profile screen gets the uid as a decimal string under "uid".
                    bundle.putString("uid",followUserbean.getUid() + "");
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });

            // The FollowClickListener is also the view passed to FollowUserPresenter, so that
            // presenter's success, error and loading callbacks come back to the overrides below.
            userHolder.getTv_follow().setOnClickListener(new FollowClickListener(){
                @Override
                public void onClick(View v) {
                    super.onClick(v);
                    // Without a stored user, a login dialog opens and no request is sent.
                    if (SPUtils.getInstance().getUserInfo() == null){
                        LoginDialog.showLoginDialog(mContext);
                        return;
                    }
                    // A value of 1 sends an unfollow; any other value sends a follow. Each tap
                    // builds a new presenter.
                    if (followUserbean.getUser_concern() == 1){
                        new FollowUserPresenter(this).cancelFollowUser(followUserbean.getUid() + "");
                    }else {
                        new FollowUserPresenter(this).followUser(followUserbean.getUid() + "");
                    }
                }

                @Override
                public void onhandleFollowUserSuccess(String message) {
                    super.onhandleFollowUserSuccess(message);
                    // Shows the server's message before the state is flipped.
                    ToastUtils.normalToast(mContext,message);
                    // Flips the stored state locally instead of reloading, so 1 becomes 0 and 0
                    // becomes 1. It then rebinds the user's row where it is now, which restyles
                    // the button.
                    followUserbean.setUser_concern(followUserbean.getUser_concern() == 1 ? 0 : 1);
                    notifyItemChanged(mList.indexOf(followUserbean));
                }

                @Override
                public void showError(String errorMsg) {
                    super.showError(errorMsg);
                    // The bean is left unchanged on error, so the button keeps its current style.
                    ToastUtils.normalToast(mContext,errorMsg);
                }

                @Override
                public void showLoading() {
                    super.showLoading();
                    // Passes loading on to the adapter's own helper so the list can show progress.
                    showLoading_inAdapter();
                }

                @Override
                public void hideLoading() {
                    super.hideLoading();
                    hideLoading_inAdapter();
                }
            });
        }
    }
}
