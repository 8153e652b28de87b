package com.lorvobex.treasurehunt.android.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorvobex.treasurehunt.android.R;

/**
 * Binds only the five clickable eggs; the found-egg slots are looked up in CluesFragment itself.
 */
public class CluesFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, CluesFragment target, Object source) {
        View view;
        // findRequiredView throws if the id is missing from fragment_clues.
        view = finder.findRequiredView(source, R.id.egg1, "field 'mEgg1'");
        target.mEgg1 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.egg2, "field 'mEgg2'");
        target.mEgg2 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.egg3, "field 'mEgg3'");
        target.mEgg3 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.egg4, "field 'mEgg4'");
        target.mEgg4 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.egg5, "field 'mEgg5'");
        target.mEgg5 = (ImageView) view;
    }

    /**
     * Reached via ButterKnife.reset in onDestroyView.
     */
    public static void reset(CluesFragment target) {
        target.mEgg1 = null;
        target.mEgg2 = null;
        target.mEgg3 = null;
        target.mEgg4 = null;
        target.mEgg5 = null;
    }
}
