/*
 * Collects the player's story and hands it to the listener on submit, while a second button passes
 * a terms and conditions request to the listener. Views are bound after inflation and cleared when
 * the view is destroyed.
 */
package com.lorvobex.treasurehunt.android.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorvobex.treasurehunt.android.R;
import com.lorvobex.treasurehunt.android.fragments.interfaces.ICompleteEntry;
import com.solrivan.android.common.fragments.AbstractFragment;

public class CompleteEntryFragment extends AbstractFragment<ICompleteEntry> {

    public static final String FRAGMENT_TAG = "CompleteEntryFragment";

    @InjectView(R.id.story)
    EditText storyEditText;

    @InjectView(R.id.btn_submit)
    Button mSubmitButton;

    @InjectView(R.id.btn_terms_and_conditions)
    Button mTermAndConditionsButton;

    /**
     * No arguments are needed, so the bundle stays empty.
     */
    public static CompleteEntryFragment newInstance() {
        CompleteEntryFragment fragment = new CompleteEntryFragment();

        Bundle args = new Bundle();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_complete_entry, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ButterKnife.inject(this, view);

        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                  // Text is passed on as typed, so an empty story still reaches onComplete and any
                  // checking is left to the listener.
                  String story = storyEditText.getText().toString();
                  getListener().onComplete(story);
            }
        });

        mTermAndConditionsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only forwards the tap; showing the terms is up to the listener.
                getListener().onTermsAndConditionsClicked();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the view fields so the destroyed layout is not kept.
        ButterKnife.reset(this);
    }
}
