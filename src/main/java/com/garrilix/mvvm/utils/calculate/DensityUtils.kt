/*
 * Uses the system density, not a context's; adding 0.5 rounds, so 10dp at density 2.75 gives 28.
 */
package com.garrilix.mvvm.utils.calculate

import android.content.res.Resources

object DensityUtils {

    /**
     * dp to px with the screen density (no context needed).
     */
    fun dip2px(dpValue: Float): Int {
        val scale = Resources.getSystem().displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }
}
