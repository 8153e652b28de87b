// Stand-in for the beacon radio's manager, for running the app without the beacon device: the
// radio here is the static reportScan call, which hands a scan to every manager ranging a region.
package com.aprilbrother.aprilbrothersdk;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

public class BeaconManager {

    /**
     * Every region being ranged, with the manager ranging it.
     */
    private static final List<Ranging> sRangings = new ArrayList<>();

    private RangingListener mRangingListener;

    /**
     * The stand-in radio needs nothing from the context.
     */
    public BeaconManager(Context context) {
    }

    public boolean hasBluetooth() {
        return BluetoothAdapter.getDefaultAdapter() != null;
    }

    public void setRangingListener(RangingListener listener) {
        mRangingListener = listener;
    }

    /**
     * There is no service to bind here, so it is ready at once.
     */
    public void connect(ServiceReadyCallback callback) {
        callback.onServiceReady();
    }

    /**
     * Ranging a region this manager already ranges changes nothing.
     */
    public void startRanging(Region region) throws RemoteException {
        synchronized (sRangings) {
            stopRanging(region);
            sRangings.add(new Ranging(this, region));
        }
    }

    public void stopRanging(Region region) throws RemoteException {
        synchronized (sRangings) {
            for (int i = sRangings.size() - 1; i >= 0; i--) {
                Ranging ranging = sRangings.get(i);
                if (ranging.mManager == this && ranging.mRegion == region) {
                    sRangings.remove(i);
                }
            }
        }
    }

    /**
     * Stops all ranging of this manager.
     */
    public void disconnect() {
        synchronized (sRangings) {
            for (int i = sRangings.size() - 1; i >= 0; i--) {
                if (sRangings.get(i).mManager == this) {
                    sRangings.remove(i);
                }
            }
        }
    }

    /**
     * The stand-in radio: hands every manager ranging a region the beacons of this scan that match
     * the region (a list, possibly empty), on the caller's thread.
     */
    public static void reportScan(List<Beacon> beacons) {
        List<Ranging> rangings;
        synchronized (sRangings) {
            rangings = new ArrayList<>(sRangings);
        }
        for (Ranging ranging : rangings) {
            List<Beacon> matching = new ArrayList<>();
            for (Beacon beacon : beacons) {
                if (ranging.mRegion.matches(beacon)) {
                    matching.add(beacon);
                }
            }
            RangingListener listener = ranging.mManager.mRangingListener;
            if (listener != null) {
                listener.onBeaconsDiscovered(ranging.mRegion, matching);
            }
        }
    }

    public interface RangingListener {

        void onBeaconsDiscovered(Region region, List<Beacon> beacons);
    }

    public interface ServiceReadyCallback {

        void onServiceReady();
    }

    private static final class Ranging {

        private final BeaconManager mManager;
        private final Region mRegion;

        private Ranging(BeaconManager manager, Region region) {
            mManager = manager;
            mRegion = region;
        }
    }
}
