// Stands in for com.lzy.okgo.interceptor.HttpLoggingInterceptor of the OkGo library: an OkHttp interceptor that
// logs each request and response line with their headers, and at BODY also their text bodies,
// to a java.util.logging Logger named by the tag, at the colour (log) level set.
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Connection;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public enum Level {
        NONE,
        HEADERS,
        BODY
    }

    private volatile Level printLevel = Level.NONE;
    private java.util.logging.Level colorLevel = java.util.logging.Level.INFO;
    private final Logger logger;

    public HttpLoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        if (level == null) throw new NullPointerException("printLevel == null. Use Level.NONE instead.");
        printLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        colorLevel = level;
    }

    private void log(String message) {
        logger.log(colorLevel, message);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (printLevel == Level.NONE) return chain.proceed(request);

        logForRequest(request, chain.connection());
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);
        return logForResponse(response, tookMs);
    }

    private void logForRequest(Request request, Connection connection) {
        boolean logBody = printLevel == Level.BODY;
        boolean logHeaders = printLevel == Level.BODY || printLevel == Level.HEADERS;
        RequestBody requestBody = request.body();
        Protocol protocol = connection != null ? connection.protocol() : Protocol.HTTP_1_1;
        try {
            log("--> " + request.method() + ' ' + request.url() + ' ' + protocol);
            if (logHeaders) {
                logHeaders(request.headers());
                log(" ");
                if (logBody && requestBody != null) {
                    if (isPlaintext(requestBody.contentType())) {
                        Buffer buffer = new Buffer();
                        requestBody.writeTo(buffer);
                        log("\tbody:" + buffer.readString(charsetOf(requestBody.contentType())));
                    } else {
                        log("\tbody: maybe [binary body], omitted!");
                    }
                }
            }
        } catch (Exception e) {
            // Failures are logged at WARNING through the same logger here, where the library
            // prints the stack trace.
            logger.log(java.util.logging.Level.WARNING, "request log failed", e);
        } finally {
            log("--> END " + request.method());
        }
    }

    private Response logForResponse(Response response, long tookMs) {
        boolean logBody = printLevel == Level.BODY;
        boolean logHeaders = printLevel == Level.BODY || printLevel == Level.HEADERS;
        try {
            log("<-- " + response.code() + ' ' + response.message() + ' ' + response.request().url()
                    + " (" + tookMs + "ms)");
            if (logHeaders) {
                logHeaders(response.headers());
                log(" ");
                ResponseBody body = response.body();
                if (logBody && body != null && hasBody(response)) {
                    MediaType contentType = body.contentType();
                    if (isPlaintext(contentType)) {
                        byte[] bytes = body.bytes();
                        log("\tbody:" + new String(bytes, charsetOf(contentType)));
                        // The body was read up; hand the caller a fresh one with the same bytes.
                        return response.newBuilder().body(ResponseBody.create(contentType, bytes)).build();
                    } else {
                        log("\tbody: maybe [binary body], omitted!");
                    }
                }
            }
        } catch (Exception e) {
            logger.log(java.util.logging.Level.WARNING, "response log failed", e);
        } finally {
            log("<-- END HTTP");
        }
        return response;
    }

    private void logHeaders(Headers headers) {
        for (int i = 0, count = headers.size(); i < count; i++) {
            log("\t" + headers.name(i) + ": " + headers.value(i));
        }
    }

    /** Whether the response carries a body (HTTP rules: not for HEAD, 1xx, 204 or 304 unless a length says so). */
    private static boolean hasBody(Response response) {
        if (response.request().method().equals("HEAD")) return false;
        int code = response.code();
        if ((code < 100 || code >= 200) && code != 204 && code != 304) return true;
        String length = response.header("Content-Length");
        // Content-Length 0 counts as no body here, where OkHttp's own hasBody treats any length
        // other than -1 as a body.
        return (length != null && !length.equals("-1") && !length.equals("0"))
                || "chunked".equalsIgnoreCase(response.header("Transfer-Encoding"));
    }

    private static Charset charsetOf(MediaType contentType) {
        Charset charset = contentType != null ? contentType.charset(UTF8) : UTF8;
        return charset != null ? charset : UTF8;
    }

    private static boolean isPlaintext(MediaType mediaType) {
        if (mediaType == null) return false;
        if ("text".equals(mediaType.type())) return true;
        String subtype = mediaType.subtype().toLowerCase(Locale.ROOT);
        return subtype.contains("x-www-form-urlencoded") || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("html");
    }
}
