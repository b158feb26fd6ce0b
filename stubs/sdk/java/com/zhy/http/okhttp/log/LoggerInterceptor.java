// Stand-in for the okhttputils SDK (not on Maven Central): logs each request and its answer to logcat.
package com.zhy.http.okhttp.log;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;

public class LoggerInterceptor implements Interceptor {
    private static final long MAX_LOGGED_BODY = 64 * 1024;
    private final String tag;

    public LoggerInterceptor(String tag) {
        this.tag = tag;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        StringBuilder out = new StringBuilder();
        out.append(request.method()).append(' ').append(request.url());
        if (request.headers().size() > 0) {
            out.append('\n').append(request.headers());
        }
        if (request.body() != null && request.body().contentLength() >= 0
                && request.body().contentLength() <= MAX_LOGGED_BODY) {
            Buffer buffer = new Buffer();
            request.body().writeTo(buffer);
            out.append("\nbody: ").append(buffer.readUtf8());
        }
        Log.d(tag, out.toString());
        Response response = chain.proceed(request);
        Log.d(tag, response.code() + " " + request.url() + "\n" + response.peekBody(MAX_LOGGED_BODY).string());
        return response;
    }
}
