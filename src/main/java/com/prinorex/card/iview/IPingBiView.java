package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;

public interface IPingBiView extends BaseView {


    /**
     * Reports the int type together with the String id on success.
     */
    void onPingBiSuccess(int type, String user_id);
}
