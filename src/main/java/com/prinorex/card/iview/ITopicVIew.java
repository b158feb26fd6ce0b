/*
 * View contract that delivers a list of TopicBean entries on success, alongside BaseView.
 */
package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;
import com.prinorex.card.entity.TopicBean;

import java.util.List;

public interface ITopicVIew extends BaseView {


    void onGetTopicListSuccess(List<TopicBean> topicBeanList);
}
