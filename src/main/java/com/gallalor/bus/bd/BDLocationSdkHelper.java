/*
 * Gets one location fix from the Baidu LocationClient on demand, asking for location permission
 * first if needed. init builds a single shared client once, with bd09ll coordinates, addresses and
 * a scan span of 0, and it feeds one listener. locationOnce queues the callback and then either
 * starts the client or asks it for another fix. The listener stops the client, empties the queue
 * and passes the fix to every queued callback.
 */
package com.gallalor.bus.bd;

import android.content.Context;

import androidx.activity.ComponentActivity;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * 单次定位
 * A Java class so that LocationCallback can be implemented with either a nullable or a non-null
 * BDLocation. Callbacks run on the main thread and only get a good fix: a failed one (no
 * permission) is dropped, as one caller's override takes a non-null location.
 */
public final class BDLocationSdkHelper {

    public interface LocationCallback {
        void onLocationResult(BDLocation location);
    }

    private static LocationClient locationClient;
    /**
     * Callbacks queued since the last fix; all of them share the next one.
     */
    private static final List<LocationCallback> waitingCallbacks = new ArrayList<>();

    private static final BDAbstractLocationListener listener = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            locationClient.stop();
            // The queue is copied and cleared before delivery. A callback that calls locationOnce
            // again therefore joins a fresh queue for the next fix instead of changing the list
            // being iterated.
            List<LocationCallback> callbacks = new ArrayList<>(waitingCallbacks);
            waitingCallbacks.clear();
            if (location == null || (location.getLocType() != BDLocation.TypeGpsLocation
                    && location.getLocType() != BDLocation.TypeNetWorkLocation)) {
                return;
            }
            for (LocationCallback callback : callbacks) {
                callback.onLocationResult(location);
            }
        }
    };

    private BDLocationSdkHelper() {
    }

    public static void init(Context context) {
        // Repeat calls keep the first client, and with it the first context passed.
        if (locationClient != null) {
            return;
        }
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        // A scan span of 0 asks for one fix per start rather than periodic updates.
        option.setScanSpan(0);
        locationClient = new LocationClient(context);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(listener);
    }

    /**
     * 有定位权限就直接定位一次，没有就先申请，授权后再定位
     */
    public static void obtainPermissionAndLocationOnce(ComponentActivity activity, LocationCallback callback) {
        init(activity);
        if (LocationPermissionHelper.INSTANCE.checkLocationPermissions(activity)) {
            locationOnce(callback);
            return;
        }
        // If permission is denied, the callback is never called.
        LocationPermissionHelper.INSTANCE.requestPermissions(activity, granted -> {
            if (granted) {
                locationOnce(callback);
            }
            return Unit.INSTANCE;
        });
    }

    private static void locationOnce(LocationCallback callback) {
        waitingCallbacks.add(callback);
        // A started client is asked for a new fix; otherwise start triggers one, and the listener
        // stops the client again after each fix.
        if (locationClient.isStarted()) {
            locationClient.requestLocation();
        } else {
            locationClient.start();
        }
    }
}
