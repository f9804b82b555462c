// Stands in for the Baidu Map SDK's com.baidu.mapapi.realtimebus.stationbus.RealTimeBusStationInfo: the live buses of one station, line by line (filled by Gson).
package com.baidu.mapapi.realtimebus.stationbus;

import java.util.List;

public class RealTimeBusStationInfo {
    private List<RealTimeBusStationLineInfo> realTimeBusStationLineInfo;

    public List<RealTimeBusStationLineInfo> getRealTimeBusStationLineInfo() {
        return realTimeBusStationLineInfo;
    }

    public void setRealTimeBusStationLineInfo(List<RealTimeBusStationLineInfo> realTimeBusStationLineInfo) {
        this.realTimeBusStationLineInfo = realTimeBusStationLineInfo;
    }
}
