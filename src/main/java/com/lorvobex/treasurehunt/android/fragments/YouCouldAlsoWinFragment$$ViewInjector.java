/*
 * Binds YouCouldAlsoWinFragment's prize image, egg image and next-egg button. inject looks up each
 * required view by id in the source and casts it into its field. reset sets all three to null, so
 * no views are held after the fragment's view is torn down.
 */
package com.lorvobex.treasurehunt.android.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorvobex.treasurehunt.android.R;

public class YouCouldAlsoWinFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final YouCouldAlsoWinFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.prize, "field 'mPrizeImageView'");
    target.mPrizeImageView = (ImageView) view;
    view = finder.findRequiredView(source, R.id.eggImage, "field 'eggImage'");
    target.eggImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.btn_next_egg, "field 'mNextEggButton'");
    target.mNextEggButton = (Button) view;
  }

  public static void reset(YouCouldAlsoWinFragment target) {
    target.mPrizeImageView = null;
    target.eggImage = null;
    target.mNextEggButton = null;
  }
}
