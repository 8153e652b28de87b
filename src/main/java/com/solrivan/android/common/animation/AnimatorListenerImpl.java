package com.solrivan.android.common.animation;

import android.animation.Animator;

/**
 * Animator listener with empty bodies, so subclasses override only the callbacks they need.
 */
public class AnimatorListenerImpl implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
