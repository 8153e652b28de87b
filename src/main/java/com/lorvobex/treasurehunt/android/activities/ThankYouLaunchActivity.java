/*
 * Shows the launch fragment and marks the video as still to be watched. When the fragment reports
 * a launch, it hands off to the video screen. The flag is set on every create and stays set until
 * VideoActivity clears it. Until then, SplashActivity's start button routes the player back here.
 */
package com.lorvobex.treasurehunt.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lorvobex.treasurehunt.android.R;
import com.lorvobex.treasurehunt.android.fragments.ThankYouLaunchFragment;
import com.lorvobex.treasurehunt.android.fragments.interfaces.IThankYouLaunch;
import com.lorvobex.treasurehunt.android.model.GameState;
import com.solrivan.android.common.activities.AbstractActivity;

public class ThankYouLaunchActivity extends AbstractActivity implements IThankYouLaunch {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState == null) {
			Fragment thankYouLaunchFragment = ThankYouLaunchFragment.newInstance();
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.master_fragment_placeholder, thankYouLaunchFragment,
					"ThankYouFragment");
			ft.setTransition(FragmentTransaction.TRANSIT_NONE);
			ft.commit();
		}

		// Runs on every create, including recreation, not only on a fresh start.
		GameState.getInstance().setNeedToSeeVideo(this, true);
	}

	@Override
	public void onLaunchOccurred() {
		Intent intent = new Intent(ThankYouLaunchActivity.this,
				VideoActivity.class);
		startActivity(intent);
		// Finished so that back from the video screen does not show this launch screen again.
		finish();
	}
}
