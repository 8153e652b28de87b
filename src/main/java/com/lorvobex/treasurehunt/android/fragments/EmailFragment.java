/*
 * Shows the email form and, on each press of submit, hands the trimmed text to the listener, which
 * checks it and decides what happens next. The view references are set in onViewCreated and
 * cleared in onDestroyView, so they exist only while the view does.
 */
package com.lorvobex.treasurehunt.android.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.lorvobex.treasurehunt.android.R;
import com.lorvobex.treasurehunt.android.fragments.interfaces.IEmail;
import com.solrivan.android.common.fragments.AbstractFragment;

/**
 * Asks for the player's email. The typed text, trimmed, goes to the listener, which checks it.
 */
public class EmailFragment extends AbstractFragment<IEmail> {
    public static final String FRAGMENT_TAG = "EmailFragment";

    private EditText mEmailEditText;
    private Button mSubmitButton;

    /**
     * The framework re-creates fragments through this public no-argument constructor, so it must
     * stay.
     */
    public EmailFragment() {
    }

    public static EmailFragment newInstance() {
        EmailFragment fragment = new EmailFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_email, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEmailEditText = (EditText) view.findViewById(R.id.email);
        mSubmitButton = (Button) view.findViewById(R.id.btn_submit);
        mSubmitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = mEmailEditText.getText().toString().trim();
                getListener().onEmailSubmitted(email);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so that the destroyed view is not kept alive while the fragment itself lives on,
        // for example on the back stack.
        mEmailEditText = null;
        mSubmitButton = null;
    }
}
