/*
 * Seek bar that refuses user changes. It registers itself as its own change listener, records the
 * progress when a touch starts, and resets to that value whenever a change comes from the user.
 * Calls to setProgress from code still take effect.
 */
package com.solrivan.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class NonDraggableSeekBar extends SeekBar implements SeekBar.OnSeekBarChangeListener {

    private int mOriginalProgress;

    public NonDraggableSeekBar(Context context) {
        super(context);
        setOnSeekBarChangeListener(this);
    }

    public NonDraggableSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(this);
    }

    public NonDraggableSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOnSeekBarChangeListener(this);
    }


    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Do nothing
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mOriginalProgress = seekBar.getProgress();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            System.out.println("");
            // This setProgress reports fromUser as false, so it does not re-enter this branch.
            seekBar.setProgress(mOriginalProgress);
        }
    }
}
