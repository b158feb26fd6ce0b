package com.jason.jlibrary.widget.tab.item;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * One tab of a PageNavigationView; it draws itself checked or not.
 */
public abstract class BaseTabItem extends FrameLayout {

    public BaseTabItem(Context context) {
        super(context);
    }

    public abstract void setChecked(boolean checked);
}
