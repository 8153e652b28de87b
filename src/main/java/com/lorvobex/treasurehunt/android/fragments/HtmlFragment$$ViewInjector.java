/*
 * Binds HtmlFragment's single WebView field by id from the source in inject, failing with the
 * field description if the id is absent. reset nulls the field so the fragment releases the
 * destroyed view.
 */
package com.lorvobex.treasurehunt.android.fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.lorvobex.treasurehunt.android.R;

public class HtmlFragment$$ViewInjector {

  public static void inject(ButterKnife.Finder finder, final com.lorvobex.treasurehunt.android.fragments.HtmlFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = (WebView) view;
  }

  public static void reset(com.lorvobex.treasurehunt.android.fragments.HtmlFragment target) {
    target.mWebView = null;
  }
}
