package com.lorvobex.treasurehunt.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lorvobex.treasurehunt.android.R;
import com.lorvobex.treasurehunt.android.fragments.ClueDetailsFragment;
import com.lorvobex.treasurehunt.android.fragments.CluesFragment;
import com.lorvobex.treasurehunt.android.fragments.YouCouldAlsoWinFragment;
import com.lorvobex.treasurehunt.android.fragments.interfaces.IClueDetails;
import com.lorvobex.treasurehunt.android.fragments.interfaces.IClues;
import com.lorvobex.treasurehunt.android.fragments.interfaces.IYouCouldAlsoWin;
import com.lorvobex.treasurehunt.android.model.GameState;
import com.solrivan.android.common.activities.AbstractActivity;

/**
 * The hunt: the clue list, the hot/cold screen of one clue, and the prize shown once it is found.
 */
public class CluesActivity extends AbstractActivity implements IClues,
		IClueDetails, IYouCouldAlsoWin {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (savedInstanceState == null) {
			Fragment cluesFragment = CluesFragment.newInstance();
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.master_fragment_placeholder, cluesFragment,
					CluesFragment.FRAGMENT_TAG);
			ft.setTransition(FragmentTransaction.TRANSIT_NONE);
			ft.commit();
		}
	}

	@Override
	public void onClueClicked(int clue) {
		Fragment detailsFragment = ClueDetailsFragment.newInstance(clue);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.master_fragment_placeholder, detailsFragment,
				ClueDetailsFragment.FRAGMENT_TAG);
		// Back from the hot/cold screen returns to the clue list.
		ft.addToBackStack(null);
		ft.setTransition(FragmentTransaction.TRANSIT_NONE);
		ft.commit();
	}

	@Override
	public void onClueFound(int major, int minor) {
		// ClueDetailsFragment also reports a find when it pauses mid-move (its animator is ended
		// there), including while it is being removed. The clue is recorded either way; only the
		// hot/cold screen that is still the current one moves on to the prize.
		GameState.getInstance().addCompletedClue(this, major, minor);
		FragmentManager fm = getSupportFragmentManager();
		Fragment current = fm.findFragmentById(R.id.master_fragment_placeholder);
		if (!(current instanceof ClueDetailsFragment) || !current.isAdded()
				|| current.isRemoving()) {
			return;
		}

		// The hot/cold screen leaves: its back stack entry is popped first, so the prize replaces
		// the clue list and Back from the prize returns to the list rather than overlaying it.
		fm.popBackStack();
		Fragment prizeFragment = YouCouldAlsoWinFragment.newInstance(minor);
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.master_fragment_placeholder, prizeFragment,
				YouCouldAlsoWinFragment.FRAGMENT_TAG);
		ft.addToBackStack(null);
		ft.setTransition(FragmentTransaction.TRANSIT_NONE);
		ft.commit();
	}

	@Override
	public void onNextEggClicked() {
		if (GameState.getInstance().allCluesFound()) {
			Intent intent = new Intent(CluesActivity.this,
					CongratulationsActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		} else {
			// A fresh clue list, so its eggs show the clues found so far.
			FragmentManager fm = getSupportFragmentManager();
			fm.popBackStack();
			Fragment cluesFragment = CluesFragment.newInstance();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.master_fragment_placeholder, cluesFragment,
					CluesFragment.FRAGMENT_TAG);
			ft.setTransition(FragmentTransaction.TRANSIT_NONE);
			ft.commit();
		}
	}
}
