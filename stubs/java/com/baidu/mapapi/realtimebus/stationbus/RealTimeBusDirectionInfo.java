// Stands in for the Baidu Map SDK's com.baidu.mapapi.realtimebus.stationbus.RealTimeBusDirectionInfo: one direction of a line at a station: timetable and the next buses (filled by Gson).
package com.baidu.mapapi.realtimebus.stationbus;

import java.util.List;

public class RealTimeBusDirectionInfo {
    private String lineUid;
    private String startTime;
    private String endTime;
    private String headway;
    private List<RealTimeBusInfo> realTimeBusInfo;

    public String getLineUid() {
        return lineUid;
    }

    public void setLineUid(String lineUid) {
        this.lineUid = lineUid;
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

    public String getHeadway() {
        return headway;
    }

    public void setHeadway(String headway) {
        this.headway = headway;
    }

    public List<RealTimeBusInfo> getRealTimeBusInfo() {
        return realTimeBusInfo;
    }

    public void setRealTimeBusInfo(List<RealTimeBusInfo> realTimeBusInfo) {
        this.realTimeBusInfo = realTimeBusInfo;
    }
}
