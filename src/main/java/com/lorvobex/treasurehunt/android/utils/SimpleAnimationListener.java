package com.lorvobex.treasurehunt.android.utils;

import android.view.animation.Animation;

/**
 * Animation listener with empty bodies, so subclasses override only the callbacks they need.
 */
public class SimpleAnimationListener implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
