/*
 * Abstract activity base that subclasses give a layout through setLayoutId. initCreate registers
 * the activity with MyApp, binds the optional header views with ButterKnife, paints the status bar
 * white when statusBarFlag is set, and then runs initView and initData in that order. One lazily
 * created LoadingDialog backs showLoading and hideLoading. onPause and onDestroy both close it,
 * and onDestroy also removes the activity from MyApp and unbinds the views. The two bundle-taking
 * navigation helpers share lastTime to drop launches that come within 500 ms of each other.
 */
package com.prinorex.card.base;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jason.jlibrary.base.activity.BaseMvpActivity;
import com.jason.jlibrary.base.util.StatusBarUtil;
import com.jason.jlibrary.base.util.ToastUtils;
import com.jason.jlibrary.base.view.BaseView;
import com.jason.jlibrary.widget.CustomDialog;
import com.jason.jlibrary.widget.LoadingDialog;
import com.prinorex.card.MyApp;
import com.prinorex.card.R;
import com.prinorex.card.ui.activity.LoginChoseActivity;
import com.prinorex.card.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 封装BaseActivity,方便提示框的显示与隐藏
 */
public abstract class BaseActivity extends BaseMvpActivity implements BaseView {
    /**
     * Paging state left for subclasses: it starts at page 1 with 20 items per page, and pageNum
     * and pageSize below hold the same defaults.
     */
    protected int page = 1;
    protected int limit = 20;
    private Typeface typeface1;

    /**
     * The only permission that gotoQR asks for.
     */
    String[] permission = {Manifest.permission.CAMERA};
    /**
     * goToActivityForResult always uses this request code, so results from those launches arrive
     * in onActivityResult with 999.
     */
    public static final int REQUEST_CODE = 999;
    public static final int REQUEST_CODE_QR = 998;
    public static final int RESULT_CODE = 1000;
    private Unbinder bind;

    protected int pageNum = 1;
    protected int pageSize = 20;
    protected List mList = new ArrayList();
    /**
     * initCreate reads this once, so a subclass must clear it before then to keep the status bar
     * as it is.
     */
    protected boolean statusBarFlag = true;
    /**
     * Holds the time in milliseconds of the last launch through the bundle-taking helpers, and
     * stays 0 until one of them runs.
     */
    public long lastTime = 0;

    /**
     * These views are optional, so a layout without these ids leaves the fields null, and each use
     * below checks for that.
     */
    @Nullable
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @Nullable
    @BindView(R.id.tv_title)
    TextView tv_title;
    @Nullable
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;

    /**
     * 设置ContentView
     */
    @Override
    protected int bindLayout() {
        return setLayoutId();
    }

    /**
     * 初始化默认的数据
     */
    @Override
    protected void initCreate() {
        // Adds the activity to MyApp's list, and onDestroy removes it again.
        MyApp.getInstance().addActivity(this);
        // Binding has to come before initView, because initView reads iv_back and tv_title, and
        // the returned Unbinder is released in onDestroy.
        bind = ButterKnife.bind(this);
        // 判断是否需要改变状态栏的颜色
        if (statusBarFlag) {
            setAndroidNativeLightStatusBar(this, false);
            setStatusBarColor(getResources().getColor(R.color.white));
        }

        // Views are set up before data is loaded, so an initData override can rely on its views
        // already being wired.
        initView();
        initData();
    }


    @Override
    public void setImmerseStatusBar() {
        // 设置 根布局是否充满状态栏
        StatusBarUtil.setRootViewFitsSystemWindows(this, false);

        // Makes the status bar translucent after the root view stops fitting the system windows.
        // If dark status-bar icons can't be set, a 0x55 alpha black bar keeps light icons
        // readable.
        StatusBarUtil.setTranslucentStatus(this);

        // 尝试进行状态栏字体和图标颜色改变为深色
        if (!StatusBarUtil.setStatusBarDarkTheme(this, true)) {
            // 如果无法改变为深色
            StatusBarUtil.setStatusBarColor(this, Color.parseColor("#55000000"));
        }
    }

