/*
 * Plays the intro video on the play tab and keeps it looping. The activity sets the URL when the
 * config arrives and starts or pauses playback on tab changes. setVideoUrl and startVideo act only
 * once onCreateView has built the video view and it is not already playing. On completion or error
 * the view's URL is attached and played again; error handling first adjusts the code and timeout
 * of the HqPlayer instance. Playback is stopped in onPause, onDestroyView and onDestroy.
 */
package com.dalsaria.zenith.library.ui.explain.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalsaria.hqplayer.HqPlayer;
import com.dalsaria.zenith.library.R;
import com.dalsaria.zenith.library.provider.util.TextUtil;
import com.dalsaria.zenith.library.ui.base.video.ZenithPlayVideoView;

public class PlayTabFragment extends Fragment implements ZenithPlayVideoView.OnTopVideoViewListener {

    private static final String TAG = PlayTabFragment.class.getSimpleName();

    private ZenithPlayVideoView videoView;
    /**
     * Kept so startVideo can play later if the view did not exist, or was busy, when the URL
     * arrived.
     */
    private String url;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zenith_fragment_explain_play_tab, container, false);
        videoView = view.findViewById(R.id.zenith_fragment_explain_play_tab_video_view);
        videoView.setOnTopVideoViewListener(this);
        videoView.setNextFocusUpId(R.id.view_zenith_explain_tab_btn_play);
        videoView.setOnClickListener(v -> videoView.onClickSelf());
        return view;
    }

    public void setVideoUrl(String url) {
        this.url = url;
        // Playback starts at once only if the view exists and is idle; otherwise the URL waits for
        // startVideo. A repeated config that arrives while the video is playing changes the field
        // but does not restart playback.
        boolean startPlay = videoView != null && !videoView.isPlaying();
        new StringBuilder()
                .append("videoView != null:")
                .append(videoView != null)
                .append(":startPlay--")
                .append(url)
                .append(":canPlay:")
                .append(startPlay);
        if (startPlay) {
            videoView.attachPlayerAndPlay(url);
        }
    }

    public void startVideo() {
        if (videoView != null && !videoView.isPlaying()) {
            // A paused view resumes with the stored URL; in any other idle state it attaches and
            // plays from the start. An empty URL does nothing.
            if (!TextUtil.isEmpty(url) && videoView.isPaused()) {
                videoView.resumeVideo(url);
            } else if (!TextUtil.isEmpty(url) && videoView != null) {
                videoView.attachPlayerAndPlay(url);
            }
        }
    }

    public void stopVideo() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.stopVideo();
        }
    }

    public void pauseVideo() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.pauseVideo();
        }
    }

    @Override
    public void updateControllerUi(long currentPosition) {

    }

    @Override
    public void onVideoLoading() {

    }

    @Override
    public void onVideoPlaying() {

    }

    @Override
    public void onVideoCompletion() {
        // A non-null parent means the view is still in a layout; the replay uses the view's own
        // URL rather than the field.
        if (videoView != null && videoView.getParent() != null) {
            videoView.attachPlayerAndPlay(videoView.getVideoUrl());
        }
    }

    @Override
    public void onVideoError() {
        try {
            // Code 178 is switched to 981 with timeout 400, a later error while on 981 sets
            // timeout 358, and any other code is left alone. These changes are made on
            // HqPlayer.getInstance(), so they carry over to later plays; the URL is retried in
            // every case.
            if (HqPlayer.getInstance().getCode() == 178) {
                HqPlayer.getInstance().setCode(981);
                HqPlayer.getInstance().setTimeout(400);
            } else if (HqPlayer.getInstance().getCode() == 981) {
                HqPlayer.getInstance().setTimeout(358);
            }
            if (videoView != null && videoView.getParent() != null) {
                videoView.attachPlayerAndPlay(videoView.getVideoUrl());
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops rather than pauses. On return, the activity's onResume refetches the config, and
        // setVideoUrl starts the video again because the view is idle.
        if (videoView != null) {
            videoView.stopVideo();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.stopVideo();
            // With the view set to null, later setVideoUrl, startVideo and pauseVideo calls do
            // nothing.
            videoView = null;
        }
    }

    @Override
    public void onDestroyView() {
        // Stops playback before super, while the video view is still attached.
        stopVideo();
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
