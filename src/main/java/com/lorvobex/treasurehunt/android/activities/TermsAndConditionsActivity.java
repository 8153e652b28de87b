/*
 * Shows the bundled terms page in an HTML fragment and opens external links in whatever app
 * handles ACTION_VIEW. Back presses go to the fragment first, so it can handle them before the
 * activity closes. The page-started and page-finished callbacks do nothing here.
 */
package com.lorvobex.treasurehunt.android.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lorvobex.treasurehunt.android.R;
import com.lorvobex.treasurehunt.android.fragments.HtmlFragment;
import com.lorvobex.treasurehunt.android.fragments.interfaces.IHtml;
import com.crashlytics.android.Crashlytics;
import com.solrivan.android.common.activities.AbstractActivity;

public class TermsAndConditionsActivity extends AbstractActivity implements IHtml {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			// The page is loaded from the app's asset folder through a file URL.
			Fragment termsFragment = HtmlFragment.newInstance(
					R.layout.fragment_terms, null,
					"file:///android_asset/terms.html", null, true, true);

			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.master_fragment_placeholder, termsFragment,
					HtmlFragment.FRAGMENT_TAG);
			ft.setTransition(FragmentTransaction.TRANSIT_NONE);
			ft.commit();
		}

		// Runs on every create, including recreation, so the earth view stays hidden on this
		// screen.
		getEarth().setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		HtmlFragment fragment = findFragmentByTag(HtmlFragment.FRAGMENT_TAG);
		// The activity closes only when no fragment is found or the fragment reports that it did
		// not handle the press.
		if (fragment == null || !fragment.onBackPressed()) {
			super.onBackPressed();
		}
	}

	@Override
	public void onPageStarted() {
	}

	@Override
	public void onPageFinished() {
	}

	@Override
	public void onLaunchExternalLink(String url) {
		// Null and empty URLs are ignored. If no installed app can view the URL, the
		// ActivityNotFoundException is logged to Crashlytics instead of being thrown.
		if (url != null && url.length() > 0) {
			try {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(url));
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
				startActivity(intent);
			} catch (ActivityNotFoundException anfe) {
				Crashlytics.log("No activity for ACTION_VIEW");
				Crashlytics.logException(anfe);
			}
		}
	}
}
