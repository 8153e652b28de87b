package com.lorvobex.treasurehunt.android.model;

import android.content.Context;

import com.google.gson.Gson;
import com.lorvobex.treasurehunt.android.utils.SettingsUtils;

/**
 * The player's progress. The entry is null until the player registers, and is kept as JSON in the
 * preferences under SettingsUtils.SAVED_JSON.
 */
public class GameState {

    private static GameState sInstance;

    private final Gson mGson = new Gson();

    public Player entry;

    private GameState() {
    }

    public static synchronized GameState getInstance() {
        if (sInstance == null) {
            sInstance = new GameState();
        }
        return sInstance;
    }

    /**
     * Loads the saved entry; when none is saved the entry stays as it is (null on a fresh start).
     */
    public void fetch(Context context) {
        String json = SettingsUtils.getStringPreference(context, SettingsUtils.SAVED_JSON, null);
        if (json != null) {
            entry = mGson.fromJson(json, Player.class);
        }
    }

    public void save(Context context) {
        SettingsUtils.addPreference(context, SettingsUtils.SAVED_JSON, mGson.toJson(entry));
    }

    public void register(Context context, String email) {
        entry = new Player();
        entry.email = email;
        save(context);
    }

    public boolean isRegistered() {
        return entry != null;
    }

    public boolean hasCompletedClue(int minor) {
        if (entry == null) {
            return false;
        }
        for (Clue clue : entry.completedClues) {
            if (clue.minor == minor) {
                return true;
            }
        }
        return false;
    }

    /**
     * True once clues 1 to 5 are all completed.
     */
    public boolean allCluesFound() {
        for (int minor = 1; minor <= 5; minor++) {
            if (!hasCompletedClue(minor)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Records the clue once per minor and saves. Returns true only when it was newly recorded.
     */
    public boolean addCompletedClue(Context context, int major, int minor) {
        if (entry == null || hasCompletedClue(minor)) {
            return false;
        }
        Clue clue = new Clue();
        clue.major = major;
        clue.minor = minor;
        entry.completedClues.add(clue);
        save(context);
        return true;
    }

    /**
     * The flag is stored under SettingsUtils.NEED_TO_SEE_VIDEO; false until ThankYouLaunchActivity
     * sets it.
     */
    public boolean needToSeeVideo(Context context) {
        return SettingsUtils.getBooleanPreference(context, SettingsUtils.NEED_TO_SEE_VIDEO, false);
    }

    public void setNeedToSeeVideo(Context context, boolean needToSeeVideo) {
        SettingsUtils.addPreference(context, SettingsUtils.NEED_TO_SEE_VIDEO, needToSeeVideo);
    }
}
