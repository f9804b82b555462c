/*
 * A fragment instance cannot travel in an Intent, so replaceFragment parks it in a static map
 * under a fresh int key and puts only the key in the Intent; the started activity takes it out and
 * shows it as its whole content.
 */
package com.garrilix.mvvm.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Host activity for one fragment: replaceFragment hands the very instance over (the screens keep
 * their state in fields), the started activity shows it full screen.
 */
public class BaseReplaceFragmentActivity extends AppCompatActivity {

    private static final String KEY_FRAGMENT = "replace_fragment_key";
    /**
     * Every access locks the map itself.
     */
    private static final Map<Integer, Fragment> PENDING = new HashMap<>();
    private static int nextKey = 0;

    public static void replaceFragment(Fragment fragment, Activity activity) {
        int key;
        synchronized (PENDING) {
            // Keys start at 1, so the intent default of 0 read in onCreate never matches.
            key = ++nextKey;
            PENDING.put(key, fragment);
        }
        Intent intent = new Intent(activity, BaseReplaceFragmentActivity.class);
        intent.putExtra(KEY_FRAGMENT, key);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restore the fragment manager brings the fragment back itself.
        if (savedInstanceState != null) return;
        Fragment fragment;
        synchronized (PENDING) {
            // remove, so each parked fragment is handed out only once.
            fragment = PENDING.remove(getIntent().getIntExtra(KEY_FRAGMENT, 0));
        }
        // A missing extra or an already taken key closes the screen.
        if (fragment == null) {
            finish();
            return;
        }
        // commitNow attaches the fragment before onCreate returns; android.R.id.content means the
        // activity needs no layout of its own.
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, fragment)
                .commitNow();
    }
}
