/*
 * View contract implemented by DeleteCommentListener; it reports success with a String.
 */
package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;

public interface IDeleteCommentView extends BaseView {


    void onDeleteCommentSuccess(String msg);
}
