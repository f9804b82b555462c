// Stands in for the Baidu Search SDK's com.baidu.mapapi.search.geocode.ReverseGeoCodeResult: the city of a point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    private final int cityCode;
    private final AddressComponent addressDetail;
    private final LatLng location;

    /**
     * Carries only city; the SDK's AddressComponent also has province, district, street and more.
     */
    public static class AddressComponent {
        public String city;
    }

    ReverseGeoCodeResult(ERRORNO error, int cityCode, AddressComponent addressDetail, LatLng location) {
        super(error);
        this.cityCode = cityCode;
        this.addressDetail = addressDetail;
        this.location = location;
    }

    public int getCityCode() {
        return cityCode;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public LatLng getLocation() {
        return location;
    }
}
