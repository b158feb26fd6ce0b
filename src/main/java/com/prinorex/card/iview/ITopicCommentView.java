/*
 * View contract implemented by CommentTopicListener; it reports success with a String.
 */
package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;

public interface ITopicCommentView extends BaseView {


    void onTopicCommentSuccess(String msg);
}
