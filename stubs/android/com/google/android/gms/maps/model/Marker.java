// Stand-in for a Google Maps marker, for running the app without Play services: made by
// GoogleMap.addMarker, it asks its map to show its info window.
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

public final class Marker {

    private final String mTitle;
    private final Consumer<Marker> mInfoWindowShower;

    /**
     * @param infoWindowShower the map's way of showing this marker's info window
     */
    public Marker(MarkerOptions options, Consumer<Marker> infoWindowShower) {
        mTitle = options.getTitle();
        mInfoWindowShower = infoWindowShower;
    }

    public String getTitle() {
        return mTitle;
    }

    public void showInfoWindow() {
        mInfoWindowShower.accept(this);
    }
}
