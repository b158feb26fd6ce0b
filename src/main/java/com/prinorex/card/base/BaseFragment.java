/*
 * Abstract fragment base that mirrors BaseActivity. In initView it binds ButterKnife views against
 * containerView and releases them in onDestroy, and it offers debounced navigation, a lazily
 * created loading dialog, and a camera-permission request for QR scanning. Subclasses supply the
 * layout through setLayoutId.
 */
package com.prinorex.card.base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jason.jlibrary.base.fragment.BaseMvpFragment;
import com.jason.jlibrary.base.util.ToastUtils;
import com.jason.jlibrary.base.view.BaseView;
import com.jason.jlibrary.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFragment extends BaseMvpFragment implements BaseView {

    protected int page = 1;
    protected int limit = 20;
    private Unbinder bind;

    /**
     * Has the same value as BaseActivity.REQUEST_CODE_QR (998), but is private to this class.
     */
    private static final int REQUEST_CODE_QR = 998;

    String[] permission = {Manifest.permission.CAMERA};

    protected List mList = new ArrayList();
    /**
     * Set by setLazyLoad, but the isLazyLoad() override below does not read it.
     */
    protected boolean isLazyLoad = false;
    public long lastTime = 0;

    public void setLazyLoad(boolean isLazyLoad) {
        this.isLazyLoad = isLazyLoad;
    }


    @Override
    protected int bindLayout() {
        return setLayoutId();
    }

    /**
     * 初始化View和控件
     */
    @Override
    protected void initView() {

        // Unbinding in onDestroy depends on this bind having run, and subclasses that override
        // initView keep it by calling super.
        bind = ButterKnife.bind(this, containerView);

    }

    protected abstract int setLayoutId();

    /**
     * 初始化默认的数据
     */
    @Override
    protected void initData() {

    }

    //启动另一个activity
    public void goToActivity(Class ref) {
        // Both goToActivity overloads share lastTime, so any two launches less than 500 ms apart,
        // with or without a bundle, keep only the first.
        if (System.currentTimeMillis() - lastTime <= 500) {
            return;
        }
        lastTime = System.currentTimeMillis();
        startActivity(new Intent(getActivity(), ref));
    }

    //携带bundle启动另一个activity
    public void goToActivity(Class ref, Bundle bundle) {
        if (System.currentTimeMillis() - lastTime <= 500) {
            return;
        }
        lastTime = System.currentTimeMillis();
        Intent intent = new Intent(getActivity(), ref);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bind.unbind();
    }

    @Override
    public void showProgress() {

    }

    /**
     * Left empty in fragments, so messages meant to be seen have to go through showError.
     */
    @Override
    public void showToast(String message) {

    }

    private LoadingDialog loadingDialog;

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        // Uses a fixed message string instead of the R.string.loading resource that the activity
        // uses.
        loadingDialog.setMessage("加载中");
        if (!loadingDialog.isShowing()) {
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
    public void hideProgress() {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onSuccess() {

    }

    public void gotoQR() {
        requestPermissions(permission, REQUEST_CODE_QR);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_QR://二维码
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < permissions.length; i++) {
                    String permissionName = permissions[i];
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        strings.add(permissionName);
                    }
                }
                break;

        }
    }

    @Override
    public void showError(String message) {
        // Shows the toast only while the fragment has a host activity that is not finishing, since
        // the toast needs that activity as its context.
        if (getActivity() != null && !getActivity().isFinishing()) {
            ToastUtils.normalToast(getActivity(), message);
        }

    }

    /**
     * Returns false whatever value setLazyLoad stored.
     */
    @Override
    public boolean isLazyLoad() {
        return false;
    }
}
