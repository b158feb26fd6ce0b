/*
 * Builds and submits a post from text, tags, mentioned friends, a place, pictures or a single
 * video, either as a regular post or as a topic that also has a title and an optional vote, and
 * can reopen a saved post of either kind for editing. initParam reads the saved post and the mode
 * flags from the intent, and initView wires the adapters, registers on EventBus and fills the
 * form. Choices made elsewhere arrive as MessageEvent objects in onMessageEvent. commit picks the
 * route: local media first gets upload credentials from AliUploadAuthorAddressPresenter and is
 * sent by the uploader built in initUploader, and only its success callback calls
 * PublishPresenter. Remote or absent media goes to PublishPresenter at once. onPulishSuccess posts
 * an event and closes the screen.
 */
package com.prinorex.card.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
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
import com.jason.jlibrary.base.callback.OnItemClickListener;
import com.jason.jlibrary.base.util.GlideUtils;
import com.jason.jlibrary.base.util.ToastUtils;
import com.jason.jlibrary.utils.GlideEngine;
import com.jason.jlibrary.widget.CustomDialog;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity;
import com.prinorex.card.entity.AliAuthorAddressBean;
import com.prinorex.card.entity.DynamicBean;
import com.prinorex.card.entity.FriendBean;
import com.prinorex.card.entity.MessageEvent;
import com.prinorex.card.entity.OptionBean;
import com.prinorex.card.entity.TagInfo;
import com.prinorex.card.entity.TopicBean;
import com.prinorex.card.iview.IAliAuthorAddressView;
import com.prinorex.card.iview.IPublishView;
import com.prinorex.card.presenter.AliUploadAuthorAddressPresenter;
import com.prinorex.card.presenter.PublishPresenter;
import com.prinorex.card.ui.adapter.AddImgAdapter;
import com.prinorex.card.ui.adapter.OptionAdapter;
import com.prinorex.card.ui.adapter.TagsAdapter;
import com.prinorex.card.ui.bottomsheet.FriendsBottomSheet;
import com.prinorex.card.ui.bottomsheet.PublisTypeBottomSheet;
import com.prinorex.card.ui.bottomsheet.TagListBottomSheet;
import com.prinorex.card.ui.bottomsheet.VoteTimeBottomSheet;
import com.prinorex.card.ui.bottomsheet.VoteTypeBottomSheet;
import com.prinorex.card.utils.PermissionUtil;
import com.prinorex.card.video.VideoCacheUtils;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * Serves both post kinds from one layout. isTopic switches on the title, the vote and the topic
 * presenter calls, and it hides the friend, bottom and place views. The class receives results
 * both as a view (IPublishView, IAliAuthorAddressView) and as an EventBus subscriber.
 */
