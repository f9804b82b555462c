/*
 * Decides whether buses still run now by turning both "HH:mm" strings and the current local clock
 * time into minutes since midnight and comparing them.
 */
package com.gallalor.bus.utils

import java.util.Calendar

object BusTimeCheckUtils {

    /**
     * 当前时间是否在首末班时间("HH:mm")之内。末班早于首班时视为跨夜运营；
     * 时间缺失或无法解析时不判定为已收车
     */
    fun hasBus(startTime: String?, endTime: String?): Boolean {
        val start = toMinute(startTime) ?: return true
        val end = toMinute(endTime) ?: return true
        val calendar = Calendar.getInstance()
        // Uses the device's default time zone, for example 08:05 gives 485.
        val now = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE)
        return if (start <= end) {
            now in start..end
        } else {
            // Example: start 22:00 is 1320 and end 01:00 is 60; now 23:30 is 1410, which is at
            // least 1320, so the result is true.
            now >= start || now <= end
        }
    }

    private fun toMinute(time: String?): Int? {
        val parts = time?.trim()?.split(":") ?: return null
        if (parts.size < 2) return null
        val hour = parts[0].trim().toIntOrNull() ?: return null
        val minute = parts[1].trim().toIntOrNull() ?: return null
        // Hour 24 is accepted, so "24:00" becomes 1440, which is past every value now can take.
        if (hour !in 0..24 || minute !in 0..59) return null
        return hour * 60 + minute
    }
}
