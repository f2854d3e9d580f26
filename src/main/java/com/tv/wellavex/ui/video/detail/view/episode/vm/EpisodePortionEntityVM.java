/*
 * Wraps one episode-range entry with a mutable checked flag; PlayDetailFeedVM builds these from
 * feed items and flattens each range's episode details into EpisodeDetailEntityVM objects.
 */
package com.tv.wellavex.ui.video.detail.view.episode.vm;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.video.detail.EpisodePortionEntity;

/**
 * EpisodePortionEntity的VM,用于显示集的范围, 如:1-30 31-60 61-90 ...
 */
public class EpisodePortionEntityVM extends VM<EpisodePortionEntity> {

    public EpisodePortionEntityVM(@NonNull EpisodePortionEntity model) {
        super(model);
    }

    public boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }
}
