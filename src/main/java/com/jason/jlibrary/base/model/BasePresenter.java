/*
 * Presenter base holding a view of type V and a context; the view is set at construction, replaced
 * by onStart, and cleared by onDestroy so that getView returns null afterward.
 */
package com.jason.jlibrary.base.model;

import android.content.Context;

import com.jason.jlibrary.base.view.BaseView;

public class BasePresenter<V> implements BasePresenterInfc {

    /**
     * Holds the runtime subclass's simple name, not BasePresenter.
     */
    protected final String TAG = this.getClass().getSimpleName();

    protected V mView;

    protected Context mContext;

    public BasePresenter(V mView) {
        this.mView = mView;
    }

    public V getView() {
        return mView;
    }

    @Override
    public void setContext(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onStart(BaseView view) {
        mView = (V) view;
    }

    @Override
    public void onDestroy() {
        mView = null;
    }


}
