/*
 * View contract that hands back a UserInfo on success, alongside BaseView.
 */
package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;
import com.prinorex.card.entity.UserInfo;

public interface IReg_Login_View extends BaseView {


    void onReg_Login_Success(UserInfo userInfo);
}
