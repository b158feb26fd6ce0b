/*
 * Shows one topic and its comments in a single list, with the topic as the first item and pages of
 * comments after it. initParam picks the topic id, initData loads the topic, and each topic load
 * then requests a page of comments. A text-only comment is posted at once. A comment with a
 * picture in the shared static EmptyBean first fetches an upload credential and address, uploads
 * the file through the VOD client, and then posts with the returned image URL. A successful
 * comment resets to page 1 and reloads everything. EventBus messages close the screen on deletion,
 * run blocks asked for by this screen's own share sheet, and start picture replies.
 */
package com.prinorex.card.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;
import com.jason.jlibrary.utils.L;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity;
import com.prinorex.card.entity.AliAuthorAddressBean;
import com.prinorex.card.entity.CommentBean;
import com.prinorex.card.entity.DeleteTopicMessage;
import com.prinorex.card.entity.EmptyBean;
import com.prinorex.card.entity.MessageEvent;
import com.prinorex.card.entity.PingBiEvent;
import com.prinorex.card.entity.TopicBean;
import com.prinorex.card.iview.IAliAuthorAddressView;
import com.prinorex.card.iview.ICommentListView;
import com.prinorex.card.iview.IPingBiView;
import com.prinorex.card.iview.ITopicCommentView;
import com.prinorex.card.iview.ITopicDetailView;
import com.prinorex.card.presenter.AliUploadAuthorAddressPresenter;
import com.prinorex.card.presenter.PingBiPresenter;
import com.prinorex.card.presenter.ReadStaticPresenter;
import com.prinorex.card.presenter.TopicCommentListPresenter;
import com.prinorex.card.presenter.TopicCommentPresenter;
import com.prinorex.card.presenter.TopicDetailPresenter;
import com.prinorex.card.ui.adapter.TopicDetailAdapter;
import com.prinorex.card.ui.bottomsheet.InputMessageDialogBottomSheet;
import com.prinorex.card.ui.bottomsheet.ShareBottomSheet;
import com.prinorex.card.utils.SPUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each presenter is created fresh for a single request, with this activity as the callback target
 * for the view interface that request reports through.
 */
public class TopicDetailActivity extends BaseActivity implements ITopicDetailView, ICommentListView, ITopicCommentView, IPingBiView, IAliAuthorAddressView {


    @BindView(R.id.smartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.rl_bottom)
    RelativeLayout rl_bottom;
    /**
     * Topic id as a string, set only in initParam; the detail, comment-list and read requests and
     * the adapter all use it.
     */
    private String id;
    private boolean isShowCommentDialog; //是否显示输入框Dialog
    TopicBean topicBean;
    /**
     * Position of the topic in the list that opened this screen, default 0; it is passed through
     * block requests and comes back in MessageEvent 23.
     */
    private int position;
    /**
     * The "from" of the list that opened this screen, if any. A block or hide made here is sent
     * back to that list alone with MessageEvent 23.
     */
    private String from;
    /** This screen's own "from" for its share sheet, with the screen's hash code after it. */
    private static final String FROM_DETAIL = "topicDetail";
    private TopicDetailAdapter topicDetailAdapter;
    /**
     * Holds the comment text while a picture uploads, because a picture comment is only sent from
     * the upload callback, after the sheet has closed.
     */
    private String commentMessage = ""; //评论内容
    /**
     * Upload credential and address from onGetAliauthorAddressSuccess; onUploadStarted reads them.
     */
    String picAuthor = ""; //图片凭证
    String picAddress = "";
    private VODUploadClientImpl uploader;
    /**
     * Set from the same response, then sent with the comment once the upload succeeds.
     */
    private String imageURL; //返回的图片地址


