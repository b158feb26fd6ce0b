/*
 * A JzvdStd subclass that adds no behaviour; its two constructors allow creation from code and
 * from XML layouts.
 */
package com.prinorex.card.video;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

/**
 * 话题列表中使用的播放器
 */

public class MyJzvdStd extends JzvdStd {

    public MyJzvdStd(Context context) {
        super(context);
    }

    public MyJzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
