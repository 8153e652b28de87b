/*
 * Binds and unbinds the four button fields of CongratulationsFragment. inject looks up each id in
 * the source through the finder and casts the view into its field. reset sets all four fields back
 * to null so the fragment keeps no views after its view is destroyed.
 */
package com.lorvobex.treasurehunt.android.fragments;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.lorvobex.treasurehunt.android.R;

public class CongratulationsFragment$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final com.lorvobex.treasurehunt.android.fragments.CongratulationsFragment target, Object source) {
    View view;
    // findRequiredView uses the description text to name the field when the id is not found, so a
    // missing button fails here rather than as a later null dereference.
    view = finder.findRequiredView(source, R.id.btn_enter_draw, "field 'mEnterDrawButton'");
    target.mEnterDrawButton = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_no_thanks, "field 'mNoThanksButton'");
    target.mNoThanksButton = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_terms_and_conditions, "field 'mTermAndConditionsButton'");
    target.mTermAndConditionsButton = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_store_locator, "field 'mBtnStoreLocator'");
    target.mBtnStoreLocator = (Button) view;
  }

  public static void reset(com.lorvobex.treasurehunt.android.fragments.CongratulationsFragment target) {
    target.mEnterDrawButton = null;
    target.mNoThanksButton = null;
    target.mTermAndConditionsButton = null;
    target.mBtnStoreLocator = null;
  }
}
