/*
 * Callbacks from the congratulations screen for its four possible next steps.
 */
package com.lorvobex.treasurehunt.android.fragments.interfaces;

public interface ICongratulations {
    void onEnterDrawClicked();
    void onNoThanksClicked();
    void onTermsAndConditionsClicked();
    void onStoreLocatorClicked();
}
