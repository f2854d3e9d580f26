/*
 * Wraps one episode entry for the episode list and carries a mutable playing flag, which
 * PlayDetailFeedVM.setVideoPlaying turns on for the matching episode and off for every other one.
 */
package com.tv.wellavex.ui.video.detail.view.episode.vm;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.video.detail.EpisodeDetailEntity;

/**
 * EpisodeDetailEntity的VM(ViewModel),用于显示集, 如:1 2 3 ...
 */
public class EpisodeDetailEntityVM extends VM<EpisodeDetailEntity>{

    public EpisodeDetailEntityVM(@NonNull EpisodeDetailEntity model) {
        super(model);
    }

    //是否正在播放
    public boolean isPlaying = false;

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }
}
