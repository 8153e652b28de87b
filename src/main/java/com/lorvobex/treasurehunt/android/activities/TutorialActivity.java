/*
 * Hosts the tutorial fragment. When its start button is pressed, the clues screen opens on top
 * without finishing this one, so back returns to the tutorial.
 */
package com.lorvobex.treasurehunt.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lorvobex.treasurehunt.android.R;
import com.lorvobex.treasurehunt.android.fragments.TutorialFragment;
import com.lorvobex.treasurehunt.android.fragments.interfaces.ITutorial;
import com.solrivan.android.common.activities.AbstractActivity;

public class TutorialActivity extends AbstractActivity implements ITutorial {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			Fragment tutorialFragment = TutorialFragment.newInstance();
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.master_fragment_placeholder, tutorialFragment,
					TutorialFragment.FRAGMENT_TAG);
			ft.setTransition(FragmentTransaction.TRANSIT_NONE);
			ft.commit();
		}
	}

	@Override
	public void onStartClicked() {
		startActivity(new Intent(TutorialActivity.this, CluesActivity.class));
	}

	@Override
	protected boolean lowerEarth() {
		return true;
	}
}
