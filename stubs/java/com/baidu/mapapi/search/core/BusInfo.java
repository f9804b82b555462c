// Stands in for the Baidu Search SDK's com.baidu.mapapi.search.core.BusInfo: the bus ride of a transit step
// (line name and uid, boarding and alighting stops, the stops passed on the way).
package com.baidu.mapapi.search.core;

import java.util.List;

public class BusInfo {
    private String name;
    private String lineUid;
    private String startUid;
    private String departureStation;
    private String arriveStation;
    private int stopNum;
    private List<PassStopInfo> passStopInfoList;

    public static class PassStopInfo {
        private final String title;

        public PassStopInfo(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLineUid() {
        return lineUid;
    }

    public void setLineUid(String lineUid) {
        this.lineUid = lineUid;
    }

    /** Uid of the boarding stop. */
    public String getStartUid() {
        return startUid;
    }

    public void setStartUid(String startUid) {
        this.startUid = startUid;
    }

    public String getDepartureStation() {
        return departureStation;
    }

    public void setDepartureStation(String departureStation) {
        this.departureStation = departureStation;
    }

    public String getArriveStation() {
        return arriveStation;
    }

    public void setArriveStation(String arriveStation) {
        this.arriveStation = arriveStation;
    }

    /** Number of stops ridden. */
    public int getStopNum() {
        return stopNum;
    }

    public void setStopNum(int stopNum) {
        this.stopNum = stopNum;
    }

    /** The stops between boarding and alighting. */
    public List<PassStopInfo> getPassStopInfoList() {
        return passStopInfoList;
    }

    public void setPassStopInfoList(List<PassStopInfo> passStopInfoList) {
        this.passStopInfoList = passStopInfoList;
    }
}
