// Stands in for the Baidu Search SDK's com.baidu.mapapi.search.geocode.ReverseGeoCodeOption: the point to look up.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }

    /** Selects the SDK's newer answer format; both formats carry the same fields here. */
    public ReverseGeoCodeOption newVersion(int version) {
        return this;
    }
}
