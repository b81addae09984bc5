/* Stand-in for the Baidu map SDK's MapView (an outside map service, not served): a view holding a
 * BaiduMap. It has no map tiles; it shows a plain background with the map's markers as images and
 * its info window's view, each placed at its position by a Web-Mercator projection around the
 * map's centre and zoom. Tapping a marker calls the map's OnMarkerClickListener; tapping elsewhere
 * calls OnMapClickListener.onMapClick with the position tapped. */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Map<Marker, ImageView> markerViews = new HashMap<>();
    private View infoWindowView;
    private boolean zoomControlsShown = true;
    private boolean resumed;
    private boolean destroyed;
    private float downX;
    private float downY;

    public MapView(Context context) {
        super(context);
        init();
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
        setClickable(true);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Only remembers the flag; no zoom buttons are drawn, whereas the SDK's MapView shows or hides
     * its zoom controls.
     */
    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    /**
     * These lifecycle calls only set flags, while the SDK's MapView resumes and pauses its map
     * rendering in them.
     */
    public void onResume() {
        resumed = true;
    }

    public void onPause() {
        resumed = false;
    }

    public void onDestroy() {
        destroyed = true;
        resumed = false;
        map.clear();
    }

    /** Brings the child views in line with the map's markers and info window. */
    void onMapChanged() {
        List<Marker> markers = new ArrayList<>();
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker) {
                markers.add((Marker) o);
            }
        }
        for (Marker gone : new ArrayList<>(markerViews.keySet())) {
            if (!markers.contains(gone)) {
                removeView(markerViews.remove(gone));
            }
        }
        for (final Marker marker : markers) {
            if (markerViews.containsKey(marker)) {
                continue;
            }
            ImageView iv = new ImageView(getContext());
            iv.setImageResource(marker.getIcon().getResourceId());
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    map.performMarkerClick(marker);
                }
            });
            addView(iv, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            markerViews.put(marker, iv);
        }
        InfoWindow window = map.getInfoWindow();
        View wanted = window == null ? null : window.getView();
        if (infoWindowView != wanted) {
            if (infoWindowView != null) {
                removeView(infoWindowView);
            }
            infoWindowView = wanted;
            if (wanted != null) {
                ViewParent parent = wanted.getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(wanted);
                }
                addView(wanted, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        if (infoWindowView != null) {
            infoWindowView.bringToFront();
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (Map.Entry<Marker, ImageView> e : markerViews.entrySet()) {
            View v = e.getValue();
            float[] p = toScreen(e.getKey().getPosition());
            int w = v.getMeasuredWidth();
            int h = v.getMeasuredHeight();
            int x = Math.round(p[0]);
            int y = Math.round(p[1]);
            v.layout(x - w / 2, y - h, x - w / 2 + w, y); // anchored at its bottom centre
        }
        InfoWindow window = map.getInfoWindow();
        if (window != null && infoWindowView != null) {
            float[] p = toScreen(window.getPosition());
            int w = infoWindowView.getMeasuredWidth();
            int h = infoWindowView.getMeasuredHeight();
            int x = Math.round(p[0]);
            int bottomY = Math.round(p[1]) + window.getYOffset();
            int l = Math.max(0, Math.min(x - w / 2, getWidth() - w));
            infoWindowView.layout(l, bottomY - h, l + w, bottomY);
        }
    }

    /**
     * Handles taps only: drags and pinches neither pan nor zoom, as they do in the SDK's MapView.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    map.performMapClick(fromScreen(event.getX(), event.getY()));
                }
                return true;
            default:
                return true;
        }
    }

    // ---- Web-Mercator projection around the map's centre ----

    private double worldSize() {
        return 256.0 * Math.pow(2, map.getMapStatus().zoom);
    }

    private static double worldX(double lng, double world) {
        return (lng + 180.0) / 360.0 * world;
    }

    private static double worldY(double lat, double world) {
        double s = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, lat))));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * world;
    }

    private float[] toScreen(LatLng p) {
        double world = worldSize();
        LatLng c = map.getMapStatus().target;
        double dx = worldX(p.longitude, world) - worldX(c.longitude, world);
        double dy = worldY(p.latitude, world) - worldY(c.latitude, world);
        return new float[]{(float) (getWidth() / 2.0 + dx), (float) (getHeight() / 2.0 + dy)};
    }

    private LatLng fromScreen(float x, float y) {
        double world = worldSize();
        LatLng c = map.getMapStatus().target;
        double wx = worldX(c.longitude, world) + (x - getWidth() / 2.0);
        double wy = worldY(c.latitude, world) + (y - getHeight() / 2.0);
        double lng = wx / world * 360.0 - 180.0;
        double n = Math.PI - 2 * Math.PI * wy / world;
        double lat = Math.toDegrees(Math.atan(Math.sinh(n)));
        return new LatLng(lat, lng);
    }
}
