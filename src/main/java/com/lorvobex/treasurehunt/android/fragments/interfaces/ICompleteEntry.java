/*
 * Passes the typed story on and asks to show the terms.
 */
package com.lorvobex.treasurehunt.android.fragments.interfaces;

public interface ICompleteEntry {
    void onComplete(String story);
    void onTermsAndConditionsClicked();
}
