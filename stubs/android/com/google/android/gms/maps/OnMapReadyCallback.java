// Stand-in for the Google Maps ready callback, for running the app without Play services.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
