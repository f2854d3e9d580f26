/*
 * Shows the episode selector for one feed entry. The constructor builds its own DetailEpisodeView;
 * binding reads that entry's portion and stage lists from the shared PlayDetailFeedAdapter and
 * hands both to the view.
 */
package com.tv.wellavex.ui.video.detail.adapter.episode;

import android.view.ViewGroup;

import com.tv.wellavex.ui.video.detail.view.episode.DetailEpisodeView;
import com.tv.wellavex.ui.video.detail.vm.PlayDetailFeedVM;
import com.wangjie.seizerecyclerview.BaseViewHolder;
import com.wangjie.seizerecyclerview.SeizePosition;

import unnamed.PlayDetailFeedAdapter;

/**
 * Provider For Episode
 */

public class PlayDetailEpisodeViewHolder extends BaseViewHolder {
    public final DetailEpisodeView episodeView;
    public final PlayDetailFeedAdapter feedProvider;

    public PlayDetailEpisodeViewHolder(ViewGroup parent, PlayDetailFeedAdapter feedProvider) {
        super(new DetailEpisodeView(parent.getContext()));
        this.feedProvider = feedProvider;
        episodeView = (DetailEpisodeView) itemView;
    }

    @Override
    public void a(BaseViewHolder holder, SeizePosition seizePosition) {
        // The sub-source position indexes the feed adapter; when no VM is found, the view keeps
        // its previous content.
        PlayDetailFeedVM feedVM = feedProvider.getFeedVM(seizePosition.getSubSourcePosition());
        if (feedVM == null) {
            return;
        }
        episodeView.setData(feedVM.getPortionVMS(), feedVM.getStageVMS(), false);
    }
}
