/*
 * Compresses outgoing bodies and decompresses gzip answers by hand, within a single interceptor
 * pass.
 */
package com.fenmevan.httplibrary.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import okio.GzipSink;
import okio.GzipSource;
import okio.Okio;

/**
 * Sends request bodies gzipped ("Content-Encoding: gzip"), asks for gzipped answers and unzips
 * them itself.
 */
public class GZipInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Because Accept-Encoding is set here, OkHttp does not unzip the answer itself, so it is
        // unzipped below.
        Request.Builder builder = request.newBuilder().header("Accept-Encoding", "gzip");
        RequestBody body = request.body();
        // A body that already declares an encoding is sent as it is, so nothing is zipped twice.
        if (body != null && request.header("Content-Encoding") == null) {
            builder.header("Content-Encoding", "gzip").method(request.method(), gzip(body));
        }
        Response response = chain.proceed(builder.build());
        ResponseBody responseBody = response.body();
        if (responseBody == null || !"gzip".equalsIgnoreCase(response.header("Content-Encoding"))) {
            return response;
        }
        // Length -1 because the unzipped size is unknown; the data is inflated lazily as it is
        // read.
        ResponseBody unzipped = ResponseBody.create(responseBody.contentType(), -1L,
                Okio.buffer(new GzipSource(responseBody.source())));
        // Both headers described the zipped bytes and would mislead readers of the new body.
        return response.newBuilder()
                .removeHeader("Content-Encoding")
                .removeHeader("Content-Length")
                .body(unzipped)
                .build();
    }

    private static RequestBody gzip(final RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() {
                // The zipped size is unknown before writing, so no fixed length is declared.
                return -1;
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
                body.writeTo(gzipSink);
                // Closing finishes the gzip stream and writes its trailer; without it the stream
                // would end truncated.
                gzipSink.close();
            }
        };
    }
}
