/*
 * Builds two parts of a request: makeHeader encodes the two cache flags for the cache
 * interceptors, and makePostData turns a sorted parameter map into form fields plus an MD5
 * signature. The TreeMap argument fixes the key order, which both the signed text and the returned
 * map follow.
 */
package com.garrilix.common.network;

import com.fenmevan.httplibrary.RetrofitApiManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The "HEADER" header value and the signed form fields of a request.
 */
public class QdRequestUtil {

    /**
     * "NemoCacheResponse=0;NemoForceuseCache=0", each flag 1 when set; read by the cache
     * interceptors.
     */
    public static String makeHeader(boolean cacheResponse, boolean forceUseCache) {
        return RetrofitApiManager.CACHE_RESPONSE_FLAG + "=" + (cacheResponse ? 1 : 0) + ";"
                + RetrofitApiManager.FORCE_USE_CACHE_FLAG + "=" + (forceUseCache ? 1 : 0);
    }

    /**
     * Drops null values (a form field cannot carry null) and adds "sign": the lower-case hex MD5
     * of "key=value" pairs joined by "&" in key order.
     */
    protected static Map<String, String> makePostData(TreeMap<String, String> param) {
        // LinkedHashMap keeps the TreeMap's key order, with sign last.
        Map<String, String> data = new LinkedHashMap<>();
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> entry : param.entrySet()) {
            // A null value is left out of both the fields and the signed text.
            if (entry.getValue() == null) continue;
            data.put(entry.getKey(), entry.getValue());
            // Example: {a=1, b=null, c=x} signs the text a=1&c=x and returns a, c and sign.
            if (plain.length() > 0) plain.append('&');
            plain.append(entry.getKey()).append('=').append(entry.getValue());
        }
        // sign is added after the text is built, so it is never signed itself, and an input key
        // named sign is replaced.
        data.put("sign", md5(plain.toString()));
        return data;
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                // Two zero-padded lower-case hex digits per byte, so the 16 digest bytes give 32
                // characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to provide MD5, so this checked exception is rethrown
            // unchecked rather than declared.
            throw new IllegalStateException(e);
        }
    }
}
