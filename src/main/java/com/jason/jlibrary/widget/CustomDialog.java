package com.jason.jlibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.jason.jlibrary.base.util.ScreenUtils;
import com.zhigu.jlibrary.R;

/**
 * Dialog without a title or window frame, so the content view's own background is all that
 * shows.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    /**
     * Shows with the given dim behind the dialog (0 = none, 1 = black) and a width that is the
     * given share of the screen width.
     */
    public void show(float dimAmount, float widthRatio) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = dimAmount;
        lp.width = (int) (ScreenUtils.getScreenWidth(getContext()) * widthRatio);
        window.setAttributes(lp);
        show();
    }
}
