/*
 * Bottom sheet of actions on one dynamic or topic passed in its arguments: sending it to a friend
 * in chat, sharing to WeChat friends, Moments, Weibo, QQ or the system chooser, hiding the
 * content, blocking its author, complaining, giving feedback and deleting. onCreateView copies the
 * arguments into fields, derives the link type and cover image, then binds one click listener per
 * row. Results leave the sheet as EventBus posts (PingBiEvent, DeleteDynamicMessage,
 * DeleteTopicMessage) carrying the list position. The sheet also subscribes to MessageEvent type
 * 7, which renders a card image, saves it and sends it as a RongIM private image message. The
 * EventBus registration in onCreateView is paired with the unregister in onDestroy.
 */
package com.prinorex.card.ui.bottomsheet;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.jason.jlibrary.base.util.DensityUtils;
import com.jason.jlibrary.base.util.GlideUtils;
import com.jason.jlibrary.base.util.ToastUtils;
import com.jason.jlibrary.utils.L;
import com.jason.jlibrary.widget.CustomDialog;
import com.jason.jlibrary.widget.sheet.BaseFullBottomSheetFragment;
import com.prinorex.card.MyApp;
import com.prinorex.card.R;
import com.prinorex.card.entity.DeleteDynamicMessage;
import com.prinorex.card.entity.DeleteTopicMessage;
import com.prinorex.card.entity.DynamicBean;
import com.prinorex.card.entity.MessageEvent;
import com.prinorex.card.entity.PingBiEvent;
import com.prinorex.card.entity.TopicBean;
import com.prinorex.card.iview.IDynamicDeleteView;
import com.prinorex.card.iview.ITopicDeleteView;
import com.prinorex.card.net.API;
import com.prinorex.card.presenter.DynamicDeletePresenter;
import com.prinorex.card.presenter.StaticSharePresenter;
import com.prinorex.card.presenter.TopicDeletePresenter;
import com.prinorex.card.ui.activity.ComplaintsActivity;
import com.prinorex.card.ui.activity.FunctionFeedBackActivity;
import com.prinorex.card.ui.activity.LoginChoseActivity;
import com.prinorex.card.utils.FileUtils;
import com.prinorex.card.utils.LoginDialog;
import com.prinorex.card.utils.SPUtils;

import io.rong.imkit.IMCenter;
import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;

import java.io.File;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 分享
 */
public class ShareBottomSheet extends BaseFullBottomSheetFragment implements IDynamicDeleteView, ITopicDeleteView {
    /**
     * Handlers branch on which of these two is non-null. If both were set, handlers using else-if
     * act on the dynamic alone, while those using two separate ifs apply the topic last so its
     * values win.
     */
    private DynamicBean dynamicBean; // 动态bean
    private TopicBean topicBean; // 话题bean

    /**
     * Read from the "isShowDeleteBtn" argument; Bundle.getBoolean returns false when the key is
     * absent, so the delete row is hidden by default.
     */
    private boolean isShowDeleteBtn; // 是否显示删除按钮

    /**
     * Passed back unchanged in every PingBiEvent and to the delete presenters, so the receiver can
     * remove the matching row; Bundle.getInt gives 0 when the argument is missing.
     */
    private int position; // 在集合中的位置。

    /**
     * Origin tag copied into each PingBiEvent so the right screen reacts; it is null when the
     * "from" argument is absent.
     */
    private String from;

    /**
     * 分享的内容，根据数据的类型的不同，而不同
     * 本字符串中包含了数据的id，以及在地址栏中传递的数据类型
     */
    private String share_url = API.SHARE_URL;
    /**
     * Value of the "type" query parameter in share links: 2 for a dynamic, 1 for a topic, set in
     * onCreateView. A dynamic with id 57 gets the link share_url + "id=57&type=2".
     */
    private int type = 1;

    /**
     * 分享的图片
     */
    private String share_img = "";

    private LinearLayout ll;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Registered first, so a MessageEvent of type 7 reaches this sheet for as long as it
        // lives; onDestroy undoes it.
        EventBus.getDefault().register(this);

