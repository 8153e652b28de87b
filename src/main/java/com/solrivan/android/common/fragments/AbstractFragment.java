package com.solrivan.android.common.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Base fragment: the hosting activity is its listener of type T, from attach to detach.
 */
public abstract class AbstractFragment<T> extends Fragment {

    private T mListener;

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Unchecked: an activity that does not implement T fails only when the listener is used.
        mListener = (T) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * The hosting activity as T, or null while the fragment is not attached.
     */
    protected T getListener() {
        return mListener;
    }

    protected void setTitle(String title) {
        getActivity().setTitle(title);
    }

    /**
     * Helper method. Register a local broadcast receiver.
     *
     * @param broadcastReceiver the receiver to register
     * @param intentFilter      to filter based on action type
     */
    protected void registerLocalReceiver(BroadcastReceiver broadcastReceiver, IntentFilter intentFilter) {
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getActivity());
        lbm.registerReceiver(broadcastReceiver, intentFilter);
    }

    /**
     * Helper method. Unregister a local broadcast receiver.
     *
     * @param broadcastReceiver the receiver to unregister
     */
    protected void unregisterLocalReceiver(BroadcastReceiver broadcastReceiver) {
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getActivity());
        lbm.unregisterReceiver(broadcastReceiver);
    }
}
