/*
 * Shows the five clue eggs and a row of found eggs for the current player. Tapping an egg reports
 * its own number, 1 to 5, to the listener, and an egg is drawn tinted when GameState marks that
 * clue complete. The found row is filled from the player's completed clues, each placed by its
 * minor value. Everything is read from GameState when the view is created, so a later change shows
 * only after the view is rebuilt.
 */
package com.lorvobex.treasurehunt.android.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorvobex.treasurehunt.android.R;
import com.lorvobex.treasurehunt.android.fragments.interfaces.IClues;
import com.lorvobex.treasurehunt.android.model.Clue;
import com.lorvobex.treasurehunt.android.model.GameState;
import com.lorvobex.treasurehunt.android.model.Player;
import com.solrivan.android.common.fragments.AbstractFragment;
import com.solrivan.android.common.utils.ResourceUtils;

import java.util.List;

public class CluesFragment extends AbstractFragment<IClues> {

    public static final String FRAGMENT_TAG = "CluesFragment";

    private static final String TAG = CluesFragment.class.getSimpleName();

    /**
     * The arguments stay empty because the screen reads its data from GameState.
     */
    public static CluesFragment newInstance() {
        CluesFragment fragment = new CluesFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @InjectView(R.id.egg1)
    ImageView mEgg1;

    @InjectView(R.id.egg2)
    ImageView mEgg2;

    @InjectView(R.id.egg3)
    ImageView mEgg3;

    @InjectView(R.id.egg4)
    ImageView mEgg4;

    @InjectView(R.id.egg5)
    ImageView mEgg5;

    /**
     * Five small found-egg slots, indexed by clue minor minus one; they are looked up directly
     * rather than injected and are filled again each time the view is created.
     */
    private ImageView[] mFoundEggs = new ImageView[5];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_clues, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.inject(this, view);

        mEgg1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each egg passes a fixed number, 1 to 5, that matches its view and its found
                // slot.
                getListener().onClueClicked(1);
            }
        });

        mEgg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getListener().onClueClicked(2);
            }
        });

        mEgg3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getListener().onClueClicked(3);
            }
        });

        mEgg4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getListener().onClueClicked(4);
            }
        });

        mEgg5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getListener().onClueClicked(5);
            }
        });

        // A completed clue gets its egg wrapped and tinted with discovered_egg_tint, and any other
        // gets the plain drawable; eggs 2 to 5 repeat the same pattern.
        if (GameState.getInstance().hasCompletedClue(1)) {
            Drawable drawable = getResources().getDrawable(R.drawable.egg1);
            Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(wrappedDrawable, getResources().getColor(R.color.discovered_egg_tint));
            mEgg1.setImageDrawable(wrappedDrawable);
        } else {
            mEgg1.setImageResource(R.drawable.egg1);
        }

        if (GameState.getInstance().hasCompletedClue(2)) {
            Drawable drawable = getResources().getDrawable(R.drawable.egg2);
            Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(wrappedDrawable, getResources().getColor(R.color.discovered_egg_tint));
            mEgg2.setImageDrawable(wrappedDrawable);
        } else {
            mEgg2.setImageResource(R.drawable.egg2);
        }

        if (GameState.getInstance().hasCompletedClue(3)) {
            Drawable drawable = getResources().getDrawable(R.drawable.egg3);
            Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(wrappedDrawable, getResources().getColor(R.color.discovered_egg_tint));
            mEgg3.setImageDrawable(wrappedDrawable);
        } else {
            mEgg3.setImageResource(R.drawable.egg3);
        }

        if (GameState.getInstance().hasCompletedClue(4)) {
            Drawable drawable = getResources().getDrawable(R.drawable.egg4);
            Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(wrappedDrawable, getResources().getColor(R.color.discovered_egg_tint));
            mEgg4.setImageDrawable(wrappedDrawable);
        } else {
            mEgg4.setImageResource(R.drawable.egg4);
        }

        if (GameState.getInstance().hasCompletedClue(5)) {
            Drawable drawable = getResources().getDrawable(R.drawable.egg5);
            Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
            DrawableCompat.setTint(wrappedDrawable, getResources().getColor(R.color.discovered_egg_tint));
            mEgg5.setImageDrawable(wrappedDrawable);
        } else {
            mEgg5.setImageResource(R.drawable.egg5);
        }

        mFoundEggs[0] = (ImageView) view.findViewById(R.id.egg_found1);
        mFoundEggs[1] = (ImageView) view.findViewById(R.id.egg_found2);
        mFoundEggs[2] = (ImageView) view.findViewById(R.id.egg_found3);
        mFoundEggs[3] = (ImageView) view.findViewById(R.id.egg_found4);
        mFoundEggs[4] = (ImageView) view.findViewById(R.id.egg_found5);

        // With no current player, the found slots keep whatever the layout shows.
        Player entry = GameState.getInstance().entry;

        if (null == entry) {
            Log.e(TAG, "No Entry for some reason");
        } else {
            List<Clue> completedClues = entry.completedClues;

            for (int i = 0; i < completedClues.size(); i++) {
                Clue clue = completedClues.get(i);
                // A minor outside 1 to 5 throws ArrayIndexOutOfBoundsException. Slots fill by
                // minor, not by the order clues were found, and a duplicate just sets the same
                // image again.
                ImageView foundEgg = mFoundEggs[clue.minor - 1];
                // ResourceUtils picks the small egg image from a name pattern and the minor.
                foundEgg.setImageResource(ResourceUtils.getDrawableResId(getActivity(), "egg$$sml", String.valueOf(clue.minor)));
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the five injected fields, while mFoundEggs is simply overwritten on the next
        // onViewCreated.
        ButterKnife.reset(this);
    }
}
