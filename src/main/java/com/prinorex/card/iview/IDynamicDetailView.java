/*
 * View contract that delivers a single DynamicBean on success, alongside BaseView.
 */
package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;
import com.prinorex.card.entity.DynamicBean;

public interface IDynamicDetailView extends BaseView {


    void onGetDynamicDetailSuccess(DynamicBean dynamicBean);
}
