/*
 * Shows why Bluetooth and location are needed, with one button that forwards each press to the
 * listener. The listener decides which system prompt to open; this fragment holds no state apart
 * from the button reference, which exists only while the view does.
 */
package com.lorvobex.treasurehunt.android.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.lorvobex.treasurehunt.android.R;
import com.lorvobex.treasurehunt.android.fragments.interfaces.IEnableServices;
import com.solrivan.android.common.fragments.AbstractFragment;

/**
 * Explains that Bluetooth and location are needed; the button leaves the asking to the listener.
 */
public class EnableServicesFragment extends AbstractFragment<IEnableServices> {
    public static final String FRAGMENT_TAG = "EnableServicesFragment";

    private Button mEnableServicesButton;

    /**
     * Kept public and without arguments so the framework can re-create the fragment.
     */
    public EnableServicesFragment() {
    }

    public static EnableServicesFragment newInstance() {
        EnableServicesFragment fragment = new EnableServicesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_enable_services, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEnableServicesButton = (Button) view.findViewById(R.id.btn_enable_services);
        mEnableServicesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No check is made here; the listener decides which service is still off.
                getListener().onEnableServicesClicked();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared so a destroyed view is not kept alive by the fragment.
        mEnableServicesButton = null;
    }
}
