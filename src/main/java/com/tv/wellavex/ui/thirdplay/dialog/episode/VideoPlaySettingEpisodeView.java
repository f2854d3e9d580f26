/*
 * A settings row that wraps a DetailEpisodeView under its own title. setData takes the portion and
 * stage view models from a PlayDetailFeedVM and passes them to the episode view in one call.
 * getEpisodeView exposes that child so callers can work with it directly.
 */
package com.tv.wellavex.ui.thirdplay.dialog.episode;

import android.content.Context;
import android.util.AttributeSet;

import com.tv.wellavex.ui.thirdplay.dialog.view.VideoPlaySettingItemView;
import com.tv.wellavex.ui.video.detail.view.episode.DetailEpisodeView;
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM;

import app.autosize.ScreenScaler;

public class VideoPlaySettingEpisodeView extends VideoPlaySettingItemView {

    public DetailEpisodeView episodeView;

    public VideoPlaySettingEpisodeView(Context context) {
        super(context);
        initView();
    }

    public VideoPlaySettingEpisodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public VideoPlaySettingEpisodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setClipChildren(false);
        setClipToPadding(false);
        setTitle("选集");
        addView(episodeView = new DetailEpisodeView(getContext()));
        episodeView.setClipChildren(false);
        episodeView.setClipToPadding(false);
        // Only margins are scaled here. The child's width and height are left as DetailEpisodeView
        // sets them.
        ScreenScaler.setScaledMargins(episodeView, 0, 10, 0, 0);
    }

    public DetailEpisodeView getEpisodeView() {
        return episodeView;
    }

    public void setData(PlayDetailFeedVM feedVM) {
        // A null feed is ignored, so the episode view keeps whatever it showed before.
        if (feedVM == null) {
            return;
        }

        // Both lists come from the same feed and are passed together, with the third argument
        // always true from this row.
        episodeView.setData(feedVM.getPortionVMS(), feedVM.getStageVMS(), true);
    }
}
