// Stand-in for the Crashlytics crash-report service, for running the app without it: every call
// is written to android.util.Log under the tag "Crashlytics" instead of being sent anywhere.
package com.crashlytics.android;

import android.util.Log;

public final class Crashlytics {

    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void logException(Throwable throwable) {
        Log.e(TAG, "Logged exception", throwable);
    }

    public static void setBool(String key, boolean value) {
        Log.d(TAG, key + " = " + value);
    }
}
