// Stands in for the Baidu Map SDK's com.baidu.mapapi.map.MapView (no tiles): a FrameLayout whose children are a plain
// map surface drawing the markers and the my-location point of its BaiduMap (a tap on a marker reaches the marker
// click listener, a drag moves the map), the logo image and the zoom controls, as in the SDK's view.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class MapView extends FrameLayout {
    private final BaiduMap map;
    private final Surface surface;
    private final ZoomControls zoomControls;
    private boolean showScale = true;

    /**
     * The options argument is never read here, so the view always starts from its BaiduMap's own
     * status; the SDK's MapView takes its starting state from the BaiduMapOptions it is given.
     */
    public MapView(Context context, BaiduMapOptions options) {
        super(context);
        surface = new Surface(context);
        map = new BaiduMap(surface::invalidate);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // This ImageView is given no image, so nothing shows in the logo corner, unlike the SDK's
        // view, which draws its logo there.
        ImageView logo = new ImageView(context);
        addView(logo, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM | android.view.Gravity.START));
        zoomControls = new ZoomControls(context);
        zoomControls.setOnZoomInClickListener(v -> map.setMapStatus(MapStatusUpdateFactory.zoomTo(map.getMapStatus().zoom + 1)));
        zoomControls.setOnZoomOutClickListener(v -> map.setMapStatus(MapStatusUpdateFactory.zoomTo(map.getMapStatus().zoom - 1)));
        addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM | android.view.Gravity.END));
    }

    public BaiduMap getMap() {
        return map;
    }

    /** The SDK's view resumes its rendering here; the stand-in draws only when asked, so there is nothing to resume. */
    public void onResume() {
    }

    /** The SDK's view pauses its rendering here; nothing to pause in the stand-in. */
    public void onPause() {
    }

    /** Releases the map's surface: it and the controls are taken off the view. */
    public void onDestroy() {
        removeAllViews();
    }

    public void showZoomControls(boolean show) {
        zoomControls.setVisibility(show ? VISIBLE : GONE);
    }

    public void showScaleControl(boolean show) {
        showScale = show;
        surface.invalidate();
    }

    /** Metres per pixel at a zoom level, on the SDK's scale (level 18 is about one metre a pixel). */
    private static double metresPerPixel(float zoom) {
        return Math.pow(2, 18 - zoom);
    }

    private static double mercX(LatLng p) {
        return 6378137.0 * Math.toRadians(p.longitude);
    }

    private static double mercY(LatLng p) {
        return 6378137.0 * Math.log(Math.tan(Math.PI / 4 + Math.toRadians(p.latitude) / 2));
    }

    /** Screen position of a point for the current map status (centre of the view = map centre). */
    private PointF toScreen(LatLng p) {
        MapStatus s = map.getMapStatus();
        double m = metresPerPixel(s.zoom);
        return new PointF((float) (surface.getWidth() / 2.0 + (mercX(p) - mercX(s.target)) / m),
                (float) (surface.getHeight() / 2.0 - (mercY(p) - mercY(s.target)) / m));
    }

    private final class Surface extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private float downX, downY, lastX, lastY;
        private boolean dragging;

        Surface(Context context) {
            super(context);
            setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            for (Overlay o : map.getOverlays()) {
                if (!(o instanceof Marker)) continue;
                Marker mk = (Marker) o;
                PointF p = toScreen(mk.getPosition());
                android.graphics.Bitmap b = mk.getIcon().getBitmap();
                canvas.save();
                canvas.rotate(-mk.rotate, p.x, p.y);
                canvas.drawBitmap(b, p.x - mk.anchorX * b.getWidth(), p.y - mk.anchorY * b.getHeight() - mk.yOffset, null);
                canvas.restore();
            }
            MyLocationData d = map.getLocationData();
            if (map.isMyLocationEnabled() && d != null) {
                PointF p = toScreen(new LatLng(d.latitude, d.longitude));
                paint.setColor(Color.rgb(0x2A, 0x7D, 0xF6));
                canvas.drawCircle(p.x, p.y, 12, paint);
            }
            if (showScale) {
                paint.setColor(Color.DKGRAY);
                paint.setTextSize(24);
                float y = getHeight() - 20;
                canvas.drawLine(20, y, 120, y, paint);
                canvas.drawText(Math.round(100 * metresPerPixel(map.getMapStatus().zoom)) + "米", 20, y - 8, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent e) {
            // Only a one-finger drag and a tap are handled here, so a two-finger pinch does not
            // zoom the map as it does in the SDK's view; zooming is only through the zoom
            // controls.
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = e.getX();
                    downY = lastY = e.getY();
                    dragging = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    if (Math.hypot(e.getX() - downX, e.getY() - downY) > slop) dragging = true;
                    if (dragging) {
                        PointF c = new PointF(getWidth() / 2f - (e.getX() - lastX), getHeight() / 2f - (e.getY() - lastY));
                        map.setMapStatus(MapStatusUpdateFactory.newLatLng(fromScreen(c)));
                    }
                    lastX = e.getX();
                    lastY = e.getY();
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!dragging) {
                        Marker hit = markerAt(e.getX(), e.getY());
                        if (hit != null) map.clickMarker(hit);
                        performClick();
                    }
                    return true;
                default:
                    return super.onTouchEvent(e);
            }
        }

        @Override
        public boolean performClick() {
            return super.performClick();
        }

        /** The top-most clickable marker whose icon covers the point. */
        private Marker markerAt(float x, float y) {
            List<Overlay> list = map.getOverlays();
            for (int i = list.size() - 1; i >= 0; i--) {
                if (!(list.get(i) instanceof Marker)) continue;
                Marker mk = (Marker) list.get(i);
                if (!mk.isClickable()) continue;
                PointF p = toScreen(mk.getPosition());
                android.graphics.Bitmap b = mk.getIcon().getBitmap();
                float left = p.x - mk.anchorX * b.getWidth(), top = p.y - mk.anchorY * b.getHeight() - mk.yOffset;
                if (x >= left && x <= left + b.getWidth() && y >= top && y <= top + b.getHeight()) return mk;
            }
            return null;
        }

        private LatLng fromScreen(PointF p) {
            MapStatus s = map.getMapStatus();
            double m = metresPerPixel(s.zoom);
            double x = mercX(s.target) + (p.x - getWidth() / 2.0) * m;
            double y = mercY(s.target) - (p.y - getHeight() / 2.0) * m;
            double lat = Math.toDegrees(2 * Math.atan(Math.exp(y / 6378137.0)) - Math.PI / 2);
            return new LatLng(lat, Math.toDegrees(x / 6378137.0));
        }
    }
}
