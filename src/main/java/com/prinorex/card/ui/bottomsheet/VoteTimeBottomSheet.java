/*
 * Offers the vote duration: no limit, or one to seven days. Each option posts MessageEvent 14 on
 * the default EventBus with its value as a string, "0" for no limit and the day count otherwise,
 * then dismisses the sheet. All eight label texts are set here in code.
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

public class VoteTimeBottomSheet extends BaseFullBottomSheetFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = LayoutInflater.from(getActivity())
                .inflate(R.layout.vote_time, container, false);
        TextView tvNoLimit = inflate.findViewById(R.id.tv_nolimit);
        TextView tvOne = inflate.findViewById(R.id.tv_one);
        TextView tvTwo = inflate.findViewById(R.id.tv_two);
        TextView tvThree = inflate.findViewById(R.id.tv_three);
        TextView tvFour = inflate.findViewById(R.id.tv_four);
        TextView tvFive = inflate.findViewById(R.id.tv_five);
        TextView tvSix = inflate.findViewById(R.id.tv_six);
        TextView tvSeven = inflate.findViewById(R.id.tv_seven);
        // One day uses the singular day string; two to seven use the plural days string.
        tvOne.setText("1" + getString(R.string.day));
        tvTwo.setText("2" + getString(R.string.days));
        tvThree.setText("3" + getString(R.string.days));
        tvFour.setText("4" + getString(R.string.days));
        tvFive.setText("5" + getString(R.string.days));
        tvSix.setText("6" + getString(R.string.days));
        tvSeven.setText("7" + getString(R.string.days));
        tvNoLimit.setText(getString(R.string.no_limit));
        tvNoLimit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No limit is sent as "0", not as an empty string.
                EventBus.getDefault().post(new MessageEvent(14, "0"));
                dismiss();
            }
        });
        tvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each posted value must match the digit in its label above. Label and value are
                // paired only by hand, so change both together.
                EventBus.getDefault().post(new MessageEvent(14, "1"));
                dismiss();
            }
        });
        tvTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MessageEvent(14, "2"));
                dismiss();
            }
        });
        tvThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MessageEvent(14, "3"));
                dismiss();
            }
        });
        tvFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MessageEvent(14, "4"));
                dismiss();
            }
        });
        tvFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every option posts before calling dismiss, so the event goes out while the sheet
                // is still showing.
                EventBus.getDefault().post(new MessageEvent(14, "5"));
                dismiss();
            }
        });
        tvSix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new MessageEvent(14, "6"));
                dismiss();
            }
        });
        tvSeven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "7" is the largest value offered.
                EventBus.getDefault().post(new MessageEvent(14, "7"));
                dismiss();
            }
        });
        return inflate;
    }
}
