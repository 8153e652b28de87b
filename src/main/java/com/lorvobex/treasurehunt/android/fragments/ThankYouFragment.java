/*
 * Shows the thank-you screen and sends its taps to the hosting listener. After inflation,
 * onViewCreated binds the views, makes the links in the text tappable and sends logo taps to
 * onLogoClicked. The application's campaignEnded setting decides whether the play-again and terms
 * buttons are shown and wired; when it is set, they are hidden and get no click handlers.
 * onDestroyView clears the bindings again.
 */
package com.lorvobex.treasurehunt.android.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorvobex.treasurehunt.android.EggHuntApplication;
import com.lorvobex.treasurehunt.android.R;
import com.lorvobex.treasurehunt.android.fragments.interfaces.IThankYou;
import com.solrivan.android.common.fragments.AbstractFragment;

public class ThankYouFragment extends AbstractFragment<IThankYou> {
    public static final String FRAGMENT_TAG = "ThankYouFragment";

    public ThankYouFragment() {
    }

    public static ThankYouFragment newInstance() {
        ThankYouFragment fragment = new ThankYouFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Filled by ButterKnife.inject in onViewCreated and set to null again by ButterKnife.reset in
     * onDestroyView, so they can only be used while the view exists.
     */
    @InjectView(R.id.shopping) TextView mLinkifyTextView;
    @InjectView(R.id.bigw_image) ImageView mBigWImageView;
    @InjectView(R.id.btn_play_again) Button mPlayAgainButton;
    @InjectView(R.id.btn_terms_and_conditions) Button mTermAndConditionsButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_thank_you, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);
        // Without a LinkMovementMethod, links inside this text do not react to taps.
        mLinkifyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // The listener comes from AbstractFragment's getListener and is fetched at the moment of
        // the tap, not when the handler is set.
        mBigWImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListener().onLogoClicked();
            }
        });

        // The flag is read once each time the view is created, so a later change only shows after
        // the view is created again.
        if(EggHuntApplication.getInstance().settings.campaignEnded){
            mPlayAgainButton.setVisibility(View.GONE);
            mTermAndConditionsButton.setVisibility(View.GONE);
        } else {
            // Visibility is set explicitly in both branches, so the result does not depend on the
            // layout's default.
            mPlayAgainButton.setVisibility(View.VISIBLE);
            mTermAndConditionsButton.setVisibility(View.VISIBLE);
            mPlayAgainButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListener().onPlayAgainClicked();
                }
            });
            mTermAndConditionsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getListener().onTermsAndConditionsClicked();
                }
            });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the four bound fields through the generated reset.
        ButterKnife.reset(this);
    }
}
