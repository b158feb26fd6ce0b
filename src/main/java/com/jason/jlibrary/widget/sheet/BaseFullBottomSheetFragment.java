/*
 * Bottom sheet dialog fragment that resizes and expands its sheet each time it starts. It also
 * gives presenters the BaseView calls: a reused loading dialog and toasts, each skipped while the
 * fragment has no activity. It can start activities as well, optionally with extras.
 */
package com.jason.jlibrary.widget.sheet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jason.jlibrary.base.util.ScreenUtils;
import com.jason.jlibrary.base.util.ToastUtils;
import com.jason.jlibrary.base.view.BaseView;
import com.jason.jlibrary.widget.LoadingDialog;

/**
 * Bottom sheet that opens fully expanded. After setTopOffset it is as tall as the screen minus
 * that offset; otherwise it is as tall as its content.
 */
public class BaseFullBottomSheetFragment extends BottomSheetDialogFragment implements BaseView {

    /**
     * -1 means no offset has been set, which leaves the sheet's height alone; it is read in
     * onStart, so set it before the sheet is shown.
     */
    private int topOffset = -1;
    private LoadingDialog loadingDialog;

    /**
     * Space in px left above the sheet; 0 makes it cover the whole screen.
     */
    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    @Override
    public void onStart() {
        super.onStart();
        BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
        // getDialog can be null, for example when the fragment is not shown as a dialog.
        if (dialog == null) {
            return;
        }
        View sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet != null && topOffset >= 0) {
            // Example: a screen height of 2000px and an offset of 200 give a sheet 1800px tall.
            int height = ScreenUtils.getScreenHeight(requireContext()) - topOffset;
            ViewGroup.LayoutParams lp = sheet.getLayoutParams();
            lp.height = height;
            sheet.setLayoutParams(lp);
            // A peek height equal to the sheet height makes the collapsed state as tall as the
            // expanded one.
            dialog.getBehavior().setPeekHeight(height);
        }
        // Expands even when no offset is set, so the sheet opens fully rather than at its peek
        // height.
        dialog.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    public void goToActivity(Class ref) {
        startActivity(new Intent(getActivity(), ref));
    }

    public void goToActivity(Class ref, Bundle bundle) {
        Intent intent = new Intent(getActivity(), ref);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showLoading() {
        // A detached fragment has no activity to host the dialog.
        if (getActivity() == null) {
            return;
        }
        if (loadingDialog == null) {
            // Built once on the activity and reused by later calls.
            loadingDialog = new LoadingDialog(getActivity());
        }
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
    public void showToast(String message) {
        if (getActivity() != null) {
            ToastUtils.normalToast(getActivity(), message);
        }
    }

    @Override
    public void showError(String message) {
        if (getActivity() != null) {
            ToastUtils.normalToast(getActivity(), message);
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
}
