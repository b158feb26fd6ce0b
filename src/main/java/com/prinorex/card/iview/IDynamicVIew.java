/*
 * View contract that delivers a list of DynamicBean entries on success, alongside BaseView.
 */
package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;
import com.prinorex.card.entity.DynamicBean;

import java.util.List;

public interface IDynamicVIew extends BaseView {


    void onGetDynamics(List<DynamicBean> dynamicBeanList);
}
