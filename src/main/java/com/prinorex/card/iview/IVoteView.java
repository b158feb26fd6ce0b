/*
 * View contract implemented by VoteCallback; it delivers a VoteSuccessBean on success.
 */
package com.prinorex.card.iview;

import com.jason.jlibrary.base.view.BaseView;
import com.prinorex.card.entity.VoteSuccessBean;

public interface IVoteView extends BaseView {


    void onVoteSuccess(VoteSuccessBean voteSuccessBean);
}
