/*
 * Switches a flagged request to cache-only before passing it down the chain.
 */
package com.fenmevan.httplibrary.interceptor;

import com.fenmevan.httplibrary.RetrofitApiManager;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A request whose "HEADER" header sets the force-use-cache flag is answered from the disk cache
 * only (a 504 when nothing is cached).
 */
public class UseCacheInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String flags = request.header(RetrofitApiManager.NEMO_HEADER);
        // A plain substring test, so the flag may sit anywhere among other flags in the header.
        if (flags != null && flags.contains(RetrofitApiManager.FORCE_USE_CACHE_FLAG + "=1")) {
            // FORCE_CACHE forbids the network and accepts any stale entry; requests without the
            // flag go through unchanged.
            request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
        }
        return chain.proceed(request);
    }
}
