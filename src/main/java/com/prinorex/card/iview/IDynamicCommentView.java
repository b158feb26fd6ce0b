/*
 * View contract implemented by the two comment listeners; it delivers an IDBean.
 */
package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;
import com.prinorex.card.entity.IDBean;

public interface IDynamicCommentView extends BaseView {


    void onDynamicCommentSuccess(IDBean idBean);
}
