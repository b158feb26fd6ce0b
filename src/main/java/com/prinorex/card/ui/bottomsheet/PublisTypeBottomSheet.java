/*
 * Offers video or pictures as the kind of content to publish and reports the choice on the default
 * EventBus as MessageEvent 12 or 13. The int argument "publishType" limits the choice: 0 allows
 * both, 1 only pictures, 2 only video, and any other value blocks both. A blocked choice shows a
 * toast instead of posting. Every button dismisses the sheet.
 */
package com.prinorex.card.ui.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jason.jlibrary.base.util.ToastUtils;
import com.jason.jlibrary.widget.sheet.BaseFullBottomSheetFragment;
import com.prinorex.card.R;
import com.prinorex.card.entity.MessageEvent;

import org.greenrobot.eventbus.EventBus;

public class PublisTypeBottomSheet extends BaseFullBottomSheetFragment {

    private int publishType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        Bundle arguments = getArguments();
        if (arguments != null) {
            // A missing key or missing arguments leaves the field at 0, which allows both choices.
            publishType = arguments.getInt("publishType");
        }

        View inflate = LayoutInflater.from(getActivity())
                .inflate(R.layout.public_type, container, false);
        inflate.findViewById(R.id.tv_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, publishType 1 fails this test, so tapping video shows the toast and
                // posts nothing.
                if (publishType == 0 || publishType == 2) {
                    EventBus.getDefault().post(new MessageEvent(12));
                    dismiss();
                } else {
                    ToastUtils.normalToast(getActivity(), getString(R.string.duo_pic_or_dan_video));
                    dismiss();
                }
            }
        });
        inflate.findViewById(R.id.tv_pics).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With publishType 2 this branch toasts instead of posting 13.
                if (publishType == 0 || publishType == 1) {
                    EventBus.getDefault().post(new MessageEvent(13));
                    dismiss();
                } else {
                    ToastUtils.normalToast(getActivity(), getString(R.string.duo_pic_or_dan_video));
                    dismiss();
                }
            }
        });
        inflate.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return inflate;
    }
}
