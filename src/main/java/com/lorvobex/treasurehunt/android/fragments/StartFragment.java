/*
 * Shows the start screen, whose three buttons each report a click to the IStart listener. When the
 * view is created, the fragment binds the buttons and picks the start button's label from
 * GameState, so a returning player sees a continue label instead of a start label. The button
 * fields are cleared again in onDestroyView.
 */
package com.lorvobex.treasurehunt.android.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorvobex.treasurehunt.android.R;
import com.lorvobex.treasurehunt.android.fragments.interfaces.IStart;
import com.lorvobex.treasurehunt.android.model.GameState;
import com.solrivan.android.common.fragments.AbstractFragment;

public class StartFragment extends AbstractFragment<IStart> {

	public static final String FRAGMENT_TAG = "MainFragment";

	@InjectView(R.id.btn_start) Button mStartButton;
	@InjectView(R.id.btn_store_locator) Button mStoreLocatorButton;
	@InjectView(R.id.btn_terms_and_conditions) Button mTermAndConditionsButton;

	public StartFragment() {
		// Required empty public constructor
	}

	public static StartFragment newInstance() {
		StartFragment fragment = new StartFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_start, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.inject(this, view);
		// Being registered or needing to see the video each count as having played. The check runs
		// once per view creation, so the label does not change while the screen is showing.
		boolean alreadyPlayed = GameState.getInstance().isRegistered() || GameState.getInstance().needToSeeVideo(getActivity());
		if (alreadyPlayed) {
			mStartButton.setText(R.string.start_continue_btn);
		}
		else {
			mStartButton.setText(R.string.start_start_btn);
		}
		mStartButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getListener().onStartClicked();
			}
		});
		mStoreLocatorButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getListener().onStoreLocatorClicked();
			}
		});
		mTermAndConditionsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getListener().onTermsAndConditionsClicked();
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After this call the button fields are null until onViewCreated binds them again.
		ButterKnife.reset(this);
	}
}
