// Stands in for the Baidu Map SDK's com.baidu.mapapi.realtimebus.uidlinebus.RealTimeBusLinePairLineInfo: the opposite direction of a line (filled by Gson).
package com.baidu.mapapi.realtimebus.uidlinebus;


public class RealTimeBusLinePairLineInfo {
    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
