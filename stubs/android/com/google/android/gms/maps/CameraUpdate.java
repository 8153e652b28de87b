// Stand-in for a Google Maps camera move, for running the app without Play services: it only
// carries the new target.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    private final LatLng mTarget;

    CameraUpdate(LatLng target) {
        mTarget = target;
    }

    LatLng getTarget() {
        return mTarget;
    }
}
