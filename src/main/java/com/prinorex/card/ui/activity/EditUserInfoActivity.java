/*
 * Lets the user edit head image, nickname, sex, birthday and city, and sends each change through
 * UserInfoPresenter. The profile is reloaded on every onResume and written into the labels. Sex,
 * birthday and city changes arrive as MessageEvents on the main thread while the screen is
 * registered with EventBus, from initView until onDestroy. A new head image goes through pick,
 * file path, upload credentials, upload, then save. The fields filePath, uploadAuth, uploadAddress
 * and imageURL carry its state between these callbacks, and initUploader must have run before the
 * first upload starts.
 */
package com.prinorex.card.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.vod.upload.VODUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODUploadClient;
import com.alibaba.sdk.android.vod.upload.VODUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;
import com.jason.jlibrary.base.util.GlideUtils;
import com.prinorex.card.R;
import com.prinorex.card.base.BaseActivity;
import com.prinorex.card.entity.AliAuthorAddressBean;
import com.prinorex.card.entity.MessageEvent;
import com.prinorex.card.entity.UserInfo;
import com.prinorex.card.iview.IAliAuthorAddressView;
import com.prinorex.card.iview.IUserInfoView;
import com.prinorex.card.presenter.AliUploadAuthorAddressPresenter;
import com.prinorex.card.presenter.UserInfoPresenter;
import com.prinorex.card.ui.bottomsheet.BirthdayBottomSheet;
import com.prinorex.card.ui.bottomsheet.CityPickerBottomSheet;
import com.prinorex.card.ui.bottomsheet.SexBottomSheet;
import com.prinorex.card.utils.SPUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 基本信息修改
 */
