package com.prinorex.card.ui.fragment;

/**
 * MainActivity's topic page: TopicTabFragment's newest and hottest topic tabs and its publish
 * button.
 */
public class TopicFragment extends TopicTabFragment {
}
