package com.lanvezo.app.view;

import android.net.Uri;
import android.view.View;

import java.util.Map;

/**
 * The player view that VideoViewShell switches between (LocalVideoView, LocalTextureView,
 * OPQVideoView, OPQTextureView).
 */
public interface IVideoView {
	void setVideoFilePath(String path);

	void setVideoFilePath(String path, long seekPosition);

	void setVideoURI(Uri uri, Map<String, String> headers);

	void setVideoURI(Uri uri, Map<String, String> headers, long seekPosition);

	void start();

	void pause();

	void stopPlayback();

	void release();

	void seekTo(long position);

	boolean isPlaying();

	boolean isInPlaybackState();

	long getCurrentPosition();

	long getDuration();

	int getVideoWidth();

	int getVideoHeight();

	int getVideoLayout();

	void setVideoLayout(int layout);

	void setVideoLayout(int layout, float aspectRatio);

	void setContainerSize(int width, int height);

	int getContainerWidth();

	int getmContainerHeight();

	void clearPicture();

	float getPlaybackSpeed();

	void setPlaybackSpeed(float speed);

	void setViewRotation(int rotation);

	View getView();

	void setOnPreparedListener(IVideoViewOnPreparedListener listener);

	void setOnCompletionListener(IVideoViewOnCompletionListener listener);

	void setOnErrorListener(IVideoViewOnErrorListener listener);

	void setOnInfoListener(IVideoViewOnInfoListener listener);

	void setOnSeekCompleteListener(IVideoViewOnSeekCompleteListener listener);

	void setOnSurfaceListener(IVideoSurfaceListener listener);
}
