/*
 * Lists dynamics vertically, loading them by type from DynamicPresenter: the general feed,
 * followed dynamics (which need stored user info), the user's own, or another user's by uid. type
 * and uid go into the arguments, and initView reads them back, registers for EventBus and wires
 * refresh, paging, share, map and pingbi callbacks on an adapter over the inherited mList. Results
 * land in onGetDynamics, which on page 1 replaces mList and toggles the empty area, and otherwise
 * appends. EventBus messages remove deleted rows, stop videos, refresh or start a pingbi, and
 * onPingBiSuccess takes the row out. Video playback follows scrolling and the fragment's pause,
 * stop and resume.
 */
package com.prinorex.card.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.jason.jlibrary.utils.SoftKeyBoardListener;
import com.jason.jlibrary.widget.CustomDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseFragment;
import com.prinorex.card.callback.CommentListener;
import com.prinorex.card.entity.DeleteDynamicMessage;
import com.prinorex.card.entity.DynamicBean;
import com.prinorex.card.entity.IDBean;
import com.prinorex.card.entity.MessageEvent;
import com.prinorex.card.entity.PingBiEvent;
import com.prinorex.card.iview.IDynamicVIew;
import com.prinorex.card.iview.IPingBiView;
import com.prinorex.card.presenter.DynamicCommentPresenter;
import com.prinorex.card.presenter.DynamicPresenter;
import com.prinorex.card.presenter.PingBiPresenter;
import com.prinorex.card.presenter.ReadStaticPresenter;
import com.prinorex.card.ui.activity.LoginChoseActivity;
import com.prinorex.card.ui.activity.MapActivity;
import com.prinorex.card.ui.adapter.DynamicAdapter;
import com.prinorex.card.ui.bottomsheet.ShareBottomSheet;
import com.prinorex.card.utils.AutoPlayUtils;
import com.prinorex.card.utils.LoginDialog;
import com.prinorex.card.utils.SPUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicListFragment extends BaseFragment implements IDynamicVIew, IPingBiView {

    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;

    @BindView(R.id.tv_nodata)
    TextView tv_nodata;

    /**
     * Values for type; getData has a branch for each of these four, and any other value sends no
     * request.
     */
    private static final int TYPE_NOMAL = 0;
    private static final int TYPE_MYFOLLOWED = 1;
    private static final int TYPE_MINE = 3;
    private static final int TYPE_OTHERS = 4;


    private DynamicAdapter dynamicAdapter;
    /**
     * Defaults kept when no arguments exist; initView overwrites both from the arguments when
     * present.
     */
    int type = TYPE_NOMAL;
    String uid = "";



    public final String FROM_ALL="allDynamicList";
    public final String FROM_FOLLOWED = "followedDynamicList";

    /**
     * This list's "from". A user's list may be open twice (the profile's tab and its dynamics
     * screen), so those lists are told apart by instance.
     */
    private String from() {
        // TYPE_MINE and TYPE_OTHERS both take the per-instance form, so an event produced from one
        // such list never matches another, while the general and followed lists use fixed names.
        return type == TYPE_NOMAL ? FROM_ALL : type == TYPE_MYFOLLOWED ? FROM_FOLLOWED : "userDynamicList" + hashCode();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DeleteDynamicMessage messageEvent) {
        // Only the user's own list offers delete, so only its positions are meant. A negative
        // position means there is no row to remove. The size check also drops positions that no
        // longer fit this list.
        if(type!=TYPE_MINE||messageEvent.getPosition()<0){
            return;
        }
        // Example: with 5 rows, position 4 is removed and position 5 is dropped. The range change
        // then rebinds the rows that moved up.
        if (mList.size() > messageEvent.getPosition()) {
            mList.remove(messageEvent.getPosition());
            dynamicAdapter.notifyItemRemoved(messageEvent.getPosition());
            dynamicAdapter.notifyItemRangeChanged(messageEvent.getPosition(), mList.size());
        }
    }

    /**
     * Type 16 releases every video and type 17 starts a refresh through the listener, with its
     * page reset and login check; types other than 16, 17 and 22 are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent2(MessageEvent messageEvent) {
        // Type 22 carries the id in getMessage and the row in getPosition, and hides a user.
        if (messageEvent.getType() == 16) {
            JzvdStd.releaseAllVideos();
        } else if (messageEvent.getType() == 17) {
            smartRefreshLayout.autoRefresh();
        } else if (messageEvent.getType() == 22) {
            // The result comes back to onPingBiSuccess with this same position.
            new PingBiPresenter(this).pingbiUser(messageEvent.getMessage(),messageEvent.getPosition());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent2(PingBiEvent messageEvent) {
        // The origin must match this list's own. This keeps a position taken from one list from
        // being applied to another.
        if (!from().equals(messageEvent.getFrom())) {
            return;
        }
        // Types other than TYPE_DYNAMIC and TYPE_USER are ignored.
        if (messageEvent.getType() == PingBiEvent.TYPE_DYNAMIC) {
            new PingBiPresenter(this).pingbiDynamic(messageEvent.getId(),messageEvent.getPosition());
        } else if (messageEvent.getType() == PingBiEvent.TYPE_USER) {
            new PingBiPresenter(this).pingbiUser(messageEvent.getId(),messageEvent.getPosition());
        }
    }


    /**
     * The system uses this constructor when it recreates the fragment; type and uid then come back
     * from the arguments. Without them type falls back to TYPE_NOMAL and uid to "".
     */
    public DynamicListFragment() {

    }

    /**
     * Delegates with an empty uid, which only the TYPE_OTHERS branch of getData would read.
     */
    public DynamicListFragment(int type) {
        this(type, "");

    }
    public DynamicListFragment(int type,String uid) {
        this.type = type;
        this.uid = uid;
        // The bundle keys "type" and "uid" must match the ones initView reads back.
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("uid", uid);
        setArguments(bundle);
    }

    private boolean isLazyLoad = false;
    @Override
    public void setLazyLoad(boolean lazyLoad) {
        isLazyLoad = lazyLoad;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the guarded register in initView, so events stop once the views are
        // destroyed; a new view registers again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here and in onStop, and resuming in onResume, keeps the current video in step
        // with the fragment's visibility.
        JzvdStd.goOnPlayOnPause();
    }

    private LinearLayoutManager linearLayoutManager;

    @Override
    protected void initView() {
        super.initView();
        // The arguments win over the constructor fields, since a recreated fragment only has the
        // arguments.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            uid = getArguments().getString("uid");
        }
        // EventBus rejects registering the same subscriber twice, so registration is skipped when
        // it has already been done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        dynamicAdapter = new DynamicAdapter(getActivity(), mList);
        recyclerView.setAdapter(dynamicAdapter);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // Own and followed lists need stored user info; without it the login dialog is
                // shown and both animations are ended instead of sending a request. page is
                // already 1 at that point.
                if((type == TYPE_MINE||type==TYPE_MYFOLLOWED)&&SPUtils.getInstance().getUserInfo()==null){
                    LoginDialog.showLoginDialog(DynamicListFragment.this.getActivity());
                    smartRefreshLayout.finishRefresh();
                    smartRefreshLayout.finishLoadMore();
                }else{
                    getData();
                }
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more has no login check of its own; for TYPE_MYFOLLOWED, getData handles a
                // missing login itself.
                page++;
                getData();
            }
        });
        // Attached once per view; the listeners read mList and the layout manager created just
        // above.
        setVideoInListAutoPlay(recyclerView, linearLayoutManager);

        dynamicAdapter.setOnShareListener(new DynamicAdapter.OnShareListener() {
            @Override
            public void share(Object o, View view, int pos) {
                if (o instanceof DynamicBean) {
                    DynamicBean dynamicBean = (DynamicBean) o;
                    ShareBottomSheet shareBottomSheet = new ShareBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dynamicBean", dynamicBean);
                    // Only the user's own list offers delete. The row position and this list's
                    // origin come back with the sheet's delete, hide and block.
                    if(type==TYPE_MINE){
                        bundle.putBoolean("isShowDeleteBtn",true);
                    }
                    bundle.putInt("position",pos);
                    bundle.putString("from",from());
                    shareBottomSheet.setArguments(bundle);
                    shareBottomSheet.show(getChildFragmentManager(), "shareBottomSheet");

                }
            }
        });

        dynamicAdapter.setOnMapListener(new DynamicAdapter.OnMapListener() {
            @Override
            public void onCLickLocation(View view, Object o, int position) {
                if (o instanceof DynamicBean) {
                    DynamicBean dynamicBean = (DynamicBean) o;
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("dynamicBean", dynamicBean);
                    goToActivity(MapActivity.class,bundle);
                }
            }
        });

        dynamicAdapter.setOnPingBiListener(new DynamicAdapter.OnPingBiListener() {
            @Override
            public void pingbi(Object o, View view, int pos) {
                if (o instanceof DynamicBean) {
                    DynamicBean dynamicBean = (DynamicBean) o;
                   // This path pingbis by the adapter's own position, so it needs no origin check,
                   // unlike the PingBiEvent handler.
                   new PingBiPresenter(DynamicListFragment.this).pingbiDynamic(dynamicBean.getId()+"",pos);
                }
            }
        });

    }

    @Override
    protected void initData() {
        super.initData();
        // The empty area is shown with blank text until the first page arrives; onGetDynamics on
        // page 1 then picks either the list or the empty area.
        ll_nodata.setVisibility(View.VISIBLE);
        tv_nodata.setText("");
        getData();
    }

    @Override
    public void onStop() {
        super.onStop();
        JzvdStd.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        JzvdStd.goOnPlayOnResume();
    }

    public void refreshData() {
        getData();
    }

    /**
     * Chooses the request by type; answers arrive in onGetDynamics or showError.
     */
    private void getData() {
        if (type == TYPE_NOMAL) {
            new DynamicPresenter(DynamicListFragment.this).getDynamics(page, limit);
        } else if (type == TYPE_MYFOLLOWED) {
            if (SPUtils.getInstance().getUserInfo() != null) {
                new DynamicPresenter(DynamicListFragment.this).getMyFollowedDynamics(page, limit);
            } else {
                // Without a login no request is made, so onGetDynamics never runs. The empty area
                // from initData stays, and its text becomes a login prompt that opens
                // LoginChoseActivity when tapped.
                tv_nodata.setText(R.string.please_login_first);
                smartRefreshLayout.finishLoadMore();
                smartRefreshLayout.finishRefresh();
                tv_nodata.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        goToActivity(LoginChoseActivity.class);
                    }
                });
            }
        } else if (type == TYPE_MINE) {
            new DynamicPresenter(DynamicListFragment.this).getMySelfDynamics(page, limit);
        } else if (type == TYPE_OTHERS) {
            // Only this branch uses uid.
            new DynamicPresenter(DynamicListFragment.this).getUsersDyanmics(page,limit,uid);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending OkHttp requests carrying these three tag strings when the fragment is
        // destroyed.
        OkHttpUtils.getInstance().cancelTag("getDynamics");
        OkHttpUtils.getInstance().cancelTag("getMyFollowedDynamics");
        OkHttpUtils.getInstance().cancelTag("getMySelfDynamics");
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // A null smartRefreshLayout means the views are no longer bound, so nothing is updated.
        if(smartRefreshLayout==null){
            return;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onGetDynamics(List<DynamicBean> beans) {
        if(smartRefreshLayout==null){
            return;
        }
        smartRefreshLayout.finishRefresh();
        smartRefreshLayout.finishLoadMore();
        // Only page 1 chooses between the list and the empty area; later pages just append, even
        // when empty. Example: page 1 with no items in the followed list shows the empty area with
        // the no_attention text, while other types keep whatever tv_nodata already holds.
        if (page == 1) {
            mList.clear();
            if (beans != null && beans.size() > 0) {
                recyclerView.setVisibility(View.VISIBLE);
                ll_nodata.setVisibility(View.GONE);
            } else {
                ll_nodata.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
                if(type==TYPE_MYFOLLOWED){
                    tv_nodata.setText(getString(R.string.no_attention));
                }
            }

        }
        // A null result is tolerated: nothing is added, but the adapter is still notified.
        if (beans != null) {
            mList.addAll(beans);
        }
        dynamicAdapter.notifyDataSetChanged();

    }

    /**
     * Opens a bottom dialog with an input box and the keyboard. Send trims the text, ignores blank
     * input, and posts the comment with "0" and the dynamic's id. The dialog closes on success, on
     * a tap outside, or when the keyboard hides.
     */
    private void comment(Object o) {
        if (o instanceof DynamicBean) {
            DynamicBean dynamicBean = (DynamicBean) o;
            final CustomDialog customDialog = new CustomDialog(mContext);
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_input, null, false);
            final EditText et = contentView.findViewById(R.id.et);
            final Button button = contentView.findViewById(R.id.btn_send);
            // CommentListener serves both as the click listener and as the presenter's view, so
            // its loading and success callbacks are overridden here to reach this fragment and the
            // dialog.
            button.setOnClickListener(new CommentListener() {

                @Override
                public void onClick(View view) {
                    super.onClick(view);
                    if(TextUtils.isEmpty(et.getText().toString().trim())){
                        return;
                    }
                    new DynamicCommentPresenter(this).comment("0", dynamicBean.getId() + "", et.getText().toString().trim());
                }


                @Override
                public void showLoading() {
                    DynamicListFragment.this.showLoading();
                }

                @Override
                public void hideLoading() {
                    super.hideLoading();
                    DynamicListFragment.this.hideLoading();
                }

                @Override
                public void onDynamicCommentSuccess(IDBean idBean) {
                    super.onDynamicCommentSuccess(idBean);
                        customDialog.dismiss();
                }
            });
            customDialog.setContentView(contentView);
            customDialog.getWindow().setGravity(Gravity.BOTTOM);
            customDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {


                    et.requestFocus();
                    //弹出键盘
                    InputMethodManager inputMethodManager = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(et,InputMethodManager.SHOW_IMPLICIT);
                    // Hiding the keyboard dismisses the dialog, so closing the keyboard also
                    // abandons the input. The cast needs mContext to be an Activity.
                    SoftKeyBoardListener.setListener((Activity)mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                        @Override
                        public void keyBoardShow(int height) {
                        }
                        @Override
                        public void keyBoardHide() {
                            customDialog.dismiss();
                        }
                    });

                }
            });
            customDialog.show(0f,1f);
            customDialog.setCanceledOnTouchOutside(true);
        }
    }

    /**
     * 列表中视频自动播放（第一个上屏幕的视频）
     *
     * @param recyclerView
     * @param linearLayoutManager
     */
    private void setVideoInListAutoPlay(final RecyclerView recyclerView, final LinearLayoutManager linearLayoutManager) {
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // When a row leaves the window and its player holds the URL now playing, all
                // videos are released; a full-screen player is left running.
                Jzvd jzvd = view.findViewById(R.id.jz_video);
                if (jzvd != null && Jzvd.CURRENT_JZVD != null &&
                        jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(Jzvd.CURRENT_JZVD.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Once scrolling stops, autoplay is chosen among the visible rows, and then a
                    // read statistic is sent for the first visible dynamic.
                    AutoPlayUtils.onScrollPlayVideo(recyclerView, R.id.jz_video, linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition());

                    /**读取动态统计*/
                    int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    // findFirstVisibleItemPosition returns -1 when nothing is visible, and the
                    // position can outrun mList, so both ends are checked before get.
                    if (mList.size() > firstVisibleItem && firstVisibleItem >= 0) {
                        if (mList.get(firstVisibleItem) instanceof DynamicBean) {
                            DynamicBean dynamicBean = (DynamicBean) mList.get(firstVisibleItem);
                            new ReadStaticPresenter(this).readStatic("2", dynamicBean.getId() + "");
                        }
                    }


                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only vertical movement releases videos; a purely horizontal scroll (dy 0) leaves
                // them alone.
                if (dy != 0) {
                    AutoPlayUtils.onScrollReleaseAllVideos(linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition(), 0.2f);

                }
            }
        });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.layout_list;
    }

    @Override
    public void onPingBiSuccess(int pos, String message) {
        // The position may be stale, so it is checked against mList first. Example: with one row
        // left, position 0 is removed, the list becomes empty, and autoRefresh reloads page 1.
        if(mList.size()>pos){
            dynamicAdapter.notifyItemRemoved(pos);
            mList.remove(pos);
            dynamicAdapter.notifyItemRangeChanged(pos,mList.size());
            if(mList.size()==0){
                smartRefreshLayout.autoRefresh();
            }
        }
    }
}
