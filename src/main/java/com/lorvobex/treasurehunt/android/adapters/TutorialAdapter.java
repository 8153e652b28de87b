/*
 * Supplies a view pager with four tutorial pages, building a new page fragment for each position
 * the pager asks for; the switch in getItem fixes the page order and getCount fixes how many there
 * are.
 */
package com.lorvobex.treasurehunt.android.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lorvobex.treasurehunt.android.fragments.TutorialFragmentPage1;
import com.lorvobex.treasurehunt.android.fragments.TutorialFragmentPage2;
import com.lorvobex.treasurehunt.android.fragments.TutorialFragmentPage3;
import com.lorvobex.treasurehunt.android.fragments.TutorialFragmentPage4;
import com.solrivan.android.common.fragments.AbstractFragment;

public class TutorialAdapter extends FragmentPagerAdapter {

    public TutorialAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        AbstractFragment fragment;
        // Positions 0 to 3 map to pages 1 to 4, and any other position falls through the default
        // label into case 0 and gets page 1.
        switch (position) {
            case 1: fragment = TutorialFragmentPage2.newInstance(); break;
            case 2: fragment = TutorialFragmentPage3.newInstance(); break;
            case 3: fragment = TutorialFragmentPage4.newInstance(); break;
            default:
            case 0: fragment = TutorialFragmentPage1.newInstance(); break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Must equal the number of cases in getItem, since any extra position would show page 1
        // again.
        return 4;
    }
}
