// Stand-in for the Google Play services fused location listener, for running the app without
// Play services.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {

    void onLocationChanged(Location location);
}