    /**
     * One handler for the three bound views; it switches on the view id.
     */
    @OnClick({R.id.iv_right, R.id.iv_pic, R.id.rl_bottom})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_right:
                // Sharing needs a logged-in user; without one the login dialog is shown instead.
                if (SPUtils.getInstance().getUserInfo() == null) {
                    showLoginDialog();
                } else {
                    //分享
                    ShareBottomSheet shareBottomSheet = new ShareBottomSheet();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("topicBean", topicBean);
                    // The hash code makes the tag unique to this instance, so two stacked detail
                    // screens do not both act on one PingBiEvent.
                    bundle.putString("from", FROM_DETAIL + hashCode());
                    //是否是我的作品，如果是我的作品，显示删除按钮
                    if (topicBean != null && SPUtils.getInstance().getUserInfo() != null && topicBean.getUid() == SPUtils.getInstance().getUserInfo().getId()) {
                        bundle.putBoolean("isShowDeleteBtn", true);
                        shareBottomSheet.setArguments(bundle);
                    }
                    shareBottomSheet.setArguments(bundle);
                    shareBottomSheet.show(getSupportFragmentManager(), "shareBottomSheet");
                }
                break;
            case R.id.rl_bottom:
                // Fills the shared EmptyBean so the sheet and the later upload callback read the
                // same topic id and parent_id.
                EmptyBean.parent_id = "0";
                EmptyBean.topic_id = id;
                //评论
                InputMessageDialogBottomSheet inputMessageDialogBottomSheet = new InputMessageDialogBottomSheet(true);
                inputMessageDialogBottomSheet.show(getSupportFragmentManager(), "inputMessageDialogBottomSheet");
                inputMessageDialogBottomSheet.setOnInputMessageListener(new InputMessageDialogBottomSheet.OnInputMessageListener() {
                    @Override
                    public void onInputMessage(String message) {
                        commentMessage = message;
                        // A non-empty path means a picture was chosen. The send then waits for the
                        // credential, then the upload, and finishes in the uploader's success
                        // callback.
                        if (!TextUtils.isEmpty(EmptyBean.path)) {
                            //不为空，说明评论带图片
                            new AliUploadAuthorAddressPresenter(TopicDetailActivity.this).getAuthorAddress(EmptyBean.path);
                        } else {
                            //没有图片
                            new TopicCommentPresenter(TopicDetailActivity.this).comment(EmptyBean.parent_id + "", EmptyBean.topic_id, commentMessage + "");
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so only a live screen receives events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops the players and clears the shared EmptyBean, so the next screen does not see a
        // stale topic id or picture path.
        JzvdStd.releaseAllVideos();
        EmptyBean.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(DeleteTopicMessage deleteTopicMessage) {
        // Any DeleteTopicMessage closes this screen, whichever topic it names.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(PingBiEvent event) {
        // Only this screen's own sheet is acted on. Type 2 blocks the topic and type 3 blocks a
        // user. Both reply through onPingBiSuccess.
        if (!(FROM_DETAIL + hashCode()).equals(event.getFrom())) {
            return;
        }
        if (event.getType() == PingBiEvent.TYPE_TOPIC) {//屏蔽话题
            //屏蔽
            new PingBiPresenter(this).pingbiTopic(event.getId(), position);
        } else if (event.getType() == PingBiEvent.TYPE_USER) {//屏蔽用户
            //屏蔽
            new PingBiPresenter(this).pingbiUser(event.getId(), position);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageEvent messageEvent) {
        // Type 24 starts the same picture path as the comment sheet, but without opening a sheet
        // here.
        if (messageEvent.getType() == 24) {//评论带图
            // A reply with a picture hands its text over in EmptyBean.message.
            commentMessage = EmptyBean.message;
            //获取地址
            new AliUploadAuthorAddressPresenter(TopicDetailActivity.this).getAuthorAddress(EmptyBean.path);
        }

    }


    private static String getFieldValue(String url, String fieldName) {
        Pattern pattern = Pattern.compile("[?&]" + fieldName + "=([^&]*)");
        Matcher matcher = pattern.matcher(url);
        String result = "";
        if (matcher.find()) {
            result = matcher.group(1);
        }
        return result;
    }

    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player used the back press, for example to leave
        // full screen; the activity then stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pauses the playing video while the screen is hidden; onResume continues it.
        JzvdStd.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        JzvdStd.goOnPlayOnResume();
        // Checked on every resume. If EmptyBean still holds a topic id and a picture path, the
        // comment sheet reopens.
        showCommentDIalog();
    }

    private void showCommentDIalog() {
        // Both fields must be non-empty, so a text-only comment never reopens the sheet here.
        if (!TextUtils.isEmpty(EmptyBean.topic_id) && !TextUtils.isEmpty(EmptyBean.path)) {
            //评论
            InputMessageDialogBottomSheet inputMessageDialogBottomSheet = new InputMessageDialogBottomSheet(true);
            inputMessageDialogBottomSheet.show(((FragmentActivity) mContext).getSupportFragmentManager(), "aaa");
            inputMessageDialogBottomSheet.setOnInputMessageListener(new InputMessageDialogBottomSheet.OnInputMessageListener() {
                @Override
                public void onInputMessage(String message) {
                    commentMessage = message;
                    //获取地址
                    new AliUploadAuthorAddressPresenter(TopicDetailActivity.this).getAuthorAddress(EmptyBean.path);
                }
            });
        }
    }

    @Override
    protected void initParam(Intent intent) {
        super.initParam(intent);
        // The URI is read even without extras, as a link carries none.
        Uri uri = intent.getData();
        if (uri != null) {
            String url = uri.toString();
            if (!TextUtils.isEmpty(url)) {
                id = getFieldValue(url, "id");
            }
        }
        if (intent.getExtras() != null) {
            // The id is set from the URI, then from topicBean, then from the "id" extra, and the
            // last one set wins. A link id=5, a topicBean id 7 and an extra "9" give "9".
            topicBean = (TopicBean) intent.getExtras().getSerializable("topicBean");
            position = intent.getExtras().getInt("position", 0);
            from = intent.getExtras().getString("from");
            // Defaults to false when absent; initView reads it to open the comment sheet at once.
            isShowCommentDialog = intent.getExtras().getBoolean("isShowCommentDialog");
            if (topicBean != null) {
                id = topicBean.getId() + "";
            }
            if (!TextUtils.isEmpty(intent.getExtras().getString("id"))) {
                id = intent.getExtras().getString("id");
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        getData();
        new ReadStaticPresenter(this).readStatic("1", id);
    }


    private void getData() {
        new TopicDetailPresenter(this).getTopicDetail(id + "");
    }

    public void getCommentList() {
        // page and limit come from the base class; page grows only in onCommentListSuccess.
        new TopicCommentListPresenter(this).getTopicCommentList(page, limit, id + "");
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    public void initView() {
        super.initView();
        iv_right.setImageResource(R.mipmap.more2);
        iv_right.setVisibility(View.VISIBLE);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter shares mList, so changing mList and calling notifyDataSetChanged updates
        // what is shown.
        topicDetailAdapter = new TopicDetailAdapter(this, mList);
        topicDetailAdapter.setTopic_id(id + "");
        recyclerView.setAdapter(topicDetailAdapter);

        // Pull-to-refresh is off; only load-more fetches the next page of comments.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getCommentList();
            }
        });
        // The uploader is built before the automatic open below, since a picture comment needs it.
        initUploader();
        if (isShowCommentDialog) {
            // performClick goes through the bound listener, so the sheet opens just as for a tap.
            rl_bottom.performClick();
        }
    }


    @Override
    public void onGetTopicDetailSuccess(TopicBean topicBean) {
        if (topicBean != null) {
            this.topicBean = topicBean;
            // On page 1 the list is cleared, so a reload after commenting replaces the topic and
            // its comments instead of adding duplicates; the topic is then item 0.
            if (page == 1) {
                mList.clear();
            }
            mList.add(topicBean);
            topicDetailAdapter.notifyDataSetChanged();
            // Comments are requested only once the topic has arrived, so they always follow it in
            // mList.
            getCommentList();
        }
    }

    @Override
    public void onCommentListSuccess(List<CommentBean> beans) {
        smartRefreshLayout.finishRefresh();
        // Both finishers stop whichever indicator is running; refresh is off, so only load-more
        // ever runs.
        smartRefreshLayout.finishLoadMore();
        mList.addAll(beans);
        topicDetailAdapter.notifyDataSetChanged();
        // page advances after every successful load, even an empty one, so the next load-more asks
        // for the following page.
        page++;
    }

    @Override
    public void onTopicCommentSuccess(String message) {
        // Clearing EmptyBean stops onResume from reopening the sheet. Then page 1 and getData
        // rebuild the list with the new comment.
        EmptyBean.clear();
        page = 1;
        getData();
    }

    @Override
    public void onPingBiSuccess(int position, String msg) {
        // Type 23 carries the blocked item's position to the list that opened this screen before
        // it closes.
        EventBus.getDefault().post(new MessageEvent(23, from, position));
        finish();
    }


    private void initUploader() {
        // The uploader is built with the application context and initialized once per screen.
        uploader = new VODUploadClientImpl(getApplicationContext());
        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info, VodUploadResult result) {
                super.onUploadSucceed(info, result);
                hideLoading();
                OSSLog.logDebug("onsucceed ------------------" + info.getFilePath());
                // The uploader's callbacks may arrive off the main thread, so the comment request
                // is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Reads EmptyBean and imageURL at this moment, so they must still hold
                        // this comment's values.
                        new TopicCommentPresenter(TopicDetailActivity.this).comment2(EmptyBean.parent_id + "", EmptyBean.topic_id, commentMessage + "", imageURL + "");
                    }
                });
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                // Hides the loading indicator and shows the error. No comment is sent, and EmptyBean
                // keeps the path.
                OSSLog.logError("onfailed ------------------ " + info.getFilePath() + " " + code + " " + message);
                hideLoading();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showError(message);
                    }
                });
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                OSSLog.logDebug("onProgress ------------------ " + info.getFilePath() + " " + uploadedSize + " " + totalSize);
            }

            @Override
            public void onUploadTokenExpired() {
                // Token expiry and retries are only logged; no new credential is fetched here.
                OSSLog.logDebug("onUploadTokenExpired ------------------ ");
            }

            @Override
            public void onUploadRetry(String code, String message) {
                OSSLog.logError("onUploadRetry ------------- ");
            }

            @Override
            public void onUploadRetryResume() {
                OSSLog.logError("onUploadRetryResume ------------- ");
            }

            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                OSSLog.logError("onUploadStarted ------------- ");
                //上传开始时，设置获得的上传凭证和地址
                if (!TextUtils.isEmpty(EmptyBean.path)) {
                    // Adds the credential and address to the file as the upload begins, which is
                    // why both are stored before start() is called.
                    uploader.setUploadAuthAndAddress(uploadFileInfo, picAuthor, picAddress);
                }

            }
        };
        uploader.init(callback);
    }

    @Override
    public void onGetAliauthorAddressSuccess(AliAuthorAddressBean addressBean) {
        L.e("==================" + addressBean.toString());
        // These three values are stored before addFile and start, because the upload callbacks
        // read them.
        picAuthor = addressBean.getData().getUploadAuth();
        picAddress = addressBean.getData().getUploadAddress();
        imageURL = addressBean.getData().getImageURL();
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle("title");
        vodInfo.setDesc("desc.");
        // The path is read from EmptyBean at this moment; the title and description are fixed
        // strings.
        uploader.addFile(EmptyBean.path, vodInfo);
        uploader.start();
    }

    /**
     * Required by IAliAuthorAddressView; left empty because this screen only uses the single-bean
     * overload.
     */
    @Override
    public void onGetAliauthorAddressSuccess(AliAuthorAddressBean addressBean, String accessKeyId, int type) {

    }

    @Override
    public void onGetAliauthorAddressListSuccess(List<AliAuthorAddressBean.DataBean> dataBeanList) {

    }
}
