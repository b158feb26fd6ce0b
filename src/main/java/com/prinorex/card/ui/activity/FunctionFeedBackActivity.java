/*
 * Loads the list of functions from FunctionFeedBackPresenter in initData and shows it through
 * FunctionFeedBackAdapter over the inherited mList. On commit it sends the id of the checked
 * entry. Tapping a row unchecks every entry and then checks the tapped one. A successful commit
 * shows the returned message and closes the screen. The list callback needs the adapter that
 * initView creates.
 */
package com.prinorex.card.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jason.jlibrary.base.callback.OnItemClickListener;
import com.jason.jlibrary.base.util.ToastUtils;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity;
import com.prinorex.card.entity.FunctionFeedBackBean;
import com.prinorex.card.iview.IFunctionFeedBackView;
import com.prinorex.card.presenter.FunctionFeedBackPresenter;
import com.prinorex.card.ui.adapter.FunctionFeedBackAdapter;

import java.util.List;

/**
 * Function feedback: the user picks one of the server's functions and commits its id.
 */
public class FunctionFeedBackActivity extends BaseActivity implements IFunctionFeedBackView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in initView over mList; the list callback and row clicks call notifyDataSetChanged
     * on it.
     */
    private FunctionFeedBackAdapter functionFeedBackAdapter;

    @OnClick({R.id.btn_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // With nothing checked, nothing is sent.
                for (Object o : mList) {
                    // Every element of mList is cast to FunctionFeedBackBean, so only such beans
                    // may be placed in it.
                    FunctionFeedBackBean bean = (FunctionFeedBackBean) o;
                    if (bean.isChecked()) {
                        // Each checked entry gets its own presenter and request. The id becomes a
                        // String by concatenation; for example, id 7 is sent as "7".
                        new FunctionFeedBackPresenter(this).commit("" + bean.getId());
                    }
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.function_feedback), "");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        functionFeedBackAdapter = new FunctionFeedBackAdapter(this, mList);
        recyclerView.setAdapter(functionFeedBackAdapter);
        functionFeedBackAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object object, int position) {
                // Clicks that carry any other kind of object are ignored.
                if (object instanceof FunctionFeedBackBean) {
                    // Only one function is checked at a time.
                    for (Object o : mList) {
                        ((FunctionFeedBackBean) o).setChecked(false);
                    }
                    ((FunctionFeedBackBean) object).setChecked(true);
                    // The whole list is redrawn because two rows can change: the one that was
                    // checked and the one that is checked now.
                    functionFeedBackAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        new FunctionFeedBackPresenter(this).getFunctionFeedBackList();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_function_feed_back;
    }

    @Override
    public void onGetFunctionFeedBackListSuccess(List<FunctionFeedBackBean> functionFeedBackBeanList) {
        // mList is cleared and refilled in place rather than replaced, and a null result leaves it
        // empty instead of failing.
        mList.clear();
        if (functionFeedBackBeanList != null) {
            mList.addAll(functionFeedBackBeanList);
        }
        functionFeedBackAdapter.notifyDataSetChanged();
    }

    @Override
    public void onCommitFunctionFeedBackSuccess(String msg) {
        ToastUtils.normalToast(this, msg);
        finish();
    }
}
