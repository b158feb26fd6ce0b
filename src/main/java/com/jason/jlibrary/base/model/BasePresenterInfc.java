/*
 * Lifecycle contract for presenters: receive a context, attach a view, release on destroy.
 */
package com.jason.jlibrary.base.model;

import android.content.Context;

import com.jason.jlibrary.base.view.BaseView;

public interface BasePresenterInfc {

    void setContext(Context mContext);

    void onStart(BaseView mView);

    void onDestroy();

}
