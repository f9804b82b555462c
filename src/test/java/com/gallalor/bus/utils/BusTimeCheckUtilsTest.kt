/*
 * Checks hasBus against first and last times built relative to now: inside a same-day window,
 * before it opens, across midnight, and with an empty timetable.
 */
package com.gallalor.bus.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Calendar

class BusTimeCheckUtilsTest {

    private fun hhmm(offsetMinute: Int): String {
        val c = Calendar.getInstance()
        // Wraps midnight both ways: at 23:50 with +30, (1430 + 30) % 1440 = 20, giving 00:20;
        // adding 1440 before the second modulo keeps a negative sum positive.
        val m = ((c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE) + offsetMinute) % 1440 + 1440) % 1440
        return String.format("%02d:%02d", m / 60, m % 60)
    }

    @Test
    fun hasBus_followsTimetable() {
        // 首末班之间有车，之外已收车；末班早于首班时为跨夜运营
        assertTrue(BusTimeCheckUtils.hasBus(hhmm(-30), hhmm(30)))
        assertFalse(BusTimeCheckUtils.hasBus(hhmm(60), hhmm(120)))
        assertTrue(BusTimeCheckUtils.hasBus(hhmm(-60), hhmm(-120)))
        // 收藏线路没有时刻表（""）时不显示"末班时间已过"
        assertTrue(BusTimeCheckUtils.hasBus("", ""))
    }
}
