// Stands in for the Baidu Search SDK's com.baidu.mapapi.search.core.RouteStep: one step of a route.
package com.baidu.mapapi.search.core;

public class RouteStep {
    private int distance;
    private int duration;

    /** Metres. */
    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    /** Seconds. */
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
