package com.prinorex.card.ui.activity;

import android.os.Handler;
import android.os.Looper;

import com.jason.jlibrary.base.util.GlideUtils;
import com.prinorex.card.MainActivity;
import com.prinorex.card.MyApp;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity;
import com.prinorex.card.entity.AdBean;
import com.prinorex.card.iview.IAdView;
import com.prinorex.card.presenter.AdPresenter;
import com.prinorex.card.utils.SPUtils;

/**
 * Launch screen. Until the user has agreed to the agreement and the privacy policy it hands over to
 * PreActivity; after that it starts the SDKs, shows the launch banner for a short moment and opens
 * MainActivity.
 */
public class SplashActivity extends BaseActivity implements IAdView {

    /* 启动页停留时间 */
    private static final long SPLASH_TIME = 2000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable toMain = new Runnable() {
        @Override
        public void run() {
            goToActivity(MainActivity.class);
            finish();
        }
    };

    @Override
    public int setLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        super.initView();
        // PreActivity saves isFirstAgree false on agree and comes back here.
        if (SPUtils.getInstance().getBoolean("isFirstAgree", true)) {
            goToActivity(PreActivity.class);
            finish();
            return;
        }
        MyApp.getInstance().initConfig();
        new AdPresenter(this).getAd();
        handler.postDelayed(toMain, SPLASH_TIME);
    }

    @Override
    public void onGetAdSuccess(AdBean adimage) {
        if (adimage != null && !isFinishing()) {
            GlideUtils.setImage(this, adimage.getImage(), findViewById(R.id.iv_ad));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the launch screen early opens nothing later.
        handler.removeCallbacks(toMain);
    }
}
