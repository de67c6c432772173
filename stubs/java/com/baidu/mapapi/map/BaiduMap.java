// Stand-in for the Baidu map SDK (com.baidu.mapapi): the map controller: keeps overlays, camera (centre/zoom), map type and listeners, and calls the listeners back; no tiles.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_NONE = 3;

    static final float MIN_ZOOM = 4f;
    static final float MAX_ZOOM = 21f;
    private static final int REASON_GESTURE = 1;
    private static final int REASON_API_ANIMATION = 2;

    private final MapView mapView;
    private final List<Overlay> overlays = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus status = new MapStatus(new LatLng(39.914935, 116.403119), 12f);
    private int mapType = MAP_TYPE_NORMAL;
    private InfoWindow infoWindow;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapStatusChangeListener onMapStatusChangeListener;
    private OnMapLoadedCallback onMapLoadedCallback;
    private boolean loaded;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public final Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        redraw();
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        overlay.map = null;
        redraw();
    }

    public final void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        infoWindow = null;
        redraw();
    }

    List<Overlay> getOverlays() {
        return overlays;
    }

    public final void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
        redraw();
    }

    public final void hideInfoWindow() {
        infoWindow = null;
        redraw();
    }

    InfoWindow getInfoWindow() {
        return infoWindow;
    }

    public final MapStatus getMapStatus() {
        return status;
    }

    public final void setMapStatus(MapStatusUpdate update) {
        moveTo(update.status, REASON_API_ANIMATION);
    }

    /**
     * Moves the camera at once, just like setMapStatus, in this stub, unlike the SDK, which
     * animates it over a short time; listeners therefore get a single onMapStatusChange per call.
     */
    public final void animateMapStatus(MapStatusUpdate update) {
        moveTo(update.status, REASON_API_ANIMATION);
    }

    void moveTo(MapStatus next, int reason) {
        LatLng target = next.target != null ? next.target : status.target;
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, next.zoom));
        MapStatus changed = new MapStatus(target, zoom);
        OnMapStatusChangeListener l = onMapStatusChangeListener;
        if (l != null) {
            l.onMapStatusChangeStart(status);
            l.onMapStatusChangeStart(status, reason);
        }
        status = changed;
        redraw();
        if (l != null) {
            l.onMapStatusChange(status);
            l.onMapStatusChangeFinish(status);
        }
    }

    void panBy(float dx, float dy, boolean finished) {
        double[] c = MapView.project(status.target, status.zoom);
        LatLng target = MapView.unproject(c[0] + dx, c[1] + dy, status.zoom);
        status = new MapStatus(target, status.zoom);
        redraw();
        if (onMapStatusChangeListener != null) {
            onMapStatusChangeListener.onMapStatusChange(status);
            if (finished) {
                onMapStatusChangeListener.onMapStatusChangeFinish(status);
            }
        }
    }

    void gestureStarted() {
        if (onMapStatusChangeListener != null) {
            onMapStatusChangeListener.onMapStatusChangeStart(status);
            onMapStatusChangeListener.onMapStatusChangeStart(status, REASON_GESTURE);
        }
    }

    public final int getMapType() {
        return mapType;
    }

    public final void setMapType(int mapType) {
        this.mapType = mapType;
        redraw();
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public final void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        onMapStatusChangeListener = listener;
    }

    public final void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        onMapLoadedCallback = callback;
        if (loaded) {
            deliverLoaded();
        }
    }

    /** Called by the view once it has been laid out: the map counts as loaded from then on. */
    void onViewReady() {
        if (!loaded) {
            loaded = true;
            deliverLoaded();
        }
    }

    private void deliverLoaded() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (onMapLoadedCallback != null) {
                    onMapLoadedCallback.onMapLoaded();
                }
            }
        });
    }

    /** A tap at a point: the top-most marker under it, else the map itself. */
    void onTap(Marker marker, LatLng point) {
        if (marker != null && onMarkerClickListener != null) {
            onMarkerClickListener.onMarkerClick(marker);
        } else if (marker == null && onMapClickListener != null) {
            onMapClickListener.onMapClick(point);
        }
    }

    void redraw() {
        mapView.redraw();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        /**
         * Never called in this stub, which has no base-map places to tap; the SDK calls it when a
         * point of interest on the map is tapped.
         */
        void onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }
}
