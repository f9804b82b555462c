// Stands in for the Baidu Search SDK's com.baidu.mapapi.search.core.RouteLine: a route made of steps.
package com.baidu.mapapi.search.core;

public class RouteLine<T extends RouteStep> {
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
