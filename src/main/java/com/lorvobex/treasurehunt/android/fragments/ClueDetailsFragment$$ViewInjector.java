/*
 * Binds the four view fields of ClueDetailsFragment to views found by id in source, and reset
 * clears them again.
 */
package com.lorvobex.treasurehunt.android.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lorvobex.treasurehunt.android.R;
import com.solrivan.android.common.widget.NonDraggableSeekBar;

public class ClueDetailsFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, ClueDetailsFragment target, Object source) {
        View view;
        // findRequiredView fails with an error naming the field when the layout lacks the id, so a
        // missing view shows at bind time rather than as a later null.
        view = finder.findRequiredView(source, R.id.ribbon, "field 'mRibbonTextView'");
        target.mRibbonTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.egg, "field 'mEggImageView'");
        target.mEggImageView = (ImageView) view;
        view = finder.findRequiredView(source, R.id.clue, "field 'mClueTextView'");
        target.mClueTextView = (TextView) view;
        view = finder.findRequiredView(source, R.id.seek_bar, "field 'mSeekBar'");
        target.mSeekBar = (NonDraggableSeekBar) view;
    }

    public static void reset(ClueDetailsFragment target) {
        // Called from onDestroyView so the fragment drops its views once they are gone.
        target.mRibbonTextView = null;
        target.mEggImageView = null;
        target.mClueTextView = null;
        target.mSeekBar = null;
    }
}
