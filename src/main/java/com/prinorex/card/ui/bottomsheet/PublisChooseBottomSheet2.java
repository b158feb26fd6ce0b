package com.prinorex.card.ui.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prinorex.card.R;
import com.prinorex.card.ui.activity.CaogaoActivity;

/**
 * The publish chooser for a user who has drafts: the same two choices as PublisChooseBottomSheet
 * plus an entry into the drafts screen.
 */
public class PublisChooseBottomSheet2 extends PublisChooseBottomSheet {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        View ll_caogao = inflate.findViewById(R.id.ll_caogao);
        ll_caogao.setVisibility(View.VISIBLE);
        ll_caogao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToActivity(CaogaoActivity.class);
                dismiss();
            }
        });
        return inflate;
    }
}
