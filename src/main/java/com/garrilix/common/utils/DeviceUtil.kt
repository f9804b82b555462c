/*
 * Converts with the activity or context density; getPhoneWidthDp truncates to whole dp, while
 * dp2px rounds by adding 0.5.
 */
package com.garrilix.common.utils

import android.app.Activity
import android.content.Context

object DeviceUtil {
    /** Screen width in dp. */
    fun getPhoneWidthDp(activity: Activity): Int {
        val metrics = activity.resources.displayMetrics
        return (metrics.widthPixels / metrics.density).toInt()
    }

    fun dp2px(context: Context, dp: Float): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
