/*
 * Asks the listener to prompt for whichever service is still off.
 */
package com.lorvobex.treasurehunt.android.fragments.interfaces;

public interface IEnableServices {
    void onEnableServicesClicked();
}
