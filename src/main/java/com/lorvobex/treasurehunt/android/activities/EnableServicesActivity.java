/*
 * Alternates between the explanation screen and the system prompts until Bluetooth and location
 * are both on. The button launches one system request. Every onResume checks both services and,
 * once both are on, starts TutorialActivity and finishes. The outcome of a prompt is never read
 * directly; it is only seen in the next onResume.
 */
package com.lorvobex.treasurehunt.android.activities;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lorvobex.treasurehunt.android.R;
import com.lorvobex.treasurehunt.android.fragments.EnableServicesFragment;
import com.lorvobex.treasurehunt.android.fragments.interfaces.IEnableServices;
import com.solrivan.android.common.activities.AbstractActivity;
import com.solrivan.android.common.utils.DeviceUtils;

/**
 * Asks for Bluetooth, then location, and goes on to TutorialActivity once both are on.
 */
public class EnableServicesActivity extends AbstractActivity implements
		IEnableServices {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			Fragment enableServicesFragment = EnableServicesFragment
					.newInstance();
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.master_fragment_placeholder,
					enableServicesFragment, EnableServicesFragment.FRAGMENT_TAG);
			ft.setTransition(FragmentTransaction.TRANSIT_NONE);
			ft.commit();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Checked on every return, e.g. from the Bluetooth request or the location settings.
		if (DeviceUtils.isBluetoothEnabled()
				&& DeviceUtils.isLocationServiceEnabled(this)) {
			startActivity(new Intent(EnableServicesActivity.this,
					TutorialActivity.class));
			// Finished so that Back from the tutorial does not return here.
			finish();
		}
	}

	@Override
	public void onEnableServicesClicked() {
		// One service at a time: Bluetooth first, then location.
		if (!DeviceUtils.isBluetoothEnabled()) {
			// Started without asking for a result; whether the player accepted is seen in the next
			// onResume.
			startActivity(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE));
		} else if (!DeviceUtils.isLocationServiceEnabled(this)) {
			// Opens the system location settings, since the app cannot switch location on by
			// itself.
			startActivity(new Intent(
					android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
		}
	}
}
