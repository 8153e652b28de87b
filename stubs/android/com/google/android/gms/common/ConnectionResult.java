// Stand-in for the Google Play services connection result, for running the app without Play
// services: only the success code is used.
package com.google.android.gms.common;

public final class ConnectionResult {

    public static final int SUCCESS = 0;
}
