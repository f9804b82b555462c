// Stands in for the Baidu Map SDK's com.baidu.mapapi.realtimebus.stationbus.RealTimeBusStationLineInfo: one line name at a station with its directions (filled by Gson).
package com.baidu.mapapi.realtimebus.stationbus;

import java.util.List;

public class RealTimeBusStationLineInfo {
    private String lineName;
    private List<RealTimeBusDirectionInfo> busDirectionInfo;

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public List<RealTimeBusDirectionInfo> getBusDirectionInfo() {
        return busDirectionInfo;
    }

    public void setBusDirectionInfo(List<RealTimeBusDirectionInfo> busDirectionInfo) {
        this.busDirectionInfo = busDirectionInfo;
    }
}
