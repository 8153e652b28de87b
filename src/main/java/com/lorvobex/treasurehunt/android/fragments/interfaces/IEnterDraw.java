/*
 * Passes the raw draw-form values on; the listener checks and trims them.
 */
package com.lorvobex.treasurehunt.android.fragments.interfaces;

public interface IEnterDraw {
    void onSubmitClicked(String firstName, String surname, String gender, String postcode, String phoneNumber);
    void onTermsAndConditionsClicked();
}
