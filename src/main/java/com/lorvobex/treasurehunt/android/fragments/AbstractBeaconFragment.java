/*
 * Gives fragments access to the in-process beacon service. Each resume binds to it, the connection
 * callback stores the service and calls the subclass hook, and each pause unbinds and drops the
 * reference.
 */
package com.lorvobex.treasurehunt.android.fragments;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.lorvobex.treasurehunt.android.services.BeaconService;
import com.solrivan.android.common.fragments.AbstractFragment;

public abstract class AbstractBeaconFragment<T> extends AbstractFragment<T> implements ServiceConnection {

    /**
     * Null until the service connects and again after a pause or disconnection, so subclasses must
     * check it before use.
     */
    protected BeaconService mBeaconService;

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The cast holds only if the service hands back its LocalBinder, which needs it in this
        // process.
        BeaconService.LocalBinder binder = (BeaconService.LocalBinder) iBinder;
        mBeaconService = binder.getServerInstance();

        onBeaconServiceConnected();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
        mBeaconService = null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Bind and unbind both use the application context and this same connection object, so
        // they pair up.
        getActivity().getApplicationContext().bindService(new Intent(getActivity(), BeaconService.class), this, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onPause() {
        // Unbound even when no connection has arrived yet, or it was lost, since onResume always
        // binds.
        getActivity().getApplicationContext().unbindService(this);
        mBeaconService = null;

        super.onPause();
    }

    /**
     * Called when the beacon service has just been connected.
     */
    protected abstract void onBeaconServiceConnected();
}
