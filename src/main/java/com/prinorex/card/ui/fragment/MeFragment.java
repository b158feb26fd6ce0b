/*
 * Runs the profile screen: a header with the avatar, nickname, verification row, four counts and a
 * drafts label, plus three icon tabs with underlines over a ViewPager of three child fragments.
 * switchTab and the page-change listener keep the icons and the pager on the same page. User info
 * is requested through UserInfoPresenter when the fragment resumes or becomes visible, but only if
 * a user is stored, and the reply fills the header in onGetUserInfoSuccess.
 */
package com.prinorex.card.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.jason.jlibrary.base.CommonFragmentAdapter;
import com.jason.jlibrary.base.util.GlideUtils;
import com.jason.jlibrary.base.util.ScreenUtils;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseFragment;
import com.prinorex.card.entity.UserInfo;
import com.prinorex.card.iview.IUserInfoView;
import com.prinorex.card.presenter.UserInfoPresenter;
import com.prinorex.card.ui.activity.CaogaoActivity;
import com.prinorex.card.ui.activity.LoginChoseActivity;
import com.prinorex.card.ui.activity.MyFollowUsersActivity;
import com.prinorex.card.ui.activity.SettingActivity;
import com.prinorex.card.utils.SPUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class MeFragment extends BaseFragment implements IUserInfoView {

    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    @BindView(R.id.tv_nickName)
    TextView tv_nickName;
    @BindView(R.id.ll_renzheng)
    LinearLayout ll_renzheng;
    @BindView(R.id.tv_dynamic_num)
    TextView tv_dynamic_num;
    @BindView(R.id.tv_topic_num)
    TextView tv_topic_num;
    @BindView(R.id.tv_follow_num)
    TextView tv_follow_num;
    @BindView(R.id.tv_fans_num)
    TextView tv_fans_num;
    @BindView(R.id.iv_00)
    ImageView iv_00;
    @BindView(R.id.line_00)
    View line_00;
    @BindView(R.id.iv_01)
    ImageView iv_01;
    @BindView(R.id.line01)
    View line_01;
    @BindView(R.id.iv_02)
    ImageView iv_02;
    @BindView(R.id.line_02)
    View line_02;
    @BindView(R.id.statusBar)
    View statusBar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tv_caogao)
    TextView tv_caogao;

    private CommonFragmentAdapter commonFragmentAdapter;
    /**
     * The pages in order 0 to 2 match the icons iv_00 to iv_02 and the indexes of switchTab.
     */
    List<Fragment> fragments = new ArrayList<>();

    /**
     * Sets the inherited isLazyLoad flag.
     */
    public MeFragment(boolean isLazyLoad) {
        this.isLazyLoad = isLazyLoad;
    }

    /**
     * Used when the system recreates the fragment; isLazyLoad keeps its inherited default.
     */
    public MeFragment() {
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_me;
    }

    @OnClick({R.id.civ_head, R.id.tv_nickName, R.id.iv_00, R.id.iv_01, R.id.iv_02,
            R.id.ll_follow, R.id.ll_fans, R.id.iv_setting,R.id.tv_caogao})
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.civ_head:
            // There is no break after the login check, so execution continues into the iv_00 case,
            // and tapping the avatar or nickname always selects tab 0 as well.
            case R.id.tv_nickName:
                //如果未登录，则跳转到登录页
                if (TextUtils.isEmpty(SPUtils.getInstance().getString("token", ""))) {
                    goToActivity(LoginChoseActivity.class);
                }
            case R.id.iv_00:
                switchTab(0);
                break;
            case R.id.iv_01:
                switchTab(1);
                break;
            case R.id.iv_02:
                switchTab(2);
                break;
            case R.id.iv_setting:
                //跳转到设置页
                goToActivity(SettingActivity.class);
                break;
            case R.id.ll_follow:
                //关注列表
                bundle = new Bundle();
                // The same activity serves both lists; the "type" extra is "follow" here and
                // "fans" below.
                bundle.putString("type", "follow");
                goToActivity(MyFollowUsersActivity.class, bundle);
                break;
            case R.id.ll_fans:
                //粉丝列表
                bundle = new Bundle();
                bundle.putString("type", "fans");
                goToActivity(MyFollowUsersActivity.class, bundle);
                break;
            case R.id.tv_caogao://草稿箱
                goToActivity(CaogaoActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This refreshes only when the fragment becomes visible, not when it is hidden, and only
        // if a user is stored.
        if (isVisibleToUser) {
            //重新获取用户信息
            if (SPUtils.getInstance().getUserInfo() != null) {
                new UserInfoPresenter(this).getUserInfo();
            }
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Sets the icons to tab 0 before the pager has its adapter.
        switchTab(0);

        //设置statusBar高度
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) statusBar.getLayoutParams();
        // Makes the spacer view as tall as the system status bar. The cast assumes the spacer's
        // parent is a LinearLayout.
        layoutParams.height = ScreenUtils.getStatusHeight(getActivity());
        statusBar.setLayoutParams(layoutParams);

        fragments.add(new DynamicListFragment(3));
        fragments.add(new TopicTabFragment2());
        fragments.add(new MessageFragment());
        // With three pages, a limit of 3 keeps every page alive while the user switches between
        // them.
        viewPager.setOffscreenPageLimit(3);
        // The child fragment manager is used because the pages are nested inside this fragment.
        commonFragmentAdapter = new CommonFragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(commonFragmentAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // A swipe updates the icons through switchTab, which then calls setCurrentItem
                // with the page already shown.
                switchTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the header each time the fragment resumes, but only for a stored user.
        if (SPUtils.getInstance().getUserInfo() != null) {
            new UserInfoPresenter(this).getUserInfo();
        }
    }

    /**
     * 切换tab页
     */
    private void switchTab(int index) {
        iv_00.setImageResource(R.mipmap.me_tab_00);
        line_00.setVisibility(View.INVISIBLE);
        iv_01.setImageResource(R.mipmap.me_tab_01);
        line_01.setVisibility(View.INVISIBLE);
        iv_02.setImageResource(R.mipmap.me_tab_02);
        line_02.setVisibility(View.INVISIBLE);
        switch (index) {
            case 0:
                iv_00.setImageResource(R.mipmap.me_tab_00_selected);
                line_00.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(0);
                break;
            case 1:
                iv_01.setImageResource(R.mipmap.me_tab_01_selected);
                line_01.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(1);
                break;
            case 2:
                iv_02.setImageResource(R.mipmap.me_tab_02_selected);
                line_02.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(2);
                break;
        }
    }

    @Override
    public void onGetUserInfoSuccess(UserInfo userInfo) {
        // A null reply leaves the header as it was.
        if (userInfo != null) {
            GlideUtils.setImage(getActivity(), userInfo.getHead_image(), civ_head);
            tv_nickName.setText(userInfo.getNickname());
            // The verification row shows only when the profile has a non-empty phone.
            if (!TextUtils.isEmpty(userInfo.getPhone())) {
                ll_renzheng.setVisibility(View.VISIBLE);
            } else {
                ll_renzheng.setVisibility(View.GONE);
            }
            // Appending "" turns each count into text. If the getter returns an int, a bare int
            // passed to setText would be read as a string resource id.
            tv_dynamic_num.setText(userInfo.getDynamic_num() + "");
            tv_topic_num.setText(userInfo.getTopic_num() + "");
            tv_follow_num.setText(userInfo.getConcern_num() + "");
            tv_fans_num.setText(userInfo.getFans_num() + "");
            // With 3 drafts, the label reads as the draft string followed by "(3)".
            tv_caogao.setText(getString(R.string.draft) + "(" + userInfo.getDrafts_num() + ")");
        }
    }
}
