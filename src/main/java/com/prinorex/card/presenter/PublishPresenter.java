/*
 * Builds form POSTs that publish or update topics and dynamic posts, either with images or with a
 * video, and reports the outcome to the attached IPublishView. Topic methods post to topicPush and
 * may attach a vote. Dynamic methods post to dynamicPush and carry privacy, comment, location and
 * mention fields. The image dynamic path hands off to publishDynamic, while both video paths build
 * their requests inline. Each path calls showLoading first and hides it on every way out, and a
 * success code on any path ends in onPulishSuccess with the server message.
 */
package com.prinorex.card.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.jason.jlibrary.base.model.BasePresenter;
import com.jason.jlibrary.utils.L;
import com.prinorex.card.MyApp;
import com.prinorex.card.R;
import com.prinorex.card.entity.OptionBean;
import com.prinorex.card.entity.ResultBean;
import com.prinorex.card.iview.IPublishView;
import com.prinorex.card.net.API;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;

/**
 * Bound to one IPublishView held in the inherited mView; each public method fires one asynchronous
 * request and answers only through that view.
 */
public class PublishPresenter extends BasePresenter<IPublishView> {
    /**
     * Sent as form_type for image posts: publishPics_topic uses it directly, and publishPics
     * passes it on to publishDynamic.
     */
    public static final String  FORM_TYPE_PICS  = "1";
    /**
     * Sent as form_type for video posts by both publishVideo and publishVideo_topic.
     */
    public static final String  FORM_TYPE_VIDEO = "2";

    public PublishPresenter(IPublishView mView) {
        super(mView);
    }

