/*
 * Inflates the first tutorial layout and calls nothing on its ITutorial listener. Its only roles
 * are to be created through newInstance and to supply the layout.
 */
package com.lorvobex.treasurehunt.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvobex.treasurehunt.android.R;
import com.lorvobex.treasurehunt.android.fragments.interfaces.ITutorial;
import com.solrivan.android.common.fragments.AbstractFragment;

/**
 * First tutorial page: its layout holds nothing that is looked up.
 */
public class TutorialFragmentPage1 extends AbstractFragment<ITutorial> {
    public static final String FRAGMENT_TAG = "TutorialFragment";

    public static TutorialFragmentPage1 newInstance() {

        // No constructor is declared, so the implicit public no-argument one is what the framework
        // uses to re-create the fragment.
        TutorialFragmentPage1 fragment = new TutorialFragmentPage1();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tutorial_page1, container, false);
    }
}
