/*
 * Subclasses pass a Retrofit call to excuteBbzRequest, which enqueues it and sorts the answer into
 * three outcomes: HTTP or empty-body failure, envelope failure, or success with the unwrapped
 * value. Every outcome is reposted to the main looper, so callbacks may touch views.
 */
package com.garrilix.common.network;

import android.os.Handler;
import android.os.Looper;

import com.fenmevan.httplibrary.QdResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the request classes: runs a Retrofit call of QdResponse and hands the unwrapped value
 * (result, else data) or the failure to the callback, on the main thread.
 */
public class BBZRequest {

    public interface IRequestCallback<T> {
        void onSuccess(T data, int status, String msg);

        /**
         * serverError: the server answered, with a failed HTTP code (errCode) or a failed
         * envelope status; false when no answer came (errCode -1).
         */
        void onFailed(boolean serverError, int errCode, String errMsg);
    }

    /**
     * The raw call is cast without a runtime check; it must really produce QdResponse bodies of T,
     * or the mismatch surfaces as a ClassCastException where the value is used.
     */
    @SuppressWarnings("unchecked")
    protected <T> void excuteBbzRequest(Call call, final IRequestCallback<T> callback) {
        ((Call<QdResponse<T>>) call).enqueue(new Callback<QdResponse<T>>() {
            @Override
            public void onResponse(Call<QdResponse<T>> call, Response<QdResponse<T>> response) {
                final QdResponse<T> body = response.body();
                // A non-2xx answer, or a 2xx answer with no body, reports the HTTP status and
                // reason with serverError true.
                if (!response.isSuccessful() || body == null) {
                    fail(callback, true, response.code(), response.message());
                } else if (!body.isSuccess()) {
                    // The HTTP exchange worked but the envelope reports failure, so its own status
                    // and msg become errCode and errMsg.
                    fail(callback, true, body.getStatus(), body.getMsg());
                } else {
                    // result wins when present; when both result and data are null, onSuccess
                    // still runs with null data.
                    final T data = body.getResult() != null ? body.getResult() : body.getData();
                    runOnMain(() -> callback.onSuccess(data, body.getStatus(), body.getMsg()));
                }
            }

            @Override
            public void onFailure(Call<QdResponse<T>> call, Throwable t) {
                // No usable answer (network error, cancel or body conversion failure): errCode is
                // -1 and the throwable's message, which may be null, is passed on.
                fail(callback, false, -1, t.getMessage());
            }
        });
    }

    private static void fail(IRequestCallback<?> callback, boolean serverError, int errCode, String errMsg) {
        runOnMain(() -> callback.onFailed(serverError, errCode, errMsg));
    }

    private static void runOnMain(Runnable runnable) {
        // A new Handler on the main looper each time; posting defers the callback to a later
        // main-thread message even when already on the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