    /**
     * 发话题
     *
     * @param title
     *            话题的标题
     * @param content
     *            话题内容
     * @param imageUrls
     *            图片的网络地址
     * @param draftsFlag
     *            是否发送到草稿箱中
     * @param tagName
     *            话题的标签（话题标签名）
     * @param topicId
     *            话题ID（为空或为0时不上传）
     * @param voteOptions
     *            投票选项，为空时不生成投票；任一选项内容为空时不发布
     * @param voteTimeLimit
     *            投票截止时间
     * @param voteSelect
     *            投票单选或多选
     */
    public void publishPics_topic(String title, String content, List<String> imageUrls, String draftsFlag, String tagName, String topicId,
            List<OptionBean> voteOptions, String voteTimeLimit, String voteSelect) {
        // Loading is shown before any validation, so the vote check below must hide it again when
        // it aborts.
        this.mView.showLoading();
        // Image URLs are packed into one JSON array string, so image_urls is always sent: two URLs
        // become ["a","b"], while a null or empty list gives [].
        JSONArray urlArray = new JSONArray();
        if (imageUrls != null && imageUrls.size() > 0)
            for (String u : imageUrls)
                urlArray.put(u);
        PostFormBuilder builder = OkHttpUtils.post().url(API.BASE_URL + "topicPush");
        builder.addParams("tag_name", tagName);
        builder.addParams("title", title);
        builder.addParams("content", content);
        builder.addParams("form_type", FORM_TYPE_PICS);
        builder.addParams("drafts_flag", draftsFlag);
        // A topic id is attached only when it is neither empty nor "0": "15" is sent as id, while
        // "0" or null leaves the field out.
        if (!TextUtils.isEmpty(topicId) && !"0".equals(topicId))
            builder.addParams("id", topicId);
        builder.addParams("image_urls", urlArray.toString());
        // Vote fields are added only when at least one option exists; a null or empty list
        // publishes the topic without a vote.
        if (voteOptions != null && voteOptions.size() > 0) {
            // Every option is checked before any vote field is added. If one of three options has
            // empty text, the method hides loading, shows the localized empty-option error and
            // returns without sending anything.
            for (OptionBean option : voteOptions) {
                if (TextUtils.isEmpty(option.getOption())) {
                    mView.hideLoading();
                    mView.showError(MyApp.getInstance().getApplicationContext().getString(R.string.vote_content_cannot_empty));
                    return;
                }
            }
            // The options go out as one fastjson string; the time limit and the select mode are
            // sent only together with them.
            builder.addParams("vote_options", JSON.toJSONString(voteOptions));
            builder.addParams("vote_time_limit", voteTimeLimit);
            builder.addParams("vote_select", voteSelect);
        }
        // The request runs asynchronously, so the method returns at once and the outcome arrives
        // in the callback below.
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network or HTTP failure: the message is logged, loading is cleared and the
                // exception text is shown to the user.
                L.e("=======error:" + e.getMessage());
                mView.hideLoading();
                mView.showError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                L.e("=======response:" + response);
                mView.hideLoading();
                // An empty body only clears loading, so neither success nor error reaches the
                // view.
                if (!TextUtils.isEmpty(response)) {
                    ResultBean r = JSON.parseObject(response, new TypeReference<ResultBean>() {
                    });
                    if (r != null) {
                        // Only API.SUCCESS_CODE counts as published; any other code shows the
                        // server message as an error.
                        if (r.getCode() == API.SUCCESS_CODE) {
                            mView.onPulishSuccess(r.getMessage());
                        } else {
                            mView.showError(r.getMessage());
                        }
                    }
                }
            }
        });
    }

    /**
     * 发图片动态
     *
     * @param title
     *            动态的标题
     * @param content
     *            动态内容
     * @param picUrls
     *            图片的网络地址
     * @param location
     *            地理位置说明
     * @param coordinate
     *            经纬度
     * @param privateFlag
     *            是否私密
     * @param canComment
     *            是否允许评论
     * @param draftsFlag
     *            是否发送到草稿箱中
     * @param tagName
     *            话题的标签（话题标签名）
     * @param friendListIds
     *            @用户的id
     * @param topicId
     *            动态ID（为空或为0时不上传）
     */
    public void publishPics(String title, String content, List<String> picUrls, String location, String coordinate, String privateFlag,
            String canComment, String draftsFlag, String tagName, String friendListIds, String topicId) {
        // Delegates with the image form type. The argument order differs from publishDynamic's:
        // draftsFlag moves ahead of the URL list and the form type is inserted after it.
        publishDynamic(title, content, draftsFlag, picUrls, FORM_TYPE_PICS, location, coordinate, privateFlag, canComment, tagName,
                friendListIds, topicId);
    }

    /**
     * 发动态视频
     *
     * @param title
     *            标题
     * @param content
     *            动态内容
     * @param videoId
     *            视频Id
     * @param location
     *            地理位置说明
     * @param coordinate
     *            经纬度
     * @param privateFlag
     *            是否私密
     * @param canComment
     *            是否允许评论
     * @param draftsFlag
     *            是否发送到草稿箱中
     * @param tagName
     *            话题的标签（话题标签名）
     * @param friendsId
     *            @用户的id
     * @param topicId
     *            动态ID（为空或为0时不上传）
     */
    public void publishVideo(String title, String content, String videoId, String location, String coordinate, String privateFlag,
            String canComment, String draftsFlag, String tagName, String friendsId, String topicId) {
        // Loading is cleared in both callbacks below; no validation can abort this path early.
        this.mView.showLoading();
        // Unlike the image path, location and coordinate are added as given even when empty,
        // video_id carries the media, and image_urls is an empty string rather than [].
        PostFormBuilder builder = OkHttpUtils.post().url(API.BASE_URL + "dynamicPush").addParams("title", title)
                .addParams("content", content).addParams("form_type", FORM_TYPE_VIDEO).addParams("drafts_flag", draftsFlag)
                .addParams("location", location).addParams("video_id", videoId).addParams("coordinate", coordinate).addParams("image_urls", "")
                .addParams("private_flag", privateFlag).addParams("can_comment", canComment).addParams("tag_name", tagName)
                .addParams("friends_id", friendsId);
        // Same id rule as the other methods: the id field is skipped when topicId is empty or "0".
        if (!TextUtils.isEmpty(topicId) && !"0".equals(topicId))
            builder.addParams("id", topicId);
        // Callback handling matches publishPics_topic, except that nothing is logged.
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.hideLoading();
                mView.showError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                mView.hideLoading();
                if (!TextUtils.isEmpty(response)) {
                    ResultBean r = JSON.parseObject(response, new TypeReference<ResultBean>() {
                    });
                    if (r != null) {
                        if (r.getCode() == API.SUCCESS_CODE) {
                            mView.onPulishSuccess(r.getMessage());
                        } else {
                            mView.showError(r.getMessage());
                        }
                    }
                }
            }
        });
    }

    /**
     * 发话题视频
     *
     * @param title
     *            标题
     * @param content
     *            话题内容
     * @param videoId
     *            视频Id
     * @param draftsFlag
     *            是否发送到草稿箱中
     * @param tagName
     *            话题的标签（话题标签名）
     * @param topicId
     *            话题ID（为空或为0时不上传）
     * @param voteOptions
     *            投票选项，为空时不生成投票；任一选项内容为空时不发布
     * @param voteTimeLimit
     *            投票截止时间
     * @param voteSelect
     *            投票单选或多选
     */
    public void publishVideo_topic(String title, String content, String videoId, String draftsFlag, String tagName, String topicId,
            List<OptionBean> voteOptions, String voteTimeLimit, String voteSelect) {
        this.mView.showLoading();
        // Video topics send image_urls as an empty string and video_id instead. Unlike
        // publishVideo, there are no privacy, comment, location or mention fields.
        PostFormBuilder builder = OkHttpUtils.post().url(API.BASE_URL + "topicPush").addParams("title", title)
                .addParams("content", content).addParams("image_urls", "").addParams("form_type", FORM_TYPE_VIDEO)
                .addParams("drafts_flag", draftsFlag).addParams("video_id", videoId).addParams("tag_name", tagName);
        if (!TextUtils.isEmpty(topicId) && !"0".equals(topicId))
            builder.addParams("id", topicId);
        // Same vote rules as publishPics_topic: an empty list means no vote, and any blank option
        // aborts before sending, with loading hidden and the error shown.
        if (voteOptions != null && voteOptions.size() > 0) {
            for (OptionBean option : voteOptions) {
                if (TextUtils.isEmpty(option.getOption())) {
                    mView.hideLoading();
                    mView.showError(MyApp.getInstance().getApplicationContext().getString(R.string.vote_content_cannot_empty));
                    return;
                }
            }
            builder.addParams("vote_options", JSON.toJSONString(voteOptions));
            builder.addParams("vote_time_limit", voteTimeLimit);
            builder.addParams("vote_select", voteSelect);
        }
        // Success and failure reach the view exactly as in the other publish methods.
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.hideLoading();
                mView.showError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                mView.hideLoading();
                if (!TextUtils.isEmpty(response)) {
                    ResultBean r = JSON.parseObject(response, new TypeReference<ResultBean>() {
                    });
                    if (r != null) {
                        if (r.getCode() == API.SUCCESS_CODE) {
                            mView.onPulishSuccess(r.getMessage());
                        } else {
                            mView.showError(r.getMessage());
                        }
                    }
                }
            }
        });
    }

    // 发图片动态或视频动态
    @SuppressWarnings("rawtypes")
    private void publishDynamic(String title, String content, String draftsFlag, List<String> urls, String formType, String location,
            String coordinate, String privateFlag, String canComment, String tagName, String friendsId, String topicId) {
        // formType is passed straight through as form_type, so this one builder serves either form
        // type against dynamicPush.
        mView.showLoading();
        // Same URL packing as the topic path: a null or empty list yields [].
        JSONArray urlArray = new JSONArray();
        if (urls != null && urls.size() > 0)
            for (String u : urls)
                urlArray.put(u);
        // tag_name, friends_id, private_flag and can_comment are added unconditionally; only
        // coordinate, location and id are conditional below.
        PostFormBuilder builder = OkHttpUtils.post().url(API.BASE_URL + "dynamicPush").addParams("title", title)
                .addParams("content", content).addParams("form_type", formType).addParams("drafts_flag", draftsFlag)
                .addParams("image_urls", urlArray.toString()).addParams("private_flag", privateFlag)
                .addParams("can_comment", canComment).addParams("tag_name", tagName).addParams("friends_id", friendsId);
        // Coordinate and location are added only when non-empty, so a blank one never reaches the
        // server on this path.
        if (!TextUtils.isEmpty(coordinate)) {
            builder.addParams("coordinate", coordinate);
        }
        if (!TextUtils.isEmpty(location)) {
            builder.addParams("location", location);
        }
        // The id is added only for a non-empty value other than "0", as on the other paths.
        if (!TextUtils.isEmpty(topicId) && !"0".equals(topicId))
            builder.addParams("id", topicId);
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                mView.hideLoading();
                mView.showError(e.getMessage());
            }

            @Override
            public void onResponse(String response, int id) {
                // Loading is cleared first, so every response, including an empty one, ends the
                // spinner.
                mView.hideLoading();
                if (!TextUtils.isEmpty(response)) {
                    ResultBean r = JSON.parseObject(response, new TypeReference<ResultBean>() {
                    });
                    if (r != null) {
                        if (r.getCode() == API.SUCCESS_CODE) {
                            mView.onPulishSuccess(r.getMessage());
                        } else {
                            mView.showError(r.getMessage());
                        }
                    }
                }
            }
        });
    }
}
