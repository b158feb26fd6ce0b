/*
 * Callback for a long-pressed list row, given its view, item and position.
 */
package com.jason.jlibrary.base.callback;

import android.view.View;

public interface OnItemLongClickListener {

    void onItemLongClick(View v, Object bean, int p);
}
