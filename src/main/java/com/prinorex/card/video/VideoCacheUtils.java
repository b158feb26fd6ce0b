/*
 * Builds a JZDataSource whose URL is the one returned by the app proxy's getProxyUrl for the
 * original video address.
 */
package com.prinorex.card.video;

import android.content.Context;

import com.prinorex.card.MyApp;

import cn.jzvd.JZDataSource;

/**
 * 视频边下边播:播放地址换成本地缓存代理的地址
 */

public class VideoCacheUtils {

    /**
     * 调用方把结果传给 Jzvd.setUp(JZDataSource, int)
     */
    public static JZDataSource getSource(Context context, String url) {
        return new JZDataSource(MyApp.getProxy(context).getProxyUrl(url));
    }
}
