package com.lorvobex.treasurehunt.android.fragments;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.lorvobex.treasurehunt.android.R;
import com.lorvobex.treasurehunt.android.fragments.interfaces.IVideo;
import com.solrivan.android.common.fragments.AbstractFragment;

/**
 * Plays the bundled video (res/raw/video) and tells the listener when it has played to the end.
 */
public class VideoFragment extends AbstractFragment<IVideo> {
    public static final String FRAGMENT_TAG = "VideoFragment";

    private VideoView mVideoView;

    public VideoFragment() {
    }

    public static VideoFragment newInstance() {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mVideoView = (VideoView) view.findViewById(R.id.video);
        mVideoView.setVideoURI(Uri.parse("android.resource://" + getActivity().getPackageName() + "/" + R.raw.video));
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Completion can arrive after the fragment is detached, so the listener is checked.
                IVideo listener = getListener();
                if (listener != null) {
                    listener.onVideoEnded();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onViewCreated too, so this starts the first play as well as a resumed one.
        mVideoView.start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mVideoView = null;
    }
}
