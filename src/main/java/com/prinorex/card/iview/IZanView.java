package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;
import com.prinorex.card.entity.ZanBean;

import java.util.List;

public interface IZanView extends BaseView {


    /**
     * Despite the name msg, this is a list of ZanBean.
     */
    void onGetZanListSuccess(List<ZanBean> msg);
}
