/*
 * Drives the opening splash screen: two logo views fade out, then the two door views slide apart,
 * and the end of the left door's animation tells the ISplash listener the sequence is done. It
 * also shows or hides the instant-win overlay, tinting the status bar on Lollipop and later, and
 * reports a tap on that overlay. Views are bound in onViewCreated and cleared in onDestroyView, so
 * the public animation and overlay methods only work while the view exists.
 */
package com.lorvobex.treasurehunt.android.fragments;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorvobex.treasurehunt.android.R;
import com.lorvobex.treasurehunt.android.fragments.interfaces.ISplash;
import com.lorvobex.treasurehunt.android.utils.SimpleAnimationListener;
import com.solrivan.android.common.fragments.AbstractFragment;

public class SplashFragment extends AbstractFragment<ISplash> {

	public static final String FRAGMENT_TAG = "SplashFragment";

	@InjectView(R.id.splash_terms) TextView mTermsTextView;

	@InjectView(R.id.leftDoor) View leftDoor;
	@InjectView(R.id.rightDoor) View rightDoor;
	@InjectView(R.id.toyDominationLogo) View toyDominationLogo;
	@InjectView(R.id.bigwLogo) View bigwLogo;
	@InjectView(R.id.instant_win) View instantWinView;
	@InjectView(R.id.dialogText) TextView dialogText;

	public SplashFragment() {
		// Required empty public constructor
	}

	public static SplashFragment newInstance() {
		SplashFragment fragment = new SplashFragment();
		Bundle args = new Bundle();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_splash, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.inject(this, view);
		instantWinView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getListener().onInstantWinViewed();
			}
		});
		// LinkMovementMethod makes links inside these two text views respond to taps.
		mTermsTextView.setMovementMethod(LinkMovementMethod.getInstance());
		dialogText.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * getActivity() is used directly, so the fragment must be attached to an activity when this is
	 * called.
	 */
	public void showInstantWin() {
		instantWinView.setVisibility(View.VISIBLE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			// setStatusBarColor exists only from API 21, hence the version check. The sky_dialog
			// colour is applied while the overlay is visible, and hideInstantWin switches back to
			// sky.
			getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.sky_dialog));
		}
	}

	public void hideInstantWin() {
		instantWinView.setVisibility(View.GONE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.sky));
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.reset(this);
	}

	public void startAnimations() {
		// start logo animations and open doors when they end
		Animation fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
		fadeOutAnimation.setAnimationListener(new SimpleAnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				openDoors();
			}
		});
		bigwLogo.startAnimation(fadeOutAnimation);
		toyDominationLogo.startAnimation(fadeOutAnimation);
	}

	private void openDoors() {
		Animation openLeftAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.move_left);
		// Only the left door has a listener, so completion is reported when the left animation
		// ends, whatever the state of the right door's animation.
		openLeftAnimation.setAnimationListener(new SimpleAnimationListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				getListener().onAnimationsComplete();
			}
		});
		leftDoor.startAnimation(openLeftAnimation);
		Animation openRightAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.move_right);
		rightDoor.startAnimation(openRightAnimation);
	}
}
