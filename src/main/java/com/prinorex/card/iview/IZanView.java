/*
 * View contract that delivers a list of ZanBean entries on success, alongside BaseView.
 */
package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;
import com.prinorex.card.entity.ZanBean;

import java.util.List;

public interface IZanView extends BaseView {


    void onGetZanListSuccess(List<ZanBean> zanBeanList);
}
