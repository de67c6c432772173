// Stand-in for Google Play services Maps 16.x, support-Fragment era (com.google.android.gms.maps): a marker on the map.
package com.google.android.gms.maps.model;

public final class Marker {
    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        this.options = options;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public float getZIndex() {
        return options.getZIndex();
    }

    public BitmapDescriptor getIcon() {
        return options.getIcon();
    }
}
