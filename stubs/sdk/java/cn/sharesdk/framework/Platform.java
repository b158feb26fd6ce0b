// Stand-in for ShareSDK (Mob's own repository, not on Maven Central): a share platform; sharing reports to the listener (no third-party app is reached).
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 1;
    /** The action reported to the listener for share(). */
    private static final int ACTION_SHARE = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PlatformActionListener listener;

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Reports on the main thread: onComplete with the shared fields when the params carry a text,
     * title, link or image, onError otherwise.
     */
    public void share(ShareParams params) {
        final HashMap<String, Object> shared = new HashMap<>(params.values);
        final boolean hasContent = !TextUtils.isEmpty(params.values.get("text"))
                || !TextUtils.isEmpty(params.values.get("title"))
                || !TextUtils.isEmpty(params.values.get("url"))
                || !TextUtils.isEmpty(params.values.get("titleUrl"))
                || !TextUtils.isEmpty(params.values.get("imageUrl"));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }
                if (hasContent) {
                    listener.onComplete(Platform.this, ACTION_SHARE, shared);
                } else {
                    listener.onError(Platform.this, ACTION_SHARE, new IllegalArgumentException("nothing to share"));
                }
            }
        });
    }

    public static class ShareParams {
        final HashMap<String, String> values = new HashMap<>();

        public void setTitle(String title) {
            values.put("title", title);
        }

        public void setText(String text) {
            values.put("text", text);
        }

        public void setImageUrl(String imageUrl) {
            values.put("imageUrl", imageUrl);
        }

        public void setUrl(String url) {
            values.put("url", url);
        }

        public void setTitleUrl(String titleUrl) {
            values.put("titleUrl", titleUrl);
        }

        public void setShareType(int shareType) {
            values.put("shareType", String.valueOf(shareType));
        }
    }
}
