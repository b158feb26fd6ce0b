/*
 * View contract implemented by UserInfoListener; it delivers a fetched UserInfo.
 */
package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;
import com.prinorex.card.entity.UserInfo;

public interface IUserInfoView extends BaseView {

    void onGetUserInfoSuccess(UserInfo userInfo);
}
