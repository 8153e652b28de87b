/*
 * Shows a tutorial page whose seek bar sweeps back and forth by itself and is moved so that its
 * vertical centre sits on the tutorial top margin. onViewCreated binds the view, registers a
 * one-shot layout listener that positions the bar, and starts a looping animator. onDestroyView
 * stops that animator before the bound view is cleared.
 */
package com.lorvobex.treasurehunt.android.fragments;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorvobex.treasurehunt.android.R;
import com.lorvobex.treasurehunt.android.fragments.interfaces.ITutorial;
import com.solrivan.android.common.fragments.AbstractFragment;

public class TutorialFragmentPage2 extends AbstractFragment<ITutorial> {
    public static final String FRAGMENT_TAG = "TutorialFragment";

    @InjectView(R.id.seek_bar)
    SeekBar mHotColdSeekBar;

    /**
     * Drives the seek bar's progress and exists only between onViewCreated and onDestroyView.
     * onDestroyView cancels it and sets it to null, so a recreated view gets a fresh animator
     * sized to its own seek bar.
     */
    private ValueAnimator mHotColdAnimator;

    public static TutorialFragmentPage2 newInstance() {

        TutorialFragmentPage2 fragment = new TutorialFragmentPage2();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tutorial_page2, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);

        mHotColdSeekBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing a listener from a dead observer throws, hence the check. Removing it
                // makes the positioning run only once, because setLayoutParams below starts
                // another layout pass.
                if (mHotColdSeekBar.getViewTreeObserver().isAlive()) {
                    mHotColdSeekBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                int topMargin = getResources().getDimensionPixelSize(R.dimen.tutorial_top_margin);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mHotColdSeekBar.getLayoutParams();
                // Centres the bar on the margin line. With a 120 px margin and a 40 px tall bar,
                // the top margin becomes 120 - 20 = 100, and odd heights round down.
                params.setMargins(0, topMargin - (mHotColdSeekBar.getHeight() / 2), 0, 0);

                mHotColdSeekBar.setLayoutParams(params);
            }
        });

        if (mHotColdAnimator == null) {
            mHotColdAnimator = ValueAnimator.ofInt(0, mHotColdSeekBar.getMax());
            mHotColdAnimator.setDuration(1000);
            mHotColdAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            // Runs from 0 to getMax() in 1000 ms, then back down, and repeats until it is
            // cancelled.
            mHotColdAnimator.setRepeatMode(ValueAnimator.REVERSE);
            mHotColdAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mHotColdAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animProgress = (int) animation.getAnimatedValue();
                    mHotColdSeekBar.setProgress(animProgress);
                }
            });
        }

        mHotColdAnimator.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mHotColdAnimator != null) {
            // Cancelled before ButterKnife.reset sets mHotColdSeekBar to null, so no update
            // callback runs against the cleared field.
            mHotColdAnimator.cancel();
            mHotColdAnimator = null;
        }

        ButterKnife.reset(this);
    }
}
