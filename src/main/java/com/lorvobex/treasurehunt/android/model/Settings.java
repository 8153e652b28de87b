package com.lorvobex.treasurehunt.android.model;

/**
 * Campaign settings answered by the server; both flags are false by default.
 */
public class Settings {
    public boolean campaignEnded;
    public boolean showInstantWin;
}
