/*
 * Shows the good-luck fragment and, while the screen is in the foreground, moves on to the
 * thank-you launch screen after a fixed delay. The delayed task is posted in onResume and removed
 * in onPause. Leaving the screen therefore stops the countdown, and coming back starts it again
 * from the full delay.
 */
package com.lorvobex.treasurehunt.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lorvobex.treasurehunt.android.Config;
import com.lorvobex.treasurehunt.android.R;
import com.lorvobex.treasurehunt.android.fragments.GoodLuckFragment;
import com.lorvobex.treasurehunt.android.fragments.interfaces.IGoodLuck;
import com.solrivan.android.common.activities.AbstractActivity;

public class GoodLuckActivity extends AbstractActivity implements IGoodLuck {
	/**
	 * Created with the activity on the main thread, so the delayed launch also runs on the UI
	 * thread.
	 */
	private Handler mHandler = new Handler();

	private Runnable mLaunchThankYou = new Runnable() {
		@Override
		public void run() {
			Intent intent = new Intent(GoodLuckActivity.this,
					ThankYouLaunchActivity.class);
			// Clearing the task removes this activity and everything beneath it, so pressing back
			// from the launch screen cannot return here.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only on a fresh start: after recreation the fragment manager restores the existing
		// fragment, and replacing it would swap in a new instance.
		if (savedInstanceState == null) {
			Fragment mainFragment = GoodLuckFragment.newInstance();
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.master_fragment_placeholder, mainFragment,
					GoodLuckFragment.FRAGMENT_TAG);
			ft.setTransition(FragmentTransaction.TRANSIT_NONE);
			ft.commit();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		mHandler.removeCallbacks(mLaunchThankYou);
	}

	@Override
	public void onResume() {
		super.onResume();
		mHandler.postDelayed(mLaunchThankYou, Config.ACTIVITY_DELAY_LONG);
	}
}
