package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;

public interface IPingBiView extends BaseView {


    /**
     * Reports the int position together with the String message on success.
     */
    void onPingBiSuccess(int position, String message);
}
