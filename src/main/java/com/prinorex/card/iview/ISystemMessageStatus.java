/*
 * View contract that delivers a SystemMessageStatusBean, plus a readSuccess callback that carries
 * no data.
 */
package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;
import com.prinorex.card.entity.SystemMessageStatusBean;

public interface ISystemMessageStatus extends BaseView {


    void onGetSystemMessageStatusSuccess(SystemMessageStatusBean status);

    void readSuccess();
}
