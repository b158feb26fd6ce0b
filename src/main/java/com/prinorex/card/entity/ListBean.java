/*
 * Generic wrapper around a single list field, so one class serves any element type T.
 */
package com.prinorex.card.entity;

import java.util.List;

/**
 * 分页列表 {list:[...]}
 */

public class ListBean<T> {

    private List<T> list;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }
}
