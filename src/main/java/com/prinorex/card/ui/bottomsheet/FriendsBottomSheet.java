/*
 * Loads the signed-in user's friends through FriendsPresenter in one request of up to 200, into a
 * list shared with FriendsAdapter. Tapping a friend posts a MessageEvent with code 7 on the
 * default EventBus, with the friend's id as a string, nickname and target id, then dismisses the
 * sheet.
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
import com.prinorex.card.entity.UserInfo;
import com.prinorex.card.iview.IFriendsView;
import com.prinorex.card.presenter.FriendsPresenter;
import com.prinorex.card.ui.adapter.FriendsAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 获取好友列表
 */
public class FriendsBottomSheet extends BaseFullBottomSheetFragment implements IFriendsView {


    private FriendsAdapter friendsAdapter ;

    List<UserInfo> mList = new ArrayList<>();

    /**
     * Stays 1 in this class, so every successful load replaces the list.
     */
    int page = 1;
    /**
     * Asks for up to 200 friends in a single page.
     */
    int limit = 200;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.sheet_friends,container,false);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(friendsAdapter = new FriendsAdapter(getActivity(),mList));
        // The load is started before the click listener is set; that order is harmless, because
        // the callback only needs friendsAdapter, which is already assigned.
        getData();
        friendsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object data, int position) {
                if (data instanceof UserInfo){
                    UserInfo info = (UserInfo)data;
                    // The numeric id becomes a decimal string; nickname and target id are passed
                    // as they are.
                    EventBus.getDefault().post(new MessageEvent(7,info.getId() + "",info.getNickname(),info.getTarget_id()));
                    dismiss();
                }
            }
        });
        return view;
    }

    private void getData(){
        new FriendsPresenter(this).getFriends(page,limit);
    }

    @Override
    public void onGetFriendListSuccess(List<UserInfo> data) {
        // Only the first page clears the list; later pages would be appended. A null data would
        // make addAll throw.
        if (page == 1){
            mList.clear();
        }
        mList.addAll(data);
        friendsAdapter.notifyDataSetChanged();
    }
}
