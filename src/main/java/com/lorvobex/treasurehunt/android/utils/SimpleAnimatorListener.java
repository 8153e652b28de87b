package com.lorvobex.treasurehunt.android.utils;

import com.solrivan.android.common.animation.AnimatorListenerImpl;

/**
 * Animator listener with empty bodies.
 */
public class SimpleAnimatorListener extends AnimatorListenerImpl {
}
