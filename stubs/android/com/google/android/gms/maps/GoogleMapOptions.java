// Stand-in for the Google Maps options, for running the app without Play services: the map
// starts at the camera given here; the other options are only kept.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class GoogleMapOptions {

    private CameraPosition mCamera;
    private int mMapType = GoogleMap.MAP_TYPE_NORMAL;
    private boolean mCompassEnabled;
    private boolean mRotateGesturesEnabled;
    private boolean mZoomControlsEnabled;
    private boolean mZoomGesturesEnabled;

    public GoogleMapOptions camera(CameraPosition camera) {
        mCamera = camera;
        return this;
    }

    public GoogleMapOptions mapType(int mapType) {
        mMapType = mapType;
        return this;
    }

    public GoogleMapOptions compassEnabled(boolean enabled) {
        mCompassEnabled = enabled;
        return this;
    }

    public GoogleMapOptions rotateGesturesEnabled(boolean enabled) {
        mRotateGesturesEnabled = enabled;
        return this;
    }

    public GoogleMapOptions zoomControlsEnabled(boolean enabled) {
        mZoomControlsEnabled = enabled;
        return this;
    }

    public GoogleMapOptions zoomGesturesEnabled(boolean enabled) {
        mZoomGesturesEnabled = enabled;
        return this;
    }

    public CameraPosition getCamera() {
        return mCamera;
    }

    public int getMapType() {
        return mMapType;
    }

    public boolean getCompassEnabled() {
        return mCompassEnabled;
    }

    public boolean getRotateGesturesEnabled() {
        return mRotateGesturesEnabled;
    }

    public boolean getZoomControlsEnabled() {
        return mZoomControlsEnabled;
    }

    public boolean getZoomGesturesEnabled() {
        return mZoomGesturesEnabled;
    }
}
