// Stands in for the Baidu Map SDK's com.baidu.mapapi.map.Marker: an icon placed at a point of the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    private final LatLng position;
    private final BitmapDescriptor icon;
    private final boolean clickable;
    final float anchorX, anchorY, rotate;
    final int yOffset;

    Marker(MarkerOptions o) {
        position = o.position;
        icon = o.icon;
        clickable = o.clickable;
        anchorX = o.anchorX;
        anchorY = o.anchorY;
        rotate = o.rotate;
        yOffset = o.yOffset;
    }

    public LatLng getPosition() {
        return position;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public boolean isClickable() {
        return clickable;
    }
}
