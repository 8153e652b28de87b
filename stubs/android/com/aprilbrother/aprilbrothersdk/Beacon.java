// Stand-in for the beacon radio's beacon reading, for running the app without the beacon device:
// one beacon as a scan saw it (UUID, major, minor, distance in metres).
package com.aprilbrother.aprilbrothersdk;

import android.os.Parcel;
import android.os.Parcelable;

public class Beacon implements Parcelable {

    private final String proximityUUID;
    private final int major;
    private final int minor;
    private final double distance;

    public Beacon(String proximityUUID, int major, int minor, double distance) {
        this.proximityUUID = proximityUUID;
        this.major = major;
        this.minor = minor;
        this.distance = distance;
    }

    public String getProximityUUID() {
        return proximityUUID;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    /**
     * In metres.
     */
    public double getDistance() {
        return distance;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(proximityUUID);
        dest.writeInt(major);
        dest.writeInt(minor);
        dest.writeDouble(distance);
    }

    public static final Parcelable.Creator<Beacon> CREATOR = new Parcelable.Creator<Beacon>() {
        @Override
        public Beacon createFromParcel(Parcel source) {
            return new Beacon(source.readString(), source.readInt(), source.readInt(), source.readDouble());
        }

        @Override
        public Beacon[] newArray(int size) {
            return new Beacon[size];
        }
    };
}
