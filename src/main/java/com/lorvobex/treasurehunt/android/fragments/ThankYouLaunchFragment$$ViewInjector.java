/*
 * Binds ThankYouLaunchFragment's views and its launch click. inject finds each id under source
 * with findRequiredView, stores the countdown text view, wires the launch button to onLaunchClick
 * through a DebouncingOnClickListener, and collects four views into mainViews. reset nulls only
 * the two fields; the click listener stays on the button view.
 */
package com.lorvobex.treasurehunt.android.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorvobex.treasurehunt.android.R;

public class ThankYouLaunchFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ThankYouLaunchFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.countdown, "field 'countDown'");
        target.countDown = (TextView) view;
        view = finder.findRequiredView(source, R.id.launchButton, "method 'onLaunchClick'");
        // The wrapper calls onLaunchClick from its doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLaunchClick();
            }
        });
        // Lists the views in the order bigw_image, ribbon, playing, kids_image, which is the order
        // of the ids in the @InjectViews annotation.
        target.mainViews = ButterKnife.Finder.listOf(finder.findRequiredView(source, R.id.bigw_image, "mainViews"), finder.findRequiredView(source, R.id.ribbon, "mainViews"), finder.findRequiredView(source, R.id.playing, "mainViews"), finder.findRequiredView(source, R.id.kids_image, "mainViews"));
    }

    public static void reset(ThankYouLaunchFragment target) {
        target.countDown = null;
        target.mainViews = null;
    }
}
