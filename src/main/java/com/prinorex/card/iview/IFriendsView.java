/*
 * View contract that delivers a list of UserInfo entries on success, alongside BaseView.
 */
package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;
import com.prinorex.card.entity.UserInfo;

import java.util.List;

public interface IFriendsView extends BaseView {


    void onGetFriendListSuccess(List<UserInfo> userInfoList);
}
