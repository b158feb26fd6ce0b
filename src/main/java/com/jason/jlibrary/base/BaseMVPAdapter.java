/*
 * Generic RecyclerView adapter base holding a context and a list of items; subclasses supply
 * holders through bindViewHolder and per-row work through bindData. onBindViewHolder runs bindData
 * inside a catch-all that only prints the stack trace. The base bindData attaches click and
 * long-click handlers that pass the row view, item and position to the optional listeners. It also
 * offers a one-second guard against repeated activity launches.
 */
package com.jason.jlibrary.base;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jason.jlibrary.base.callback.OnItemClickListener;
import com.jason.jlibrary.base.callback.OnItemLongClickListener;

import java.util.List;

public class BaseMVPAdapter<T> extends RecyclerView.Adapter {

    protected Context mContext = null;
    protected List<T> mList = null;

    /**
     * Time of the last accepted click in milliseconds; it starts at 0, so the first check always
     * passes.
     */
    private long lastClickTime;

    /**
     * When true, any click within 1000 ms is rejected; when false, only a click timed earlier than
     * the last accepted one is rejected.
     */
    private boolean clickLimit = true;

    public OnItemClickListener listener;
    public OnItemLongClickListener longClickListener;

    public BaseMVPAdapter(Context context) {
        this.mContext = context;
    }

    public BaseMVPAdapter(Context context, List<T> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Replaces the list reference only and does not notify the RecyclerView, so callers must call
     * a notify method themselves.
     */
    protected void setData(List list) {
        this.mList = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return bindViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        try {
            // A failure while binding one row is printed and swallowed so the rest of the list
            // keeps binding.
            bindData(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    protected RecyclerView.ViewHolder bindViewHolder(ViewGroup parent, int viewType) {
        // Subclasses must override this, since RecyclerView needs a non-null holder.
        return null;
    }

    /**
     * Overrides should call super to keep the click handlers; the position is captured at bind
     * time and used to look up the item in mList.
     */
    protected void bindData(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, mList.get(position), position);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (longClickListener != null) {
                    longClickListener.onItemLongClick(v, mList.get(position), position);
                }
                // Returning false leaves the long press unconsumed, so a normal click may also
                // fire.
                return false;
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        listener = l;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener l) {
        longClickListener = l;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
    }

    public void StartActivity(Intent intent) {
        // Skipped when called again within a second of the last accepted launch.
        if (!isFastDoubleClick()) {
            mContext.startActivity(intent);
        }
    }

    // A click within one second of the last accepted click counts as a double click.
    public boolean isFastDoubleClick() {
        boolean ret = false;
        long currentClickTime = System.currentTimeMillis();
        long diffTime = currentClickTime - lastClickTime;
        // Only a click more than 1000 ms after the last accepted one moves the reference time, so
        // taps 400 ms and 900 ms after an accepted click are both rejected and the window does not
        // slide; a tap at 1100 ms is accepted.
        if (diffTime > 1000) {
            lastClickTime = currentClickTime;
        }
        if (!clickLimit) {
            if (diffTime >= 0)
                ret = false;
            else
                ret = true;
        } else {
            if (diffTime > 1000)
                ret = false;
            else
                ret = true;
        }
        return ret;
    }
}
