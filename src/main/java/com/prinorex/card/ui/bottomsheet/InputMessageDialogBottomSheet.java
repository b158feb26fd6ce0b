/*
 * Shows a bottom sheet with a text field and an optional picture button, and hands the trimmed
 * text to an OnInputMessageListener when the user sends it. The draft text and the picked image
 * path live in static EmptyBean fields. The text watcher and the gallery callback write them, and
 * onCreateView reads them back, so they outlive each sheet instance. The keyboard is raised by a
 * timer 100 ms after the view is built, and the sheet dismisses whenever SoftKeyBoardListener
 * reports the keyboard hidden. Sending needs a user from SPUtils; without one the login dialog
 * opens instead.
 */
package com.prinorex.card.ui.bottomsheet;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.jason.jlibrary.base.util.GlideUtils;
import com.jason.jlibrary.utils.GlideEngine;
import com.jason.jlibrary.utils.SoftKeyBoardListener;
import com.jason.jlibrary.widget.sheet.BaseFullBottomSheetFragment;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.prinorex.card.R;
import com.prinorex.card.entity.EmptyBean;
import com.prinorex.card.utils.LoginDialog;
import com.prinorex.card.utils.SPUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class InputMessageDialogBottomSheet extends BaseFullBottomSheetFragment {

    /**
     * Receives only the trimmed text, never the image path. It may stay null, and send still hides
     * the keyboard and dismisses in that case.
     */
    OnInputMessageListener onInputMessageListener;
    /**
     * Controls only whether the picture button is visible. It stays false when the no-argument
     * constructor is used.
     */
    boolean canUploadPic = false;
    /**
     * The root view is kept as a field so the click handlers and the timer can use its window
     * token and pass it to showSoftInput.
     */
    View inflate;
    Button btn_send;
    ImageView iv_pic;

    /**
     * Clears the shared image path so this sheet starts without a picture. The draft text in
     * EmptyBean.message is kept.
     */
    public InputMessageDialogBottomSheet() {
        EmptyBean.path = "";
    }

    /**
     * Unlike the no-argument constructor, this leaves EmptyBean.path as it is, so an image picked
     * earlier is drawn again when the view is created.
     */
    public InputMessageDialogBottomSheet(boolean canUploadPic) {
        this.canUploadPic = canUploadPic;
    }

    public void setOnInputMessageListener(OnInputMessageListener onInputMessageListener) {
        this.onInputMessageListener = onInputMessageListener;
    }

    public interface OnInputMessageListener {
        void onInputMessage(String message);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        inflate = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_input, container, false);
        EditText et = inflate.findViewById(R.id.et);
        View view = inflate.findViewById(R.id.view);
        iv_pic = inflate.findViewById(R.id.iv_pic);
        // Redraws the image picked in an earlier sheet. pickPic's result only stores the path and
        // never touches iv_pic, so a new pick shows only when a view is next created.
        if (!TextUtils.isEmpty(EmptyBean.path)) {
            GlideUtils.setRoundImage(iv_pic.getContext(), new File(EmptyBean.path), iv_pic);
        }
        //触摸焦点起作用
        et.setFocusable(true);
        et.setFocusableInTouchMode(true);
        //请求焦点
        et.findFocus();
        et.requestFocus();
        btn_send = inflate.findViewById(R.id.btn_send);

        if (canUploadPic) {
            iv_pic.setVisibility(View.VISIBLE);
        } else {
            iv_pic.setVisibility(View.GONE);
        }
        // Hides the keyboard before handing control to the gallery.
        iv_pic.setOnClickListener(v -> {
            InputMethodManager manager = (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(inflate.getWindowToken(), 0);
            }
            pickPic();
        });

        // The draft is restored before the watcher is attached, so restoring it does not pass
        // through onTextChanged.
        if (!TextUtils.isEmpty(EmptyBean.message)) {
            et.setText(EmptyBean.message);
        }
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Saves every edit to the static draft so the text survives this sheet being
                // dismissed and a new one being created.
                EmptyBean.message = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btn_send.setOnClickListener(v -> {
            // Without a logged-in user the login dialog opens and the sheet stays up with the
            // text; empty or blank text does nothing.
            if (SPUtils.getInstance().getUserInfo() == null) {
                LoginDialog.showLoginDialog(getActivity());
            } else if (!TextUtils.isEmpty(et.getText().toString().trim())) {
                if (onInputMessageListener != null) {
                    // Text is trimmed before sending, so "  hi  " is delivered as "hi".
                    // EmptyBean.message is not cleared here.
                    onInputMessageListener.onInputMessage(et.getText().toString().trim());
                }
                InputMethodManager manager = (InputMethodManager)
                        getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (manager != null) {
                    manager.hideSoftInputFromWindow(inflate.getWindowToken(), 0);
                }
                dismiss();
            }
        });
        // Only hides the keyboard. Dismissal on this path depends on the keyBoardHide callback
        // registered below.
        view.setOnClickListener(v -> {
            //点击底部区域
            InputMethodManager manager = (InputMethodManager)
                    getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.hideSoftInputFromWindow(inflate.getWindowToken(), 0);
            }
        });

        // Show the keyboard shortly after the view is created
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread, 100 ms after onCreateView, not on the main
                // thread. A sheet closed by then has no activity and no keyboard to show.
                Context context = getActivity();
                if (context == null) {
                    return;
                }
                InputMethodManager inputManager = (InputMethodManager)
                        context.getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(inflate, InputMethodManager.SHOW_FORCED);
                inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            }
        }, 100);

        // Whenever SoftKeyBoardListener reports the keyboard hidden, the sheet dismisses. The
        // explicit hides in the click handlers above can therefore lead here.
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide() {
                dismiss();
            }
        });
        return inflate;
    }

    /**
     * Opens the gallery for at most one image, compresses it with Luban and stores the compressed
     * path in EmptyBean.path. Nothing is sent or displayed from here.
     */
    private void pickPic() {
        PictureSelectionModel pictureSelectionModel = PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage());
        pictureSelectionModel.setMaxSelectNum(1);
        pictureSelectionModel.setCompressEngine(new CompressFileEngine() {
            @Override
            public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                // ignoreBy(100) leaves files under 100 KB uncompressed. Each source reports back
                // through call, keyed by its source string.
                Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String source, File compressFile) {
                        if (call != null) {
                            call.onCallback(source, compressFile.getAbsolutePath());
                        }
                    }

                    @Override
                    public void onError(String source, Throwable e) {
                        if (call != null) {
                            // Reports a null path on failure so the selector still gets an answer
                            // for this source.
                            call.onCallback(source, null);
                        }
                    }
                }).launch();
            }
        }).isMaxSelectEnabledMask(true)
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the first item is read, which matches setMaxSelectNum(1). An empty
                        // result leaves the earlier path in place.
                        if (result != null && result.size() > 0) {
                            EmptyBean.path = result.get(0).getCompressPath();
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
