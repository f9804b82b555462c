// Stands in for the Baidu Location SDK's com.baidu.location.LocationClient (the location device is not rebuilt): it
// reports the position named by the system property bus.location ("lat,lon", default 39.9087,116.3975 - a setting
// on this machine), when the app holds a location permission; otherwise a fix of type 62. The city comes from the
// shared data set when the address is asked for. Fixes are delivered on the main thread, once per start, or every
// scanSpan ms while started.
package com.baidu.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.BusDataSet;
import com.gallalor.stub.server.BusData;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    public static final String LOCATION_PROPERTY = "bus.location";
    private static final String DEFAULT_LOCATION = "39.9087,116.3975";

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!started) return;
            BDLocation fix = locate();
            for (BDAbstractLocationListener l : listeners) l.onReceiveLocation(fix);
            if (started && option.scanSpan >= 1000) main.postDelayed(this, option.scanSpan);
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        if (!listeners.contains(listener)) listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        if (started) return;
        started = true;
        main.post(tick);
    }

    /** Asks for one more fix while started. */
    public void requestLocation() {
        if (!started) return;
        main.removeCallbacks(tick);
        main.post(tick);
    }

    public void stop() {
        started = false;
        main.removeCallbacks(tick);
    }

    private BDLocation locate() {
        BDLocation fix = new BDLocation();
        if (!permitted()) {
            fix.setLocType(BDLocation.TypeCriteriaException);
            return fix;
        }
        // The library's client works out the position from the device's satellite, Wi-Fi and cell
        // data; this stub parses it from the property instead. A value without a comma, or with a
        // part that is not a number, throws from locate inside the main-thread tick.
        String[] parts = System.getProperty(LOCATION_PROPERTY, DEFAULT_LOCATION).split(",");
        fix.setLocType(BDLocation.TypeNetWorkLocation);
        fix.setLatitude(Double.parseDouble(parts[0].trim()));
        fix.setLongitude(Double.parseDouble(parts[1].trim()));
        if (option.isNeedAddress) {
            BusData.City city = BusDataSet.get().nearestCity(new LatLng(fix.getLatitude(), fix.getLongitude()));
            if (city != null) {
                fix.setCity(city.name);
                fix.setCityCode(String.valueOf(city.code));
            }
        }
        return fix;
    }

    private boolean permitted() {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
