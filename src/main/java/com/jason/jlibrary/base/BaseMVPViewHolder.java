/*
 * Row holder that keeps its root view and an untyped data object that callers can attach and read
 * back; nothing here checks or casts it.
 */
package com.jason.jlibrary.base;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseMVPViewHolder extends RecyclerView.ViewHolder {

    private Object data;
    protected View view;

    public BaseMVPViewHolder(View itemView) {
        super(itemView);
        view = itemView;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getData() {
        return data;
    }

    public View getView() {
        return view;
    }
}
