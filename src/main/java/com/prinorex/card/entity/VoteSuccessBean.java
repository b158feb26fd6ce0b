/*
 * Carries the result of a vote: a count of voters and a list of OptionBean entries.
 */
package com.prinorex.card.entity;

import java.util.List;

public class VoteSuccessBean {

    private int vote_user_num;
    private List<OptionBean> vote_options;

    /**
     * Returns the stored list itself, not a copy, so changes through it show up here; it is null
     * until set.
     */
    public List<OptionBean> getVote_options() {
        return vote_options;
    }

    public void setVote_options(List<OptionBean> vote_options) {
        this.vote_options = vote_options;
    }

    public int getVote_user_num() {
        return vote_user_num;
    }

    public void setVote_user_num(int vote_user_num) {
        this.vote_user_num = vote_user_num;
    }

    
}
