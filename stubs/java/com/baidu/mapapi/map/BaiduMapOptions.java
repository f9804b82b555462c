// Stands in for the Baidu Map SDK's com.baidu.mapapi.map.BaiduMapOptions: the options a MapView is created with.
package com.baidu.mapapi.map;

public final class BaiduMapOptions {
    int mapType = BaiduMap.MAP_TYPE_NORMAL;

    public BaiduMapOptions mapType(int mapType) {
        this.mapType = mapType;
        return this;
    }
}
