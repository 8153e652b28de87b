/*
 * Line page indicator that hides itself, taking no layout space, whenever its pager's adapter has
 * fewer than two pages. It rechecks the count after setViewPager and on each notifyDataSetChanged.
 */
package com.solrivan.android.common.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.viewpagerindicator.LinePageIndicator;

public class SelfHidingLinePageIndicator extends LinePageIndicator {

    private ViewPager mViewPager;

    public SelfHidingLinePageIndicator(Context context) {
        super(context);
    }

    public SelfHidingLinePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SelfHidingLinePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setViewPager(ViewPager view) {
        super.setViewPager(view);
        mViewPager = view;
        setVisibility((mViewPager.getAdapter().getCount() > 1) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // setViewPager must run first with a pager that has an adapter, because this reads
        // mViewPager's adapter directly.
        setVisibility((mViewPager.getAdapter().getCount() > 1) ? View.VISIBLE : View.GONE);
    }
}
