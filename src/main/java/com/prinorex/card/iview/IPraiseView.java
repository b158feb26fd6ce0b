/*
 * View contract implemented by PraiseClickListener, with separate praise and cancel callbacks.
 */
package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;

public interface IPraiseView extends BaseView {


    void onPraiseSuccess(String msg);

    void onCancelPraiseSuccess(String msg);
}
