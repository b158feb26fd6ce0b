/*
 * Base fragment that builds its view from a subclass layout and keeps the host context; subclasses
 * supply the layout id, the view setup and the data loading, and say whether loading waits.
 */
package com.jason.jlibrary.base.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * onCreateView inflates bindLayout into containerView and runs initView, then initData unless
 * isLazyLoad is true.
 */
public abstract class BaseMvpFragment extends Fragment {

    /**
     * Null until onCreateView has inflated the layout.
     */
    protected View containerView;
    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity.
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        containerView = inflater.inflate(bindLayout(), container, false);
        initView();
        // With lazy loading on, nothing here calls initData; the subclass decides when.
        if (!isLazyLoad()) initData();
        return containerView;
    }

    protected abstract int bindLayout();

    protected abstract void initView();

    protected abstract void initData();

    public abstract boolean isLazyLoad();
}
