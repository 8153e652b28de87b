/*
 * Inflates a static good-luck layout with no looked-up views and no listener calls. IGoodLuck
 * declares no methods, so nothing in this fragment calls back to the activity.
 */
package com.lorvobex.treasurehunt.android.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorvobex.treasurehunt.android.R;
import com.lorvobex.treasurehunt.android.fragments.interfaces.IGoodLuck;
import com.solrivan.android.common.fragments.AbstractFragment;

/**
 * Shown after the entry is submitted; GoodLuckActivity moves on by itself.
 */
public class GoodLuckFragment extends AbstractFragment<IGoodLuck> {
    public static final String FRAGMENT_TAG = "GoodLuckFragment";

    /**
     * The framework re-creates fragments through this public no-argument constructor.
     */
    public GoodLuckFragment() {
    }

    public static GoodLuckFragment newInstance() {
        GoodLuckFragment fragment = new GoodLuckFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_good_luck, container, false);
    }
}
