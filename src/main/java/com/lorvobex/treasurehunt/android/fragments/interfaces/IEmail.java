/*
 * Passes the trimmed email on; the listener does the checking.
 */
package com.lorvobex.treasurehunt.android.fragments.interfaces;

public interface IEmail {
    void onEmailSubmitted(String email);
}
