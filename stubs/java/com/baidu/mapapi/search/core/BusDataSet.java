// Not an SDK class: what the stand-ins for Baidu's search services (geocoder, suggestion, route plan) and the
// location device share: the stubs server's data set (BusData, from /bus-data.json), loaded once, and the
// delivery of their answers on the main thread.
package com.baidu.mapapi.search.core;

import com.gallalor.stub.server.BusData;

public final class BusDataSet {
    private static BusData instance;

    public static synchronized BusData get() {
        if (instance == null) instance = BusData.load();
        return instance;
    }

    /** Delivers a search answer on the main thread, after the call that asked for it has returned. */
    public static void onMainThread(Runnable r) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(r);
    }
}
