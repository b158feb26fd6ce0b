package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;

public interface IDynamicDeleteView extends BaseView {


    /**
     * Passes a String message and an int position together.
     */
    void onDeleteDynamicSuccess(String message, int position);
}
