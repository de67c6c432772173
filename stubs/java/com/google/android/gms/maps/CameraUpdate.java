// Stand-in for Google Play services Maps 16.x, support-Fragment era (com.google.android.gms.maps): a camera change: a new target and/or zoom.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {
    final LatLng target;
    final Float zoom;

    CameraUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
