/*
 * Binds the seek-bar field of TutorialFragmentPage2. inject finds the required view by id in the
 * source and casts it into the field, and reset sets the field back to null.
 */
package com.lorvobex.treasurehunt.android.fragments;

import android.view.View;
import android.widget.SeekBar;

import butterknife.ButterKnife;

import com.lorvobex.treasurehunt.android.R;

public class TutorialFragmentPage2$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TutorialFragmentPage2 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.seek_bar, "field 'mHotColdSeekBar'");
    target.mHotColdSeekBar = (SeekBar) view;
  }

  public static void reset(TutorialFragmentPage2 target) {
    target.mHotColdSeekBar = null;
  }
}
