/*
 * View contract that delivers a single TopicBean on success, alongside BaseView.
 */
package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;
import com.prinorex.card.entity.TopicBean;

public interface ITopicDetailView extends BaseView {


    void onGetTopicDetailSuccess(TopicBean topicBean);
}
