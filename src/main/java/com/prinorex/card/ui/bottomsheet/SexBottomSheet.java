/*
 * Shows the three-row sheet_sex layout. Each choice closes the sheet and posts on EventBus's
 * default bus, so whichever subscriber handles MessageEvent code 1 gets the value, not necessarily
 * the screen that opened the sheet. Cancel only closes the sheet and posts nothing.
 */
package com.prinorex.card.ui.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jason.jlibrary.widget.sheet.BaseFullBottomSheetFragment;
import com.prinorex.card.R;
import com.prinorex.card.entity.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Sex picker. The choice is posted as MessageEvent code 1 with "1" for male or "2" for female.
 */
public class SexBottomSheet extends BaseFullBottomSheetFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view comes from the activity's inflater with attachToRoot false, because the
        // fragment attaches the returned view itself.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.sheet_sex, container, false);
        TextView tv_man = view.findViewById(R.id.tv_man);
        TextView tv_woman = view.findViewById(R.id.tv_woman);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        tv_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                EventBus.getDefault().post(new MessageEvent(1, "1"));
            }
        });
        tv_woman.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                EventBus.getDefault().post(new MessageEvent(1, "2"));
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
