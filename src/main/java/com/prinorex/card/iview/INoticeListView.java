/*
 * View contract that delivers a list of NoticeBean entries on success, alongside BaseView.
 */
package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;
import com.prinorex.card.entity.NoticeBean;

import java.util.List;

public interface INoticeListView extends BaseView {


    void onGetNoticeListSuccess(List<NoticeBean> noticeBeanList);
}
