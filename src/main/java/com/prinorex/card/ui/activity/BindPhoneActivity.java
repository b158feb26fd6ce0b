/*
 * Runs the phone-binding screen, where the user enters a phone number and picks an area code.
 * initData requests the area list, and when it arrives onGetAreaListSuccess turns it into spinner
 * entries whose selection sets the label and countCode. Get-code sends the phone number and
 * countCode through VerifyCodePresenter. On success the phone number and area code are added to
 * the Bundle that came with the starting Intent, and InputVcodeActivity is opened with it.
 */
package com.prinorex.card.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jason.jlibrary.base.util.ToastUtils;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity;
import com.prinorex.card.entity.AreaBean;
import com.prinorex.card.iview.IAreaListView;
import com.prinorex.card.iview.IVerifyCodeView;
import com.prinorex.card.presenter.AreaListPresenter;
import com.prinorex.card.presenter.VerifyCodePresenter;

import java.util.ArrayList;
import java.util.List;

public class BindPhoneActivity extends BaseActivity implements IVerifyCodeView, IAreaListView {

    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.btn_get_code)
    Button btn_get_code;
    @BindView(R.id.tv_areaCode)
    TextView tv_areaCode;

    /**
     * The area code sent with the phone number, stored without the "+". It stays "86" until a
     * spinner selection replaces it.
     */
    String countCode = "86";
    /**
     * Kept in the same order as the spinner entries, so a selected position indexes straight into
     * it.
     */
    private List<AreaBean> areaBeanList = new ArrayList<>();
    /**
     * Stays null until the area list has arrived, which is why the area-label tap checks it.
     */
    Spinner sp;

    /**
     * The extras of the starting Intent, reused to carry the phone number and area code to the
     * next screen.
     */
    Bundle bundle;

    @Override
    protected void initParam(Intent intent) {
        super.initParam(intent);
        bundle = intent.getExtras();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.btn_get_code, R.id.tv_areaCode})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
            case R.id.tv_areaCode:
                // The spinner only exists once the area list has loaded
                if (sp != null) {
                    sp.performClick();
                }
                break;
            case R.id.btn_get_code:
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                    ToastUtils.normalToast(this, "请输入手机号码");
                    return;
                }
                // The trimmed number and the current countCode go out together, and a successful
                // send returns through sendCodeSuccess.
                new VerifyCodePresenter(this).sendCode(et_phone.getText().toString().trim(), countCode);
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        new AreaListPresenter(this).getAreaList();
    }

    @Override
    public void onGetAreaListSuccess(List<AreaBean> data) {
        areaBeanList.clear();
        areaBeanList.addAll(data);
        // An empty list builds no spinner, so tapping the area label does nothing and countCode
        // keeps its default.
        if (data.size() > 0) {
            String[] items = new String[data.size()];
            for (int i = 0; i < data.size(); i++) {
                // Each entry is the country followed by its area, for example "Canada 1".
                items[i] = data.get(i).getCountry() + " " + data.get(i).getArea();
            }
            initSpinner(items);
        }
    }

    private void initSpinner(String[] items) {
        ArrayAdapter adapter = new ArrayAdapter<Object>(this, R.layout.item_select, items);
        adapter.setDropDownViewResource(R.layout.item_dropdown);
        // The spinner is looked up here rather than bound with the other views, because it is
        // configured only once the data exists.
        sp = findViewById(R.id.spinner);
        sp.setPrompt("");
        sp.setAdapter(adapter);
        sp.setSelection(0);
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                // The bounds check stops a selected position past the end of the stored list from
                // reading out of range. The label gets a "+" prefix, for example "+86", while
                // countCode keeps the bare code.
                if (areaBeanList.size() > pos) {
                    tv_areaCode.setText("+" + areaBeanList.get(pos).getArea());
                    countCode = areaBeanList.get(pos).getArea();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }


    @Override
    public void sendCodeSuccess(String data) {
        // These keys are what InputVcodeActivity receives, alongside whatever extras the bundle
        // already held.
        bundle.putString("phone", et_phone.getText().toString().trim());
        bundle.putString("areaCode",countCode);
        goToActivity(InputVcodeActivity.class,bundle);
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_bind_phone;
    }

}
