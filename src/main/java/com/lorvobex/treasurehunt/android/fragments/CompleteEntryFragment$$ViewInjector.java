/*
 * Binds the story field and the two buttons of CompleteEntryFragment to views found by id, failing
 * with the field's name if one is missing; reset clears them again.
 */
package com.lorvobex.treasurehunt.android.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.lorvobex.treasurehunt.android.R;

public class CompleteEntryFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, CompleteEntryFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.story, "field 'storyEditText'");
        target.storyEditText = (EditText) view;
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'mSubmitButton'");
        target.mSubmitButton = (Button) view;
        view = finder.findRequiredView(source, R.id.btn_terms_and_conditions, "field 'mTermAndConditionsButton'");
        target.mTermAndConditionsButton = (Button) view;
    }

    public static void reset(CompleteEntryFragment target) {
        // Called from onDestroyView so the fragment no longer holds views of a destroyed layout.
        target.storyEditText = null;
        target.mSubmitButton = null;
        target.mTermAndConditionsButton = null;
    }
}
