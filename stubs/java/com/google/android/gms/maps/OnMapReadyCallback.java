// Stand-in for Google Play services Maps 16.x, support-Fragment era (com.google.android.gms.maps): told when the map can be used.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
