/*
 * Plain settings holder that the encrypt interceptor reads for its key length and base64 scramble.
 */
package com.fenmevan.httplibrary.encry;

/**
 * One encrypt slot: the client key, the server key, the length of the random body key, and the
 * base64 scramble (rotate by base64Offset characters, swap base64ReplaceKey and
 * base64ReplaceValue).
 */
public class EncryptBean {

    private String cKey;
    private String sKey;
    /**
     * Must be 16, 24 or 32. The key is made of ASCII letters and digits, so this many characters
     * is this many bytes. AES rejects other sizes, which surfaces as an IOException from the
     * interceptor.
     */
    private int randomKeyLength;
    /**
     * Taken modulo the base64 text length, so 70 on a 64-character text rotates by 6.
     */
    private int base64Offset;
    /**
     * Only the first character is used; an empty string throws when swapping.
     */
    private String base64ReplaceKey;
    private String base64ReplaceValue;

    public String getcKey() {
        return cKey;
    }

    public void setcKey(String cKey) {
        this.cKey = cKey;
    }

    public String getsKey() {
        return sKey;
    }

    public void setsKey(String sKey) {
        this.sKey = sKey;
    }

    public int getRandomKeyLength() {
        return randomKeyLength;
    }

    public void setRandomKeyLength(int randomKeyLength) {
        this.randomKeyLength = randomKeyLength;
    }

    public int getBase64Offset() {
        return base64Offset;
    }

    public void setBase64Offset(int base64Offset) {
        this.base64Offset = base64Offset;
    }

    public String getBase64ReplaceKey() {
        return base64ReplaceKey;
    }

    public void setBase64ReplaceKey(String base64ReplaceKey) {
        this.base64ReplaceKey = base64ReplaceKey;
    }

    public String getBase64ReplaceValue() {
        return base64ReplaceValue;
    }

    public void setBase64ReplaceValue(String base64ReplaceValue) {
        this.base64ReplaceValue = base64ReplaceValue;
    }
}
