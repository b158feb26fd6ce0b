/*
 * View contract that reports success with a String message, alongside BaseView.
 */
package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;

public interface ISendEmailCodeView extends BaseView {


    void onSendEmailCodeSuccess(String msg);
}
