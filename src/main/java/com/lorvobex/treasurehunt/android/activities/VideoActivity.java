/*
 * Plays the video fragment. When playback ends, it clears the need-to-see-video flag, opens the
 * thank-you screen and finishes. Clearing the flag stops SplashActivity's start button from
 * sending the player back through ThankYouLaunchActivity.
 */
package com.lorvobex.treasurehunt.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lorvobex.treasurehunt.android.R;
import com.lorvobex.treasurehunt.android.fragments.VideoFragment;
import com.lorvobex.treasurehunt.android.fragments.interfaces.IVideo;
import com.lorvobex.treasurehunt.android.model.GameState;
import com.solrivan.android.common.activities.AbstractActivity;

public class VideoActivity extends AbstractActivity implements IVideo {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			Fragment videoFragment = VideoFragment.newInstance();
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.master_fragment_placeholder, videoFragment,
					"ThankYouFragment");
			ft.setTransition(FragmentTransaction.TRANSIT_NONE);
			ft.commit();
		}
	}

	@Override
	public void onVideoEnded() {
		// Cleared before the next screen starts, so the flag is already false if the player goes
		// back to the splash screen.
		GameState.getInstance().setNeedToSeeVideo(this, false);
		Intent intent = new Intent(VideoActivity.this,
				ThankYouActivity.class);
		startActivity(intent);
		// Finishing means that back from the thank-you screen does not replay the video.
		finish();
	}

	@Override
	protected boolean lowerEarth() {
		return true;
	}
}
