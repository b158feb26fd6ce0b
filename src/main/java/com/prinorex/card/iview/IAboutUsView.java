/*
 * View contract that adds one String success callback to the BaseView callbacks.
 */
package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;

public interface IAboutUsView extends BaseView {


    void onGetAboutUsSuccess(String msg);
}
