// Stand-in for AndroidPicker (JitPack only, not on Maven Central): three linked wheels (province, city, county), each showing the choices under the one before.
package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;

import com.github.gzuliyujiang.wheelpicker.contract.OnLinkageSelectedListener;
import com.github.gzuliyujiang.wheelpicker.impl.AddressProvider;

import java.util.Collections;
import java.util.List;

public class LinkageWheelLayout extends FrameLayout {
    private final NumberPicker firstWheel;
    private final NumberPicker secondWheel;
    private final NumberPicker thirdWheel;
    private final ProgressBar loadingView;
    private AddressProvider provider;
    private OnLinkageSelectedListener listener;
    private List<?> firstData = Collections.emptyList();
    private List<?> secondData = Collections.emptyList();
    private List<?> thirdData = Collections.emptyList();
    private Object firstDefault;
    private Object secondDefault;
    private Object thirdDefault;

    public LinkageWheelLayout(Context context) {
        this(context, null);
    }

    public LinkageWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        firstWheel = Wheels.newColumn(context, row);
        secondWheel = Wheels.newColumn(context, row);
        thirdWheel = Wheels.newColumn(context, row);
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        NumberPicker.OnValueChangeListener changeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == firstWheel) {
                    showSecond(0);
                    showThird(0);
                } else if (picker == secondWheel) {
                    showThird(0);
                }
                if (listener != null) {
                    listener.onLinkageSelected(selected(firstData, firstWheel), selected(secondData, secondWheel),
                            selected(thirdData, thirdWheel));
                }
            }
        };
        firstWheel.setOnValueChangedListener(changeListener);
        secondWheel.setOnValueChangedListener(changeListener);
        thirdWheel.setOnValueChangedListener(changeListener);
    }

    /**
     * Shows the provider's lists, on the default values when they are found, else on the first
     * item of each.
     */
    public void setData(AddressProvider provider) {
        this.provider = provider;
        thirdWheel.setVisibility(provider.thirdLevelVisible() ? View.VISIBLE : View.GONE);
        firstData = provider.provideFirstData();
        Wheels.fill(firstWheel, labels(firstData), indexOf(firstData, firstDefault));
        showSecond(indexOf(secondData(), secondDefault));
        showThird(indexOf(thirdData(), thirdDefault));
    }

    /**
     * Each value is an item of its wheel or the text the wheel shows for it (e.g. a name).
     */
    public void setDefaultValue(Object first, Object second, Object third) {
        firstDefault = first;
        secondDefault = second;
        thirdDefault = third;
        if (provider != null) {
            setData(provider);
        }
    }

    public void setOnLinkageSelectedListener(OnLinkageSelectedListener listener) {
        this.listener = listener;
    }

    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    private List<?> secondData() {
        return provider.linkageSecondData(firstWheel.getValue());
    }

    private List<?> thirdData() {
        return provider.linkageThirdData(firstWheel.getValue(), secondWheel.getValue());
    }

    private void showSecond(int index) {
        secondData = secondData();
        Wheels.fill(secondWheel, labels(secondData), index);
    }

    private void showThird(int index) {
        thirdData = thirdData();
        Wheels.fill(thirdWheel, labels(thirdData), index);
    }

    private static Object selected(List<?> data, NumberPicker wheel) {
        return wheel.getValue() < data.size() ? data.get(wheel.getValue()) : null;
    }

    private static String[] labels(List<?> data) {
        String[] labels = new String[data.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(data.get(i));
        }
        return labels;
    }

    /** The index of the item that is, or is shown as, value; 0 when none is. */
    private static int indexOf(List<?> data, Object value) {
        for (int i = 0; value != null && i < data.size(); i++) {
            if (value.equals(data.get(i)) || value.toString().equals(String.valueOf(data.get(i)))) {
                return i;
            }
        }
        return 0;
    }
}
