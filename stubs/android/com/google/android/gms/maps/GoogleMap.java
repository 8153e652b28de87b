// Stand-in for the Google Maps map, for running the app without Play services: it draws no
// tiles; it keeps the markers, the camera and the info window adapter, and shows a marker's info
// window in the map's view.
package com.google.android.gms.maps;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;

    private final List<Marker> mMarkers = new ArrayList<>();
    private CameraPosition mCameraPosition;
    private InfoWindowAdapter mInfoWindowAdapter;
    private View mInfoWindowView;
    private FrameLayout mMapView;

    GoogleMap(CameraPosition cameraPosition) {
        mCameraPosition = cameraPosition;
    }

    /**
     * There is no location dot to draw here.
     */
    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        mInfoWindowAdapter = adapter;
    }

    /**
     * Removes every marker, and with them the info window shown.
     */
    public void clear() {
        mMarkers.clear();
        detachInfoWindow();
        mInfoWindowView = null;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, this::showInfoWindow);
        mMarkers.add(marker);
        return marker;
    }

    /**
     * Moves the target and keeps the zoom.
     */
    public void moveCamera(CameraUpdate update) {
        mCameraPosition = CameraPosition.builder()
                .target(update.getTarget())
                .zoom(mCameraPosition.zoom)
                .build();
    }

    /**
     * There is nothing to animate here: the camera moves at once.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public CameraPosition getCameraPosition() {
        return mCameraPosition;
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(mMarkers));
    }

    /**
     * The view that the adapter gave for the marker whose info window is shown, or null.
     */
    public View getInfoWindowView() {
        return mInfoWindowView;
    }

    /**
     * Called by SupportMapFragment with its view when it is created, and with null when it is
     * destroyed.
     */
    void setMapView(FrameLayout mapView) {
        detachInfoWindow();
        mMapView = mapView;
        attachInfoWindow();
    }

    private void showInfoWindow(Marker marker) {
        View view = null;
        if (mInfoWindowAdapter != null) {
            view = mInfoWindowAdapter.getInfoWindow(marker);
            if (view == null) {
                view = mInfoWindowAdapter.getInfoContents(marker);
            }
        }
        detachInfoWindow();
        mInfoWindowView = view;
        attachInfoWindow();
    }

    private void attachInfoWindow() {
        if (mMapView == null || mInfoWindowView == null) {
            return;
        }
        ViewParent parent = mInfoWindowView.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(mInfoWindowView);
        }
        mMapView.addView(mInfoWindowView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private void detachInfoWindow() {
        if (mMapView != null && mInfoWindowView != null && mInfoWindowView.getParent() == mMapView) {
            mMapView.removeView(mInfoWindowView);
        }
    }

    public interface InfoWindowAdapter {

        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }
}
