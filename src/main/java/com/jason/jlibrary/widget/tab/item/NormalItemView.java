/*
 * Tab item built in code: a 24dp icon above a 12sp label, centered in a vertical layout that fills
 * the tab. It keeps two icon resources and two label colours and shows one of each, depending on
 * the checked flag.
 */
package com.jason.jlibrary.widget.tab.item;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jason.jlibrary.base.util.DensityUtils;

/**
 * Icon over a label; checking swaps the icon and the label colour.
 */
public class NormalItemView extends BaseTabItem {

    private final ImageView icon;
    private final TextView title;

    /**
     * These resource ids stay 0 until initialize runs.
     */
    private int defaultDrawable;
    private int checkedDrawable;
    /**
     * Label colours used when no setter is called: gray normally, black when checked.
     */
    private int defaultTextColor = Color.GRAY;
    private int checkedTextColor = Color.BLACK;
    private boolean checked;

    public NormalItemView(Context context) {
        super(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        icon = new ImageView(context);
        int iconSize = DensityUtils.dp2px(context, 24);
        content.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        title = new TextView(context);
        title.setTextSize(12);
        content.addView(title, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Every setter ends in refresh, so the setters may run in any order, before or after
     * setChecked.
     */
    public void initialize(int drawableRes, int checkedDrawableRes, String text) {
        defaultDrawable = drawableRes;
        checkedDrawable = checkedDrawableRes;
        title.setText(text);
        refresh();
    }

    public void setTextDefaultColor(int color) {
        defaultTextColor = color;
        refresh();
    }

    public void setTextCheckedColor(int color) {
        checkedTextColor = color;
        refresh();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        refresh();
    }

    /**
     * The one place where state is applied to the views: checked picks the checked icon and
     * colour, otherwise the defaults.
     */
    private void refresh() {
        icon.setImageResource(checked ? checkedDrawable : defaultDrawable);
        title.setTextColor(checked ? checkedTextColor : defaultTextColor);
    }
}
