/*
 * Drives the end of the game through three screens in master_fragment_placeholder:
 * congratulations, the draw form, then the story. Each later screen goes through showFragment, so
 * Back walks back through the earlier ones. The typed values are trimmed into GameState's shared
 * entry and saved to preferences before the next screen appears. The story step then hands the
 * whole entry to TreasureHuntFacade.submitEntry. Both a successful send and "no thanks" clear the
 * task before starting the next activity, so Back cannot return here.
 */
package com.lorvobex.treasurehunt.android.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.Toast;

import com.lorvobex.treasurehunt.android.R;
import com.lorvobex.treasurehunt.android.fragments.CompleteEntryFragment;
import com.lorvobex.treasurehunt.android.fragments.CongratulationsFragment;
import com.lorvobex.treasurehunt.android.fragments.EnterDrawFragment;
import com.lorvobex.treasurehunt.android.fragments.interfaces.ICompleteEntry;
import com.lorvobex.treasurehunt.android.fragments.interfaces.ICongratulations;
import com.lorvobex.treasurehunt.android.fragments.interfaces.IEnterDraw;
import com.lorvobex.treasurehunt.android.model.GameState;
import com.lorvobex.treasurehunt.android.model.Player;
import com.lorvobex.treasurehunt.android.rest.TreasureHuntCallback;
import com.lorvobex.treasurehunt.android.rest.TreasureHuntFacade;
import com.solrivan.android.common.activities.AbstractActivity;

/**
 * Reached once every clue is found: congratulations, then the draw form, then the story, which
 * submits the entry to the server. The fragments pass the typed values as they are; the checks
 * are made here.
 */
public class CongratulationsActivity extends AbstractActivity implements
		ICongratulations, IEnterDraw, ICompleteEntry {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Null only on first creation; on re-creation the fragment manager restores the screen
		// that was showing, and adding the first screen again would put a second one on top of it.
		if (savedInstanceState == null) {
			Fragment congratulationsFragment = CongratulationsFragment
					.newInstance();
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.master_fragment_placeholder,
					congratulationsFragment,
					CongratulationsFragment.FRAGMENT_TAG);
			ft.setTransition(FragmentTransaction.TRANSIT_NONE);
			ft.commit();
		}
	}

	/**
	 * Every call adds a back stack entry, so Back from the story returns to the draw form and Back
	 * from the form returns to the congratulations screen.
	 */
	private void showFragment(Fragment fragment, String tag) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.master_fragment_placeholder, fragment, tag);
		ft.addToBackStack(null);
		ft.setTransition(FragmentTransaction.TRANSIT_NONE);
		ft.commit();
	}

	/**
	 * Null and blank both count as empty; for example "  " trims to length 0, and because null is
	 * caught here the trim calls that follow never receive null.
	 */
	private static boolean isEmpty(String value) {
		return value == null || value.trim().length() == 0;
	}

	@Override
	public void onEnterDrawClicked() {
		showFragment(EnterDrawFragment.newInstance(),
				EnterDrawFragment.FRAGMENT_TAG);
	}

	@Override
	public void onSubmitClicked(String firstName, String surname,
			String gender, String postcode, String phoneNumber) {
		// Every field is required; the form stays as it is until all are given.
		if (isEmpty(firstName) || isEmpty(surname) || isEmpty(gender)
				|| isEmpty(postcode) || isEmpty(phoneNumber)) {
			Toast.makeText(this, R.string.enter_draw_missing_fields,
					Toast.LENGTH_SHORT).show();
			return;
		}

		// This writes into the entry GameState holds, which is null until the player registers.
		// The fields are trimmed again here because isEmpty only trimmed its own copy for the
		// check.
		Player entry = GameState.getInstance().entry;
		entry.firstName = firstName.trim();
		entry.surname = surname.trim();
		entry.gender = gender.trim();
		entry.postcode = postcode.trim();
		entry.phoneNumber = phoneNumber.trim();
		// Saved before moving on, so the details are kept in preferences even if the story is
		// never sent.
		GameState.getInstance().save(this);

		showFragment(CompleteEntryFragment.newInstance(),
				CompleteEntryFragment.FRAGMENT_TAG);
	}

	@Override
	public void onComplete(String story) {
		if (isEmpty(story)) {
			Toast.makeText(this, R.string.complete_entry_missing_story,
					Toast.LENGTH_SHORT).show();
			return;
		}

		Player entry = GameState.getInstance().entry;
		entry.story = story.trim();
		// The story is saved before the send, so a failed request does not lose what was typed.
		GameState.getInstance().save(this);

		// Both callback branches below hide this dialog again.
		showProgressDialog();
		// submitEntry serialises the entry at this call, and its callbacks run on the main thread,
		// so they can touch views and start activities directly.
		TreasureHuntFacade.submitEntry(this, entry,
				new TreasureHuntCallback<Void>() {
					@Override
					public void onSuccess(Void obj) {
						hideProgressDialog();
						Intent intent = new Intent(
								CongratulationsActivity.this,
								GoodLuckActivity.class);
						// Clearing the task removes this activity and its forms, so Back cannot
						// return to an entry that has already been sent.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
								| Intent.FLAG_ACTIVITY_CLEAR_TASK);
						startActivity(intent);
					}

					@Override
					public void onError(String errorMessage,
							boolean networkError) {
						// The form stays, so the player can send it again.
						hideProgressDialog();
						Toast.makeText(CongratulationsActivity.this,
								R.string.submit_entry_failed,
								Toast.LENGTH_LONG).show();
					}
				});
	}

	@Override
	public void onNoThanksClicked() {
		Intent intent = new Intent(CongratulationsActivity.this,
				ThankYouLaunchActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	@Override
	public void onTermsAndConditionsClicked() {
		// Started on top without clearing anything, so Back returns to whichever step is showing.
		startActivity(new Intent(CongratulationsActivity.this,
				TermsAndConditionsActivity.class));
	}

	@Override
	public void onStoreLocatorClicked() {
		startActivity(new Intent(CongratulationsActivity.this,
				StoreLocatorActivity.class));
	}
}