        // 获取数据
        Bundle bundle = getArguments();
        // With no arguments both beans stay null, which triggers the dismiss below.
        if (bundle != null) {
            dynamicBean = (DynamicBean) bundle.getSerializable("dynamicBean");
            topicBean = (TopicBean) bundle.getSerializable("topicBean");
            isShowDeleteBtn = bundle.getBoolean("isShowDeleteBtn");
            position = bundle.getInt("position");
            from = bundle.getString("from");
            if (dynamicBean != null) {
                type = 2;
                // The cover is the first image url, else the video cover, else share_img keeps its
                // initial empty string.
                if (dynamicBean.getImage_urls() != null && dynamicBean.getImage_urls().size() > 0) {
                    share_img = dynamicBean.getImage_urls().get(0);
                } else if (!TextUtils.isEmpty(dynamicBean.getVideo_cover())) {
                    share_img = dynamicBean.getVideo_cover();
                }
            }

            // Checked after the dynamic, so a topic overrides type and share_img when both are
            // present.
            if (topicBean != null) {
                type = 1;
                if (topicBean.getImage_urls() != null && topicBean.getImage_urls().size() > 0) {
                    share_img = topicBean.getImage_urls().get(0);
                } else if (!TextUtils.isEmpty(topicBean.getVideo_cover())) {
                    share_img = topicBean.getVideo_cover();
                }
            }
        }

        // dismiss() does not end this method; the layout is still inflated, wired and returned.
        if (dynamicBean == null && topicBean == null) {
            dismiss();
        }

