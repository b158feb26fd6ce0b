/*
 * Main screen: four fragments sit in a pager under a five-button bottom bar, and the middle button
 * opens a publish sheet instead of a page. initView registers with EventBus, connects to RongIM
 * when a token is stored, and builds the fragment list and adapter. switchTab keeps the pager page
 * and the tab icons in step, and runs on bar clicks, on pager selection and on events of type 17
 * and 18. Each resume refetches user info when logged in, so drafts_num, which picks between the
 * two publish sheets, stays current. Back press first lets Jzvd consume it and otherwise sends the
 * app to the home screen.
 */
package com.prinorex.card;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.jason.jlibrary.base.CommonFragmentAdapter;
import com.jason.jlibrary.utils.L;
import com.jason.jlibrary.widget.NoScrollViewPager;
import com.prinorex.card.base.BaseActivity;
import com.prinorex.card.entity.MessageEvent;
import com.prinorex.card.entity.UserInfo;
import com.prinorex.card.iview.IUserInfoView;
import com.prinorex.card.presenter.UserInfoPresenter;
import com.prinorex.card.ui.bottomsheet.PublisChooseBottomSheet;
import com.prinorex.card.ui.bottomsheet.PublisChooseBottomSheet2;
import com.prinorex.card.ui.fragment.HomeFragment;
import com.prinorex.card.ui.fragment.LikeFragment;
import com.prinorex.card.ui.fragment.MeFragment;
import com.prinorex.card.ui.fragment.TopicFragment;
import com.prinorex.card.utils.LoginDialog;
import com.prinorex.card.utils.SPUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements IUserInfoView {

    @BindView(R.id.ll_00)
    LinearLayout ll_00;
    @BindView(R.id.iv_00)
    ImageView iv_00;
    @BindView(R.id.ll_01)
    LinearLayout ll_01;
    @BindView(R.id.iv_01)
    ImageView iv_01;
    @BindView(R.id.ll_02)
    LinearLayout ll_02;
    @BindView(R.id.iv_02)
    ImageView iv_02;
    @BindView(R.id.ll_03)
    LinearLayout ll_03;
    @BindView(R.id.iv_03)
    ImageView iv_03;
    @BindView(R.id.ll_04)
    LinearLayout ll_04;
    @BindView(R.id.iv_04)
    ImageView iv_04;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    /**
     * List order fixes the pager positions 0 to 3, so position 2 belongs to the ll_03/iv_03
     * button; ll_02 opens a sheet and has no page.
     */
    List<Fragment> fragments = new ArrayList<>();

    private MeFragment meFragment;

    private LikeFragment likeFragment;

    /* 草稿数量：大于 0 时发布按钮弹出带草稿入口的面板 */
    private int drafts_num;

    @Override
    public int setLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setImmerseStatusBar();
    }

    /**
     * Delivered on the main thread; only types 11, 17 and 18 act, so the type 16 that switchTab
     * posts reaches this method and is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getType() == 11) { // 显示发布选择面板
            PublisChooseBottomSheet publisChooseBottomSheet = new PublisChooseBottomSheet();
            publisChooseBottomSheet.setTopOffset(0);
            publisChooseBottomSheet.show(getSupportFragmentManager(), "publisChooseBottomSheet");
        } else if (event.getType() == 17) {
            switchTab(0);
        } else if (event.getType() == 18) {
            switchTab(1);
        }
    }

    /**
     * Publish, like and me need a stored user and show the login dialog otherwise; home and topic
     * switch pages with no login check.
     */
    @OnClick({R.id.ll_00, R.id.ll_01, R.id.ll_02, R.id.ll_03, R.id.ll_04})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_00: // 首页
                switchTab(0);
                break;
            case R.id.ll_01: // 话题
                switchTab(1);
                break;
            // Opens a bottom sheet over the current page without changing the pager position.
            case R.id.ll_02: // 发布
                if (SPUtils.getInstance().getUserInfo() == null) {
                    LoginDialog.showLoginDialog(this);
                    return;
                }
                if (drafts_num > 0) {
                    PublisChooseBottomSheet2 publisChooseBottomSheet2 = new PublisChooseBottomSheet2();
                    publisChooseBottomSheet2.show(getSupportFragmentManager(), "publisChooseBottomSheet2");
                } else {
                    PublisChooseBottomSheet publisChooseBottomSheet = new PublisChooseBottomSheet();
                    publisChooseBottomSheet.show(getSupportFragmentManager(), "publisChooseBottomSheet");
                }
                break;
            case R.id.ll_03: // 喜欢
                if (SPUtils.getInstance().getUserInfo() == null) {
                    LoginDialog.showLoginDialog(this);
                    return;
                }
                switchTab(2);
                break;
            case R.id.ll_04: // 我的
                if (SPUtils.getInstance().getUserInfo() == null) {
                    LoginDialog.showLoginDialog(this);
                    return;
                }
                switchTab(3);
                break;
        }
    }

    /**
     * super is never called, so the activity is not finished; the HOME intent with NEW_TASK only
     * moves the app to the background.
     */
    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        // 返回桌面而不是关闭页面
        Intent home = new Intent(Intent.ACTION_MAIN);
        home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        home.addCategory(Intent.CATEGORY_HOME);
        startActivity(home);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (SPUtils.getInstance().getUserInfo() != null) {
            new UserInfoPresenter(this).getUserInfo();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        super.initView();
        // Registration comes before switchTab(0), so the activity is already subscribed when that
        // call posts event 16.
        EventBus.getDefault().register(this);

        connectRongIM();

        // The pager has no adapter yet, so this call mainly sets the first tab icon and posts
        // event 16; once the adapter is set, the pager starts at page 0.
        switchTab(0);
        likeFragment = new LikeFragment();
        meFragment = new MeFragment();
        fragments.add(new HomeFragment());
        fragments.add(new TopicFragment());
        fragments.add(likeFragment);
        fragments.add(meFragment);
        viewPager.setNoScroll(true);
        viewPager.setAdapter(new CommonFragmentAdapter(getSupportFragmentManager(), fragments));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the icons right for page changes that do not come from switchTab; setting
                // the page that is already current fires no new selection, so the two calls do not
                // loop.
                switchTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Five is more than the three other pages, so all four fragments stay alive once created
        // instead of being rebuilt on each switch.
        viewPager.setOffscreenPageLimit(5);
    }

    /**
     * 已登录且本地保存了融云 token 时连接融云 IM。
     */
    private void connectRongIM() {
        // Connects only when SPUtils, its user info and a non-empty RongIM token are all present;
        // otherwise the activity runs without an IM connection.
        if (SPUtils.getInstance() != null &&
                SPUtils.getInstance().getUserInfo() != null &&
                !TextUtils.isEmpty(SPUtils.getInstance().getUserInfo().getRy_token())) {
            // Success is ignored; connection errors and database-open status are only logged by
            // enum name through L.e.
            RongIM.connect(SPUtils.getInstance().getUserInfo().getRy_token(), new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String userid) {
                }

                @Override
                public void onError(RongIMClient.ConnectionErrorCode e) {
                    L.e(e.name());
                }

                @Override
                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus code) {
                    L.e(code.name());
                }
            });
        }
    }

    /**
     * Posts event 16 before every switch, then resets iv_00, iv_01, iv_03 and iv_04 and marks one
     * of them for positions 0 to 3 in that order; iv_02 is never touched, and any other position
     * leaves no icon selected.
     */
    public void switchTab(int position) {
        EventBus.getDefault().post(new MessageEvent(16));
        viewPager.setCurrentItem(position);
        iv_00.setImageResource(R.mipmap.tab_00);
        iv_01.setImageResource(R.mipmap.tab_01);
        iv_03.setImageResource(R.mipmap.tab_03);
        iv_04.setImageResource(R.mipmap.tab_04);
        switch (position) {
            case 0:
                iv_00.setImageResource(R.mipmap.tab_00_selected);
                break;
            case 1:
                iv_01.setImageResource(R.mipmap.tab_01_selected);
                break;
            case 2:
                iv_03.setImageResource(R.mipmap.tab_02_selected);
                break;
            case 3:
                iv_04.setImageResource(R.mipmap.tab_04_selected);
                break;
        }
    }

    @Override
    public void onGetUserInfoSuccess(UserInfo userInfo) {
        // Stores the server's draft count for the next tap on the publish button.
        drafts_num = userInfo.getDrafts_num();
    }
}
