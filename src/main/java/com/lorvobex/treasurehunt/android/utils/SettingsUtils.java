package com.lorvobex.treasurehunt.android.utils;

/**
 * Preference key name constants added to the inherited settings utilities.
 */
public class SettingsUtils extends com.solrivan.android.common.utils.SettingsUtils {

    public static final String SAVED_JSON = "SavedJson";
    public static final String VIDEO_SEEN = "VideoSeen";
    public static final String INSTANT_WIN_SEEN = "InstantWinSeen";
}
