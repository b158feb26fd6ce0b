package com.jason.jlibrary.base.view;

/**
 * What a presenter may ask of its view while a request runs.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    void showProgress();

    void hideProgress();

    void onProgress(int progress);

    void onSuccess();

    void showToast(String message);

    void showError(String message);
}
