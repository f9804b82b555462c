/*
 * Wraps each request that has a body in a per-request AES envelope and opens the matching answer
 * with the same key. intercept reads the whole body, encrypts it with the output of randomKey
 * through aes, and encodes both the text and the key with scramble. It later reverses the answer
 * with unscramble and then aes. swap runs inside both scramble and unscramble and is its own
 * inverse, so the two stay mirror images.
 */
package com.fenmevan.httplibrary.interceptor;

import android.util.Base64;

import com.fenmevan.httplibrary.encry.EncryptBean;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Encrypts request bodies with the bean of slot "1" and decrypts the answers.
 * <p>
 * The body is AES-encrypted (AES/ECB/PKCS5Padding) with a random key of randomKeyLength
 * letters and digits, made for each request. The cipher text and the key are each sent as
 * scrambled base64: base64 (no wrap), then base64ReplaceKey and base64ReplaceValue swapped, then
 * the first base64Offset characters moved to the end. The key goes in the X-Encrypt-Key header,
 * the text as a text/plain body. An answer marked "X-Encrypted: 1" is scrambled base64 of the
 * answer encrypted with the same key. No step uses cKey or sKey: their private halves are not
 * shipped, so the scheme hides the traffic from casual reading only.
 */
public class EncryptInterceptor implements Interceptor {

    public static final String KEY_HEADER = "X-Encrypt-Key";
    public static final String ENCRYPTED_HEADER = "X-Encrypted";
    private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /**
     * Only the first entry is read; an empty array makes every request throw.
     */
    private final EncryptBean[] beans;

    public EncryptInterceptor(EncryptBean[] beans) {
        this.beans = beans;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        EncryptBean bean = beans[0];
        RequestBody body = request.body();
        // Requests without a body, such as GET, go out unchanged, and their answers are never
        // decrypted.
        if (bean == null || body == null) {
            return chain.proceed(request);
        }
        // The key stays in this call, so the answer is decrypted with the same key that was sent
        // in the header.
        String key = randomKey(bean.getRandomKeyLength());
        Buffer buffer = new Buffer();
        // The whole body is buffered in memory before encryption.
        body.writeTo(buffer);
        String text = scramble(bean, aes(Cipher.ENCRYPT_MODE, key, buffer.readByteArray()));
        Request encrypted = request.newBuilder()
                .header(KEY_HEADER, scramble(bean, key.getBytes(StandardCharsets.UTF_8)))
                .method(request.method(), RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), text))
                .build();
        Response response = chain.proceed(encrypted);
        ResponseBody responseBody = response.body();
        if (responseBody == null || !"1".equals(response.header(ENCRYPTED_HEADER))) {
            return response;
        }
        // string() consumes the body, which is then replaced by the decrypted JSON.
        byte[] plain = aes(Cipher.DECRYPT_MODE, key, unscramble(bean, responseBody.string()));
        return response.newBuilder()
                .removeHeader(ENCRYPTED_HEADER)
                .body(ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), plain))
                .build();
    }

    private static String randomKey(int length) {
        StringBuilder key = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            key.append(KEY_CHARS.charAt(RANDOM.nextInt(KEY_CHARS.length())));
        }
        return key.toString();
    }

    /**
     * Security errors become IOException, so the call fails through OkHttp's normal error path.
     */
    private static byte[] aes(int mode, String key, byte[] data) throws IOException {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static String scramble(EncryptBean bean, byte[] data) {
        String text = swap(bean, Base64.encodeToString(data, Base64.NO_WRAP));
        // Example: swapping '+' and '/' turns AB+/ into AB/+, and offset 1 then gives B/+A. An
        // empty text gives offset 0.
        int offset = bean.getBase64Offset() % Math.max(1, text.length());
        return text.substring(offset) + text.substring(0, offset);
    }

    private static byte[] unscramble(EncryptBean bean, String text) {
        // Inverse rotation: for B/+A, length 4, the offset is 4 - 1 = 3, so A + B/+ gives AB/+,
        // and swapping restores AB+/.
        int offset = text.length() - bean.getBase64Offset() % Math.max(1, text.length());
        return Base64.decode(swap(bean, text.substring(offset) + text.substring(0, offset)), Base64.NO_WRAP);
    }

    /**
     * Exchanges the two characters both ways, so applying it twice returns the input; two equal
     * characters leave the text unchanged.
     */
    private static String swap(EncryptBean bean, String text) {
        char a = bean.getBase64ReplaceKey().charAt(0);
        char b = bean.getBase64ReplaceValue().charAt(0);
        StringBuilder out = new StringBuilder(text.length());
        for (char c : text.toCharArray()) {
            out.append(c == a ? b : c == b ? a : c);
        }
        return out.toString();
    }
}
