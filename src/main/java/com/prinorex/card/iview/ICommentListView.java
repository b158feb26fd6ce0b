/*
 * View contract that delivers a list of CommentBean entries on success, alongside BaseView.
 */
package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;
import com.prinorex.card.entity.CommentBean;

import java.util.List;

public interface ICommentListView extends BaseView {


    void onCommentListSuccess(List<CommentBean> result);
}
