/*
 * Shows a static tutorial page whose image is shifted after the first layout so that its vertical
 * centre lines up with the tutorial top margin. onViewCreated binds the image view and registers
 * the layout listener, and onDestroyView clears the binding.
 */
package com.lorvobex.treasurehunt.android.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorvobex.treasurehunt.android.R;
import com.lorvobex.treasurehunt.android.fragments.interfaces.ITutorial;
import com.solrivan.android.common.fragments.AbstractFragment;

public class TutorialFragmentPage3 extends AbstractFragment<ITutorial> {

    public static final String FRAGMENT_TAG = "TutorialFragment";

    @InjectView(R.id.tutorial_image)
    ImageView mTutorialImageView;

    public static TutorialFragmentPage3 newInstance() {

        TutorialFragmentPage3 fragment = new TutorialFragmentPage3();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tutorial_page3, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);

        mTutorialImageView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Skips the work if the field has already been cleared, for example by
                // onDestroyView, before this layout pass arrives.
                if (mTutorialImageView != null) {
                    // Removes itself so that it runs once. Removal is tried only on a live
                    // observer, because a dead one throws.
                    if (mTutorialImageView.getViewTreeObserver() != null && mTutorialImageView.getViewTreeObserver().isAlive()) {
                        mTutorialImageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }

                    int topMargin = getResources().getDimensionPixelSize(R.dimen.tutorial_top_margin);

                    // The cast requires the image's parent to be a LinearLayout. The margin is the
                    // top margin minus half the measured height, for example 120 - 50 / 2 = 95 px.
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mTutorialImageView.getLayoutParams();
                    params.setMargins(0, topMargin - (mTutorialImageView.getHeight() / 2), 0, 0);

                    mTutorialImageView.setLayoutParams(params);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
