/*
 * View contract implemented by ReplyListCallBack; it delivers a list of ReplayBean entries on
 * success.
 */
package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;
import com.prinorex.card.entity.ReplayBean;

import java.util.List;

public interface IReplyListView extends BaseView {


    void onGetReplyListSucess(List<ReplayBean> replayBeanList);
}
