// Stand-in for the Google Maps support fragment, for running the app without Play services: its
// view is a plain light frame standing for the map, and it hands out the GoogleMap once that view
// exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    private static final int MAP_BACKGROUND = 0xFFE8ECE0;

    private GoogleMapOptions mOptions;
    private GoogleMap mMap;
    private final List<OnMapReadyCallback> mPendingCallbacks = new ArrayList<>();

    /**
     * Needed by the framework to recreate the fragment; callers use newInstance.
     */
    public SupportMapFragment() {
    }

    public static SupportMapFragment newInstance(GoogleMapOptions options) {
        SupportMapFragment fragment = new SupportMapFragment();
        fragment.mOptions = options;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout mapView = new FrameLayout(getActivity());
        mapView.setBackgroundColor(MAP_BACKGROUND);
        return mapView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getMap().setMapView((FrameLayout) view);
        List<OnMapReadyCallback> callbacks = new ArrayList<>(mPendingCallbacks);
        mPendingCallbacks.clear();
        for (OnMapReadyCallback callback : callbacks) {
            callback.onMapReady(mMap);
        }
    }

    @Override
    public void onDestroyView() {
        if (mMap != null) {
            mMap.setMapView(null);
        }
        super.onDestroyView();
    }

    /**
     * The map is handed over at once if this fragment's view exists, otherwise as soon as it is
     * created.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (getView() != null) {
            callback.onMapReady(getMap());
        } else {
            mPendingCallbacks.add(callback);
        }
    }

    /**
     * Made once, at the options' camera (or at 0,0 unzoomed when the fragment was recreated
     * without options).
     */
    private GoogleMap getMap() {
        if (mMap == null) {
            CameraPosition camera = mOptions != null ? mOptions.getCamera() : null;
            if (camera == null) {
                camera = CameraPosition.builder().target(new LatLng(0, 0)).zoom(0).build();
            }
            mMap = new GoogleMap(camera);
        }
        return mMap;
    }
}
