/*
 * Passes an arbitrary view object to BasePresenter and declares publishTopic(topic, content) with
 * an empty body.
 */
package com.prinorex.card.presenter;

import com.jason.jlibrary.base.model.BasePresenter;

public class TopicPushPresenter extends BasePresenter {
    public TopicPushPresenter(Object o) {
        super(o);
    }
    public void publishTopic(String topic,String content){
    }
}
