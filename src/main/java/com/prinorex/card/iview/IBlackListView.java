/*
 * View contract that delivers a list of BlackListBean entries, and reports a removal with an int
 * position.
 */
package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;
import com.prinorex.card.entity.BlackListBean;

import java.util.List;

public interface IBlackListView extends BaseView {


    void onGetBlackListSuccess(List<BlackListBean> blackListBeanList);

    void onRemoveSuccess(int position);
}
