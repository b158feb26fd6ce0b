/*
 * View contract implemented by FollowClickListener; it reports success with a String.
 */
package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;

public interface IFollowUserView extends BaseView {


    void onhandleFollowUserSuccess(String msg);
}
