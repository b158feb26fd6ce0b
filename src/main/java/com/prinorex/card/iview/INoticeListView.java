package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;
import com.prinorex.card.entity.NoticeBean;

import java.util.List;

public interface INoticeListView extends BaseView {


    /**
     * Despite the name msg, this is a list of NoticeBean.
     */
    void onGetNoticeListSuccess(List<NoticeBean> msg);
}
