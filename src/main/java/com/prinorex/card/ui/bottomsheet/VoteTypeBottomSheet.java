/*
 * Lists the vote types passed in the "types" argument and reports the tapped one on the default
 * EventBus as MessageEvent 15 with a code from "1" to "9". The single_chose and double_chose
 * strings map to "1" and "2" by exact match. Any other label maps to the first of the digits 3 to
 * 9 it contains. The sheet dismisses after any tap on a String item.
 */
package com.prinorex.card.ui.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jason.jlibrary.base.callback.OnItemClickListener;
import com.jason.jlibrary.widget.sheet.BaseFullBottomSheetFragment;
import com.prinorex.card.R;
import com.prinorex.card.entity.MessageEvent;
import com.prinorex.card.ui.adapter.VoteTypeAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class VoteTypeBottomSheet extends BaseFullBottomSheetFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = LayoutInflater.from(getActivity())
                .inflate(R.layout.vote_type, container, false);
        RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView);
        ArrayList<String> types = getArguments().getStringArrayList("types");
        // A null or empty list leaves the RecyclerView without a layout manager or adapter, so the
        // sheet shows no options.
        if (types != null && types.size() > 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            VoteTypeAdapter voteTypeAdapter = new VoteTypeAdapter(getActivity(), types);
            recyclerView.setAdapter(voteTypeAdapter);
            voteTypeAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(View view, Object object, int position) {
                    if (object instanceof String) {
                        String label = (String) object;
                        if (getString(R.string.single_chose).equals(label)) {
                            EventBus.getDefault().post(new MessageEvent(15, "1"));
                        } else if (getString(R.string.double_chose).equals(label)) {
                            EventBus.getDefault().post(new MessageEvent(15, "2"));
                        } else if (label.contains("3")) {
                            EventBus.getDefault().post(new MessageEvent(15, "3"));
                        } else if (label.contains("4")) {
                            EventBus.getDefault().post(new MessageEvent(15, "4"));
                        } else if (label.contains("5")) {
                            EventBus.getDefault().post(new MessageEvent(15, "5"));
                        } else if (label.contains("6")) {
                            EventBus.getDefault().post(new MessageEvent(15, "6"));
                        } else if (label.contains("7")) {
                            EventBus.getDefault().post(new MessageEvent(15, "7"));
                        } else if (label.contains("8")) {
                            EventBus.getDefault().post(new MessageEvent(15, "8"));
                        } else if (label.contains("9")) {
                            // A label that matches none of these checks posts nothing but still
                            // dismisses.
                            EventBus.getDefault().post(new MessageEvent(15, "9"));
                        }
                        dismiss();
                    }
                }
            });
        }
        return inflate;
    }

}
