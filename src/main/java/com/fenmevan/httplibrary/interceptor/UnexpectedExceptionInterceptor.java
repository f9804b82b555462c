/*
 * Passes each request down the chain and converts stray runtime failures to IOException.
 */
package com.fenmevan.httplibrary.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Turns any unexpected exception thrown further down the chain into an IOException, so the call
 * fails through its callback instead of killing OkHttp's dispatcher thread.
 */
public class UnexpectedExceptionInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            return chain.proceed(chain.request());
        } catch (IOException e) {
            // IOExceptions are rethrown as they are, so their type reaches callers unchanged.
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
