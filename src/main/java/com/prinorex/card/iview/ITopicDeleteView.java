/*
 * View contract that reports success with both a message string and an int position.
 */
package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;

public interface ITopicDeleteView extends BaseView {


    void onDeleteTopicSuccess(String msg, int position);
}
