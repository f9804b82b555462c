// Stands in for the Baidu Map SDK's com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLineResult: one line with its ordered stations and live vehicles (filled by Gson).
package com.baidu.mapapi.realtimebus.uidlinebus;

import java.util.List;

public class RealTimeBusLineResult {
    private String uid;
    private String busLineName;
    private String startTime;
    private String endTime;
    private String basicPrice;
    private String totalPrice;
    private String nearestStationIdx;
    private RealTimeBusLinePairLineInfo realTimeBusLinePairLineInfo;
    private List<RealTimeBusLineStationInfo> realTimeBusLineStationInfo;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBusLineName() {
        return busLineName;
    }

    public void setBusLineName(String busLineName) {
        this.busLineName = busLineName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getBasicPrice() {
        return basicPrice;
    }

    public void setBasicPrice(String basicPrice) {
        this.basicPrice = basicPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getNearestStationIdx() {
        return nearestStationIdx;
    }

    public void setNearestStationIdx(String nearestStationIdx) {
        this.nearestStationIdx = nearestStationIdx;
    }

    public RealTimeBusLinePairLineInfo getRealTimeBusLinePairLineInfo() {
        return realTimeBusLinePairLineInfo;
    }

    public void setRealTimeBusLinePairLineInfo(RealTimeBusLinePairLineInfo realTimeBusLinePairLineInfo) {
        this.realTimeBusLinePairLineInfo = realTimeBusLinePairLineInfo;
    }

    public List<RealTimeBusLineStationInfo> getRealTimeBusLineStationInfo() {
        return realTimeBusLineStationInfo;
    }

    public void setRealTimeBusLineStationInfo(List<RealTimeBusLineStationInfo> realTimeBusLineStationInfo) {
        this.realTimeBusLineStationInfo = realTimeBusLineStationInfo;
    }
}
