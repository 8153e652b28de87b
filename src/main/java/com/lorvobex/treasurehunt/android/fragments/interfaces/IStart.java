/*
 * Callbacks for starting the game, the store locator, and the terms.
 */
package com.lorvobex.treasurehunt.android.fragments.interfaces;

public interface IStart {
    void onStartClicked();
    void onStoreLocatorClicked();
    void onTermsAndConditionsClicked();
}
