/*
 * Binds the two arrow images, the pager and the page indicator of TutorialFragment, and releases
 * them again. inject finds each id under source with findRequiredView, whose text argument names
 * the field in the error raised when the view is missing, and then casts and assigns it. reset
 * sets the same four fields to null.
 */
package com.lorvobex.treasurehunt.android.fragments;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lorvobex.treasurehunt.android.R;
import com.viewpagerindicator.CirclePageIndicator;

public class TutorialFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final TutorialFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_left_arrow, "field 'mLeftArrowImageView'");
        target.mLeftArrowImageView = (ImageView) view;
        view = finder.findRequiredView(source, R.id.btn_right_arrow, "field 'mRightArrowImageView'");
        target.mRightArrowImageView = (ImageView) view;
        view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
        // The pager must be a ViewPager in the layout, or this cast fails.
        target.mPager = (ViewPager) view;
        view = finder.findRequiredView(source, R.id.pager_indicator, "field 'mPagerIndicator'");
        target.mPagerIndicator = (CirclePageIndicator) view;
    }

    public static void reset(TutorialFragment target) {
        target.mLeftArrowImageView = null;
        target.mRightArrowImageView = null;
        target.mPager = null;
        target.mPagerIndicator = null;
    }
}