    @Override
    public void setStatusBarColor(int color) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                // This sets the visibility flags to only the light-status-bar flag, so the bar
                // gets dark icons and all other system UI flags are cleared.
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(color);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Subclasses that override this should call super first, because it wires the back arrow to
     * finish() and blanks the title for a later setTitle call.
     */
    public void initView() {
        // 设置返回到上一个activity
        if (iv_back != null) {
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        if (tv_title != null) {
            tv_title.setText("");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Keeps the loading dialog from staying up while the activity is in the background.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Sets each header text only when that view was found in the layout.
     */
    public void setTitle(String title, String right) {
        if (tv_title != null) {
            tv_title.setText(title);
        }
        if (tv_title_right != null) {
            tv_title_right.setText(right);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A loading dialog shown after onPause is still up here; its window goes with the activity.
        hideLoading();
        // A destroyed activity is no longer kept for clearActivities.
        MyApp.getInstance().activities.remove(this);
        // Clears the bound view fields, and calling unbind a second time throws
        // IllegalStateException.
        bind.unbind();
    }

    public void initData() {

    }

    public abstract int setLayoutId();

    /**
     * Confirming clears the stored user info, blanks the token and opens LoginChoseActivity. The
     * launch goes through the application context, and FLAG_ACTIVITY_NEW_TASK is required when
     * starting an activity from a non-activity context.
     */
    public void showLoginDialog() {

        CustomDialog customDialog = new CustomDialog(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_two_btn, null, false);
        customDialog.setContentView(dialogView);
        TextView tv_message = dialogView.findViewById(R.id.tv_message);
        TextView cancel = dialogView.findViewById(R.id.tv_left);
        TextView ok = dialogView.findViewById(R.id.tv_right);
        tv_message.setText(getString(R.string.please_login_first));
        cancel.setText(getString(R.string.cancel));
        ok.setText(getString(R.string.confirm));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                customDialog.dismiss();

            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                customDialog.dismiss();
                SPUtils.getInstance().clearUserInfo();
                SPUtils.getInstance().save("token", "");
                Intent intent = new Intent(MyApp.getInstance().getApplicationContext(), LoginChoseActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MyApp.getInstance().getApplicationContext().startActivity(intent);
            }
        });

        customDialog.show();


    }

    //启动另一个activity
    public void goToActivity(Class ref) {
        // Unlike the bundle variants, this one has no 500 ms debounce and does not touch lastTime.
        startActivity(new Intent(this, ref));
    }

    //携带bundle启动另一个activity
    public void goToActivity(Class ref, Bundle bundle) {

        // Worked example: with lastTime = 10000, a call at 10400 has a gap of 400, which is <=
        // 500, so it returns. A call at 10501 goes ahead and sets lastTime to 10501. The first
        // call always passes because lastTime starts at 0.
        if (System.currentTimeMillis() - lastTime <= 500) {
            return;
        }
        lastTime = System.currentTimeMillis();
        Intent intent = new Intent(this, ref);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    //携带bundle启动另一个activity
    public void goToActivityForResult(Class ref, Bundle bundle) {
        if (System.currentTimeMillis() - lastTime <= 500) {
            return;
        }
        lastTime = System.currentTimeMillis();
        Intent intent = new Intent(this, ref);
        intent.putExtras(bundle);
        // The result comes back to onActivityResult with requestCode REQUEST_CODE (999).
        startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showToast(String message) {
        ToastUtils.normalToast(this, message);
    }

    private LoadingDialog loadingDialog;

    @Override
    public void showLoading() {
        // The dialog is created once and reused, so repeated calls only refresh its message.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setMessage(getString(R.string.loading));
        // The isFinishing check keeps a dialog window from opening on an activity that is already
        // closing.
        if (!loadingDialog.isShowing() && !isFinishing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onSuccess() {

    }

    public void hideKeyboard() {
        //隐藏键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);

        // The keyboard is hidden only when the window's soft input mode is not already
        // state-hidden and some view holds focus to supply a window token.
        if (imm != null && this.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(
                    getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS
            );
        }

    }

    public void gotoQR() {
        // The user's answer arrives in onRequestPermissionsResult under REQUEST_CODE_QR.
        requestPermissions(permission, REQUEST_CODE_QR);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case REQUEST_CODE_QR://二维码
                // Collects the names of the granted permissions by pairing permissions[i] with
                // grantResults[i], and the list stays local to this case.
                List<String> strings = new ArrayList<>();
                for (int i = 0; i < permissions.length; i++) {
                    String permissionName = permissions[i];
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        strings.add(permissionName);
                    }
                }
                break;

        }
    }


    @Override
    public void showError(String message) {
        ToastUtils.normalToast(this, message);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Returns early when there is no intent or it has no extras, and otherwise does nothing
        // beyond the super call.
        if (intent == null) {
            return;
        }
        if (intent.getExtras() == null) {
            return;
        }
    }
}
