/*
 * Shows a screen of four buttons and forwards each click to the ICongratulations listener obtained
 * through getListener. The layout is inflated in onCreateView. The button fields are bound in
 * onViewCreated before their click handlers are attached, and they are cleared in onDestroyView.
 * The fragment decides nothing itself and only reports which button was pressed.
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
import com.lorvobex.treasurehunt.android.fragments.interfaces.ICongratulations;
import com.solrivan.android.common.fragments.AbstractFragment;

public class CongratulationsFragment extends AbstractFragment<ICongratulations> {

	public static final String FRAGMENT_TAG = "CongratulationsFragment";

	@InjectView(R.id.btn_enter_draw) Button mEnterDrawButton;
	@InjectView(R.id.btn_no_thanks) Button mNoThanksButton;
	@InjectView(R.id.btn_terms_and_conditions) Button mTermAndConditionsButton;
	@InjectView(R.id.btn_store_locator) Button mBtnStoreLocator;

	public CongratulationsFragment() {
		// Required empty public constructor
	}

	/**
	 * Attaches an empty arguments Bundle; nothing in this class reads from it.
	 */
	public static CongratulationsFragment newInstance() {
		CongratulationsFragment fragment = new CongratulationsFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Passing false for attachToRoot leaves adding the view to the container to the fragment
		// system.
		return inflater.inflate(R.layout.fragment_congratulations, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Must run before the setOnClickListener calls, because the button fields stay null until
		// they are bound.
		ButterKnife.inject(this, view);
		mEnterDrawButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getListener().onEnterDrawClicked();
			}
		});
		mNoThanksButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getListener().onNoThanksClicked();
			}
		});
		mTermAndConditionsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getListener().onTermsAndConditionsClicked();
			}
		});
		mBtnStoreLocator.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getListener().onStoreLocatorClicked();
			}
		});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Nulls the bound buttons so the fragment does not keep the destroyed view tree;
		// onViewCreated binds them again if the view is recreated.
		ButterKnife.reset(this);
	}
}
