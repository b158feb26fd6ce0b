/*
 * View contract that adds one String success callback to BaseView.
 */
package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;

public interface ICancelAgreementView extends BaseView {


    void onGetCancelAgreementSuccess(String msg);
}
