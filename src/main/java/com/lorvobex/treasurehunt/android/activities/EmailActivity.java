package com.lorvobex.treasurehunt.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Patterns;
import android.widget.Toast;

import com.lorvobex.treasurehunt.android.R;
import com.lorvobex.treasurehunt.android.fragments.EmailFragment;
import com.lorvobex.treasurehunt.android.fragments.interfaces.IEmail;
import com.lorvobex.treasurehunt.android.model.GameState;
import com.solrivan.android.common.activities.AbstractActivity;
import com.solrivan.android.common.utils.DeviceUtils;

/**
 * Reached from SplashActivity when the player is not registered: takes the email, registers the
 * entry, then goes on as SplashActivity does for a registered player.
 */
public class EmailActivity extends AbstractActivity implements IEmail {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			Fragment emailFragment = EmailFragment.newInstance();
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.master_fragment_placeholder, emailFragment,
					EmailFragment.FRAGMENT_TAG);
			ft.setTransition(FragmentTransaction.TRANSIT_NONE);
			ft.commit();
		}
	}

	@Override
	public void onEmailSubmitted(String email) {
		// A malformed email is refused and nothing is saved.
		if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
			Toast.makeText(this, R.string.email_invalid, Toast.LENGTH_SHORT)
					.show();
			return;
		}

		GameState.getInstance().register(this, email);

		// Same routing as SplashActivity.onStartClicked for a registered player.
		if (DeviceUtils.isBluetoothEnabled()
				&& DeviceUtils.isLocationServiceEnabled(this)) {
			startActivity(new Intent(EmailActivity.this, TutorialActivity.class));
		} else {
			startActivity(new Intent(EmailActivity.this,
					EnableServicesActivity.class));
		}
		// Finished so that Back does not return to the email form.
		finish();
	}
}
