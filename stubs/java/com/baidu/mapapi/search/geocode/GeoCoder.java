// Stands in for the Baidu Search SDK's com.baidu.mapapi.search.geocode.GeoCoder. Reverse geocoding answers from the
// shared data set: the city of a point is the data city whose centre is nearest. Answers arrive on the main thread.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.BusDataSet;
import com.gallalor.stub.server.BusData;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Returns false when the option has no point; otherwise the answer comes through the listener. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.location == null) return false;
        BusData.City city = BusDataSet.get().nearestCity(option.location);
        ReverseGeoCodeResult result;
        if (city == null) {
            result = new ReverseGeoCodeResult(SearchResult.ERRORNO.RESULT_NOT_FOUND, 0, null, option.location);
        } else {
            ReverseGeoCodeResult.AddressComponent address = new ReverseGeoCodeResult.AddressComponent();
            address.city = city.name;
            result = new ReverseGeoCodeResult(SearchResult.ERRORNO.NO_ERROR, city.code, address, option.location);
        }
        BusDataSet.onMainThread(() -> {
            if (!destroyed && listener != null) listener.onGetReverseGeoCodeResult(result);
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }
}
