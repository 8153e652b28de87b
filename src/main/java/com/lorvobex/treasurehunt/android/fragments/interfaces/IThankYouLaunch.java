/*
 * A single callback that reports a launch has occurred.
 */
package com.lorvobex.treasurehunt.android.fragments.interfaces;

public interface IThankYouLaunch {
    void onLaunchOccurred();
}
