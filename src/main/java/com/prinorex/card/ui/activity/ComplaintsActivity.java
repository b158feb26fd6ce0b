/*
 * Lets the user pick a complaint reason from six fixed strings shown in a three-column grid, then
 * submits it through ComplaintPresenter with the type and id from the launching intent. Tapping an
 * item unchecks every item, checks the tapped one and redraws, so at most one item is checked at a
 * time. The commit button sends one request per checked item. onComplaintSuccess shows the
 * returned message and finishes the activity.
 */
package com.prinorex.card.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jason.jlibrary.base.callback.OnItemClickListener;
import com.jason.jlibrary.base.util.ToastUtils;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity;
import com.prinorex.card.entity.ComplaintBean;
import com.prinorex.card.iview.IComplaintView;
import com.prinorex.card.presenter.ComplaintPresenter;
import com.prinorex.card.ui.adapter.FunctionFeedBackAdapter;

import java.util.ArrayList;
import java.util.List;

public class ComplaintsActivity extends BaseActivity implements IComplaintView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.btn_commit)
    Button btn_commit;

    @OnClick({R.id.btn_commit})
    public void onClck(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // Because the item click handler keeps at most one item checked, this sends at
                // most one request; with nothing checked it sends none and shows nothing.
                for (ComplaintBean complaintBean : list) {
                    if (complaintBean.isChecked()) {
                        // type is turned into a string by concatenation, so type 3 is sent as "3";
                        // the reason's display text is what gets submitted.
                        new ComplaintPresenter(ComplaintsActivity.this).commit("" + type, id, complaintBean.getName());
                    }
                }
                break;
        }
    }

    /**
     * Bundle.getInt gives 0 when the "type" extra is missing; id stays null without extras.
     */
    private int type;
    private String id;

    private List<ComplaintBean> list = new ArrayList<>();

    private FunctionFeedBackAdapter functionFeedBackAdapter;

    @Override
    protected void initParam(Intent intent) {
        super.initParam(intent);
        if (intent != null) {
            if (intent.getExtras() != null) {
                Bundle b = intent.getExtras();
                type = b.getInt("type");
                id = b.getString("id");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        setTitle(getString(R.string.complain), "");
        // The order of these adds fixes the order of the reasons in the grid.
        list.add(new ComplaintBean(getString(R.string.garbadge_marketinig)));
        list.add(new ComplaintBean(getString(R.string.a_pornographic_infomation)));
        list.add(new ComplaintBean(getString(R.string.a_psersonal_attack)));
        list.add(new ComplaintBean(getString(R.string.harmful_infomation)));
        list.add(new ComplaintBean(getString(R.string.content_copied)));
        list.add(new ComplaintBean(getString(R.string.illegal_infomation)));

        // Three columns lay the six reasons out as two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        functionFeedBackAdapter = new FunctionFeedBackAdapter(this, list);
        recyclerView.setAdapter(functionFeedBackAdapter);
        functionFeedBackAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object object, int position) {
                if (object instanceof ComplaintBean) {
                    ComplaintBean complaintBean = (ComplaintBean) object;
                    // Clearing every item first keeps the choice single; for example, tapping the
                    // fourth reason after the first leaves only the fourth checked.
                    for (ComplaintBean complaintBean1 : list) {
                        complaintBean1.setChecked(false);
                    }
                    complaintBean.setChecked(true);
                    functionFeedBackAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_complaints;
    }

    @Override
    public void onComplaintSuccess(String msg) {
        // Closes the screen only after a successful submit; without one the user stays here.
        ToastUtils.normalToast(ComplaintsActivity.this, msg);
        finish();
    }
}
