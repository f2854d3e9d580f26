package com.tv.wellavex.ui.thirdplay.dialog.event;

import com.wellavex.provider.dal.net.http.entity.video.detail.EpisodeDetailEntity;

import java.io.Serializable;

/**
 * Posted when an episode is picked (episode list, player menu, next episode); the detail pages
 * mark it playing in their feed. Written from its callers, the pattern of PeriodSelectEvent.
 */
public class EpisodeSelectEvent implements Serializable {

    public final EpisodeDetailEntity episodeEntity;

    public boolean paused;

    public EpisodeSelectEvent(EpisodeDetailEntity episodeEntity) {
        this.episodeEntity = episodeEntity;
    }

    public EpisodeDetailEntity getEpisodeEntity() {
        return episodeEntity;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
