// Stands in for the Baidu Location SDK's com.baidu.location.LocationClientOption.
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;
    boolean isNeedAddress;
    String coorType = "gcj02";

    /** Milliseconds between fixes; below 1000 means a single fix per start. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    /** The setting's position is taken as bd09ll, the only kind the app asks for. */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }
}
