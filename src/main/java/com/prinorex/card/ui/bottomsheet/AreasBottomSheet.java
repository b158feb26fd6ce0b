/*
 * A bottom sheet lets the user pick an area from a list loaded through AreaListPresenter, or type
 * one. Both paths post a MessageEvent with code 10 and the area text on the default EventBus, then
 * dismiss. The list object is shared with AreaAdapter, and the load callback refills it in place.
 */
package com.prinorex.card.ui.bottomsheet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jason.jlibrary.base.callback.OnItemClickListener;
import com.jason.jlibrary.widget.sheet.BaseFullBottomSheetFragment;
import com.prinorex.card.R;
import com.prinorex.card.entity.AreaBean;
import com.prinorex.card.entity.MessageEvent;
import com.prinorex.card.iview.IAreaListView;
import com.prinorex.card.presenter.AreaListPresenter;
import com.prinorex.card.ui.adapter.AreaAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AreasBottomSheet extends BaseFullBottomSheetFragment implements IAreaListView {


    AreaAdapter areaAdapter ;
    /**
     * Handed to AreaAdapter by reference, so filling this list changes what the adapter shows.
     */
    List<AreaBean> mList = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.area_bottom,container,false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        EditText et = view.findViewById(R.id.et);
        Button btn = view.findViewById(R.id.btn_commit);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank or whitespace-only input is ignored and the sheet stays open; otherwise
                // the trimmed text is posted.
                if (!TextUtils.isEmpty(et.getText().toString().trim())){
                    EventBus.getDefault().post(new MessageEvent(10,et.getText().toString().trim()));
                    dismiss();
                }
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(areaAdapter = new AreaAdapter(getActivity(),mList));
        areaAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object data, int position) {
                // Only AreaBean items are acted on; the area string is posted as it is.
                if (data instanceof AreaBean){
                    AreaBean bean = (AreaBean)data;
                    EventBus.getDefault().post(new MessageEvent(10,bean.getArea()));
                    dismiss();
                }
            }
        });
        // Runs after areaAdapter is assigned, because the success callback calls
        // notifyDataSetChanged on it.
        getData();
        return view;
    }

    private void getData(){
        new AreaListPresenter(this).getAreaList();
    }

    @Override
    public void onGetAreaListSuccess(List<AreaBean> data) {
        // Clears then adds, so each result replaces the list instead of adding to it. A null data
        // would make ArrayList.addAll throw.
        mList.clear();
        mList.addAll(data);
        areaAdapter.notifyDataSetChanged();
    }
}
