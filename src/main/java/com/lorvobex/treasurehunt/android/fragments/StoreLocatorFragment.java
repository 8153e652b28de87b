/*
 * Shows the store locations held in the local database as pins on a Google map, and keeps the
 * camera following the device's position. onCreate builds a location client, which onStart
 * connects and onStop disconnects; once connected it jumps the camera to the last known fix and
 * then animates it to each high-accuracy update. onViewCreated creates a child map fragment
 * centred on a default point and puts it into the map stub. When the map is ready, it stores it,
 * turns on the my-location layer, installs an info-window adapter and draws the pins. The pins and
 * the info windows share mMarkerLocations, and every camera move checks mMap first, so fixes that
 * arrive before the map is ready are simply skipped.
 */
package com.lorvobex.treasurehunt.android.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvobex.treasurehunt.android.R;
import com.lorvobex.treasurehunt.android.dao.CupboardSQLiteOpenHelper;
import com.lorvobex.treasurehunt.android.fragments.interfaces.IStoreLocator;
import com.lorvobex.treasurehunt.android.model.Location;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.solrivan.android.common.fragments.AbstractFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreLocatorFragment extends AbstractFragment<IStoreLocator> {
    public static final String FRAGMENT_TAG = "StoreLocatorFragment";
    /**
     * Starting camera target, used at zoom 8 until the first location fix moves the camera.
     */
    private static final LatLng DEFAULT_LOCATION = new LatLng(-33.85713195800781, 151.2151336669922);
    /**
     * One request object shared by every instance of this fragment; the static block below sets
     * its priority once, when the class loads, before any onConnected can use it.
     */
    private static final LocationRequest mLocationRequest = LocationRequest.create();

    static {
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    /**
     * Null until onMapReady runs; location callbacks and drawPins depend on it being set.
     */
    private GoogleMap mMap;
    /**
     * Inflated once and reused for every info window; getInfoContents rebinds its text for
     * whichever marker is asked.
     */
    private View mInfoContentsView;
    /**
     * Filled by drawPins and read by getInfoContents; the keys are the Marker objects that
     * addMarker returned.
     */
    private Map<Marker, Location> mMarkerLocations = new HashMap<Marker, Location>();
    private SupportMapFragment mMapFragment;
    private GoogleApiClient mGoogleApiClient;

    public StoreLocatorFragment() {
    }

    /**
     * Passes an empty argument bundle; nothing is read back from it.
     */
    public static StoreLocatorFragment newInstance() {
        StoreLocatorFragment fragment = new StoreLocatorFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        GooglePlayServicesUtil.isGooglePlayServicesAvailable(getActivity());
        mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API)
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {

                    @SuppressWarnings({"MissingPermission"})
                    @Override
                    public void onConnected(Bundle bundle) {
                        // The last known fix can be null when none has been obtained yet, and the
                        // map may not be ready; the camera then stays at its current target until
                        // an update arrives.
                        android.location.Location location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
                        if (location != null && mMap != null) {
                            mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                        }
                        // Each successful connect registers a new listener that animates the
                        // camera to every fix, using the static request's high-accuracy priority.
                        LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, mLocationRequest, new LocationListener() {
                            @Override
                            public void onLocationChanged(android.location.Location location) {
                                if (mMap != null)
                                    mMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
                            }
                        });
                    }

                    @Override
                    public void onConnectionSuspended(int i) {

                    }
                })
                .addOnConnectionFailedListener(new GoogleApiClient.OnConnectionFailedListener() {
                    @Override
                    public void onConnectionFailed(ConnectionResult connectionResult) {

                    }
                })
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
        // connect is asynchronous; the camera only moves later, in onConnected.
        mGoogleApiClient.connect();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Also while the connect started in onStart has not completed, so it stops there.
        mGoogleApiClient.disconnect();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        if (mInfoContentsView == null) {
            // Inflated with no parent because an info window is not part of this fragment's
            // hierarchy; the null check keeps the first instance when the view is recreated.
            mInfoContentsView = inflater.inflate(R.layout.map_info_window_contents, null, false);
        }
        return inflater.inflate(R.layout.fragment_store_locator, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        // We put our map inside this frame layout which will stub it in
        GoogleMapOptions options = new GoogleMapOptions();
        options.camera(CameraPosition.builder().target(DEFAULT_LOCATION).zoom(8).build());
        options.mapType(GoogleMap.MAP_TYPE_NORMAL);
        options.compassEnabled(true);
        options.rotateGesturesEnabled(true);
        options.zoomControlsEnabled(true);
        options.zoomGesturesEnabled(true);

        // A new map fragment is created each time the view is created, with the options built
        // above.
        mMapFragment = SupportMapFragment.newInstance(options);

        // The ready callback can run after the transaction below has committed; pins are drawn
        // only there, because drawPins needs mMap.
        mMapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mMap = googleMap;
                mMap.setMyLocationEnabled(true);
                mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                    // Use default InfoWindow frame
                    @Override
                    public View getInfoWindow(Marker marker) {
                        return null;
                    }

                    // Defines the contents of the InfoWindow
                    @Override
                    public View getInfoContents(Marker marker) {

                        // Looks up the marker by the identity of the object drawPins stored, not
                        // by its title or position.
                        Location location = mMarkerLocations.get(marker);
                        if (marker != null) {

                            TextView tvTitle = ((TextView) mInfoContentsView.findViewById(R.id.name));
                            TextView tvAddress1 = ((TextView) mInfoContentsView.findViewById(R.id.address1));
                            TextView tvAddress2 = ((TextView) mInfoContentsView.findViewById(R.id.address2));

                            tvTitle.setText(location.name);
                            tvAddress1.setText(location.address);
                            // The third line joins the fields as "suburb, state postcode", e.g.
                            // suburb Town, state NSW and postcode 2000 give "Town, NSW 2000".
                            tvAddress2.setText(location.suburb + ", " + location.state + " " + location.postcode);

                        } else {
                            // No infowindow necessary
                            return null;
                        }

                        // The same view object is returned for every marker, so it always shows
                        // the values of the marker asked for most recently.
                        return mInfoContentsView;
                    }
                });
                drawPins();
            }
        });
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Replacing the map into the map_stub container of the child manager ties the map's
        // lifetime to this fragment.
        ft.replace(R.id.map_stub, mMapFragment);
        ft.commit();

    }

    private void drawPins() {
        // Clears both the map and the lookup table, so calling this again neither duplicates pins
        // nor leaves keys for markers that were removed.
        mMap.clear();
        mMarkerLocations.clear();
        // Reads every stored location synchronously, on the thread that delivered onMapReady.
        List<Location> locations = CupboardSQLiteOpenHelper.getInstance(getActivity()).getLocations();
        for (Location l : locations) {

            Marker marker = mMap.addMarker(new MarkerOptions()
                    .title(l.name)
                    .position(new LatLng(l.latitude, l.longitude))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_map_pin)));
            // Only markers that were actually added get an entry in the lookup table.
            if (marker != null) {
                mMarkerLocations.put(marker, l);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made by ButterKnife.inject in onViewCreated.
        ButterKnife.reset(this);
    }

}
