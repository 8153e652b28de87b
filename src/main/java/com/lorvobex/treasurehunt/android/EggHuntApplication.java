package com.lorvobex.treasurehunt.android;

import android.app.Application;

import com.lorvobex.treasurehunt.android.model.Settings;

public class EggHuntApplication extends Application {

    private static EggHuntApplication sInstance;

    /**
     * Defaults until the server's settings arrive; SplashActivity replaces it on success.
     */
    public Settings settings = new Settings();

    public static EggHuntApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }
}
