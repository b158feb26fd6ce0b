/*
 * View contract that hands back a UserInfo once binding succeeds.
 */
package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;
import com.prinorex.card.entity.UserInfo;

public interface IBindPhoneView extends BaseView {


    void bindPhoneSuccess(UserInfo userInfo);
}
