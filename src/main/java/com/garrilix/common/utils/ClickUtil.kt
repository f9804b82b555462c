/*
 * Keeps the time of each key's last accepted click in a map and compares it against the monotonic
 * elapsed-realtime clock.
 */
package com.garrilix.common.utils

import android.os.SystemClock

/**
 * Debounces clicks per key.
 */
object ClickUtil {
    private val lastClickTimes = HashMap<String, Long>()

    /**
     * True when the last accepted click with this key is at least [intervalMs] ago (or never was).
     */
    fun enableClick(key: String, intervalMs: Long): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickTimes[key]
        if (last != null && now - last < intervalMs) return false
        // Only accepted clicks move the mark: with interval 500 and taps at 0, 300 and 600, the
        // taps at 0 and 600 pass.
        lastClickTimes[key] = now
        return true
    }
}
