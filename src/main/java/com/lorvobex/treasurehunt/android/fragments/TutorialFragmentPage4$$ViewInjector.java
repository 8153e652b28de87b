/*
 * Binds TutorialFragmentPage4's three view fields. inject looks up the start button, the tutorial
 * image and the tutorial text by id in the source, each one required, and casts each into its
 * field. reset sets all three back to null, so the fragment holds no views once its view is
 * destroyed.
 */
package com.lorvobex.treasurehunt.android.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvobex.treasurehunt.android.R;

public class TutorialFragmentPage4$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final TutorialFragmentPage4 target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_start, "field 'mStartButton'");
    target.mStartButton = (Button) view;
    view = finder.findRequiredView(source, R.id.tutorial_image, "field 'mTutorialImageView'");
    target.mTutorialImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tutorialText, "field 'tutorialText'");
    target.tutorialText = (TextView) view;
  }

  public static void reset(TutorialFragmentPage4 target) {
    target.mStartButton = null;
    target.mTutorialImageView = null;
    target.tutorialText = null;
  }
}
