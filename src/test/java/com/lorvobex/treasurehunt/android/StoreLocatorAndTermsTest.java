/*
 * Checks the store locator map and the terms screen under Robolectric. Stores saved through
 * CupboardSQLiteOpenHelper become map markers whose info windows show name and address. Simulated
 * GPS fixes move the camera, and the last one is used again the next time the locator opens. The
 * terms test calls the WebView client directly to see which URLs it hands to other apps, and how
 * back uses the page history.
 */
package com.lorvobex.treasurehunt.android;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.lorvobex.treasurehunt.android.activities.StoreLocatorActivity;
import com.lorvobex.treasurehunt.android.activities.TermsAndConditionsActivity;
import com.lorvobex.treasurehunt.android.dao.CupboardSQLiteOpenHelper;
import com.lorvobex.treasurehunt.android.fragments.StoreLocatorFragment;
import com.lorvobex.treasurehunt.android.model.Location;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StoreLocatorAndTermsTest {

    private final Context mContext = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        AppHost.prepare();
        // Fine location is granted up front, so the activities see the permission as already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Builds a store row whose address is "1 <name> St"; suburb, state and postcode are the same
     * for every store, which the info window checks rely on.
     */
    private static Location store(String name, double latitude, double longitude) {
        Location location = new Location();
        location.name = name;
        location.address = "1 " + name + " St";
        location.suburb = "Ultimo";
        location.state = "NSW";
        location.postcode = "2007";
        location.latitude = latitude;
        location.longitude = longitude;
        return location;
    }

    /**
     * A GPS-provider fix stamped with the current time.
     */
    private static android.location.Location fix(double latitude, double longitude) {
        android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setTime(System.currentTimeMillis());
        return fix;
    }

    /**
     * getMapAsync hands the map to a callback, so this returns it only if the callback runs before
     * getMapAsync returns; otherwise the result is null. The map fragment is looked up as a child
     * of the locator fragment found by its tag.
     */
    private static GoogleMap map(StoreLocatorActivity activity) {
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) activity.getSupportFragmentManager().findFragmentByTag(StoreLocatorFragment.FRAGMENT_TAG).getChildFragmentManager().findFragmentById(R.id.map_stub)).getMapAsync(googleMap -> map[0] = googleMap);
        return map[0];
    }

    @Test
    public void mapPinsEveryStoreWithItsInfoWindowAndFollowsTheLocation() {
        // The two stores are saved before the activity is built, so they are on the map when it
        // opens.
        CupboardSQLiteOpenHelper.getInstance(mContext).putLocations(Arrays.asList(store("Harbour", -33.87, 151.2), store("Park", -33.9, 151.1)));
        StoreLocatorActivity activity = Robolectric.buildActivity(StoreLocatorActivity.class).setup().get();
        AppHost.run(100);
        GoogleMap map = map(activity);
        // Before any fix the camera sits at a fixed default target, and the coordinates are
        // compared exactly.
        assertEquals(new LatLng(-33.85713195800781, 151.2151336669922), map.getCameraPosition().target);
        assertEquals(2, map.getMarkers().size());

        // Markers come back in the order the stores were saved, so index 1 is Park.
        Marker park = map.getMarkers().get(1);
        assertEquals("Park", park.getTitle());
        park.showInfoWindow();
        assertEquals("Park", ((TextView) map.getInfoWindowView().findViewById(R.id.name)).getText().toString());
        assertEquals("1 Park St", ((TextView) map.getInfoWindowView().findViewById(R.id.address1)).getText().toString());
        // The second address line joins the fields as "suburb, state postcode".
        assertEquals("Ultimo, NSW 2007", ((TextView) map.getInfoWindowView().findViewById(R.id.address2)).getText().toString());

        ShadowLocationManager locations = shadowOf((LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE));
        // A fix from the location manager moves the camera to exactly that point.
        locations.simulateLocation(fix(-33.7, 150.9));
        AppHost.run(100);
        assertEquals(new LatLng(-33.7, 150.9), map.getCameraPosition().target);

        // The next opening starts at the last known place.
        StoreLocatorActivity again = Robolectric.buildActivity(StoreLocatorActivity.class).setup().get();
        AppHost.run(100);
        assertEquals(new LatLng(-33.7, 150.9), map(again).getCameraPosition().target);
    }

    @Test
    public void termsShowTheAssetSendWebLinksOutAndBackWalksThePageHistory() {
        // With activity checks on, starting an intent that no activity can handle throws, so the
        // next call shows that the client handles that case.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        TermsAndConditionsActivity activity = Robolectric.buildActivity(TermsAndConditionsActivity.class).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(webView);
        assertEquals("file:///android_asset/terms.html", shadow.getLastLoadedUrl());

        // No app for the link here: logged, no crash.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "http://example.com/privacy"));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        // With checks off, the https link goes out as an ACTION_VIEW intent carrying the same URL,
        // and returning true stops the WebView from loading it.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.com/"));
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.com/", link.getDataString());
        // Asset pages return false, so they load inside the WebView.
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "file:///android_asset/other.html"));

        // Back goes to the previous page while the history has one and finishes the activity only
        // when it has none.
        shadow.setCanGoBack(true);
        activity.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        shadow.setCanGoBack(false);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
