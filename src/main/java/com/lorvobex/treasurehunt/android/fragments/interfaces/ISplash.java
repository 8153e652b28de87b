/*
 * Callbacks for the instant-win view and for the end of the splash animations.
 */
package com.lorvobex.treasurehunt.android.fragments.interfaces;

public interface ISplash {
    void onInstantWinViewed();
    void onAnimationsComplete();
}
