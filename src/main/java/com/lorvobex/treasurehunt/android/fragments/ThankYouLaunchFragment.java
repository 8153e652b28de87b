/*
 * Runs a short launch sequence and then tells the host that launch has happened. A tap on the
 * launch button fades out the four main views and then hides them. It then shows a three-second
 * countdown of 3, 2, 1, in which each digit fades as its second ends, and finally calls
 * onLaunchOccurred on the listener. The steps are chained through animation end callbacks, so each
 * one starts only when the one before it has finished. If the view is destroyed mid-countdown, the
 * animator cancels itself.
 */
package com.lorvobex.treasurehunt.android.fragments;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.lorvobex.treasurehunt.android.R;
import com.lorvobex.treasurehunt.android.fragments.interfaces.IThankYouLaunch;
import com.lorvobex.treasurehunt.android.utils.SimpleAnimationListener;
import com.lorvobex.treasurehunt.android.utils.SimpleAnimatorListener;
import com.solrivan.android.common.fragments.AbstractFragment;

import java.util.List;

public class ThankYouLaunchFragment extends AbstractFragment<IThankYouLaunch> {
    public static final String FRAGMENT_TAG = "ThankYouLaunchFragment";


    @InjectView(R.id.countdown) TextView countDown;
    /**
     * The views hidden before the countdown starts, bound as a list by the injector.
     */
    @InjectViews({R.id.bigw_image, R.id.ribbon, R.id.playing, R.id.kids_image})
    List<View> mainViews;

    public ThankYouLaunchFragment() {
    }

    public static ThankYouLaunchFragment newInstance() {
        ThankYouLaunchFragment fragment = new ThankYouLaunchFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_thank_you_launch, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);

    }

    /**
     * Wired to the button by the generated injector rather than by a listener set here.
     */
    @OnClick(R.id.launchButton)
    public void onLaunchClick(){
        removeMainViews();
    }

    private void removeMainViews(){
        // One Animation object is started on all four views, and its end listener hides the whole
        // list and then starts the countdown.
        Animation fadeOutAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);
        fadeOutAnimation.setAnimationListener(new SimpleAnimationListener(){
            @Override
            public void onAnimationEnd(Animation animation) {
                for(View view: mainViews){
                    view.setVisibility(View.GONE);
                }
                startCountDown();
            }
        });

        for(View view: mainViews){
            view.startAnimation(fadeOutAnimation);
        }
    }

    private void startCountDown(){
        // Starts at 3.99 instead of 4, so the first frame shows "3" at full alpha rather than "4".
        // Over 3000 ms the value falls linearly to 1.0, where it shows "1" at alpha 0.
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(3.99f, 1f);
        valueAnimator.setDuration(3000);
        valueAnimator.setInterpolator(new LinearInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // countDown is null after onDestroyView has reset the bindings, so the animator
                // cancels instead of touching a released view. A cancel still runs onAnimationEnd
                // below.
                if(countDown == null){
                    animation.cancel();
                }else {
                    Float animValue = (Float) animation.getAnimatedValue();
                    String displayNumber = String.valueOf(animValue.intValue());
                    // The fraction sets the fade: for example, a value of 2.25 shows "2" with a
                    // fraction of 0.25, which the next line turns into alpha 0.5.
                    float animAlpha = animValue % 1.0f;
                    // Each number stays fully opaque for the first half of its second,
                    // then fades out during the second half.
                    animAlpha = Math.min(animAlpha * 2.0f, 1f);

                    countDown.setText(displayNumber);
                    countDown.setAlpha(animAlpha);
                }
            }
        });
        valueAnimator.addListener(new SimpleAnimatorListener(){
            @Override
            public void onAnimationEnd(Animator animation) {
                IThankYouLaunch listener = getListener();
                // The host is notified only if a listener is present.
                if(listener != null){
                    listener.onLaunchOccurred();
                }
            }
        });
        // The countdown view becomes visible only here, just before the animation starts.
        countDown.setVisibility(View.VISIBLE);
        valueAnimator.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
