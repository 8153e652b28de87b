// Stand-in for the Google Maps marker image handle, for running the app without Play services,
// which draws no marker images.
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
