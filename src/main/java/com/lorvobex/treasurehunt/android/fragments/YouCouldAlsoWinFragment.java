/*
 * Shows the prize and egg images for one clue number and a button that moves on to the next egg.
 * newInstance stores the clue in the arguments, and onViewCreated reads it back to choose both
 * drawables and the button label. Taps on the button go to the IYouCouldAlsoWin listener.
 */
package com.lorvobex.treasurehunt.android.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorvobex.treasurehunt.android.R;
import com.lorvobex.treasurehunt.android.fragments.interfaces.IYouCouldAlsoWin;
import com.lorvobex.treasurehunt.android.model.GameState;
import com.solrivan.android.common.fragments.AbstractFragment;
import com.solrivan.android.common.utils.ResourceUtils;

public class YouCouldAlsoWinFragment extends AbstractFragment<IYouCouldAlsoWin> {
    public static final String FRAGMENT_TAG = "YouCouldAlsoWinFragment";

    @InjectView(R.id.prize)
    ImageView mPrizeImageView;

	@InjectView(R.id.eggImage)
	ImageView eggImage;

    @InjectView(R.id.btn_next_egg)
    Button mNextEggButton;

    public static YouCouldAlsoWinFragment newInstance(int clue) {
        YouCouldAlsoWinFragment fragment = new YouCouldAlsoWinFragment();
        Bundle args = new Bundle();
        // Kept in the arguments so that the value is still there when the fragment is recreated
        // from saved state.
        args.putInt("clue", clue);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_you_could_also_win, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);

        // Bundle.getInt returns 0 when the key is absent, so this depends on the fragment being
        // built through newInstance.
        final int clue = getArguments().getInt("clue");

        // Each drawable id comes from ResourceUtils, given the activity, a fixed prefix and the
        // clue as text, so clue 3 is passed as "3".
        mPrizeImageView.setImageResource(ResourceUtils.getDrawableResId(getActivity(), "prize$$", String.valueOf(clue)));
        eggImage.setImageResource(ResourceUtils.getDrawableResId(getActivity(), "profile$$", String.valueOf(clue)));


        // The label switches to the continue text when GameState.allCluesFound() returns true;
        // otherwise it shows the find-next-egg text.
        mNextEggButton.setText(GameState.getInstance().allCluesFound() ? R.string.find_next_egg_continue_btn : R.string.find_next_egg_btn);
        mNextEggButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getListener().onNextEggClicked();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
