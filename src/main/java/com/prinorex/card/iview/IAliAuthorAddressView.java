/*
 * View contract with three success callbacks: one address bean; the same bean with an option
 * string and an int id; or a list of DataBean entries. Implementers must provide all three plus
 * BaseView's methods.
 */
package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;
import com.prinorex.card.entity.AliAuthorAddressBean;

import java.util.List;

public interface IAliAuthorAddressView extends BaseView {


    void onGetAliauthorAddressSuccess(AliAuthorAddressBean addressBean);

    void onGetAliauthorAddressSuccess(AliAuthorAddressBean addressBean, String option, int id);

    void onGetAliauthorAddressListSuccess(List<AliAuthorAddressBean.DataBean> dataBeanList);
}
