/*
 * View contract that delivers a list of FollowUserbean entries on success, alongside BaseView
 * callbacks.
 */
package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;
import com.prinorex.card.entity.FollowUserbean;

import java.util.List;

public interface IFollowUserListView extends BaseView {


    void onGetFullowUserListSuccess(List<FollowUserbean> followUserbeanList);
}
