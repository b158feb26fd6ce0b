/*
 * View contract with two success callbacks: one delivers a list of FunctionFeedBackBean entries,
 * and the other reports a commit with a String message.
 */
package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;
import com.prinorex.card.entity.FunctionFeedBackBean;

import java.util.List;

public interface IFunctionFeedBackView extends BaseView {


    void onGetFunctionFeedBackListSuccess(List<FunctionFeedBackBean> functionFeedBackBeanList);

    void onCommitFunctionFeedBackSuccess(String msg);
}
