/*
 * Writes a double and a string through MMKVUtils, initialises it again as a new start would, and
 * checks both read back while an unwritten key yields the default passed in.
 */
package com.garrilix.mvvm

import org.robolectric.RuntimeEnvironment
import com.garrilix.mvvm.utils.data.MMKVUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MMKVUtilsTest {

    @Test
    fun valuesSurviveANewStartAndMissingKeysGiveTheDefault() {
        MMKVUtils.init(RuntimeEnvironment.getApplication())
        MMKVUtils.put("bus_latitude", 39.909652)
        MMKVUtils.put("bus_city_name", "上海市")

        MMKVUtils.init(RuntimeEnvironment.getApplication())
        // A delta of 0.0 demands the exact double back, not a rounded one.
        assertEquals(39.909652, MMKVUtils.getDouble("bus_latitude", 0.0), 0.0)
        assertEquals("上海市", MMKVUtils.getString("bus_city_name", ""))
        assertEquals(116.404177, MMKVUtils.getDouble("bus_longitude", 116.404177), 0.0)
    }
}
