/*
 * Checks and requests location access in two steps: the runtime permission dialog, then the system
 * location settings screen for GPS. Each request method answers true at once when its check
 * already passes. Otherwise it hands an activity-result contract to launchForResult, which
 * registers a one-off launcher on the activity's result registry and launches it straight away.
 * The shared requestSeq counter gives every registration its own key, so overlapping requests
 * never share a callback.
 */
package com.gallalor.bus.bd

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

/**
 * 定位权限和GPS开关
 * Either location permission (fine or coarse) is enough to locate.
 */
object LocationPermissionHelper {

    private val LOCATION_PERMISSIONS = arrayOf(
        Manifest.permission.ACCESS_FINE_LOCATION,
        Manifest.permission.ACCESS_COARSE_LOCATION
    )

    /**
     * Incremented once per request, so keys run location_permission_helper_1, _2 and so on and
     * never repeat within a process.
     */
    private val requestSeq = AtomicInteger()

    fun checkLocationPermissions(activity: Activity): Boolean {
        return LOCATION_PERMISSIONS.any {
            ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    /**
     * 申请定位权限，callback 在主线程收到是否已授权；已有权限时立即回调 true
     */
    fun requestPermissions(activity: ComponentActivity, callback: (granted: Boolean) -> Unit) {
        if (checkLocationPermissions(activity)) {
            callback(true)
            return
        }
        // The result map holds one Boolean per requested permission. For example, {FINE=false,
        // COARSE=true} gives true, and an empty map gives false.
        launchForResult(activity, ActivityResultContracts.RequestMultiplePermissions(), LOCATION_PERMISSIONS) { result ->
            callback(result.values.any { it })
        }
    }

    fun checkGPSIsOpen(activity: Activity): Boolean {
        // Only the GPS provider is checked, and a null or unexpected system service yields false
        // instead of a crash.
        val locationManager = activity.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }

    /**
     * 打开系统定位设置页，返回后回调GPS是否已开启；已开启时立即回调 true
     */
    fun requestGpsService(activity: ComponentActivity, callback: (isOpen: Boolean) -> Unit) {
        if (checkGPSIsOpen(activity)) {
            callback(true)
            return
        }
        launchForResult(
            activity,
            ActivityResultContracts.StartActivityForResult(),
            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        ) {
            // The activity result itself is ignored; GPS state is read again once the user comes
            // back from settings.
            callback(checkGPSIsOpen(activity))
        }
    }

    /**
     * Registered on the activity's result registry for this one request and unregistered once the
     * result is in, so it can be called at any point of the activity's life.
     */
    private fun <I, O> launchForResult(
        activity: ComponentActivity,
        contract: ActivityResultContract<I, O>,
        input: I,
        onResult: (O) -> Unit
    ) {
        // Declared before register so the result lambda can capture it; it is assigned before
        // launch runs, so it is set by the time a result arrives.
        var launcher: ActivityResultLauncher<I>? = null
        launcher = activity.activityResultRegistry.register(
            "location_permission_helper_${requestSeq.incrementAndGet()}", contract
        ) { result ->
            launcher?.unregister()
            // Unregistering comes first, so an exception thrown by onResult cannot leave the key
            // registered.
            onResult(result)
        }
        launcher.launch(input)
    }
}
