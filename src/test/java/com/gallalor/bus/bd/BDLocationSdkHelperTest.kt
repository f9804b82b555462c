/*
 * Tests the one-shot location request of BDLocationSdkHelper under Robolectric. Each test calls
 * obtainPermissionAndLocationOnce and collects every delivered fix in heard, so the list size
 * shows the callback fired exactly once. The bus.location system property sets the reported
 * position; with the first test's coordinates the city comes back too. When the property is unset,
 * the fix is 39.9087,116.3975. Permissions are granted on the shadow application, and the property
 * is cleared after each test.
 */
package com.gallalor.bus.bd

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import androidx.activity.ComponentActivity
import com.baidu.location.BDLocation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BDLocationSdkHelperTest {
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val heard = mutableListOf<BDLocation>()
    /**
     * Only appends; the assertions read heard after the main looper has been idled.
     */
    private val callback = BDLocationSdkHelper.LocationCallback { heard += it }

    @After
    fun clearSetting() {
        System.clearProperty("bus.location")
    }

    @Test
    fun deliversTheConfiguredLocationWhenPermitted() {
        System.setProperty("bus.location", "31.2304,121.4737")
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

        BDLocationSdkHelper.obtainPermissionAndLocationOnce(activity, callback)
        // The fix reaches the callback through main-thread tasks, so the assertions run only after
        // the queue is drained.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, heard.size)
        assertEquals(31.2304, heard[0].latitude, 1e-9)
        assertEquals(121.4737, heard[0].longitude, 1e-9)
        assertEquals("上海市", heard[0].city)
    }

    @Test
    fun asksForPermissionFirstAndLocatesOnceGranted() {
        BDLocationSdkHelper.obtainPermissionAndLocationOnce(activity, callback)
        shadowOf(Looper.getMainLooper()).idle()

        val request = shadowOf(activity).lastRequestedPermission
        assertTrue(request.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        assertTrue(heard.isEmpty())

        // The grant must be on the shadow application before the result is dispatched, so the
        // helper then sees coarse location as held. The test shows coarse alone is enough to get a
        // fix.
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions,
            request.requestedPermissions.map {
                if (it == Manifest.permission.ACCESS_COARSE_LOCATION) PackageManager.PERMISSION_GRANTED
                else PackageManager.PERMISSION_DENIED
            }.toIntArray()
        )
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, heard.size)
        assertEquals(39.9087, heard[0].latitude, 1e-9)
        assertEquals(116.3975, heard[0].longitude, 1e-9)
    }
}
