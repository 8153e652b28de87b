/*
 * VideoFragment calls this once the video has played to its end.
 */
package com.lorvobex.treasurehunt.android.fragments.interfaces;

public interface IVideo {
    void onVideoEnded();
}
