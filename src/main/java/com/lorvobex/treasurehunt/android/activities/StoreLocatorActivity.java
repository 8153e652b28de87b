/*
 * Hosts the store locator fragment in the shared fragment container and adds no behaviour beyond
 * what AbstractActivity provides.
 */
package com.lorvobex.treasurehunt.android.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.lorvobex.treasurehunt.android.R;
import com.lorvobex.treasurehunt.android.fragments.StoreLocatorFragment;
import com.lorvobex.treasurehunt.android.fragments.interfaces.IStoreLocator;
import com.solrivan.android.common.activities.AbstractActivity;

public class StoreLocatorActivity extends AbstractActivity implements IStoreLocator {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is created only on a fresh start; after recreation the fragment manager
        // restores the existing one, and replacing it would swap in a new instance.
        if (savedInstanceState == null) {
            Fragment locatorFragment = StoreLocatorFragment.newInstance();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.master_fragment_placeholder, locatorFragment, StoreLocatorFragment.FRAGMENT_TAG);
            ft.setTransition(FragmentTransaction.TRANSIT_NONE);
            ft.commit();
        }
    }
}
