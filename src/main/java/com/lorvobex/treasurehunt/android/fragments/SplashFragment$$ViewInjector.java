/*
 * Binds SplashFragment's seven views by id. inject resolves each view through the finder, casting
 * the two text fields to TextView and keeping the door, logo and instant-win views as plain View.
 * reset nulls all seven. The fields kept as plain View are only animated, shown or hidden, so they
 * need no cast.
 */
package com.lorvobex.treasurehunt.android.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvobex.treasurehunt.android.R;

public class SplashFragment$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final com.lorvobex.treasurehunt.android.fragments.SplashFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.splash_terms, "field 'mTermsTextView'");
    target.mTermsTextView = (TextView) view;
    view = finder.findRequiredView(source, R.id.leftDoor, "field 'leftDoor'");
    target.leftDoor = view;
    view = finder.findRequiredView(source, R.id.rightDoor, "field 'rightDoor'");
    target.rightDoor = view;
    view = finder.findRequiredView(source, R.id.toyDominationLogo, "field 'toyDominationLogo'");
    target.toyDominationLogo = view;
    view = finder.findRequiredView(source, R.id.bigwLogo, "field 'bigwLogo'");
    target.bigwLogo = view;
    view = finder.findRequiredView(source, R.id.instant_win, "field 'instantWinView'");
    target.instantWinView = view;
    view = finder.findRequiredView(source, R.id.dialogText, "field 'dialogText'");
    target.dialogText = (TextView) view;
  }

  /**
   * Once this has run, showInstantWin, hideInstantWin and startAnimations need a fresh binding
   * from inject before they can be called.
   */
  public static void reset(com.lorvobex.treasurehunt.android.fragments.SplashFragment target) {
    target.mTermsTextView = null;
    target.leftDoor = null;
    target.rightDoor = null;
    target.toyDominationLogo = null;
    target.bigwLogo = null;
    target.instantWinView = null;
    target.dialogText = null;
  }
}
