package com.jason.jlibrary.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jason.jlibrary.base.util.StatusBarUtil;
import com.jason.jlibrary.base.util.ToastUtils;
import com.jason.jlibrary.base.view.BaseView;
import com.jason.jlibrary.widget.LoadingDialog;

/**
 * onCreate reads the intent in initParam, sets the layout from bindLayout, then runs initCreate.
 */
public abstract class BaseMvpActivity extends AppCompatActivity implements BaseView {

    protected Context mContext;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        initParam(getIntent());
        setContentView(bindLayout());
        initCreate();
    }

    protected abstract int bindLayout();

    /**
     * Runs once the layout is set.
     */
    protected abstract void initCreate();

    /**
     * Reads the starting intent; runs before the layout exists, so it must not touch views.
     */
    protected void initParam(Intent intent) {
    }

    /**
     * Lets the content draw under a transparent status bar.
     */
    public void setImmerseStatusBar() {
        StatusBarUtil.setTranslucentStatus(this);
    }

    public void setStatusBarColor(int color) {
        StatusBarUtil.setStatusBarColor(this, color);
    }

    /**
     * Dark status bar icons when dark is true, light ones otherwise.
     */
    protected void setAndroidNativeLightStatusBar(Activity activity, boolean dark) {
        StatusBarUtil.setStatusBarDarkTheme(activity, dark);
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void showToast(String message) {
        ToastUtils.normalToast(this, message);
    }

    @Override
    public void showError(String message) {
        ToastUtils.normalToast(this, message);
    }
}
