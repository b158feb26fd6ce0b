/*
 * Base list adapter on BaseMVPAdapter that adds a loading dialog tied to mContext. The dialog is
 * created on first use and then reused.
 */
package com.prinorex.card.base;

import android.content.Context;

import com.jason.jlibrary.base.BaseMVPAdapter;
import com.jason.jlibrary.widget.LoadingDialog;
import com.prinorex.card.R;

import java.util.List;

public class BaseAdapter extends BaseMVPAdapter {
    private LoadingDialog loadingDialog;

    public BaseAdapter(Context context, List dataList) {
        super(context, dataList);
    }

    public BaseAdapter(Context context) {
        super(context);
    }

    protected void showLoading_inAdapter() {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(mContext);
        }
        loadingDialog.setMessage(mContext.getString(R.string.loading));
        // Shows the dialog only when it is not already visible, and unlike
        // BaseActivity.showLoading there is no check for a finishing activity.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    protected void hideLoading_inAdapter() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
