/*
 * View contract that delivers a list of TagBean entries on success, alongside BaseView.
 */
package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;
import com.prinorex.card.entity.TagBean;

import java.util.List;

public interface ITagListView extends BaseView {


    void onGetTagListSuccess(List<TagBean> tagBeanList);
}
