// Stands in for the Baidu Map SDK's com.baidu.mapapi.map.BaiduMap (no map tiles are rendered): it keeps what it is
// given - overlays, the marker click listener, the map status, my-location data and configuration - and its MapView
// draws the markers and my-location point over a plain background. getOverlays and clickMarker are the stand-in's
// own, so the markers and their clicks can be seen from outside.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final List<Overlay> overlays = new CopyOnWriteArrayList<>();
    private final Runnable onChange;
    private OnMarkerClickListener markerClickListener;
    private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private boolean myLocationEnabled;
    private MyLocationData locationData;
    private MyLocationConfiguration locationConfiguration;

    BaiduMap(Runnable onChange) {
        this.onChange = onChange;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay(this);
        overlay.map = this;
        overlays.add(overlay);
        onChange.run();
        return overlay;
    }

    public void removeOverLays(List<Overlay> list) {
        if (list == null) return;
        for (Overlay o : list) removeOverlay(o);
    }

    void removeOverlay(Overlay overlay) {
        if (overlay != null && overlays.remove(overlay)) {
            overlay.map = null;
            onChange.run();
        }
    }

    public List<Overlay> getOverlays() {
        return new ArrayList<>(overlays);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** Delivers a click on a marker of this map, as a tap on it does; returns whether it was consumed. */
    public boolean clickMarker(Marker marker) {
        if (marker == null || !marker.isClickable() || !overlays.contains(marker) || markerClickListener == null) {
            return false;
        }
        return markerClickListener.onMarkerClick(marker);
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update == null) return;
        MapStatus s = update.applyTo(mapStatus);
        mapStatus = new MapStatus(s.target, Math.max(4f, Math.min(21f, s.zoom)));
        onChange.run();
    }

    /** No animation is drawn: the new status is applied at once. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        onChange.run();
    }

    public MyLocationData getLocationData() {
        return locationData;
    }

    public void setMyLocationData(MyLocationData data) {
        locationData = data;
        follow();
        onChange.run();
    }

    public MyLocationConfiguration getLocationConfiguration() {
        return locationConfiguration;
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        locationConfiguration = configuration;
        follow();
        onChange.run();
    }

    /** In FOLLOWING mode an enabled location layer keeps the map centred on the location data. */
    private void follow() {
        if (myLocationEnabled && locationData != null && locationConfiguration != null
                && locationConfiguration.locationMode == MyLocationConfiguration.LocationMode.FOLLOWING) {
            mapStatus = new MapStatus(new LatLng(locationData.latitude, locationData.longitude), mapStatus.zoom);
        }
    }
}
