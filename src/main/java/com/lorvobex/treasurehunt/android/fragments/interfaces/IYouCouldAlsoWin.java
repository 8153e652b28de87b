/*
 * CluesActivity uses this to go to the next clue or on to congratulations.
 */
package com.lorvobex.treasurehunt.android.fragments.interfaces;

public interface IYouCouldAlsoWin {
    void onNextEggClicked();
}
