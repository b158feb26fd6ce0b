// Stand-in for the videocache SDK (not on Maven Central): no local caching proxy; the proxy URL is the video's own URL, so the same video plays.
package com.danikula.videocache;

import android.content.Context;

public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
