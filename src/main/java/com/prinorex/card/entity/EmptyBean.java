/*
 * Holds shared mutable strings in static fields, so every caller in the process sees the same
 * values.
 */
package com.prinorex.card.entity;

/**
 * 储存一些空的数据
 */

public class EmptyBean {

    // 当前选中的回复的父级评论id
    public static String parent_id = "";
    // 当前选中的回复的话题id
    public static String topic_id = "";
    // 当前选中的动态
    public static String dynamic_id = "";

    public static String message = "";  // 当前回复的内容

    public static String path = "";

    /**
     * Resets all five fields to the empty string they start with, so none of them is null after
     * clear.
     */
    public static void clear(){

        parent_id = "";
        topic_id = "";
        dynamic_id = "";
        message = "";
        path = "";
    }

}
