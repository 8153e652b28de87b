/*
 * Entry screen that lays a splash fragment over the start fragment, prepares data, and then
 * decides what to show before the start menu can be used. On a fresh launch with doors, it fills
 * the location table from a bundled asset if the table is empty, fetches game state and requests
 * remote settings. A chain of delayed runnables follows, each with a pending flag: onPause cancels
 * the steps still pending and onResume posts them again. The start-fragment callbacks then send
 * the player on according to game state.
 */
package com.lorvobex.treasurehunt.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lorvobex.treasurehunt.android.Config;
import com.lorvobex.treasurehunt.android.EggHuntApplication;
import com.lorvobex.treasurehunt.android.R;
import com.lorvobex.treasurehunt.android.dao.CupboardSQLiteOpenHelper;
import com.lorvobex.treasurehunt.android.fragments.SplashFragment;
import com.lorvobex.treasurehunt.android.fragments.StartFragment;
import com.lorvobex.treasurehunt.android.fragments.interfaces.ISplash;
import com.lorvobex.treasurehunt.android.fragments.interfaces.IStart;
import com.lorvobex.treasurehunt.android.model.GameState;
import com.lorvobex.treasurehunt.android.model.Location;
import com.lorvobex.treasurehunt.android.model.Settings;
import com.lorvobex.treasurehunt.android.rest.TreasureHuntCallback;
import com.lorvobex.treasurehunt.android.rest.TreasureHuntFacade;
import com.lorvobex.treasurehunt.android.utils.SettingsUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.solrivan.android.common.activities.AbstractActivity;
import com.solrivan.android.common.utils.DeviceUtils;
import com.solrivan.android.common.utils.IOUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends AbstractActivity implements ISplash, IStart {
	/**
	 * Read in onCreate and true when absent. Passing false skips the splash layer, the asset
	 * seeding and the settings request, and adds only the start fragment.
	 */
	public static final String SHOW_DOORS_EXTRA = "SHOW_DOORS_EXTRA";
	/**
	 * Gson needs the generic list type, which is captured through an anonymous TypeToken subclass
	 * because ArrayList<Location>.class cannot be written.
	 */
	private static final Type LIST_TYPE = new TypeToken<ArrayList<Location>>() {
	}.getType();

	/**
	 * Pending-step flags: each is true while its runnable is posted or waiting to be posted again
	 * after a pause, and each runnable clears its own flag when it runs. mShowNextStep starts
	 * true, so the first onResume starts the chain.
	 */
	private boolean mShowDialog = false;
	private boolean mStartAnimations = false;
	private boolean mShowNextStep = true;

	private Handler mHandler = new Handler();
	/**
	 * Stays null when the activity starts without doors. Otherwise it is set in onCreate, either
	 * by creating the fragment or by finding it after recreation.
	 */
	private SplashFragment splashFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (savedInstanceState == null) {
			boolean showDoors = getIntent().getBooleanExtra(SHOW_DOORS_EXTRA,
					true);

			if (!showDoors) {
				Fragment main = StartFragment.newInstance();
				FragmentManager fm = getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				ft.replace(R.id.master_fragment_placeholder, main,
						StartFragment.FRAGMENT_TAG);
				ft.setTransition(FragmentTransaction.TRANSIT_NONE);
				ft.commit();
			} else {
				FragmentManager fm = getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				Fragment main = StartFragment.newInstance();
				splashFragment = SplashFragment.newInstance();
				// Both fragments share one container. The splash is added second so it sits on top
				// and hides the start fragment until onAnimationsComplete removes it.
				ft.add(R.id.master_fragment_placeholder, main,
						StartFragment.FRAGMENT_TAG);
				ft.add(R.id.master_fragment_placeholder, splashFragment,
						SplashFragment.FRAGMENT_TAG);
				ft.setTransition(FragmentTransaction.TRANSIT_NONE);
				ft.commit();

				if (!CupboardSQLiteOpenHelper.getInstance(this).hasLocations()) {
					// Reading the asset, parsing it and writing the rows happen off the main
					// thread, and nothing here waits for that thread to finish.
					new Thread(new Runnable() {
						@Override
						public void run() {
							String locationJson = IOUtils.getContentFromAsset(
									SplashActivity.this, "locations.json");

							Gson jsonParser = new GsonBuilder().create();

							List<Location> locations = jsonParser.fromJson(
									locationJson, LIST_TYPE);

							CupboardSQLiteOpenHelper.getInstance(
									SplashActivity.this).putLocations(locations);

						}
					}).start();
				}

				GameState.getInstance().fetch(this);
				// On success the settings are stored on the application object, where showNextStep
				// reads them. The error callback leaves them unchanged.
				TreasureHuntFacade.getSettings(this,
						new TreasureHuntCallback<Settings>() {

							@Override
							public void onError(String errorMessage,
									boolean networkError) {

							}

							@Override
							public void onSuccess(Settings obj) {
								EggHuntApplication.getInstance().settings = obj;
							}
						});
			}
		} else {
			// Restored with the activity, so it still has to be animated and removed.
			splashFragment = findFragmentByTag(SplashFragment.FRAGMENT_TAG);
		}
	}

	private Runnable showInstantWinDialogRunnable = new Runnable() {
		@Override
		public void run() {
			// The flag is cleared first so a later onPause does not treat this step as pending.
			// The stored preference stops showNextStep from choosing the dialog again.
			mShowDialog = false;
			SettingsUtils.addPreference(SplashActivity.this,
					SettingsUtils.INSTANT_WIN_SEEN, true);
			// Looked up by tag instead of using the field, and skipped if the fragment is no
			// longer present.
			SplashFragment fragment = findFragmentByTag(SplashFragment.FRAGMENT_TAG);
			if (fragment != null)
				fragment.showInstantWin();
		}
	};

	private Runnable startAnimationsRunnable = new Runnable() {
		@Override
		public void run() {
			mStartAnimations = false;
			if (splashFragment != null) {
				splashFragment.startAnimations();
			}
		}
	};

	private Runnable showNextStepRunnable = new Runnable() {
		@Override
		public void run() {
			mShowNextStep = false;
			SplashActivity.this.showNextStep();
		}
	};

	/**
	 * Picks exactly one branch per call. An ended campaign comes first; next is the instant-win
	 * dialog, if enabled and not yet seen; otherwise the animations start. Example: with
	 * campaignEnded false, showInstantWin true and the preference unset, the dialog appears after
	 * ACTIVITY_DELAY_SHORT, and onInstantWinViewed then starts the animations.
	 */
	private void showNextStep() {
		boolean instantWinSeen = SettingsUtils.getBooleanPreference(this,
				SettingsUtils.INSTANT_WIN_SEEN, false);

		if (EggHuntApplication.getInstance().settings.campaignEnded) {
			Intent intent = new Intent(SplashActivity.this,
					ThankYouActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		} else if (EggHuntApplication.getInstance().settings.showInstantWin
				&& !instantWinSeen) {
			mShowDialog = true;
			mHandler.postDelayed(showInstantWinDialogRunnable,
					Config.ACTIVITY_DELAY_SHORT);
		} else {
			mStartAnimations = true;

			mHandler.postDelayed(startAnimationsRunnable,
					Config.ACTIVITY_DELAY_SHORT);
		}
	}

	@Override
	public void onInstantWinViewed() {
		// The flag is set before posting, so a pause during the gap cancels the step and the next
		// resume posts it again with the same very short delay.
		mStartAnimations = true;
		SplashFragment fragment = findFragmentByTag(SplashFragment.FRAGMENT_TAG);
		if (fragment != null)
			fragment.hideInstantWin();
		mHandler.postDelayed(startAnimationsRunnable,
				Config.ACTIVITY_DELAY_VERY_SHORT);
	}

	/**
	 * Last step of the chain: removing the splash layer shows the start fragment underneath.
	 */
	@Override
	public void onAnimationsComplete() {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.remove(splashFragment);
		ft.commit();
	}

	@Override
	public void onPause() {
		// Only steps whose flags are still set are removed, and their flags stay set so onResume
		// can post them again.
		if (mShowNextStep) {
			mHandler.removeCallbacks(showNextStepRunnable);
		}
		if (mShowDialog) {
			mHandler.removeCallbacks(showInstantWinDialogRunnable);
		}
		if (mStartAnimations) {
			mHandler.removeCallbacks(startAnimationsRunnable);
		}

		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

		// Posting again uses the full delay, not the time that was left before the pause.
		if (mShowNextStep) {
			mHandler.postDelayed(showNextStepRunnable,
					Config.ACTIVITY_DELAY_SHORT);

		}
		if (mShowDialog) {
			mHandler.postDelayed(showInstantWinDialogRunnable,
					Config.ACTIVITY_DELAY_SHORT);
		}

		if (mStartAnimations) {
			mHandler.postDelayed(startAnimationsRunnable,
					Config.ACTIVITY_DELAY_VERY_SHORT);
		}
	}

	/**
	 * Checks run in order: a pending video, then all clues found, then registration, then
	 * Bluetooth and location services. The first two clear the task so back cannot return to this
	 * screen; the others open on top of it.
	 */
	@Override
	public void onStartClicked() {
		if (GameState.getInstance().needToSeeVideo(this)) {
			Intent intent = new Intent(SplashActivity.this,
					ThankYouLaunchActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		} else if (GameState.getInstance().allCluesFound()) {
			Intent intent = new Intent(SplashActivity.this,
					CongratulationsActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		} else {
			if (!GameState.getInstance().isRegistered()) {
				startActivity(new Intent(SplashActivity.this,
						EmailActivity.class));
			} else {
				if (DeviceUtils.isBluetoothEnabled()
						&& DeviceUtils.isLocationServiceEnabled(this)) {
					startActivity(new Intent(SplashActivity.this,
							TutorialActivity.class));
				} else {
					startActivity(new Intent(SplashActivity.this,
							EnableServicesActivity.class));
				}
			}
		}
	}

	@Override
	public void onStoreLocatorClicked() {
		startActivity(new Intent(SplashActivity.this,
				StoreLocatorActivity.class));
	}

	@Override
	public void onTermsAndConditionsClicked() {
		startActivity(new Intent(SplashActivity.this,
				TermsAndConditionsActivity.class));
	}
}
