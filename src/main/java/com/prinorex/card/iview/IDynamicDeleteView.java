package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;

public interface IDynamicDeleteView extends BaseView {


    /**
     * Passes a String id and an int position together.
     */
    void onDeleteDynamicSuccess(String user_id, int position);
}
