package com.lorvobex.treasurehunt.android.utils;

/**
 * Preference key name constants added to the inherited settings utilities.
 */
public class SettingsUtils extends com.solrivan.android.common.utils.SettingsUtils {

    public static final String SAVED_JSON = "SavedJson";
    /** True while the video is still to be seen; the key is the one already stored on devices. */
    public static final String NEED_TO_SEE_VIDEO = "VideoSeen";
    public static final String INSTANT_WIN_SEEN = "InstantWinSeen";
}