        // The binder calls below are independent of one another; each finds one row in sheet_share
        // and attaches its listener.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.sheet_share, container, false);
        initFriends(view); // 发给好友
        shareWechatFriends(view); // 分享给微信好友
        shareWechatMonents(view); // 分享给微信朋友圈
        shareSinaWeibo(view); // 分享给新浪微博
        shareQQ(view); // 分享到QQ
        funcitonFeedBack(view); // 功能反馈
        complaint(view); // 投诉
        deleteDynamic(view); // 删除动态
        shareMore(view); // 更多
        initPingBiContent(view); // 屏蔽内容
        initLaHeiUser(view); // 拉黑
        return view;
    }

    /**
     * 拉黑
     *
     * @param view
     */
    private void initLaHeiUser(View view) {
        View ll_lahei = view.findViewById(R.id.ll_lahei);
        ll_lahei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new two-button dialog is built on every tap; the left button only closes it,
                // the right one confirms.
                final CustomDialog dialog = new CustomDialog(getActivity());
                View mView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_two_btn, null, false);
                dialog.setContentView(mView);

                View tv_right = mView.findViewById(R.id.tv_right);
                View tv_left = mView.findViewById(R.id.tv_left);
                TextView tv_message = mView.findViewById(R.id.tv_message);

                ((TextView) tv_right).setText(getActivity().getString(R.string.confirm));
                ((TextView) tv_left).setText(getActivity().getString(R.string.cancel));
                tv_message.setText(R.string.lahei);

                dialog.show();
                tv_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                tv_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog and the sheet are both closed before the event is posted.
                        // Blocking sends the author's uid, whereas hiding content sends the item
                        // id.
                        dialog.dismiss();
                        dismiss();
                        // else-if: when both beans are present, the dynamic's author is the one
                        // blocked.
                        if (dynamicBean != null) {
                            // 屏蔽用户， type 3是拉黑
                            EventBus.getDefault().post(new PingBiEvent(PingBiEvent.TYPE_USER, from, dynamicBean.getUid() + "", position));
                        } else if (topicBean != null) {
                            EventBus.getDefault().post(new PingBiEvent(PingBiEvent.TYPE_USER, from, topicBean.getUid() + "", position));
                        }
                    }
                });
            }
        });
    }

    /**
     * 屏蔽这条内容
     *
     * @param view
     */
    private void initPingBiContent(View view) {
        View ll_pingbi = view.findViewById(R.id.ll_pingbi);
        ll_pingbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same dialog layout and button texts as the block confirmation; only the message
                // differs.
                final CustomDialog dialog = new CustomDialog(getActivity());
                View mView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_two_btn, null, false);
                dialog.setContentView(mView);

                View tv_right = mView.findViewById(R.id.tv_right);
                View tv_left = mView.findViewById(R.id.tv_left);
                TextView tv_message = mView.findViewById(R.id.tv_message);

                ((TextView) tv_right).setText(getActivity().getString(R.string.confirm));
                ((TextView) tv_left).setText(getActivity().getString(R.string.cancel));
                tv_message.setText(R.string.do_u_block_this_content);

                dialog.show();
                tv_left.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                tv_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Like the block, the hide goes out as a PingBiEvent with the sheet's origin,
                        // so only the list or screen that opened the sheet acts on its position:
                        // type 1 for a dynamic and 2 for a topic. The event is posted before either
                        // dialog is dismissed.
                        if (dynamicBean != null) {
                            // 屏蔽动态
                            EventBus.getDefault().post(new PingBiEvent(PingBiEvent.TYPE_DYNAMIC, from, dynamicBean.getId() + "", position));
                        } else if (topicBean != null) {
                            // 屏蔽话题
                            EventBus.getDefault().post(new PingBiEvent(PingBiEvent.TYPE_TOPIC, from, topicBean.getId() + "", position));
                        }

                        dialog.dismiss();
                        dismiss();
                    }
                });
            }
        });
    }

    /**
     * 删除动态
     *
     * @param view
     */
    private void deleteDynamic(View view) {
        LinearLayout delete = view.findViewById(R.id.ll_delete);
        // Visibility is fixed once when the view is created; the listener is attached even when
        // the row is GONE.
        if (isShowDeleteBtn) {
            delete.setVisibility(View.VISIBLE);
        } else {
            delete.setVisibility(View.GONE);
        }
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CustomDialog dialog = new CustomDialog(getActivity());
                View mView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_two_btn, null, false);
                dialog.setContentView(mView);
                // Unlike the hide and block dialogs, the button labels are not set here, so the
                // buttons show whatever text the layout gives them.
                dialog.show();

                TextView tv_message = mView.findViewById(R.id.tv_message);
                tv_message.setText(R.string.sure_to_delete);

                mView.findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                mView.findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the confirmation dialog closes now; the sheet stays open until
                        // onDeleteDynamicSuccess or onDeleteTopicSuccess dismisses it. Passing
                        // this as the view lets the presenter report back with the same position.
                        dialog.dismiss();
                        if (dynamicBean != null) {
                            new DynamicDeletePresenter(ShareBottomSheet.this).deleteDynamic(dynamicBean.getId() + "", position);
                        } else if (topicBean != null) {
                            new TopicDeletePresenter(ShareBottomSheet.this).deleteTopic(topicBean.getId() + "", position);
                        }
                    }
                });
            }
        });
    }

    /**
     * 发给好友
     *
     * @param view
     */
    private void initFriends(View view) {
        View ll_friends = view.findViewById(R.id.ll_friends);
        ll_friends.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share is counted before the login check, so a tap by a logged-out user is
                // still counted.
                FriendsBottomSheet friendsBottomSheet = new FriendsBottomSheet();
                staticShare(); // 添加分享计数

                // Both the SPUtils instance and its user info must exist before the friend picker
                // opens; otherwise the user is sent to login choice.
                if (SPUtils.getInstance() != null && SPUtils.getInstance().getUserInfo() != null) {
                    friendsBottomSheet.show(getActivity().getSupportFragmentManager(), "friendsBottomSheet");
                } else {
                    goToActivity(LoginChoseActivity.class);
                }
            }
        });
    }

    /**
     * 静态分享计数
     */
    private void staticShare() {
        // Records one share on the server. Its kind codes, "1" for a dynamic and "2" for a topic,
        // run opposite to the type field. Called by the friend, WeChat, Moments, Weibo, QQ and
        // feedback rows, but not by the "more" row.
        if (dynamicBean != null) {
            new StaticSharePresenter(ShareBottomSheet.this).shareStatic("1", dynamicBean.getId() + "");
        } else if (topicBean != null) {
            new StaticSharePresenter(ShareBottomSheet.this).shareStatic("2", topicBean.getId() + "");
        }
    }

    /**
     * 分享微博
     *
     * @param view
     */
    private void shareSinaWeibo(View view) {
        View ll_sina = view.findViewById(R.id.ll_sina);
        ll_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                staticShare();
                Platform.ShareParams shareParams = new Platform.ShareParams();

                // Weibo gets one text string: the content with the link appended directly. For
                // content "Hi" and id 57 that is "Hi" + share_url + "id=57&type=2".
                if (dynamicBean != null) {
                    shareParams.setText(dynamicBean.getContent() + share_url + "id=" + dynamicBean.getId() + "&type=" + type);
                }
                if (topicBean != null) {
                    shareParams.setText(topicBean.getTitle() + share_url + "id=" + topicBean.getId() + "&type=" + type);
                }

                Platform platform = ShareSDK.getPlatform(SinaWeibo.NAME);
                // All three callbacks are empty, so the outcome of a Weibo share is not reported
                // to the user.
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                    }
                });
                // 执行图文分享
                platform.share(shareParams);
            }
        });
    }

    /**
     * 分享微信朋友圈
     */
    private void shareWechatMonents(View view) {
        View monents = view.findViewById(R.id.ll_monents);
        monents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                staticShare();
                // A webpage share: the title, text, cover image url and link are set; WeChat takes
                // the link from setUrl. When the item has no media, share_img is the empty string.
                Platform platform = ShareSDK.getPlatform(WechatMoments.NAME);
                Platform.ShareParams shareParams = new Platform.ShareParams();
                shareParams.setShareType(Platform.SHARE_WEBPAGE); // 分享网页
                if (dynamicBean != null) {
                    shareParams.setTitle("分享动态"); // 标题
                    shareParams.setText(dynamicBean.getContent()); // 分享内容
                    shareParams.setImageUrl(share_img);
                    shareParams.setUrl(share_url + "id=" + dynamicBean.getId() + "&type=" + type); // 微信用这个
                    // Logs the full link at error level for inspection.
                    L.e("=====share_url:" + share_url + "id=" + dynamicBean.getId() + "&type=" + type);
                }
                if (topicBean != null) {
                    shareParams.setTitle("分享话题");
                    shareParams.setText(topicBean.getTitle());
                    shareParams.setImageUrl(share_img);
                    shareParams.setUrl(share_url + "id=" + topicBean.getId() + "&type=" + type); // 微信用这个
                    L.e("=====share_url:" + share_url + "id=" + topicBean.getId() + "&type=" + type);
                }

                // Empty callbacks; the Moments result is not shown.
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                    }
                });

                // 执行图文分享
                platform.share(shareParams);
            }
        });
    }

    /**
     * 分享到更多处，由手机系统处理
     *
     * @param view
     */
    private void shareMore(View view) {
        View ll_more = view.findViewById(R.id.ll_more);
        ll_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A plain-text ACTION_SEND handled by whatever apps the system offers; this path
                // does not call staticShare.
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                // Text is "分享" + content + "戳我看看>>" + link. The topic branch runs second, so it
                // replaces the extra if both beans exist.
                if (dynamicBean != null) {
                    intent.putExtra(Intent.EXTRA_TEXT, "分享" + dynamicBean.getContent() + "戳我看看>>" + share_url + "id=" + dynamicBean.getId() + "&type=" + type);
                }
                if (topicBean != null) {
                    intent.putExtra(Intent.EXTRA_TEXT, "分享" + topicBean.getTitle() + "戳我看看>>" + share_url + "id=" + topicBean.getId() + "&type=" + type);
                }

                intent.setType("text/plain"); // 分享发送的数据类型
                // The chooser wraps the intent so the user picks a target app each time.
                startActivity(Intent.createChooser(intent, "分享界面Title"));
            }
        });
    }

    /**
     * 分享微信好友
     *
     * @param view
     */
    private void shareWechatFriends(View view) {
        View wechat = view.findViewById(R.id.ll_wechat);
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                staticShare();
                // Same parameters as the Moments share, sent to the WeChat friends platform
                // instead.
                Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                Platform.ShareParams shareParams = new Platform.ShareParams();
                shareParams.setShareType(Platform.SHARE_WEBPAGE); // 分享网页
                if (dynamicBean != null) {
                    shareParams.setTitle("分享动态"); // 标题
                    shareParams.setText(dynamicBean.getContent()); // 分享内容
                    shareParams.setImageUrl(share_img);
                    shareParams.setUrl(share_url + "id=" + dynamicBean.getId() + "&type=" + type); // 微信用这个
                    L.e("=====share_url:" + share_url + "id=" + dynamicBean.getId() + "&type=" + type);
                }
                if (topicBean != null) {
                    shareParams.setTitle("分享话题");
                    shareParams.setText(topicBean.getTitle());
                    shareParams.setImageUrl(share_img);
                    shareParams.setUrl(share_url + "id=" + topicBean.getId() + "&type=" + type); // 微信用这个
                    L.e("=====share_url:" + share_url + "id=" + topicBean.getId() + "&type=" + type);
                }

                // Unlike the Weibo and Moments shares, each outcome here shows a toast with the
                // raw callback name.
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        ToastUtils.normalToast(getActivity(), "onComplete");
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        ToastUtils.normalToast(getActivity(), "onError");
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        ToastUtils.normalToast(getActivity(), "onCancel");
                    }
                });

                // 执行图文分享
                platform.share(shareParams);
            }
        });
    }

    /**
     * 分享到QQ
     *
     * @param view
     */
    private void shareQQ(View view) {
        View qq = view.findViewById(R.id.ll_qq);
        qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                staticShare();
                Platform platform = ShareSDK.getPlatform(QQ.NAME);
                Platform.ShareParams shareParams = new Platform.ShareParams();
                // No image url is given to QQ; share_img is not used in this share.
                shareParams.setShareType(Platform.SHARE_WEBPAGE); // 分享网页

                // QQ takes the link from setTitleUrl. A dynamic's link has its type fixed at 2, the
                // value type holds for a dynamic.
                if (dynamicBean != null) {
                    shareParams.setTitle("分享动态"); // 标题
                    shareParams.setText(dynamicBean.getContent()); // 分享内容
                    shareParams.setTitleUrl(share_url + "id=" + dynamicBean.getId() + "&type=2"); // QQ用这个
                }
                if (topicBean != null) {
                    shareParams.setTitle("分享话题");
                    shareParams.setText(topicBean.getTitle());
                    shareParams.setTitleUrl(share_url + "id=" + topicBean.getId() + "&type=" + type);
                }

                // Toasts the raw callback name for each outcome, as in the WeChat friends share.
                platform.setPlatformActionListener(new PlatformActionListener() {
                    @Override
                    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                        ToastUtils.normalToast(getActivity(), "onComplete");
                    }

                    @Override
                    public void onError(Platform platform, int i, Throwable throwable) {
                        ToastUtils.normalToast(getActivity(), "onError");
                    }

                    @Override
                    public void onCancel(Platform platform, int i) {
                        ToastUtils.normalToast(getActivity(), "onCancel");
                    }
                });

                platform.share(shareParams);
            }
        });
    }

    /**
     * 投诉
     *
     * @param view
     */
    private void complaint(View view) {
        View complaint = view.findViewById(R.id.ll_complaint);
        complaint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user gets the login dialog and the sheet stays open.
                if (SPUtils.getInstance().getUserInfo() == null) {
                    LoginDialog.showLoginDialog(getActivity());
                    return;
                }
                if (dynamicBean != null) {
                    // The complaint screen receives a "type" int and the item id as a string; the
                    // sheet closes once it is started.
                    Intent intent = new Intent(getActivity(), ComplaintsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1); // 类型
                    bundle.putString("id", dynamicBean.getId() + ""); //id
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                    dismiss();
                }

                if (topicBean != null) {
                    Intent intent = new Intent(getActivity(), ComplaintsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1); // 类型
                    bundle.putString("id", topicBean.getId() + ""); //id
                    intent.putExtras(bundle);
                    getActivity().startActivity(intent);
                    dismiss();
                }
            }
        });
    }

    /**
     * 功能反馈
     *
     * @param view
     */
    private void funcitonFeedBack(View view) {
        View funciton_feedback = view.findViewById(R.id.ll_funciton_feedback);
        funciton_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Feedback is also counted through staticShare before the feedback screen opens;
                // no item data is passed to it.
                staticShare();
                Intent intent = new Intent(getActivity(), FunctionFeedBackActivity.class);
                getActivity().startActivity(intent);
                dismiss();
            }
        });
    }

    /**
     * Runs on the main thread because it inflates views and shows a dialog. Only type 7 is
     * handled: getThird supplies the chat target id, and other types fall through the switch
     * untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getType()) {
            case 7:
                String target_id = event.getThird();
                // The loading indicator stays up until the delayed capture begins.
                showLoading();

                // Same cover choice as in onCreateView, recomputed here into a local. It stays ""
                // when the item has no media.
                String url = "";
                if (dynamicBean != null) {
                    if (dynamicBean.getImage_urls() != null && dynamicBean.getImage_urls().size() > 0) {
                        url = dynamicBean.getImage_urls().get(0);
                    } else if (!TextUtils.isEmpty(dynamicBean.getVideo_cover())) {
                        url = dynamicBean.getVideo_cover();
                    }
                }
                if (topicBean != null) {
                    if (topicBean.getImage_urls() != null && topicBean.getImage_urls().size() > 0) {
                        url = topicBean.getImage_urls().get(0);
                    } else if (!TextUtils.isEmpty(topicBean.getVideo_cover())) {
                        url = topicBean.getVideo_cover();
                    }
                }

                // The card is inflated without a parent; it gets its bounds from
                // loadBitmapFromView, not from a window.
                View mView = LayoutInflater.from(getActivity()).inflate(R.layout.view_share, null, false);
                final LinearLayout ll = mView.findViewById(R.id.ll);
                ImageView iv = mView.findViewById(R.id.iv);
                TextView tv = mView.findViewById(R.id.tv);


                // Image loading is not awaited; only the fixed delay in onShow lies between this
                // call and the capture.
                GlideUtils.setImage(getActivity(), url, iv);
                if (dynamicBean != null) {
                    tv.setText(dynamicBean.getContent());
                }
                if (topicBean != null) {
                    // The topic card shows getContent, while the share rows use the topic's
                    // getTitle.
                    tv.setText(topicBean.getContent());
                }

                final CustomDialog customDialog = new CustomDialog(getActivity());
                customDialog.setContentView(mView);
                // Capture starts only after the dialog is showing, then waits a further 2000 ms.
                customDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Once the sheet has left its screen (closed, or the screen gone)
                                // nothing is captured or sent.
                                if (getActivity() == null) {
                                    return;
                                }
                                hideLoading();
                                // The card is drawn at 200 by 300 dp converted to pixels; at a
                                // density of 3.0 that is 600 by 900 pixels.
                                Bitmap bitmap = loadBitmapFromView(ll, DensityUtils.dp2px(getActivity(), 200), DensityUtils.dp2px(getActivity(), 300));
                                // The millisecond timestamp gives each capture its own file name,
                                // so earlier captures are not overwritten.
                                String imageName = "water" + "_" + System.currentTimeMillis() + ".jpg";
                                String destFileDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath();
                                // sendMessage is later given destFileDir + separator + imageName,
                                // the same folder and name this save receives.
                                FileUtils.saveImageToGallery(getActivity(), bitmap, destFileDir, imageName);


                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                // A dynamic's id goes in the dynamicId argument and a topic's in
                                // topicId, with "" for the other, so the message carries one id
                                // key.
                                if (dynamicBean != null) {
                                    sendMessage(destFileDir + File.separator + imageName, target_id, dynamicBean.getId() + "", "");
                                }

                                if (topicBean != null) {
                                    sendMessage(destFileDir + File.separator + imageName, target_id, "", topicBean.getId() + "");
                                }

                                // Only the card dialog closes here; the sheet itself closes in
                                // send() on success.
                                customDialog.dismiss();
                            }
                        }, 2000);
                    }
                });
                customDialog.show();
                break;
        }
    }

    /**
     * 发送图片消息
     *
     * @param path
     * @param targetId
     */
    public void sendMessage(String path, String targetId, String dynamicId, String topicId) {
        Uri uri = Uri.parse("file://" + path);
        final ImageMessage imageMessage = ImageMessage.obtain(uri, uri);

        // Addressed as a one-to-one PRIVATE conversation with the target user.
        final Message message = Message.obtain(targetId, Conversation.ConversationType.PRIVATE, imageMessage);

        // Enabling expansion lets the message carry the key-value map set below.
        message.setCanIncludeExpansion(true);

        // Empty ids are skipped, so a dynamic with id 57 yields {"dynamic_id": "57"} and no
        // topic_id key.
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(dynamicId)) {
            map.put("dynamic_id", dynamicId);
        }
        if (!TextUtils.isEmpty(topicId)) {
            map.put("topic_id", topicId);
        }

        // 设置该条消息的扩展信息
        message.setExpansion(map);

        // If the app-wide flag says RongIM is connected, the message is sent at once. Otherwise
        // the stored user token is used to connect first, and the message is sent from onSuccess.
        // A connection error is only logged, leaving the sheet open with no message sent.
        if (MyApp.isRongYunConnected) {
            send(message);
        } else {
            // 要连接上融云服务器
            RongIM.connect(SPUtils.getInstance().getUserInfo().getRy_token(), new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String s) {
                    send(message);
                }

                @Override
                public void onError(RongIMClient.ConnectionErrorCode connectionErrorCode) {
                    L.e(connectionErrorCode.name());
                }

                @Override
                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                    L.e(databaseOpenStatus.name());
                }
            });
        }
    }

    private void send(Message message) {
        // No push content or push data is given. Progress, attach, cancel and error are only
        // logged; onSuccess is the only callback with a visible effect.
        IMCenter.getInstance().sendMediaMessage(message, null, null, new IRongCallback.ISendMediaMessageCallback() {
            @Override
            public void onProgress(Message message, int i) {
                L.e("===========onProgress=================");
            }

            @Override
            public void onCanceled(Message message) {
                L.e("===========onCanceled=================");
            }

            @Override
            public void onAttached(Message message) {
                L.e("===========onAttached=================");
            }

            @Override
            public void onSuccess(Message message) {
                L.e("===========onSuccess=================");
                // This is the one place where a friend share closes the sheet. A sheet the user
                // closed while the card was on its way has nothing left to show or close.
                if (getActivity() == null) {
                    return;
                }
                ToastUtils.normalToast(getActivity(), getString(R.string.share_success));
                dismiss();
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                L.e("===========onError=================");
            }
        });
    }

    /**
     * 将布局转为bitmap
     *
     * @param v
     * @param width
     * @param height
     * @return
     */
    private Bitmap loadBitmapFromView(View v, int width, int height) {
        // ARGB_8888 uses 4 bytes per pixel, so a 600 by 900 bitmap takes 2,160,000 bytes.
        Bitmap b = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        // Filling with white first keeps areas the layout leaves transparent from turning dark in
        // the saved JPEG.
        c.drawColor(Color.WHITE);// 重点
        // The detached view is given bounds equal to the bitmap size, so draw() paints it at the
        // card's dimensions.
        v.layout(0, 0, width, height);
        v.draw(c);

        return b;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from being called on an instance that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onDeleteDynamicSuccess(String data, int position) {
        ToastUtils.normalToast(getActivity(), data);
        dismiss();
        EventBus.getDefault().post(new DeleteDynamicMessage(position));
    }

    @Override
    public void onDeleteTopicSuccess(String data, int position) {
        ToastUtils.normalToast(getActivity(), data);
        dismiss();
        EventBus.getDefault().post(new DeleteTopicMessage(position));
    }
}
