/*
 * Decides when to ask the user for a rating, keeping all of its state in preferences through
 * SettingsUtils. setPromptRequirements stores the thresholds, and trackAppLaunch counts each
 * launch and stamps the first one. shouldPrompt compares both against the thresholds, and returns
 * false from then on once dontShowAgain sets its flag.
 */
package com.solrivan.android.common.utils;

import android.content.Context;

public class AppRater {

    private static final String KEY_LAUNCH_COUNT      = "launch_count";
    private static final String KEY_FIRST_LAUNCH_TIME = "first_launch_time";
    private static final String KEY_DONT_SHOW_AGAIN   = "dont_show_again";
    private static final String LAUNCHES_REQUIRED     = "launches_required";
    private static final String DAYS_REQUIRED         = "days_required";

    public static void setPromptRequirements(Context context, int launches, int days) {
        SettingsUtils.addPreference(context, LAUNCHES_REQUIRED, launches);
        SettingsUtils.addPreference(context, DAYS_REQUIRED, days);
    }

    public static void trackAppLaunch(Context context) {
        int launchCount = SettingsUtils.getIntPreference(context, KEY_LAUNCH_COUNT, 0);
        SettingsUtils.addPreference(context, KEY_LAUNCH_COUNT, launchCount+1);
        // The count read before incrementing is 0 only on the first tracked launch, so the
        // first-launch time is written once and kept afterwards.
        if (launchCount <= 0)
            SettingsUtils.addPreference(context, KEY_FIRST_LAUNCH_TIME, System.currentTimeMillis());
    }

    public static boolean shouldPrompt(Context context) {
        if (SettingsUtils.getBooleanPreference(context, KEY_DONT_SHOW_AGAIN, false))
            return false;

        // Defaults are 3 launches and 0 days, and a missing first-launch time counts as now. Two
        // days waits 2 × 86,400,000 = 172,800,000 ms; 24L keeps this in long, since int
        // milliseconds overflow past about 24 days.
        if (SettingsUtils.getIntPreference(context, KEY_LAUNCH_COUNT, 0) >= SettingsUtils.getIntPreference(context, LAUNCHES_REQUIRED, 3) &&
                System.currentTimeMillis() >= SettingsUtils.getLongPreference(context, KEY_FIRST_LAUNCH_TIME, System.currentTimeMillis()) + (SettingsUtils.getIntPreference(context, DAYS_REQUIRED, 0) * 24L * 60 * 60 * 1000))
            return true;

        return false;
    }

    public static void dontShowAgain(Context context) {
        SettingsUtils.addPreference(context, KEY_DONT_SHOW_AGAIN, true);
    }
}
