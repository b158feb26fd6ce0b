/*
 * Horizontal tab bar built through CustomBuilder: the items are collected, laid out in equal-width
 * slots and handed to a NavigationController, which keeps one of them checked.
 */
package com.jason.jlibrary.widget.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jason.jlibrary.widget.tab.item.BaseTabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom tab bar: its items share a row in equal widths.
 */
public class PageNavigationView extends LinearLayout {

    public PageNavigationView(Context context) {
        super(context);
    }

    public PageNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomBuilder custom() {
        return new CustomBuilder();
    }

    /**
     * Collects the tab items; build puts them in the bar.
     */
    public class CustomBuilder {

        /**
         * The order of addItem calls is the order of the tabs and of their indices in the
         * controller.
         */
        private final List<BaseTabItem> items = new ArrayList<>();

        public CustomBuilder addItem(BaseTabItem item) {
            items.add(item);
            return this;
        }

        public NavigationController build() {
            setOrientation(HORIZONTAL);
            // Clears the tabs from any earlier build before adding these.
            removeAllViews();
            for (BaseTabItem item : items) {
                // Width 0 with weight 1 splits the row equally: three tabs on 1080px get 360px
                // each.
                addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            }
            return new NavigationController(items);
        }
    }
}
