/*
 * Shows a full-height sheet with two entries that both open PublisDynamicActivity. One sets
 * "isDynamic" and first asks for camera and storage permissions through AndPermission. The other
 * sets "isTopic" and opens at once. The close icon or a tap on the outer container dismisses the
 * sheet.
 */
package com.prinorex.card.ui.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.jason.jlibrary.base.util.ScreenUtils;
import com.jason.jlibrary.widget.sheet.BaseFullBottomSheetFragment;
import com.prinorex.card.R;
import com.prinorex.card.ui.activity.PublisDynamicActivity;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class PublisChooseBottomSheet extends BaseFullBottomSheetFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = LayoutInflater.from(getActivity())
                .inflate(R.layout.sheet_publish_choose, container, false);
        LinearLayout ll = inflate.findViewById(R.id.ll);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll.getLayoutParams();
        // Stretches the container to the screen height, so taps on its empty area fall to the
        // dismissing listener below.
        layoutParams.height = ScreenUtils.getScreenHeight(getActivity());
        ll.setLayoutParams(layoutParams);
        inflate.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        inflate.findViewById(R.id.ll_dynamic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These are runtime permissions requested together. The grant branch below is the
                // only path that opens the activity for this entry.
                String[] perms = {
                        "android.permission.CAMERA",
                        "android.permission.WRITE_EXTERNAL_STORAGE",
                        "android.permission.READ_EXTERNAL_STORAGE"
                };
                AndPermission.with(getActivity()).runtime()
                        .permission(perms)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isDynamic", true);
                                // The activity is started before dismiss, and only once
                                // permissions are granted.
                                goToActivity(PublisDynamicActivity.class, bundle);
                                dismiss();
                            }
                        }).onDenied(new Action<List<String>>() {
                    // Does nothing on denial, so the sheet stays open and a later tap starts the
                    // request again.
                    @Override
                    public void onAction(List<String> permissions) {

                    }
                }).start();
            }
        });
        inflate.findViewById(R.id.ll_topic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This entry requests no permissions, unlike the dynamic entry above.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isTopic", true);
                goToActivity(PublisDynamicActivity.class, bundle);
                dismiss();
            }
        });
        return inflate;
    }
}