public class PublisDynamicActivity extends BaseActivity implements IPublishView, IAliAuthorAddressView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @BindView(R.id.recyclerView_frends)
    RecyclerView recyclerView_frends;

    @BindView(R.id.recyclerView_tags)
    RecyclerView recyclerView_tags;

    @BindView(R.id.tv_friends)
    TextView tv_friends;

    @BindView(R.id.btn_publish)
    Button btn_publish;

    @BindView(R.id.et_content)
    EditText et_content;

    @BindView(R.id.et_title)
    EditText et_title;

    @BindView(R.id.tv_poi)
    TextView tv_poi;

    @BindView(R.id.ll_poi)
    LinearLayout ll_poi;

    @BindView(R.id.btn_caogao)
    Button btn_caogao;

    @BindView(R.id.ll_title)
    LinearLayout ll_title;
    @BindView(R.id.jz_video)
    JzvdStd jz_video;

    @BindView(R.id.ll_vote)
    LinearLayout ll_vote;

    @BindView(R.id.ll_vote_type)
    LinearLayout ll_vote_type;

    @BindView(R.id.recyclerView_vote)
    RecyclerView recyclerView_vote;

    @BindView(R.id.tv_vote_time)
    TextView tv_vote_time;
    @BindView(R.id.tv_type)
    TextView tv_type;

    @BindView(R.id.switch_private)
    Switch switch_private;

    @BindView(R.id.switch_comment)
    Switch switch_comment;

    @BindView(R.id.tv_vote)
    TextView tv_vote;

    /**
     * Drives the picture grid over mList, which holds the picture paths or URLs plus an "add" tile
     * while fewer than 9 entries are shown.
     */
    private AddImgAdapter addImgAdapter;
    /**
     * Two TagsAdapter instances: tagsAdapter shows tags, and friendAdapter shows friendBeans in a
     * three-column grid.
     */
    private TagsAdapter tagsAdapter, friendAdapter;
    /**
     * Mentioned friends. Their ids are sent as a JSON array of strings, for example ["12","40"],
     * on regular posts only.
     */
    private List<FriendBean> friendBeans = new ArrayList<>();
    /**
     * Holds the chosen tag. Event type 4 replaces the whole list with one entry, while drafts can
     * fill it with several.
     */
    private List<TagInfo> tags = new ArrayList<>();

    /**
     * Set only when a saved regular post is being edited. Its presence makes initView call
     * fromDraft_dynamic.
     */
    private DynamicBean dynamicBean;
    /**
     * Set only when a saved topic is being edited. Its presence makes initView call frodraft_topic
     * unless dynamicBean is also set.
     */
    private TopicBean topicBean;

    private boolean isVideo;
    private boolean isDynamic; //是不是动态

    /**
     * Place name and coordinates from event type 8 or a draft. A null or empty latitude sends an
     * empty coordinate string instead of "latitude,longitude".
     */
    String location = "", latitude, longitude;
    String drafts_flag = "1";//1不是草稿 2是草稿
    /**
     * Id of the draft being edited. It stays 0 for a new post and is always sent as a string, so a
     * new post sends "0".
     */
    private long id;
    /**
     * Chooses the topic presenter calls and the topic layout. frodraft_topic forces it to true
     * even if the intent did not set it.
     */
    private boolean isTopic;

    private OptionAdapter optionAdapter;
    /**
     * optionBeans is the list the vote adapter shows. optionBeans_del keeps server-known options
     * (id != 0) the user deleted. optionBeans_sent is rebuilt in commit as the two lists joined.
     */
    private List<OptionBean> optionBeans = new ArrayList<>(), optionBeans_del = new ArrayList<>(), optionBeans_sent = new ArrayList<>();
    protected String[] needPermissions = {
            android.Manifest.permission.ACCESS_COARSE_LOCATION,
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            BACK_LOCATION_PERMISSION
    };
    private static String BACK_LOCATION_PERMISSION = "android.permission.ACCESS_BACKGROUND_LOCATION";
    /**
     * URL of a video that already belongs to the draft. When it is non-empty and no new local
     * video was picked, commit republishes with the draft's videoId and uploads nothing.
     */
    private String video_url = "";
    /**
     * How many vote options a voter may pick, kept as a string: "1", "2" or the count carried by
     * event type 15.
     */
    private String chose_type = "1";
    /**
     * Vote duration in days as a string, where "0" means no limit, set by event type 14.
     */
    private String vote_time = "0";

    /**
     * Handles every clickable control on the form; each case is independent, and the keyboard is
     * hidden first so no input stays open behind dialogs or bottom sheets.
     */
    @OnClick({R.id.btn_caogao, R.id.tv_vote, R.id.tv_add_option, R.id.ll_location, R.id.ll_vote_time, R.id.ll_vote_type, R.id.iv_remove_vote, R.id.tv_tag, R.id.btn_publish, R.id.tv_friends})
    public void onClick(View v) {
        hideKeyboard();
        switch (v.getId()) {
            case R.id.btn_caogao:
                // Topics need a title, so saving a topic with a blank or whitespace-only title
                // stops here before the dialog appears.
                if (isTopic && TextUtils.isEmpty(et_title.getText().toString().trim())) {
                    ToastUtils.normalToast(this, getString(R.string.title_can_not_be_empty));
                    return;
                }
                // Shows a two-button confirm dialog. The left button only closes it, and the right
                // one saves as a draft.
                CustomDialog customDialog = new CustomDialog(this);
                View vi = LayoutInflater.from(this).inflate(R.layout.dialog_two_btn, null, false);
                TextView tv_message = vi.findViewById(R.id.tv_message);
                tv_message.setText(R.string.sure_save_to_draft_box);
                customDialog.setContentView(vi);
                customDialog.show();
                vi.findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                    }
                });

                vi.findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        customDialog.dismiss();
                        // drafts_flag must be set before commit, because commit and every later
                        // upload callback read it when building the request.
                        drafts_flag = "2";
                        commit();
                    }
                });
                break;
            case R.id.btn_publish:
                // Same title rule as the draft button, so a topic cannot be published without a
                // title.
                if (isTopic && TextUtils.isEmpty(et_title.getText().toString().trim())) {
                    ToastUtils.normalToast(this, getString(R.string.title_can_not_be_empty));
                    return;
                }
                // Resets the flag, because an earlier draft attempt could have left it at "2".
                drafts_flag = "1";
                commit();
                break;
            case R.id.iv_remove_vote:
                // Marks the remaining options "del" and hides the vote. While ll_vote is hidden,
                // commit passes null in place of the options.
                if (optionBeans != null && optionBeans.size() > 0) {
                    for (OptionBean optionBean : optionBeans) {
                        optionBean.setAction("del");
                    }
                    optionAdapter.notifyDataSetChanged();
                }
                ll_vote.setVisibility(View.GONE);
                break;
            case R.id.ll_vote_time:
                new VoteTimeBottomSheet().show(getSupportFragmentManager(), "voteTimeBottomSheet");
                break;
            case R.id.ll_vote_type:
                // Offers one choice count for every option beyond the first. With 4 options the
                // list is single, double and "3" plus the chose string; with 10 options it runs up
                // to "9". Fewer than 2 options give an empty list.
                ArrayList<String> stringList = new ArrayList<>();
                if (optionBeans.size() >= 2) {
                    stringList.add(getString(R.string.single_chose));
                }
                if (optionBeans.size() >= 3) {
                    stringList.add(getString(R.string.double_chose));
                }
                if (optionBeans.size() >= 4) {
                    stringList.add("3" + getString(R.string.chose));
                }
                if (optionBeans.size() >= 5) {
                    stringList.add("4" + getString(R.string.chose));
                }
                if (optionBeans.size() >= 6) {
                    stringList.add("5" + getString(R.string.chose));
                }
                if (optionBeans.size() >= 7) {
                    stringList.add("6" + getString(R.string.chose));
                }
                if (optionBeans.size() >= 8) {
                    stringList.add("7" + getString(R.string.chose));
                }
                if (optionBeans.size() >= 9) {
                    stringList.add("8" + getString(R.string.chose));
                }
                if (optionBeans.size() >= 10) {
                    stringList.add("9" + getString(R.string.chose));
                }
                VoteTypeBottomSheet voteTypeBottomSheet = new VoteTypeBottomSheet();
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("types", stringList);
                voteTypeBottomSheet.setArguments(bundle);
                voteTypeBottomSheet.show(getSupportFragmentManager(), "voteTypeBottomSheet");
                break;
            case R.id.tv_vote:
                // A vote shown again takes back the "del" marks that removing it set.
                for (OptionBean optionBean : optionBeans) {
                    optionBean.setAction("add");
                }
                ll_vote.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_add_option:
                // Caps the vote at 10 options, which also caps the choice list above at 9 entries.
                if (optionBeans.size() >= 10) {
                    ToastUtils.normalToast(this, getString(R.string.more_10));
                    return;
                }
                // Numbers the new option by position. With 3 options it is labelled with the
                // option string followed by "4".
                optionBeans.add(new OptionBean(getString(R.string.option) + (optionBeans.size() + 1)));
                optionAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_location:
                // Counts granted results for the five permissions asked next. It is reset here so
                // a count left from an earlier tap cannot trigger the place screen early.
                permissCount = 0;
                // requestEach emits one Permission per requested name. Only when all five arrive
                // granted does the count reach 5, and only then does the place screen open.
                new RxPermissions(this).requestEach(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.READ_PHONE_STATE).subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if (permission.granted) {
                            permissCount++;
                            if (permissCount >= 5) {
                                goToActivity(NeayPOIActivity.class);
                                permissCount = 0;
                            }
                        } else if (permission.shouldShowRequestPermissionRationale) {
                            PermissionUtil.showPermissionDialog(PublisDynamicActivity.this, Manifest.permission.ACCESS_FINE_LOCATION);
                        }
                    }
                });

                break;
            case R.id.tv_tag:
                TagListBottomSheet tagListBottomSheet = new TagListBottomSheet();
                tagListBottomSheet.setTopOffset(100);
                Bundle bundle1 = new Bundle();
                // Tells the tag sheet which list to load: "topic" in topic mode, otherwise
                // "dynamic".
                bundle1.putString("type", isTopic ? "topic" : "dynamic");
                tagListBottomSheet.setArguments(bundle1);
                tagListBottomSheet.show(getSupportFragmentManager(), "tagListBottomSheet");
                break;
            case R.id.tv_friends:
                FriendsBottomSheet friendsBottomSheet = new FriendsBottomSheet();
                friendsBottomSheet.show(getSupportFragmentManager(), "friendsBottomSheet");
                break;
        }
    }

    /**
     * Prepares vote options, friend ids and the tag, then publishes directly or starts an upload
     * first. In the upload paths, the actual publish call happens later in onUploadSucceed, which
     * reads the same fields again.
     */
    private void commit() {
        // Options the server already knows (id != 0) and that are still kept become "edit".
        // Options with id 0 keep their current action, for example "add" after the vote was shown
        // again.
        for (OptionBean optionBean : optionBeans) {
            if (optionBean.getId() != 0 && !"del".equals(optionBean.getAction())) {
                optionBean.setAction("edit");
            }
        }
        // Options deleted in the adapter were removed from optionBeans. They are sent with the
        // others, still marked "del", so the server learns about the deletion; the shown list
        // stays without them.
        optionBeans_sent = new ArrayList<>(optionBeans);
        if (optionBeans_del.size() > 0) {
            optionBeans_sent.addAll(optionBeans_del);
        }
        // Built here only for the direct regular-post calls. The upload path builds the same array
        // again when the upload finishes.
        JSONArray jsonArray = new JSONArray();
        // Only one tag name is sent: the last one in tags, or an empty string when there are none.
        String tag = getTagName();
        for (FriendBean friendBean : friendBeans) {
            jsonArray.put("" + friendBean.getId());
        }
        // Blank content stops the whole submit with a toast, so the title and media checks never
        // run.
        if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
            ToastUtils.normalToast(this, getString(R.string.content_cannot_be_empty));
        } else {
            // A newly picked local video takes priority over pictures and any draft video. This
            // only requests credentials; onGetAliauthorAddressSuccess uploads the file and
            // onUploadSucceed publishes.
            if (!TextUtils.isEmpty(videoPath)) {
                new AliUploadAuthorAddressPresenter(this).getAuthorVideoAddress(videoPath);
            } else if (!TextUtils.isEmpty(video_url)) {
                if (isTopic) {
                    // Vote fields go with topic posts only, and the options are sent only while
                    // the vote block is visible.
                    new PublishPresenter(this).publishVideo_topic(et_title.getText().toString().trim(), et_content.getText().toString().trim(), videoId, drafts_flag, tag.toString(), id + "", ll_vote.getVisibility() == View.VISIBLE ? optionBeans_sent : null, vote_time, chose_type);
                } else {
                    // Regular posts send an empty title, plus privacy and comment switches encoded
                    // as "2" when checked and "1" when not.
                    new PublishPresenter(this).publishVideo("", et_content.getText().toString().trim(), videoId,
                            location, TextUtils.isEmpty(latitude) ? "" : latitude + "," + longitude, switch_private.isChecked() ? "2" : "1", switch_comment.isChecked() ? "2" : "1",
                            drafts_flag, tag.toString(), jsonArray.toString(), id + "");
                }
            } else {
                // Resets the count of finished picture uploads that onUploadSucceed compares with
                // list_author.size().
                uploadCount = 0;
                if (pics.size() > 0) {
                    List<String> chosePics = new ArrayList<>();
                    for (int i = 0; i < pics.size(); i++) {
                        if (!pics.get(i).startsWith("http://") && !pics.get(i).startsWith("https://")) {
                            chosePics.add(pics.get(i));
                        }
                    }

                    if (chosePics.size() > 0) {
                        // Requests one credential entry per local picture.
                        // onGetAliauthorAddressListSuccess then queues them in the uploader.
                        new AliUploadAuthorAddressPresenter(this).getAuthorAddress_list(chosePics);

                    } else if (isTopic) {
                        new PublishPresenter(this).publishPics_topic(et_title.getText().toString().trim(), et_content.getText().toString().trim(), pics, drafts_flag, tag.toString(), id + "", ll_vote.getVisibility() == View.VISIBLE ? optionBeans_sent : null, vote_time, chose_type);
                    } else {
                        new PublishPresenter(this).publishPics("", et_content.getText().toString().trim(), pics, location,
                                TextUtils.isEmpty(latitude) ? "" : latitude + "," + longitude, switch_private.isChecked() ? "2" : "1", switch_comment.isChecked() ? "2" : "1",
                                drafts_flag, tag.toString(), jsonArray.toString(), id + "");
                    }
                } else {
                    // No pictures and no video: the post goes out with null for the image list.
                    if (isTopic) {
                        new PublishPresenter(this).publishPics_topic(et_title.getText().toString().trim(), et_content.getText().toString().trim(), null, drafts_flag, tag.toString(), id + "", ll_vote.getVisibility() == View.VISIBLE ? optionBeans_sent : null, vote_time, chose_type);
                    } else {
                        new PublishPresenter(this).publishPics("", et_content.getText().toString().trim(), null, location,
                                TextUtils.isEmpty(latitude) ? "" : latitude + "," + longitude, switch_private.isChecked() ? "2" : "1", switch_comment.isChecked() ? "2" : "1", drafts_flag,
                                tag.toString(), jsonArray.toString(), id + "");
                    }
                }
            }
        }
    }

    @Override
    public int setLayoutId() {

        return R.layout.activity_publis_dynamic;
    }

    /**
     * Applies choices sent as MessageEvent on the main thread, so the view updates here run on the
     * UI thread. Types not listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Type 4 replaces any tags with one tag. Its id is parsed from getFirst, so a non-numeric
        // value throws NumberFormatException.
        if (event.getType() == 4) {
            tags.clear();
            tags.add(new TagInfo(Integer.parseInt(event.getFirst()), event.getSecond()));
            tagsAdapter.notifyDataSetChanged();
        } else if (event.getType() == 7) {
            // Type 7 appends one mentioned friend built from getFirst and getSecond.
            friendBeans.add(new FriendBean(event.getFirst(), event.getSecond()));
            friendAdapter.notifyDataSetChanged();
        } else if (event.getType() == 8) {
            ll_poi.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(event.getFirst())) {
                tv_poi.setText(event.getFirst());
                location = event.getFirst();
                latitude = event.getSecond();
                longitude = event.getThird();
            } else {
                // "Do not show position": no place is sent with the post.
                tv_poi.setText("");
                location = "";
                latitude = null;
                longitude = null;
            }
        } else if (event.getType() == 12) {//返回true，表示只拍摄视频
            // Types 12 and 13 open the gallery, for video and pictures respectively.
            pickPic(true);
        } else if (event.getType() == 13) {//返回false，表示只拍摄图片
            pickPic(false);
        } else if (event.getType() == 14) {
            if ("0".equals(event.getMessage())) {
                tv_vote_time.setText(getString(R.string.no_limit));
                vote_time = "0";
            } else {
                tv_vote_time.setText(event.getMessage() + getString(R.string.days));
                vote_time = event.getMessage();
            }
        } else if (event.getType() == 15) {
            // Type 15 carries the allowed number of choices. "1" and "2" use their own strings,
            // and any other value is stored and shown followed by the chose string.
            switch (event.getMessage()) {
                case "1":
                    chose_type = "1";
                    tv_type.setText(getString(R.string.single_chose));
                    break;
                case "2":
                    chose_type = "2";
                    tv_type.setText(getString(R.string.double_chose));
                    break;
                default:
                    chose_type = event.getMessage();
                    tv_type.setText(event.getMessage() + getString(R.string.chose));
                    break;
            }
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only if registered, matching the guarded register in initView, so a repeated
        // destroy does not throw.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void initParam(Intent intent) {
        super.initParam(intent);
        if (intent.getExtras() != null) {
            isVideo = intent.getExtras().getBoolean("isVideo");
            dynamicBean = (DynamicBean) intent.getExtras().getSerializable("dynamicBean");
            topicBean = (TopicBean) intent.getExtras().getSerializable("topicBean");
            if (dynamicBean != null) {
                id = dynamicBean.getId();
                // Copies the draft's video URL and id only when the URL is non-empty, so a picture
                // draft leaves video_url empty and commit takes the picture path.
                if (!TextUtils.isEmpty(dynamicBean.getVideo_url())) {
                    video_url = dynamicBean.getVideo_url();
                    videoId = dynamicBean.getVideo_id();
                }
            }
            if (topicBean != null) {
                // When both beans are passed, the topic's id and video replace the regular post's.
                id = topicBean.getId();
                if (!TextUtils.isEmpty(topicBean.getVideo_url())) {
                    video_url = topicBean.getVideo_url();
                    videoId = topicBean.getVideo_id();
                }
            }
            isTopic = intent.getExtras().getBoolean("isTopic");
            isDynamic = intent.getExtras().getBoolean("isDynamic");
        }

    }

    @Override
    public void initView() {
        super.initView();
        // Default layout of a new regular post: the place row keeps its space but is hidden, and
        // the title and vote are off. The draft and topic branches below switch parts back on.
        ll_poi.setVisibility(View.INVISIBLE);
        ll_title.setVisibility(View.GONE);
        tv_vote.setVisibility(View.GONE);
        ll_vote.setVisibility(View.GONE);
        // A new vote starts with two options, the minimum for a single-choice list in the vote
        // type sheet.
        optionBeans.add(new OptionBean(getString(R.string.option) + "1"));
        optionBeans.add(new OptionBean(getString(R.string.option) + "2"));
        recyclerView_tags.setLayoutManager(new LinearLayoutManager(this));
        tagsAdapter = new TagsAdapter(this, tags);
        recyclerView_tags.setAdapter(tagsAdapter);
        recyclerView_frends.setLayoutManager(new GridLayoutManager(this, 3));
        friendAdapter = new TagsAdapter(this, friendBeans);
        recyclerView_frends.setAdapter(friendAdapter);

        recyclerView_vote.setLayoutManager(new LinearLayoutManager(this));
        optionAdapter = new OptionAdapter(this, optionBeans);
        recyclerView_vote.setAdapter(optionAdapter);
        // Deleting an option marks it "del". Server-known options (id != 0) are kept in
        // optionBeans_del so commit can still send the deletion, while unsaved ones are simply
        // dropped.
        optionAdapter.setOnDeleteOptionListener(new OptionAdapter.OnDeleteOptionListener() {
            @Override
            public void onDeleteOption(OptionBean optionBean, View view, int position) {
                optionBean.setAction("del");
                if (optionBean.getId() != 0) {
                    optionBeans_del.add(optionBean);
                }
                optionBeans.remove(optionBean);
                optionAdapter.notifyDataSetChanged();
            }
        });

        // Registers once, so events from bottom sheets reach onMessageEvent. onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The uploader and its callback must exist before any commit, because the credential
        // callbacks call uploader.addFile and start.
        initUploader();

        // Picture grid of three columns over mList.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        addImgAdapter = new AddImgAdapter(this, mList);
        recyclerView.setAdapter(addImgAdapter);

        // Only String entries can be deleted. The entry is removed from mList by position and from
        // pics by value, and currentCount drops so the picker allows one more picture.
        addImgAdapter.setOnDeleteListener(new AddImgAdapter.OnDeleteListener() {
            @Override
            public void onDelete(Object obj, View v, int position) {
                if (obj instanceof String) {
                    mList.remove(position);
                    currentCount--;
                    pics.remove(obj);
                    addImgAdapter.notifyItemRemoved(position);
                    addImgAdapter.notifyItemRangeChanged(position, mList.size());
                    if (pics.size() <= 0) {
                        isPicture = false;
                    }
                    // Brings back the "add" tile once space frees up. For example, deleting one of
                    // 9 full pictures leaves 8 and re-adds the tile.
                    if (mList.size() < 9 && !mList.contains("add")) {
                        mList.add("add");
                        addImgAdapter.notifyItemInserted(mList.size() - 1);
                    }
                }
            }
        });

        // Only the "add" tile reacts. It opens a type sheet whose publishType tells it what is
        // already chosen.
        addImgAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, Object obj, int position) {
                hideKeyboard();

                if (obj instanceof String && "add".equals(obj)) {
                    PublisTypeBottomSheet publisTypeBottomSheet = new PublisTypeBottomSheet();
                    Bundle bundle = new Bundle();

                    // 0 when only the "add" tile is present (nothing chosen), 1 when pictures
                    // exist, and 2 when a draft video or a picked local video exists.
                    if (TextUtils.isEmpty(video_url) && TextUtils.isEmpty(videoPath)) {
                        if (mList.size() > 1) {
                            bundle.putInt("publishType", 1);
                        } else {
                            bundle.putInt("publishType", 0);
                        }
                    } else {
                        bundle.putInt("publishType", 2);
                    }
                    publisTypeBottomSheet.setArguments(bundle);
                    publisTypeBottomSheet.show(getSupportFragmentManager(), "publisTypeBottomSheet");
                }
            }
        });

        // A saved regular post wins over a saved topic. Without either, the isTopic flag picks the
        // blank layout, and both blank layouts start with just the "add" tile.
        if (dynamicBean != null) {
            fromDraft_dynamic();
        } else if (topicBean != null) {
            frodraft_topic();
        } else if (isTopic) {
            tv_friends.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);
            ll_title.setVisibility(View.VISIBLE);
            tv_vote.setVisibility(View.VISIBLE);
            mList.add("add");
            addImgAdapter.notifyDataSetChanged();
        } else {
            tv_vote.setVisibility(View.GONE);
            mList.add("add");
            addImgAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Fills the form from a saved topic and forces topic mode. Vote options, tags, video and
     * pictures are each restored only when present.
     */
    private void frodraft_topic() {
        isTopic = true;
        tv_friends.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.GONE);
        ll_poi.setVisibility(View.GONE);
        ll_title.setVisibility(View.VISIBLE);
        tv_vote.setVisibility(View.VISIBLE);
        et_content.setText(topicBean.getContent());
        et_title.setText(topicBean.getTitle());
        // Saved options replace the two defaults. They keep their ids, so commit marks them "edit"
        // and deleting one records it in optionBeans_del.
        if (topicBean.getVote_options() != null && topicBean.getVote_options().size() > 0) {
            ll_vote.setVisibility(View.VISIBLE);
            tv_vote.setVisibility(View.VISIBLE);
            optionBeans.clear();
            optionBeans.addAll(topicBean.getVote_options());
            optionAdapter.notifyDataSetChanged();
        }
        if (topicBean.getTagsInfo() != null && topicBean.getTagsInfo().size() > 0) {
            for (TagInfo tagInfo : topicBean.getTagsInfo()) {
                tags.add(new TagInfo(tagInfo.getId(), tagInfo.getName()));
                tagsAdapter.notifyDataSetChanged();
            }
        }
        // A video cover switches the screen to the player and hides the picture grid. The
        // full-screen button toggles in and out of full screen.
        if (!TextUtils.isEmpty(topicBean.getVideo_cover())) {
            jz_video.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            jz_video.setUp(VideoCacheUtils.getSource(mContext, topicBean.getVideo_url()), 0);
            GlideUtils.setImage(this, topicBean.getVideo_cover(), jz_video.posterImageView);
            // 全屏按钮：全屏时退出，否则进入全屏
            jz_video.fullscreenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (jz_video.screen == Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.backPress();
                    } else {
                        jz_video.gotoFullscreen();
                    }
                }
            });
        }
        // Draft pictures are remote URLs, so commit uploads nothing for them unless new local ones
        // are added. currentCount starts at their count, leaving 9 minus that number for the
        // picker.
        if (topicBean.getImage_urls() != null && topicBean.getImage_urls().size() > 0) {
            pics.addAll(topicBean.getImage_urls());
            mList.clear();
            mList.addAll(pics);
            if (mList.size() < 9) {
                mList.add("add");
            }
            currentCount = topicBean.getImage_urls().size();
            addImgAdapter.notifyDataSetChanged();
            isPicture = true;
        }
    }

    /**
     * Fills the form from a saved regular post: tags, place and coordinates, comment switch,
     * content, video and pictures. The place row is made visible even when no place was saved.
     */
    private void fromDraft_dynamic() {
        if (dynamicBean.getTagsInfo() != null && dynamicBean.getTagsInfo().size() > 0) {
            for (TagInfo tagInfo : dynamicBean.getTagsInfo()) {
                tags.add(new TagInfo(tagInfo.getId(), tagInfo.getName()));
            }
            tagsAdapter.notifyDataSetChanged();
        }
        location = dynamicBean.getLocation();
        tv_poi.setText("" + location);
        // A stored can_comment of 1 leaves the switch off, and any other value turns it on. This
        // matches commit, which sends "1" for off and "2" for on.
        switch_comment.setChecked(dynamicBean.getCan_comment() == 1 ? false : true);
        // The coordinate is taken only when it splits into exactly two parts. For example,
        // "30.1,120.2" gives latitude "30.1" and longitude "120.2", while anything else leaves
        // both unset.
        if (!TextUtils.isEmpty(dynamicBean.getCoordinate())) {
            String[] pois = dynamicBean.getCoordinate().split(",");
            if (pois.length == 2) {
                latitude = pois[0];
                longitude = pois[1];
            }
        }
        et_content.setText(dynamicBean.getContent());
        tv_poi.setText(dynamicBean.getLocation());
        ll_poi.setVisibility(View.VISIBLE);
        // Same video restore as for topics: player shown, grid hidden, full-screen toggle
        // attached.
        if (!TextUtils.isEmpty(dynamicBean.getVideo_cover())) {
            jz_video.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            jz_video.setUp(VideoCacheUtils.getSource(mContext, dynamicBean.getVideo_url()), 0);
            GlideUtils.setImage(this, dynamicBean.getVideo_cover(), jz_video.posterImageView);
            // 全屏按钮：全屏时退出，否则进入全屏
            jz_video.fullscreenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (jz_video.screen == Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.backPress();
                    } else {
                        jz_video.gotoFullscreen();
                    }
                }
            });
        }
        if (dynamicBean.getImage_urls() != null && dynamicBean.getImage_urls().size() > 0) {
            pics.addAll(dynamicBean.getImage_urls());
            mList.clear();
            mList.addAll(pics);
            if (mList.size() < 9) {
                mList.add("add");
            }
            currentCount = dynamicBean.getImage_urls().size();
            addImgAdapter.notifyDataSetChanged();
            isPicture = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    /**
     * Number of granted results seen in the current place permission request.
     */
    private int permissCount = 0;
    /**
     * Most pictures one post can hold. The picker allows maxCount minus currentCount more.
     */
    private int maxCount = 9;
    /**
     * Pictures currently attached. The picker and draft loading raise it, and grid deletion lowers
     * it.
     */
    private int currentCount = 0;
    /**
     * Pictures to send, in grid order: local file paths from the picker and http(s) URLs from a
     * draft. commit tells them apart by prefix.
     */
    private List<String> pics = new ArrayList<>();
    /**
     * Local path of a newly picked video. Being non-empty selects the video route in commit and in
     * the upload callbacks.
     */
    private String videoPath = "";//视频路径
    private boolean isPicture = false;

    /**
     * Opens the gallery for one video or for the pictures still allowed. The parameter shadows the
     * isVideo field.
     */
    private void pickPic(boolean isVideo) {
        PictureSelector mPictureSelector = PictureSelector.create(this);
        PictureSelectionModel mPictureSelectionModel;
        if (isVideo) {
            mPictureSelectionModel = mPictureSelector.openGallery(SelectMimeType.ofVideo());
            mPictureSelectionModel.setMaxVideoSelectNum(2);
            mPictureSelectionModel.setMaxSelectNum(1);
        } else {
            mPictureSelectionModel = mPictureSelector.openGallery(SelectMimeType.ofImage());
            // Only the remaining slots can be picked. With 4 pictures attached, up to 5 more.
            mPictureSelectionModel.setMaxSelectNum(maxCount - currentCount);
        }
        // Videos are limited to 60 seconds when filtered and to 5 to 60 seconds when recorded.
        // Pictures are compressed with Luban before being returned.
        mPictureSelectionModel.setFilterVideoMaxSecond(60)
                .setRecordVideoMinSecond(5)
                .setRecordVideoMaxSecond(60)
                .setVideoQuality(50)
                .setCompressEngine(new CompressFileEngine() {
                    @Override
                    public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                        Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(String source, File compressFile) {
                                // Reports the compressed file's path for the given source.
                                if (call != null) {
                                    call.onCallback(source, compressFile.getAbsolutePath());
                                }
                            }

                            @Override
                            public void onError(String source, Throwable e) {
                                if (call != null) {
                                    // A failed compression reports null, so the result has no
                                    // compress path and the original real path is used below.
                                    call.onCallback(source, null);
                                }
                            }
                        }).launch();
                    }
                })
                .isMaxSelectEnabledMask(true)
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // An empty or cancelled pick leaves the form unchanged.
                        if (result == null || result.size() <= 0) {
                            return;
                        }
                        // A single result with a positive duration is treated as a video. Anything
                        // else is treated as pictures and their compressed paths are appended, or
                        // the picture's own path where compression gave none.
                        if (result.size() == 1 && result.get(0).getDuration() > 0) {
                            //视频
                            jz_video.setVisibility(View.VISIBLE);
                            // Plays the picked file from its real path and hides the full-screen
                            // button. videoPath then routes commit to the video upload.
                            jz_video.setUp(result.get(0).getRealPath(), result.get(0).getRealPath());
                            jz_video.fullscreenButton.setVisibility(View.GONE);
                            videoPath = result.get(0).getRealPath();
                            recyclerView.setVisibility(View.GONE);
                        } else {//图片
                            // New pictures are appended after the existing ones, so draft URLs
                            // stay first. mList is rebuilt from pics with an "add" tile while
                            // under 9.
                            for (int i = 0; i < result.size(); i++) {
                                String compressPath = result.get(i).getCompressPath();
                                pics.add(TextUtils.isEmpty(compressPath) ? result.get(i).getRealPath() : compressPath);
                                currentCount++;
                            }
                            mList.clear();
                            mList.addAll(pics);
                            if (mList.size() < 9) {
                                mList.add("add");
                            }
                            addImgAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Posts MessageEvent 18 after a topic and 17 after a regular post, then closes the screen.
     */
    @Override
    public void onPulishSuccess(String msg) {
        ToastUtils.normalToast(this, msg);
        if (isTopic) {
            EventBus.getDefault().post(new MessageEvent(18));
        } else {
            EventBus.getDefault().post(new MessageEvent(17));
        }
        finish();
    }

    /**
     * Credentials for the single video upload, set by onGetAliauthorAddressSuccess and read in
     * onUploadStarted.
     */
    String videoAuthor = "";
    String videoAddress = "";
    /**
     * One credential entry per local picture, in request order. onUploadStarted matches entries to
     * files by getFile_name, and onUploadSucceed reads getImageURL from them.
     */
    private List<AliAuthorAddressBean.DataBean> list_author = null;
    private VODUploadClientImpl uploader;
    /**
     * Id of the video to publish: the new upload's id from the credential response, or the draft's
     * id set in initParam.
     */
    private String videoId;

    @Override
    public void onGetAliauthorAddressSuccess(AliAuthorAddressBean aliAuthorAddressBean, String msg, int code) {

    }

    /**
     * Acts only on the video route. It stores the returned id and credentials, then queues
     * videoPath and starts the upload, which leads to onUploadStarted and onUploadSucceed.
     */
    @Override
    public void onGetAliauthorAddressSuccess(AliAuthorAddressBean aliAuthorAddressBean) {
        if (!TextUtils.isEmpty(videoPath)) {
            videoId = aliAuthorAddressBean.getData().getVideoId();
            videoAuthor = aliAuthorAddressBean.getData().getUploadAuth();
            videoAddress = aliAuthorAddressBean.getData().getUploadAddress();
            VodInfo vi = new VodInfo();
            vi.setTitle("title");
            vi.setDesc("desc.");
            uploader.addFile(videoPath, vi);
            uploader.start();
        }
    }

    @Override
    public void onGetAliauthorAddressListSuccess(List<AliAuthorAddressBean.DataBean> list_author) {
        this.list_author = list_author;
        for (int i = 0; i < list_author.size(); i++) {
            VodInfo vi = new VodInfo();
            vi.setTitle("title");
            vi.setDesc("desc.");
            uploader.addFile(list_author.get(i).getFile_name(), vi);
        }
        uploader.start();
    }

    /**
     * Picture uploads that succeeded since the last commit. Publishing starts when it reaches
     * list_author.size().
     */
    int uploadCount = 0;

    /**
     * Creates the single uploader and its callback. Both the video and picture routes use it and
     * share state through videoPath, list_author and uploadCount.
     */
    private void initUploader() {
        uploader = new VODUploadClientImpl(getApplicationContext());
        VODUploadCallback callback = new VODUploadCallback() {
            @Override
            public void onUploadSucceed(UploadFileInfo info, VodUploadResult result) {
                super.onUploadSucceed(info, result);
                OSSLog.logDebug("onsucceed ------------------" + info.getFilePath());
                // The video route publishes on the UI thread, because the call reads the text
                // fields, switches and vote visibility.
                if (!TextUtils.isEmpty(videoPath)) {
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            JSONArray jsonArray = new JSONArray();
                            String tag = getTagName();
                            for (FriendBean friendBean : friendBeans) {
                                jsonArray.put("" + friendBean.getId());
                            }
                            if (isTopic) {
                                new PublishPresenter(PublisDynamicActivity.this).publishVideo_topic(et_title.getText().toString().trim(), et_content.getText().toString().trim(), videoId, drafts_flag, tag.toString(), id + "", ll_vote.getVisibility() == View.VISIBLE ? optionBeans_sent : null, vote_time, chose_type);
                            } else {
                                new PublishPresenter(PublisDynamicActivity.this).publishVideo("", et_content.getText().toString().trim(), videoId,
                                        location, TextUtils.isEmpty(latitude) ? "" : latitude + "," + longitude, switch_private.isChecked() ? "2" : "1", switch_comment.isChecked() ? "2" : "1",
                                        drafts_flag, tag.toString(), jsonArray.toString(), id + "");
                            }
                        }
                    });
                } else {
                    // With 3 local pictures, the third success makes uploadCount 3, which equals
                    // list_author.size() and triggers the publish below.
                    uploadCount++;
                    if (uploadCount >= list_author.size()) {

                        // Newly uploaded pictures come first, as the image URLs the server
                        // returned. The remote images still shown (a draft's, less those the user
                        // deleted) are appended after them on the UI thread.
                        List<String> path = new ArrayList<>();
                        for (AliAuthorAddressBean.DataBean dataBean : list_author) {
                            path.add(dataBean.getImageURL());
                        }

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                for (String pic : pics) {
                                    if (pic.startsWith("http://") || pic.startsWith("https://")) {
                                        path.add(pic);
                                    }
                                }
                                JSONArray jsonArray = new JSONArray();
                                String tag = getTagName();
                                for (FriendBean friendBean : friendBeans) {
                                    jsonArray.put("" + friendBean.getId());
                                }
                                if (isTopic) {
                                    new PublishPresenter(PublisDynamicActivity.this).publishPics_topic(et_title.getText().toString().trim(), et_content.getText().toString().trim(), path, drafts_flag, tag.toString(), id + "", ll_vote.getVisibility() == View.VISIBLE ? optionBeans_sent : null, vote_time, chose_type);
                                } else {
                                    new PublishPresenter(PublisDynamicActivity.this).publishPics("", et_content.getText().toString().trim(), path, location, TextUtils.isEmpty(latitude) ? "" : latitude + "," + longitude,
                                            switch_private.isChecked() ? "2" : "1", switch_comment.isChecked() ? "2" : "1", drafts_flag, tag.toString(), jsonArray.toString(), id + "");
                                }
                            }
                        });
                    }
                }
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                // Logs the failing file path and the code and message the uploader returned.
                OSSLog.logError("onfailed ------------------ " + info.getFilePath() + " " + code + " " + message);
                // Publishing waits for every upload, so a failed one ends it here.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        showError(message);
                    }
                });
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                // Progress is only logged, and nothing on screen changes.
                OSSLog.logDebug("onProgress ------------------ " + info.getFilePath() + " " + uploadedSize + " " + totalSize);
            }

            @Override
            public void onUploadTokenExpired() {
                //访问凭证过期
                OSSLog.logDebug("onUploadTokenExpired ------------------ ");
            }

            @Override
            public void onUploadRetry(String code, String message) {
                // 上传重试开始
                OSSLog.logError("onUploadRetry ------------- ");
            }

            @Override
            public void onUploadRetryResume() {
                //上传从失败状态中恢复
                OSSLog.logError("onUploadRetryResume ------------- ");
            }

            @Override
            public void onUploadStarted(UploadFileInfo info) {
                OSSLog.logError("onUploadStarted ------------- ");
                // Each file must receive its credentials as it starts. The video uses the stored
                // pair, and a picture uses the entry whose getFile_name equals the file path; a
                // file with no matching entry gets none here.
                if (!TextUtils.isEmpty(videoPath)) {
                    uploader.setUploadAuthAndAddress(info, videoAuthor, videoAddress);
                } else {
                    for (int i = 0; i < list_author.size(); i++) {
                        if (!TextUtils.isEmpty(list_author.get(i).getFile_name()) && list_author.get(i).getFile_name().equals(info.getFilePath())) {
                            uploader.setUploadAuthAndAddress(info, list_author.get(i).getUploadAuth(), list_author.get(i).getUploadAddress());
                        }
                    }
                }
            }
        };
        // Attaches the callback to the uploader; files are added and started later from the
        // credential callbacks.
        uploader.init(callback);
    }

    /**
     * Returns the name of the last tag in tags, or an empty string when there are none.
     */
    private String getTagName() {
        String tag = "";
        for (TagInfo tagInfo : tags) {
            tag = tagInfo.getName();
        }
        return tag;
    }

}
