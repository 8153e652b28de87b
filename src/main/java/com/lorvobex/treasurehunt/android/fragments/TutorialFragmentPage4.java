/*
 * Shows a tutorial page whose text has clickable links, whose image is centred on the tutorial top
 * margin after the first layout, and whose start button reports a tap to the fragment's listener.
 * All of this is wired in onViewCreated after ButterKnife binds the fields, and onDestroyView
 * clears those fields again.
 */
package com.lorvobex.treasurehunt.android.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorvobex.treasurehunt.android.R;
import com.lorvobex.treasurehunt.android.fragments.interfaces.ITutorial;
import com.solrivan.android.common.fragments.AbstractFragment;

public class TutorialFragmentPage4 extends AbstractFragment<ITutorial> {
    public static final String FRAGMENT_TAG = "TutorialFragment";

    @InjectView(R.id.btn_start)
    Button mStartButton;

    @InjectView(R.id.tutorialText)
	TextView tutorialText;

    @InjectView(R.id.tutorial_image)
    ImageView mTutorialImageView;

    public static TutorialFragmentPage4 newInstance() {

        TutorialFragmentPage4 fragment = new TutorialFragmentPage4();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tutorial_page4, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
		// Lets link spans in the text react to taps; without a movement method they are displayed
		// but do nothing.
		tutorialText.setMovementMethod(LinkMovementMethod.getInstance());

        mTutorialImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A one-shot listener. Removal is guarded because a dead observer throws, and the
                // listener must come off because setLayoutParams below starts another layout pass.
                if (mTutorialImageView.getViewTreeObserver().isAlive()) {
                    mTutorialImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }

                int topMargin = getResources().getDimensionPixelSize(R.dimen.tutorial_top_margin);

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTutorialImageView.getLayoutParams();
                // Uses the same centring as the other pages, so a 200 px margin and a 60 px image
                // give a top margin of 170 px.
                params.setMargins(0, topMargin - (mTutorialImageView.getHeight() / 2), 0, 0);

                mTutorialImageView.setLayoutParams(params);
            }
        });

        mStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the tap to the ITutorial returned by getListener; this page starts
                // nothing itself.
                getListener().onStartClicked();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
