/*
 * Lets the disk cache keep answers the client asks to cache, by rewriting their headers after the
 * network call.
 */
package com.fenmevan.httplibrary.interceptor;

import com.fenmevan.httplibrary.RetrofitApiManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Network interceptor: when the request's "HEADER" header sets the cache-response flag, the
 * answer is marked cacheable for an hour, whatever the server said.
 */
public class CacheResponseInterceptor implements Interceptor {

    private static final int MAX_AGE_SECONDS = 60 * 60;

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The request runs first; only the headers of its answer are changed.
        Response response = chain.proceed(request);
        String flags = request.header(RetrofitApiManager.NEMO_HEADER);
        if (flags == null || !flags.contains(RetrofitApiManager.CACHE_RESPONSE_FLAG + "=1")) {
            return response;
        }
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=" + MAX_AGE_SECONDS)
                .build();
    }
}
