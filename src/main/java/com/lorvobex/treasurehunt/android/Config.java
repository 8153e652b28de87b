package com.lorvobex.treasurehunt.android;

/**
 * App-wide constants.
 */
public class Config {

    /** Delays between screens and steps, in milliseconds. */
    public static final int ACTIVITY_DELAY_VERY_SHORT = 500;
    public static final int ACTIVITY_DELAY_SHORT = 1500;
    public static final int ACTIVITY_DELAY_LONG = 3000;

    /** Distance in cm at which the hot/cold bar is empty. */
    public static final int BEACON_MAX_DISTANCE = 500;
    /** An averaged distance below this many cm counts as the clue's beacon being found. */
    public static final int BEACON_FOUND_THRESHOLD = 50;
    /** Duration in milliseconds of each hot/cold bar move. */
    public static final int HOT_COLD_ANIM_SPEED = 500;

    /** Proximity UUID of the game's beacons; the match ignores case. */
    public static final String BEACON_UUID = "E2C56DB5-DFFB-48D2-B060-D0F5A71096E0";

    /** Points at the game server stand-in (stubs/server) running on this machine. */
    public static final String SERVER_URL = "http://localhost:8765/";

    private Config() {
    }
}
