/*
 * View contract that delivers a list of AreaBean entries on success, alongside BaseView.
 */
package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;
import com.prinorex.card.entity.AreaBean;

import java.util.List;

public interface IAreaListView extends BaseView {


    void onGetAreaListSuccess(List<AreaBean> dataBeanList);
}
