/*
 * Runs autoplay for JzvdStd players inside a RecyclerView from the caller's scroll callbacks. When
 * scrolling stops, the first fully shown idle player in the visible range is started; while
 * scrolling goes on, the current player is released once its row leaves that range or shows too
 * little of itself. Both paths act on the library's single Jzvd.CURRENT_JZVD and measure how much
 * shows as visible height over full height.
 */
package com.prinorex.card.utils;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

/**
 * 列表中视频的自动播放与释放
 */

public class AutoPlayUtils {

    /**
     * 滑动停止后调用:没有视频在播放时,播放可见行中第一个完整显示的视频
     */
    public static void onScrollPlayVideo(RecyclerView recyclerView, int jzvdId, int firstVisiblePosition, int lastVisiblePosition) {
        // A player that is preparing, playing or paused counts as busy, so scrolling never starts
        // a second one over it.
        if (isPlaying(Jzvd.CURRENT_JZVD) || recyclerView.getLayoutManager() == null) {
            return;
        }
        // The i >= 0 check skips the whole loop when the caller passes NO_POSITION (-1) as the
        // first position.
        for (int i = firstVisiblePosition; i >= 0 && i <= lastVisiblePosition; i++) {
            View item = recyclerView.getLayoutManager().findViewByPosition(i);
            if (item == null) {
                continue;
            }
            View view = item.findViewById(jzvdId);
            if (!(view instanceof JzvdStd)) {
                continue;
            }
            JzvdStd jzvd = (JzvdStd) view;
            // Only a player with a source, still in its normal state and shown at full height
            // qualifies; a row cut by a few pixels gives less than 1 and is passed over.
            if (jzvd.getVisibility() == View.VISIBLE && jzvd.jzDataSource != null
                    && jzvd.state == Jzvd.STATE_NORMAL && visiblePercent(jzvd) >= 1f) {
                // 和点击开始按钮一样,走播放器自己的开始流程
                jzvd.startButton.performClick();
                return;
            }
        }
    }

    /**
     * 滑动中调用:正在播放的视频所在行滑出可见范围,或露出的部分少于 percent 时释放
     */
    public static void onScrollReleaseAllVideos(int firstVisiblePosition, int lastVisiblePosition, float percent) {
        Jzvd current = Jzvd.CURRENT_JZVD;
        // A fullscreen player is never released by scrolling.
        if (current == null || current.screen == Jzvd.SCREEN_FULLSCREEN) {
            return;
        }
        int position = positionInList(current);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (position < firstVisiblePosition || position > lastVisiblePosition || visiblePercent(current) < percent) {
            Jzvd.releaseAllVideos();
        }
    }

    private static boolean isPlaying(Jzvd jzvd) {
        if (jzvd == null) {
            return false;
        }
        switch (jzvd.state) {
            case Jzvd.STATE_PREPARING:
            case Jzvd.STATE_PREPARING_CHANGE_URL:
            case Jzvd.STATE_PREPARING_PLAYING:
            case Jzvd.STATE_PREPARED:
            case Jzvd.STATE_PLAYING:
            case Jzvd.STATE_PAUSE:
                return true;
            default:
                return false;
        }
    }

    // 播放器所在行在 RecyclerView 中的位置,不在列表中时为 NO_POSITION
    private static int positionInList(View view) {
        View child = view;
        ViewParent parent = view.getParent();
        // Climbs to the ancestor whose parent is the RecyclerView, because getChildLayoutPosition
        // expects a direct child.
        while (parent instanceof View && !(parent instanceof RecyclerView)) {
            child = (View) parent;
            parent = parent.getParent();
        }
        if (parent instanceof RecyclerView) {
            return ((RecyclerView) parent).getChildLayoutPosition(child);
        }
        return RecyclerView.NO_POSITION;
    }

    // 可见高度占总高度的比例
    private static float visiblePercent(View view) {
        Rect rect = new Rect();
        // getLocalVisibleRect returns false when no part is on screen; for example, a 400px player
        // with 300px showing gives 0.75.
        if (view.getHeight() <= 0 || !view.getLocalVisibleRect(rect)) {
            return 0f;
        }
        return rect.height() / (float) view.getHeight();
    }
}
