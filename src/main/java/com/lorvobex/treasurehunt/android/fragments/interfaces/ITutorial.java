/*
 * A single callback that reports the player chose to start.
 */
package com.lorvobex.treasurehunt.android.fragments.interfaces;

public interface ITutorial {
    void onStartClicked();
}
