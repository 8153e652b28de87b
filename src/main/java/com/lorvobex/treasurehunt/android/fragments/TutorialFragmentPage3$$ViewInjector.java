/*
 * Binds TutorialFragmentPage3's image field. inject finds the required tutorial_image view in the
 * source, fails if it is missing, and casts it to ImageView; reset sets the field back to null.
 */
package com.lorvobex.treasurehunt.android.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorvobex.treasurehunt.android.R;

public class TutorialFragmentPage3$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TutorialFragmentPage3 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tutorial_image, "field 'mTutorialImageView'");
    target.mTutorialImageView = (ImageView) view;
  }

  public static void reset(TutorialFragmentPage3 target) {
    target.mTutorialImageView = null;
  }
}
