/*
 * A search-result tag with a string id and a name. Unlike TagInfo, its id is a String and the
 * class is not Serializable.
 */
package com.prinorex.card.entity;

/**
 * 标签搜索结果中的一项
 */

public class TagBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