public class EditUserInfoActivity extends BaseActivity implements IUserInfoView,IAliAuthorAddressView {

    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    @BindView(R.id.tv_nickName)
    TextView tv_nickName;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.ll_city)
    LinearLayout ll_city;
    UserInfo userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        super.initView();
        // The isRegistered check keeps a repeated initView from registering the same subscriber
        // twice, which EventBus rejects with an exception.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // The city row shows only when the stored language is exactly "zh"; any other value, or
        // none, hides it.
        if("zh".equals(SPUtils.getInstance().getString("language",""))){
            ll_city.setVisibility(View.VISIBLE);
        }else{
            ll_city.setVisibility(View.GONE);
        }
        setTitle(getString(R.string.edit_data),"");
        initUploader();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here refreshes the labels whenever the screen returns to the front, for
        // example after ChangeNickNameActivity or the image picker.
        new UserInfoPresenter(this).getUserInfo();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onGetUserInfoSuccess(UserInfo userInfo) {
        this.userInfo = userInfo;
        if(userInfo!=null){
            GlideUtils.setImage(this,userInfo.getHead_image(),civ_head);
            tv_nickName.setText(userInfo.getNickname());
            // Sex 2 shows 女, and every other value, 0 included, shows 男.
            tv_sex.setText(userInfo.getSex()==2? "女":"男");
            tv_birthday.setText(userInfo.getBirthday());
            tv_city.setText(userInfo.getCity());
        }
    }

    @OnClick({R.id.ll_nickName,R.id.ll_sex,R.id.ll_birthday,R.id.ll_city,R.id.civ_head})
    public void onClicl(View view){
        switch (view.getId()){
            case R.id.ll_nickName: //修改昵称
                goToActivity(ChangeNickNameActivity.class);
                break;
            case R.id.ll_sex:
                new SexBottomSheet().show(getSupportFragmentManager(),"SexBottomSheet");
                break;
            case R.id.ll_birthday:
                new BirthdayBottomSheet().show(getSupportFragmentManager(),"BirthdayBottomSheet");
                break;
            case R.id.ll_city:
                new CityPickerBottomSheet().show(getSupportFragmentManager(),"CityPickerBottomSheet");
                break;
            case R.id.civ_head://头像上传
                pickPic();
                break;
            default:break;
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.activity_edit_user_info;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent messageEvent) {
        if(messageEvent == null){
            return;
        }
        // 1: sex, 2: birthday, 3: city
        if(messageEvent.getType() == 1){
            // Message "1" means man and anything else means woman. For example, "2" shows the
            // woman string and sends "2" unchanged.
            if("1".equals(messageEvent.getMessage())){
                tv_sex.setText(getString(R.string.man));
            }else{
                tv_sex.setText(getString(R.string.woman));
            }
            new UserInfoPresenter(this).updateSex(messageEvent.getMessage());
        }else if(messageEvent.getType() == 2){
            // The three parts are joined with '-'. For example, "1990", "05" and "03" give
            // "1990-05-03", and that same text is both shown and sent.
            tv_birthday.setText(messageEvent.getFirst()+"-"+messageEvent.getSecond()+"-"+messageEvent.getThird());
            new UserInfoPresenter(this).updateBirthday(messageEvent.getFirst()+"-"+messageEvent.getSecond()+"-"+messageEvent.getThird());
        }else if(messageEvent.getType() == 3){
            // City parts are joined with no separator; for example, "A", "B" and "C" give "ABC".
            tv_city.setText(messageEvent.getFirst()+messageEvent.getSecond()+messageEvent.getThird());
            new UserInfoPresenter(this).updateCity(messageEvent.getFirst()+messageEvent.getSecond()+messageEvent.getThird());
        }
    }

    /**
     * Path of the picked image. It is set in onActivityResult and read when the upload credentials
     * arrive.
     */
    String filePath;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2, the one pickPic starts, is handled, and only when the picker
        // returned data.
        if (requestCode == 2 && null != data) {
            filePath = getPicPath(data.getData());
            // Without a file path there is nothing to upload.
            if (TextUtils.isEmpty(filePath)) {
                return;
            }
            // The credentials come back through an IAliAuthorAddressView callback. Only the
            // single-argument one acts, and it reads the path from filePath rather than from its
            // arguments.
            new AliUploadAuthorAddressPresenter(this).getAuthorAddress(filePath);
        }
    }

    @Override
    public void onGetAliauthorAddressSuccess(AliAuthorAddressBean aliAuthorAddressBean) {
        // Any missing piece stops the chain. Unless upload auth, address and image URL are all
        // present, nothing is added to the uploader.
        if(aliAuthorAddressBean == null || aliAuthorAddressBean.getData() == null){
            return;
        }
        uploadAuth = aliAuthorAddressBean.getData().getUploadAuth();
        uploadAddress = aliAuthorAddressBean.getData().getUploadAddress();
        imageURL = aliAuthorAddressBean.getData().getImageURL();
        if(TextUtils.isEmpty(uploadAuth) || TextUtils.isEmpty(uploadAddress) || TextUtils.isEmpty(imageURL)){
            return;
        }
        // The uploader takes the file with its VodInfo and starts. onUploadStarted then attaches
        // uploadAuth and uploadAddress to that file.
        VodInfo vodinfo = new VodInfo();
        vodinfo.setTitle("This is title");
        vodinfo.setDesc("THis is desc");
        //添加上传文件
        uploader.addFile(filePath, vodinfo);
        //开始上传
        uploader.start();
    }

    @Override
    public void onGetAliauthorAddressListSuccess(List<AliAuthorAddressBean.DataBean> aliAuthorAddressBean) {
    }

    @Override
    public void onGetAliauthorAddressSuccess(AliAuthorAddressBean aliAuthorAddressBean, String filePath, int type) {
    }

    /**
     * Returns the file path from the DATA column of the first row the content resolver gives for
     * the picked URI, or null when it gives no cursor, no row or no such column.
     */
    private String getPicPath(Uri uri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
        if (cursor == null) {
            return null;
        }
        String imgPath = null;
        if (cursor.moveToFirst() && cursor.getColumnIndex(proj[0]) >= 0) {
            imgPath = cursor.getString(cursor.getColumnIndex(proj[0]));
        }
        cursor.close();
        return imgPath;
    }

    private void pickPic() {
        // All three permissions must be granted before the picker opens.
        String[] permissions = {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
        AndPermission.with(this).runtime().permission(permissions).onGranted(new Action<List<String>>() {
            @Override
            public void onAction(List<String> permissions) {
                Intent picIntent = new Intent(Intent.ACTION_PICK, null);
                picIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                // Request code 2 ties this pick to the check in onActivityResult.
                startActivityForResult(picIntent, 2);
            }
        }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {
            }
        }).start();
    }

    /**
     * Created in initUploader and reused for every upload. uploadAuth and uploadAddress hold the
     * latest credentials, which are attached to each file as it starts.
     */
    private VODUploadClient uploader;
    String uploadAuth;
    String uploadAddress;
    private void initUploader(){
        // The application context keeps the upload client from holding on to this activity.
        uploader = new VODUploadClientImpl(getApplicationContext());
        VODUploadCallback callback = new VODUploadCallback() {

            @Override
            public void onUploadSucceed(UploadFileInfo info, VodUploadResult result) {
                super.onUploadSucceed(info, result);
                OSSLog.logDebug("onsucceed ------------------" + info.getFilePath());
                // The view work is posted with runOnUiThread, so the Glide load and the head-image
                // update run on the main thread. The URL shown and saved is imageURL from the
                // credential answer, not a value from the upload result.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        GlideUtils.setImage(EditUserInfoActivity.this,imageURL, civ_head);
                       new UserInfoPresenter(EditUserInfoActivity.this).updateHeadImg(imageURL);
                    }
                });
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                OSSLog.logError("onfailed ------------------ " + info.getFilePath() + " " + code + " " + message);
                // The head image stays as it was; the user is told why.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showError(message);
                    }
                });
            }

            @Override
            public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
                // Progress is only logged; nothing is shown on screen.
                OSSLog.logDebug("onProgress ------------------ " + info.getFilePath() + " " + uploadedSize + " " + totalSize);
            }

            @Override
            public void onUploadTokenExpired() {
                //上传凭证过期，使用新的凭证续传。
                uploadAuth = "此处需要设置重新刷新凭证之后的值";
                uploader.resumeWithAuth(uploadAuth);
            }

            @Override
            public void onUploadRetry(String code, String message) {
                //上传重试
                OSSLog.logError("onUploadRetry ------------- ");
            }

            @Override
            public void onUploadRetryResume() {
                //上传重试恢复
                OSSLog.logError("onUploadRetryResume ------------- ");
            }

            @Override
            public void onUploadStarted(UploadFileInfo uploadFileInfo) {
                OSSLog.logError("onUploadStarted ------------- ");
                // Credentials are bound to each file as its upload starts, which is why they must
                // be stored before uploader.start() is called.
                uploader.setUploadAuthAndAddress(uploadFileInfo, uploadAuth, uploadAddress);
            }
        };

        // The client must be initialised before addFile and start; initView ensures this by
        // calling initUploader.
        uploader.init(callback);
    }

    /**
     * Public address of the uploaded image, taken from the same credential answer. It is shown and
     * saved once the upload succeeds.
     */
    private String imageURL;
}
