// Stands in for the Baidu Map SDK's com.baidu.mapapi.realtimebus.stationbus.RealTimeBusInfo: one coming bus at a station; remainTime in seconds (filled by Gson).
package com.baidu.mapapi.realtimebus.stationbus;


public class RealTimeBusInfo {
    private int remainTime;

    public int getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(int remainTime) {
        this.remainTime = remainTime;
    }
}
