/*
 * Same shape as ListBean but fixed to TagBean elements, so the type can be named without a type
 * argument.
 */
package com.prinorex.card.entity;

import java.util.List;

/**
 * 标签搜索结果 {list:[TagBean...]}
 */

public class TagListBean {

    private List<TagBean> list;

    public List<TagBean> getList() {
        return list;
    }

    public void setList(List<TagBean> list) {
        this.list = list;
    }
}
