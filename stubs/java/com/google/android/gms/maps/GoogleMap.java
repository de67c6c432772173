// Stand-in for Google Play services Maps 16.x, support-Fragment era (com.google.android.gms.maps): the map controller: keeps markers, camera, map type, info-window adapter and listeners, and calls the listeners back; no tiles.
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    private final List<Marker> markers = new ArrayList<>();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2f);
    private int mapType = MAP_TYPE_NORMAL;
    private Marker infoWindowMarker;
    private View infoWindowView;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private Runnable redraw;

    GoogleMap() {
    }

    void setRedraw(Runnable redraw) {
        this.redraw = redraw;
    }

    private void redraw() {
        if (redraw != null) {
            redraw.run();
        }
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        redraw();
        return marker;
    }

    List<Marker> getMarkers() {
        return markers;
    }

    public void clear() {
        markers.clear();
        infoWindowMarker = null;
        infoWindowView = null;
        redraw();
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        LatLng target = update.target != null ? update.target : camera.target;
        float zoom = update.zoom != null ? Math.max(2f, Math.min(21f, update.zoom)) : camera.zoom;
        camera = new CameraPosition(target, zoom);
        redraw();
    }

    public void animateCamera(CameraUpdate update) {
        // Applies the change at once; the library animates the camera over time.
        moveCamera(update);
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
        redraw();
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    Marker getInfoWindowMarker() {
        return infoWindowMarker;
    }

    View getInfoWindowView() {
        return infoWindowView;
    }

    /** Marker tap: the listener first; unless it consumed the tap, centre on the marker and open its info window. */
    void onMarkerTapped(Marker marker) {
        if (onMarkerClickListener != null && onMarkerClickListener.onMarkerClick(marker)) {
            return;
        }
        moveCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
        View view = null;
        if (infoWindowAdapter != null) {
            view = infoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                // The contents view is then used as the whole info window; the library places
                // getInfoContents output inside its default window frame.
                view = infoWindowAdapter.getInfoContents(marker);
            }
        }
        infoWindowMarker = view != null || marker.getTitle() != null ? marker : null;
        infoWindowView = view;
        redraw();
    }

    void onMapTapped(LatLng point) {
        if (infoWindowMarker != null) {
            infoWindowMarker = null;
            infoWindowView = null;
            redraw();
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(point);
        }
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
