/*
 * Binds StartFragment's three buttons by id through the finder in inject, each lookup failing with
 * the field description if its id is missing. reset nulls the same three fields so the fragment
 * drops them when its view is destroyed.
 */
package com.lorvobex.treasurehunt.android.fragments;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.lorvobex.treasurehunt.android.R;

public class StartFragment$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final com.lorvobex.treasurehunt.android.fragments.StartFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_start, "field 'mStartButton'");
    target.mStartButton = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_store_locator, "field 'mStoreLocatorButton'");
    target.mStoreLocatorButton = (Button) view;
    view = finder.findRequiredView(source, R.id.btn_terms_and_conditions, "field 'mTermAndConditionsButton'");
    target.mTermAndConditionsButton = (Button) view;
  }

  public static void reset(com.lorvobex.treasurehunt.android.fragments.StartFragment target) {
    target.mStartButton = null;
    target.mStoreLocatorButton = null;
    target.mTermAndConditionsButton = null;
  }
}
