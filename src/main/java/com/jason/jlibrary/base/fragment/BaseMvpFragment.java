package com.jason.jlibrary.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * onCreateView inflates bindLayout into containerView and runs initView, then initData. With
 * isLazyLoad true, initData waits until the page is first shown to the user.
 */
public abstract class BaseMvpFragment extends Fragment {

    protected View containerView;
    protected Context mContext;

    private boolean dataLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        containerView = inflater.inflate(bindLayout(), container, false);
        dataLoaded = false;
        initView();
        if (!isLazyLoad()) {
            dataLoaded = true;
            initData();
        }
        return containerView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadLazily();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A pager tells its pages when they become the one shown.
        if (isResumed()) {
            loadLazily();
        }
    }

    private void loadLazily() {
        if (containerView != null && !dataLoaded && getUserVisibleHint()) {
            dataLoaded = true;
            initData();
        }
    }

    protected abstract int bindLayout();

    protected abstract void initView();

    protected abstract void initData();

    public abstract boolean isLazyLoad();
}
