/*
 * End screen, reached from SplashActivity when the campaign has ended and from VideoActivity after
 * the video. It hosts the thank-you fragment and handles its three actions. Play again returns to
 * the splash activity without doors and finishes this screen. The logo opens a URL from resources
 * in an external app, and terms opens the terms screen on top.
 */
package com.lorvobex.treasurehunt.android.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lorvobex.treasurehunt.android.R;
import com.lorvobex.treasurehunt.android.fragments.ThankYouFragment;
import com.lorvobex.treasurehunt.android.fragments.interfaces.IThankYou;
import com.crashlytics.android.Crashlytics;
import com.solrivan.android.common.activities.AbstractActivity;

public class ThankYouActivity extends AbstractActivity implements IThankYou {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			Fragment thankYouFragment = ThankYouFragment.newInstance();
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.master_fragment_placeholder, thankYouFragment,
					ThankYouFragment.FRAGMENT_TAG);
			ft.setTransition(FragmentTransaction.TRANSIT_NONE);
			ft.commit();
		}

	}

	@Override
	public void onLogoClicked() {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The URL comes from a string resource. If nothing can view it, the exception is
			// logged to Crashlytics instead of being thrown.
			intent.setData(Uri.parse(getString(R.string.thank_you_logo_url)));
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			startActivity(intent);
		} catch (ActivityNotFoundException anfe) {
			Crashlytics.log("No activity for ACTION_VIEW");
			Crashlytics.logException(anfe);
		}
	}

	@Override
	public void onPlayAgainClicked() {
		Intent intent = new Intent(ThankYouActivity.this, SplashActivity.class);
		// With false, SplashActivity adds only the start fragment and skips the splash layer, the
		// asset seeding and the settings request.
		intent.putExtra(SplashActivity.SHOW_DOORS_EXTRA, false);
		startActivity(intent);
		// Finishing removes this screen, so back from the splash does not return here.
		finish();
	}

	@Override
	public void onTermsAndConditionsClicked() {
		startActivity(new Intent(ThankYouActivity.this,
				TermsAndConditionsActivity.class));
	}
}
