/*
 * View contract that delivers a single VersionBean on success, alongside BaseView.
 */
package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;
import com.prinorex.card.entity.VersionBean;

public interface IVersionView extends BaseView {


    void onGetVerisonSuccess(VersionBean versionBean);
}
