// Stands in for the Baidu Map SDK's com.baidu.mapapi.map.MyLocationConfiguration: how the my-location layer behaves
// (FOLLOWING keeps the map centred on the location data).
package com.baidu.mapapi.map;

public final class MyLocationConfiguration {
    public final LocationMode locationMode;
    public final boolean enableDirection;

    private MyLocationConfiguration(LocationMode mode, boolean enableDirection) {
        this.locationMode = mode;
        this.enableDirection = enableDirection;
    }

    public enum LocationMode { NORMAL, FOLLOWING, COMPASS }

    public static final class Builder {
        private final LocationMode mode;
        private final boolean enableDirection;

        public Builder(LocationMode mode, boolean enableDirection) {
            this.mode = mode;
            this.enableDirection = enableDirection;
        }

        public MyLocationConfiguration build() {
            return new MyLocationConfiguration(mode, enableDirection);
        }
    }
}
