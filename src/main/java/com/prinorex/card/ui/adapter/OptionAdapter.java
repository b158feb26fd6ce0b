/*
 * Shows an editable list of vote options, one text field per OptionBean, and keeps each bean in
 * step with what the user types. Rows are built and filled through BaseAdapter's bindViewHolder
 * and bindData hooks. Typing writes straight into the bean held in mList, so the list itself holds
 * the edited result. A tap on a row's delete icon goes to whoever registered an
 * OnDeleteOptionListener.
 */
package com.prinorex.card.ui.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.prinorex.card.R;
import com.prinorex.card.base.BaseAdapter;
import com.prinorex.card.entity.OptionBean;
import com.prinorex.card.ui.viewholder.OptionViewHolder;

import java.util.List;

public class OptionAdapter extends BaseAdapter {
    public OptionAdapter(Context context) {
        super(context);
    }

    public OptionAdapter(Context context, List mList) {
        super(context, mList);
    }

    @Override
    protected RecyclerView.ViewHolder bindViewHolder(ViewGroup parent, int viewType) {
        OptionViewHolder viewHolder = new OptionViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_vote, parent, false));
        // Every bind adds another TextWatcher. If a holder were reused, setting its text for a new
        // row would also fire the old watcher and overwrite the earlier row's bean.
        viewHolder.setIsRecyclable(false); //不要复用
        return viewHolder;
    }


    @Override
    protected void bindData(RecyclerView.ViewHolder holder, int position) {
        super.bindData(holder, position);
        if(holder instanceof OptionViewHolder){
            OptionViewHolder viewHolder = (OptionViewHolder) holder;
            if(mList.get(position) instanceof OptionBean){
                OptionBean bean = (OptionBean) mList.get(position);

                // A non-empty option is set as text. An empty or null one is not set; the bean's
                // hint is shown instead.
                if(!TextUtils.isEmpty(bean.getOption())){
                    viewHolder.getEt().setText(bean.getOption());
                }
                else{
                    viewHolder.getEt().setHint(bean.getHint());
                }

                viewHolder.getIv_delete().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(onDeleteOptionListener != null){
                            // position is the one captured at bind time, so it matches mList only
                            // until rows shift without a rebind.
                            onDeleteOptionListener.onDeleteOption(bean,v,position);
                        }
                    }
                });

                viewHolder.getEt().addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Each change stores the whole current text, so the bean never lags behind
                        // the field.
                        bean.setOption(s+"");
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

            }
        }
    }

    OnDeleteOptionListener onDeleteOptionListener;

    public interface OnDeleteOptionListener{
        void onDeleteOption(OptionBean bean,View v,int position);
    }

    public void setOnDeleteOptionListener(OnDeleteOptionListener onDeleteOptionListener) {
        this.onDeleteOptionListener = onDeleteOptionListener;
    }
}
