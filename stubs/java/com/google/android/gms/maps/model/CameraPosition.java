// Stand-in for Google Play services Maps 16.x, support-Fragment era (com.google.android.gms.maps): the camera: target and zoom.
package com.google.android.gms.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
