package com.tv.wellavex.ui.shortvideodetail.fullscreen;

/** A video chosen in the EpisodeDialog. */
public interface OnEpisodeSelectListener {

    void onEpisodeSelected(boolean isLong, int pos);
}
