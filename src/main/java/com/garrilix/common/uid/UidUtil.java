/*
 * One process-wide instance whose readUid returns the same id on every call: first from memory,
 * then from preferences, else newly made and saved.
 */
package com.garrilix.common.uid;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenmevan.httplibrary.HttpModule;

import java.util.UUID;

/**
 * The install's user id: a random id made once and kept in the app's preferences.
 */
public class UidUtil {

    private static final String PREFS = "uid";
    private static final String KEY_UID = "uid";
    /**
     * volatile so the double-checked lazy creation in getInstance publishes a fully built
     * instance.
     */
    private static volatile UidUtil instance;

    private String uid;

    public static UidUtil getInstance() {
        if (instance == null) {
            synchronized (UidUtil.class) {
                if (instance == null) {
                    instance = new UidUtil();
                }
            }
        }
        return instance;
    }

    /**
     * synchronized so two first callers cannot each make and save a different id.
     */
    public synchronized String readUid() {
        if (uid == null) {
            Context context = HttpModule.getContext();
            SharedPreferences prefs = context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            uid = prefs == null ? null : prefs.getString(KEY_UID, null);
            if (uid == null) {
                // A UUID without its four dashes: 32 hex characters.
                uid = UUID.randomUUID().toString().replace("-", "");
                // With no context the new id lives only in memory for this process; apply writes
                // asynchronously.
                if (prefs != null) prefs.edit().putString(KEY_UID, uid).apply();
            }
        }
        return uid;
    }
}
