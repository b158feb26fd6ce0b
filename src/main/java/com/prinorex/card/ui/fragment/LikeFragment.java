package com.prinorex.card.ui.fragment;

import com.prinorex.card.entity.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * MainActivity's like page: LikeTabFragment's sent and received likes. The like lists load first
 * when this page is shown.
 */
public class LikeFragment extends LikeTabFragment {

    /**
     * True while this page is the one MainActivity shows; LikeListFragment_sub loads at once then.
     */
    public static boolean isVisibleToUser;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        LikeFragment.isVisibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            // The like lists that were built while the page was hidden load now.
            EventBus.getDefault().post(new MessageEvent(9));
        }
    }
}
