/*
 * Callbacks for the logo, playing again, and the terms.
 */
package com.lorvobex.treasurehunt.android.fragments.interfaces;

public interface IThankYou {
    void onLogoClicked();
    void onPlayAgainClicked();
    void onTermsAndConditionsClicked();
}
