/*
 * Page change listener that, when built for a pager whose adapter has pages, calls
 * onPageSelected(0) so an override also handles the initial page.
 */
package com.solrivan.android.common.view;

import android.support.v4.view.ViewPager;

public class SelfSelectingOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    public SelfSelectingOnPageChangeListener(ViewPager viewPager) {
        if (viewPager == null || viewPager.getAdapter() == null)
            throw new IllegalArgumentException("ViewPager must be specified and have an adapter set.");

        if (viewPager.getAdapter().getCount() > 0) {
            onPageSelected(0);
        }
    }
}
