/*
 * Reports which clue in the list the player picked.
 */
package com.lorvobex.treasurehunt.android.fragments.interfaces;

public interface IClues {
    void onClueClicked(int clue);
}
