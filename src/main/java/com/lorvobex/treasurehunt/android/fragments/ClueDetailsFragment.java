/*
 * Shows one clue and a hot-cold seek bar that fills as the player nears that clue's beacon. Beacon
 * lists arrive from the bound service on connect and from a broadcast while resumed. Each update
 * records the matching beacon's distance, averages the last five readings and animates the bar
 * toward the result. When an animation ends with the averaged distance below the found threshold,
 * the listener is told the clue was found. The scan history, the last matching beacon and the
 * running flag are shared by these paths.
 */
package com.lorvobex.treasurehunt.android.fragments;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.aprilbrother.aprilbrothersdk.Beacon;
import com.lorvobex.treasurehunt.android.Config;
import com.lorvobex.treasurehunt.android.R;
import com.lorvobex.treasurehunt.android.fragments.interfaces.IClueDetails;
import com.solrivan.android.common.animation.AnimatorListenerImpl;
import com.solrivan.android.common.utils.ResourceUtils;
import com.solrivan.android.common.widget.NonDraggableSeekBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClueDetailsFragment extends AbstractBeaconFragment<IClueDetails> {

    public static final String FRAGMENT_TAG = "ClueDetailsFragment";

    /**
     * The clue number goes into the arguments so it survives re-creation, and it is read back by
     * onViewCreated and by each seek bar update.
     */
    public static ClueDetailsFragment newInstance(int clue) {
        ClueDetailsFragment fragment = new ClueDetailsFragment();

        Bundle args = new Bundle();
        args.putInt("clue", clue);

        fragment.setArguments(args);

        return fragment;
    }

    @InjectView(R.id.ribbon)
    TextView mRibbonTextView;

    @InjectView(R.id.egg)
    ImageView mEggImageView;

    @InjectView(R.id.clue)
    TextView mClueTextView;

    @InjectView(R.id.seek_bar)
    NonDraggableSeekBar mSeekBar;

    private ValueAnimator mValueAnimator;
    /**
     * Latest beacon list from the service or the broadcast, null until one arrives.
     */
    private List<Beacon> mBeacons;

    /**
     * Beacon whose reading was last recorded; its major and minor go into the found report.
     */
    private Beacon lastClueBeacon = null;
    /**
     * Recent distinct distances in centimetres for this clue, oldest first, at most five after
     * trimming.
     */
    private List<Integer> beaconScans = new ArrayList<>();
    /**
     * Set while an animation runs, so that new readings only extend the history instead of
     * restarting the bar.
     */
    private boolean animationRunning = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_clue_details, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.inject(this, view);

        final int clue = getArguments().getInt("clue");
        mRibbonTextView.setText(getString(R.string.clue, clue));

        // Text and egg image are looked up by ResourceUtils from a name pattern and the clue
        // number.
        mClueTextView.setText(ResourceUtils.getString(getActivity(), "clue$$", String.valueOf(clue)));
        mEggImageView.setImageResource(ResourceUtils.getDrawableResId(getActivity(), "egg$$", String.valueOf(clue)));

        mSeekBar.setMax(Config.BEACON_MAX_DISTANCE);
        // Starts half full until the first reading arrives.
        mSeekBar.setProgress(Config.BEACON_MAX_DISTANCE/2);

        Animation eggAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.clue_details);
        mEggImageView.startAnimation(eggAnimation);
    }

    @Override
    protected void onBeaconServiceConnected() {
        if(mBeaconService != null) {
            mBeacons = mBeaconService.getBeacons();
            // A new connection starts a fresh history so readings from an earlier session do not
            // skew the average.
            beaconScans.clear();
            lastClueBeacon = null;

            updateHotColdSeekBar();
        }
    }


    private void updateHotColdSeekBar() {
        if(mBeacons == null) {
            return;
        }

        final int clue = getArguments().getInt("clue");

        //Get the distance of whatever minor this is
        for (Beacon b : mBeacons) {
            // The clue number is matched against the beacon's minor value, and only the first
            // match is used.
            if (b.getMinor() == clue) {
                int distanceCm = (int) Math.round(b.getDistance() * 100);

                if (beaconScans.isEmpty()) {
                    beaconScans.add(distanceCm);
                    lastClueBeacon = b;
                } else {
                    // The Integer is unboxed, so values are compared: a reading of 300 after 300
                    // is dropped and the list keeps one entry.
                    if (beaconScans.get(beaconScans.size() - 1) != distanceCm) {
                        beaconScans.add(distanceCm);
                        lastClueBeacon = b;
                    }
                }

                break;
            }
        }

        // With no reading yet, the bar is sent to a distance of BEACON_MAX_DISTANCE, which puts it
        // at zero, with 0 as major and minor.
        if(beaconScans.isEmpty()) {
            if (!animationRunning) {
                animateSeekBar(Config.BEACON_MAX_DISTANCE, 0, 0);
            }
            return;
        }

        // At most one reading is added per call, so removing the oldest keeps the list at five.
        if(beaconScans.size() > 5) {
            beaconScans.remove(0);  //keep only the last five scans
        }

        // Sorts a copy so the history itself stays oldest first.
        final List<Integer> sortedList = new ArrayList<>(beaconScans);
        Collections.sort(sortedList);

        // If this call found no matching beacon, the old history is averaged again.
        final int avgDistance = getIceSkatingAverage(sortedList);

        if (!animationRunning) {
            animateSeekBar(avgDistance, lastClueBeacon.getMajor(), lastClueBeacon.getMinor());
        }
    }

    /**
     * With four or more values it drops the lowest and highest and averages the rest, so 120, 150,
     * 160, 170, 400 gives 480/3 = 160. With one to three values all are averaged. Integer division
     * truncates, and the list must be sorted and non-empty.
     */
    private int getIceSkatingAverage(List<Integer> list) {
        int avg;
        if(list.size() > 3) {
            int total = 0;
            for(int i = 1; i < list.size() - 1; i++) {
                total += list.get(i);
            }
            avg = total/(list.size()-2);
        } else {
            int total = 0;
            for(int dist : list) {
                total += dist;
            }
            avg = total/list.size();
        }

        return avg;
    }

    /**
     * Moves the bar from its current progress to BEACON_MAX_DISTANCE minus distanceCm, floored at
     * 0, so a nearer beacon fills it more: with a maximum of M, any distance of M or more shows 0.
     * major and minor are only used for the found report.
     */
    private void animateSeekBar(int distanceCm, int major, int minor) {
        if(mValueAnimator != null) {
            animationRunning = false;
            mValueAnimator.cancel();
        }

        if(mSeekBar == null) {
            return;
        }

        mValueAnimator = ValueAnimator.ofInt(mSeekBar.getProgress(), Math.max(0, Config.BEACON_MAX_DISTANCE - distanceCm));
        mValueAnimator.setDuration(Config.HOT_COLD_ANIM_SPEED);
        mValueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The field may already be cleared by onDestroyView while the animation is still
                // running.
                if (mSeekBar != null) {
                    mSeekBar.setProgress((int) animation.getAnimatedValue());
                    ViewCompat.postInvalidateOnAnimation(mSeekBar);
                }
            }
        });

        mValueAnimator.addListener(new AnimatorListenerImpl() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animationRunning = false;

                // Tests the averaged distance passed in, not the animated bar value.
                if (distanceCm < Config.BEACON_FOUND_THRESHOLD) {
                    getListener().onClueFound(major, minor);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);

                animationRunning = true;
            }
        });
        mValueAnimator.start();
    }

    /**
     * Replaces the beacon list with the broadcast's "beacons" extra and works out the bar again.
     */
    private BroadcastReceiver beaconsChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mBeacons = intent.getParcelableArrayListExtra("beacons");

            updateHotColdSeekBar();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Registered after super.onResume has bound the service, so either source can drive the
        // first update.
        registerLocalReceiver(beaconsChangedReceiver, new IntentFilter("com.lorvobex.treasurehunt.android.services.ACTION_BEACONS_CHANGED"));
    }

    @Override public void onPause() {
        // Unregistered before the animator is ended, so no new reading starts another move while
        // paused.
        unregisterLocalReceiver(beaconsChangedReceiver);
        if(mValueAnimator != null && mValueAnimator.isStarted()) {
            // end() jumps to the final value and runs onAnimationEnd, so a found clue is still
            // reported when pausing mid-move. A finished move is not ended again, as that would
            // start it over and report it twice.
            mValueAnimator.end();
        }

        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Nulls the view fields; animateSeekBar and the update listener both check for that.
        ButterKnife.reset(this);
    }
}
