// Stands in for the Baidu Map SDK's com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineStationInfo: one station of a line with the vehicles coming to it (filled by Gson).
package com.baidu.mapapi.realtimebus.uidlinebus;

import java.util.List;
import com.baidu.mapapi.model.LatLng;

public class RealTimeBusLineStationInfo {
    private String uid;
    private String stationName;
    private LatLng location;
    private List<RealTimeBusLineVehicleInfo> vehicleInfo;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getStationName() {
        return stationName;
    }

    public void setStationName(String stationName) {
        this.stationName = stationName;
    }

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public List<RealTimeBusLineVehicleInfo> getVehicleInfo() {
        return vehicleInfo;
    }

    public void setVehicleInfo(List<RealTimeBusLineVehicleInfo> vehicleInfo) {
        this.vehicleInfo = vehicleInfo;
    }
}
