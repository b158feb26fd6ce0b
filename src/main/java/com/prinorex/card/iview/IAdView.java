/*
 * View contract that delivers a fetched AdBean on success, alongside BaseView.
 */
package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;
import com.prinorex.card.entity.AdBean;

public interface IAdView extends BaseView {


    void onGetAdSuccess(AdBean adimage);
}
