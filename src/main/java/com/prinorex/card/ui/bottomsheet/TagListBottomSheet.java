/*
 * Searches tags as the user types and lets them pick one or confirm their own text. The result is
 * posted on the default EventBus as MessageEvent 4, and the sheet dismisses. The "type" argument
 * selects the search: "dynamic" and "topic" call the matching TagListPresenter method, and any
 * other value runs no search. Results come back through the ITagListView callback
 * onGetTagListSuccess, which refills the list the adapter was built on.
 */
package com.prinorex.card.ui.bottomsheet;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jason.jlibrary.base.callback.OnItemClickListener;
import com.jason.jlibrary.widget.sheet.BaseFullBottomSheetFragment;
import com.prinorex.card.R;
import com.prinorex.card.entity.MessageEvent;
import com.prinorex.card.entity.TagBean;
import com.prinorex.card.iview.ITagListView;
import com.prinorex.card.presenter.TagListPresenter;
import com.prinorex.card.ui.adapter.TagAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TagListBottomSheet extends BaseFullBottomSheetFragment implements ITagListView {

    /**
     * Set only from the arguments. When it is null, getData sends no query.
     */
    private String type;

    List<TagBean> mList = new ArrayList<>();

    private TagAdapter tagAdapter;

    EditText et;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        View inflate = LayoutInflater.from(getActivity())
                .inflate(R.layout.sheet_tags, container, false);
        RecyclerView recyclerView = inflate.findViewById(R.id.recyclerView);
        et = inflate.findViewById(R.id.et);
        TextView tvComplete = inflate.findViewById(R.id.tv_complete);
        et.requestFocus();
        et.setSelection(1);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(tagAdapter = new TagAdapter(getActivity(), mList));
        // A picked tag is posted with its own id and name.
        tagAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object object, int position) {
                if (object instanceof TagBean) {
                    TagBean t = (TagBean) object;
                    EventBus.getDefault().post(new MessageEvent(4, t.getId(), t.getName(), ""));
                    dismiss();
                }
            }
        });
        // Typed tags are posted with id "0" and a leading '#' stripped, so "#ball" posts "ball". A
        // lone "#" passes the empty check and posts an empty name.
        tvComplete.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(et.getText().toString().trim())) {
                if (et.getText().toString().trim().startsWith("#")) {
                    EventBus.getDefault().post(new MessageEvent(4, "0",
                            et.getText().toString().trim().substring(1), ""));
                } else {
                    EventBus.getDefault().post(new MessageEvent(4, "0",
                            et.getText().toString().trim(), ""));
                }
                dismiss();
            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change, including deletions, starts a new query through a new presenter.
                getData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Runs the first query with the field's starting text.
        getData();
        return inflate;
    }

    /**
     * Reads et, so it must only run after et is assigned in onCreateView.
     */
    private void getData() {
        String name = et.getText().toString().trim();
        if ("dynamic".equals(type)) {
            // Empty text and a lone "#" both search with ""; a leading '#' is dropped, so "#ball"
            // and "ball" both search "ball".
            new TagListPresenter(this).getTagList_Dynamic(name.startsWith("#")
                    ? name.substring(1) : name);
        } else if ("topic".equals(type)) {
            new TagListPresenter(this).getTagList_Topic(name.startsWith("#")
                    ? name.substring(1) : name);
        }
    }

    @Override
    public void onGetTagListSuccess(List<TagBean> list) {
        // Replaces the previous results instead of appending to them. The list the adapter was
        // built on is refilled in place.
        mList.clear();
        mList.addAll(list);
        tagAdapter.notifyDataSetChanged();
    }
}
