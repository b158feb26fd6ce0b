/*
 * View contract that delivers a single String on success, alongside BaseView.
 */
package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;

public interface ICancelNoticeView extends BaseView {


    void onGetCancelNoticeSuccess(String msg);
}
