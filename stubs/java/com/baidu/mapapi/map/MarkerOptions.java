// Stands in for the Baidu Map SDK's com.baidu.mapapi.map.MarkerOptions: builder of an icon marker.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    LatLng position;
    BitmapDescriptor icon;
    boolean clickable = true;
    float anchorX = 0.5f, anchorY = 1f;
    int yOffset;
    float rotate;
    /**
     * Stored but never read, so MapView draws every marker flat and at full size; the SDK uses
     * this to draw far markers smaller on a tilted map.
     */
    boolean perspective = true;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public MarkerOptions anchor(float anchorX, float anchorY) {
        this.anchorX = anchorX;
        this.anchorY = anchorY;
        return this;
    }

    /** Lifts the icon by this many pixels above its anchor point. */
    public MarkerOptions yOffset(int yOffset) {
        this.yOffset = yOffset;
        return this;
    }

    public MarkerOptions rotate(float rotate) {
        this.rotate = rotate;
        return this;
    }

    public MarkerOptions perspective(boolean perspective) {
        this.perspective = perspective;
        return this;
    }

    @Override
    Overlay createOverlay(BaiduMap map) {
        if (position == null || icon == null) throw new IllegalArgumentException("marker needs a position and an icon");
        return new Marker(this);
    }
}
