/*
 * Callback for a tapped list row, given its view, item and position.
 */
package com.jason.jlibrary.base.callback;

import android.view.View;

public interface OnItemClickListener {

    void onItemClick(View v, Object bean, int p);
}
