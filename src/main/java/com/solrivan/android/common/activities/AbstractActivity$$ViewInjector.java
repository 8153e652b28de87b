/*
 * Binds the view with id earth from the given source to the activity's earth field, failing if
 * that view is missing, and reset sets the field back to null.
 */
package com.solrivan.android.common.activities;

import android.view.View;

import com.lorvobex.treasurehunt.android.R;

import butterknife.ButterKnife;

public class AbstractActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.solrivan.android.common.activities.AbstractActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.lorvobex.treasurehunt.android.R.id.earth, "field 'earth'");
    target.earth = view;
  }

  public static void reset(com.solrivan.android.common.activities.AbstractActivity target) {
    target.earth = null;
  }
}
