// Stand-in for the okhttputils SDK (not on Maven Central): the parts every request builder shares.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected Object tag;
    protected final Map<String, String> params = new LinkedHashMap<>();

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T tag(Object tag) {
        this.tag = tag;
        return self();
    }

    /**
     * A later value for the same name replaces the earlier one; a null value is sent as "null".
     */
    public T addParams(String key, String val) {
        params.put(key, String.valueOf(val));
        return self();
    }

    public RequestCall build() {
        Request.Builder builder = new Request.Builder().tag(tag);
        return new RequestCall(buildRequest(builder));
    }

    protected abstract Request buildRequest(Request.Builder builder);

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
