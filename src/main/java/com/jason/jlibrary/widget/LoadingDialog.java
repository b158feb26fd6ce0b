package com.jason.jlibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.zhigu.jlibrary.R;

/**
 * Spinner with a line of text; a tap outside does not close it, the back key does.
 */
public class LoadingDialog extends Dialog {

    private final TextView tvMessage;

    public LoadingDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
        tvMessage = findViewById(R.id.tv_loading_message);
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }
}
