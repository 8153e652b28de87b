/*
 * Callbacks for page load start and finish, and for external links.
 */
package com.lorvobex.treasurehunt.android.fragments.interfaces;

public interface IHtml {
    void onPageStarted();
    void onPageFinished();
    void onLaunchExternalLink(String url);
}
