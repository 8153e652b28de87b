// Stand-in for the beacon radio's region, for running the app without the beacon device: a
// region matches the beacons whose UUID (ignoring case), major and minor equal its own; a null
// part matches anything.
package com.aprilbrother.aprilbrothersdk;

public class Region {

    private final String mProximityUUID;
    private final Integer mMajor;
    private final Integer mMinor;

    public Region(String identifier, String proximityUUID, Integer major, Integer minor) {
        mProximityUUID = proximityUUID;
        mMajor = major;
        mMinor = minor;
    }

    boolean matches(Beacon beacon) {
        return (mProximityUUID == null || mProximityUUID.equalsIgnoreCase(beacon.getProximityUUID()))
                && (mMajor == null || mMajor == beacon.getMajor())
                && (mMinor == null || mMinor == beacon.getMinor());
    }
}
