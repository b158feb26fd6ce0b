package com.jason.jlibrary.widget.tab.listener;

public interface SimpleTabItemSelectedListener {

    /**
     * index is the newly selected tab, old the one selected before.
     */
    void onSelected(int index, int old);
}
