/*
 * Reports a found clue by its beacon's major and minor numbers.
 */
package com.lorvobex.treasurehunt.android.fragments.interfaces;

public interface IClueDetails {
    void onClueFound(int major, int minor);
}
