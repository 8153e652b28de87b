/*
 * Ranges Bluetooth beacons in a bound service and keeps the latest list of matching beacons,
 * closest first. onCreate builds the beacon manager on API 18 and up and installs the ranging
 * listener, then connects and starts ranging once the manager reports ready; onDestroy stops
 * ranging and disconnects. Each ranging result is filtered to Config.BEACON_UUID, sorted with
 * BeaconDistanceComparator, stored in mBeacons and sent as a local broadcast with
 * ACTION_BEACONS_CHANGED. Clients bind through LocalBinder and read the same list with getBeacons.
 */
package com.lorvobex.treasurehunt.android.services;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.aprilbrother.aprilbrothersdk.Beacon;
import com.aprilbrother.aprilbrothersdk.BeaconManager;
import com.aprilbrother.aprilbrothersdk.Region;
import com.lorvobex.treasurehunt.android.Config;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BeaconService extends Service {

    private static final String TAG = BeaconService.class.getSimpleName();
    public static final String ACTION_BEACONS_CHANGED = "com.lorvobex.treasurehunt.android.services.ACTION_BEACONS_CHANGED";
    /**
     * Built with only a name and null identifiers; beacons are narrowed to the app's UUID in the
     * ranging listener, not by this region.
     */
    private static final Region ALL_BEACONS_REGION = new Region("apr", null, null, null);
    /**
     * Replaced by each non-empty ranging result and cleared in place when matches disappear;
     * getBeacons hands out this live list, not a copy.
     */
    private List<Beacon> mBeacons = new ArrayList<>();
    private BeaconManager mBeaconManager;
    private final IBinder mBinder = new LocalBinder();

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    public List<Beacon> getBeacons() {
        return mBeacons;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Below API 18 no manager is created, so mBeaconManager stays null, no ranging happens and
        // onDestroy skips its cleanup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            mBeaconManager = new BeaconManager(this);
            if (!mBeaconManager.hasBluetooth()) {
                Log.e(TAG, "System does not have bluetooth");
            } else {
                mBeaconManager.setRangingListener(new BeaconManager.RangingListener() {
                    @Override
                    public void onBeaconsDiscovered(Region region, List<Beacon> beacons) {
                        // Stays empty when the callback gives null or no beacons, which leads to
                        // the clearing branch below.
                        List<Beacon> sortableBeacons = new ArrayList<>();
                        if (beacons != null && !beacons.isEmpty()) {
                            for (Beacon b : beacons) {
                                // UUIDs are compared ignoring case, so an uppercase and a
                                // lowercase form of Config.BEACON_UUID both match.
                                if (b.getProximityUUID().equalsIgnoreCase(Config.BEACON_UUID)) {
                                    sortableBeacons.add(b);
                                }
                            }
                            Collections.sort(sortableBeacons, new BeaconDistanceComparator()); // closest first
                        }

                        // Any non-empty result replaces the stored list and is broadcast,
                        // whichever branch runs; an empty result broadcasts only when it empties a
                        // previously non-empty list, so repeated empty scans send nothing.
                        if (!sortableBeacons.isEmpty()) {
                            // Check for update
                            if (mBeacons.isEmpty()) {
                                mBeacons = sortableBeacons;
                                onBeaconsChanged(mBeacons);
                            } else if (mBeacons.size() != sortableBeacons.size()) {
                                mBeacons = sortableBeacons;
                                onBeaconsChanged(mBeacons);
                            } else {
                                mBeacons = sortableBeacons;
                                onBeaconsChanged(mBeacons);
                            }
                        } else {
                            if (!mBeacons.isEmpty()) {
                                mBeacons.clear();
                                onBeaconsChanged(mBeacons);
                            }
                        }
                    }
                });

                // Ranging can start only once the manager signals it is ready, so startRanging is
                // called from this callback rather than right after connect.
                mBeaconManager.connect(new BeaconManager.ServiceReadyCallback() {

                    @Override
                    public void onServiceReady() {
                        try {
                            mBeaconManager.startRanging(ALL_BEACONS_REGION);
                        } catch (RemoteException e) {
                            Crashlytics.logException(e);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onDestroy() {
        if (mBeaconManager != null) {
            try {
                mBeaconManager.stopRanging(ALL_BEACONS_REGION);
            } catch (RemoteException e) {
                Crashlytics.logException(e);
            }
            mBeaconManager.disconnect();
        }
        super.onDestroy();
    }

    private void onBeaconsChanged(List<Beacon> closestBeacons) {
        Intent intent = new Intent(ACTION_BEACONS_CHANGED);
        // The extra holds a fresh copy, so a later clear of mBeacons does not alter what receivers
        // got.
        intent.putParcelableArrayListExtra("beacons", new ArrayList<>(closestBeacons));
        sendLocalBroadcast(intent);
    }

    /**
     * Orders by ascending getDistance: for distances 2.5 and 0.8, compare returns 1 and the 0.8
     * beacon sorts first; equal distances keep their order because Collections.sort is stable.
     */
    private class BeaconDistanceComparator implements Comparator<Beacon> {

        @Override
        public int compare(Beacon beacon1, Beacon beacon2) {
            final int result;
            if (beacon1.getDistance() > beacon2.getDistance()) {
                result = 1;
            } else if (beacon1.getDistance() < beacon2.getDistance()) {
                result = -1;
            } else {
                result = 0;
            }
            return result;
        }
    }

    /**
     * Lets clients bound within the same process get this service object directly.
     */
    public class LocalBinder extends Binder {

        public BeaconService getServerInstance() {
            return BeaconService.this;
        }
    }

    // Local Broadcasts

    /**
     * Base method to broadcast messages across the application.
     *
     */
    protected void sendLocalBroadcast(Intent intent) {
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(this);
        lbm.sendBroadcast(intent);
    }
}
