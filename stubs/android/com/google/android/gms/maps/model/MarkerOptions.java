// Stand-in for the Google Maps marker options, for running the app without Play services.
package com.google.android.gms.maps.model;

public final class MarkerOptions {

    private String mTitle;

    public MarkerOptions title(String title) {
        mTitle = title;
        return this;
    }

    /**
     * The stand-in draws no pins, so the position is not kept.
     */
    public MarkerOptions position(LatLng position) {
        return this;
    }

    /**
     * The stand-in draws no pins, so the icon is not kept.
     */
    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public String getTitle() {
        return mTitle;
    }
}
