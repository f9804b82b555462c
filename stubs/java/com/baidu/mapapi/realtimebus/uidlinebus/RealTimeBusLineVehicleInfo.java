// Stands in for the Baidu Map SDK's com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineVehicleInfo: one vehicle coming to a station; remainTime in seconds, remainDistance in metres (filled by Gson).
package com.baidu.mapapi.realtimebus.uidlinebus;

import com.baidu.mapapi.model.LatLng;

public class RealTimeBusLineVehicleInfo {
    private String vehicleId;
    private int remainTime;
    private int remainStop;
    private int remainDistance;
    private LatLng location;

    public String getVehicleId() {
        return vehicleId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }

    public int getRemainStop() {
        return remainStop;
    }

    public void setRemainStop(int remainStop) {
        this.remainStop = remainStop;
    }

    public int getRemainDistance() {
        return remainDistance;
    }

    public void setRemainDistance(int remainDistance) {
        this.remainDistance = remainDistance;
    }

    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }
}
