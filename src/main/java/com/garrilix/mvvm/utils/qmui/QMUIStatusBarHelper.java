/*
 * translucent and getStatusbarHeight work together: once the content draws under the bar, a screen
 * can pad its top by the returned height.
 */
package com.garrilix.mvvm.utils.qmui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar helpers (after QMUI): a transparent status bar over the content, its height and dark icons.
 */
public class QMUIStatusBarHelper {

    /**
     * Lets the content draw under a transparent status bar.
     */
    public static void translucent(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag would keep its own scrim and stop setStatusBarColor from applying;
        // the draws-backgrounds flag is needed for that color to show.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        // ORed into the existing flags so other system UI settings stay as they were.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Status bar height in px (0 when the system names none).
     */
    public static int getStatusbarHeight(Context context) {
        // Looks the height up by name among the platform's dimen resources.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * Dark status bar icons (for light backgrounds).
     */
    public static boolean setStatusBarLightMode(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        // The flag takes effect only from API 23 on; the method always returns true.
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return true;
    }
}
