/*
 * Wraps a PlayDetailRecommend in the shared VM base and adds an isPlaying flag, which starts false
 * and is read and written through the accessors below.
 */
package com.tv.wellavex.ui.video.detail.adapter.recomme.four.vm;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.play.PlayDetailRecommend;

/**
 * 详情推荐视频viewmodel
 */
public class PlayDetailFourItemVM extends VM<PlayDetailRecommend> {

    public boolean isPlaying = false;

    public PlayDetailFourItemVM(@NonNull PlayDetailRecommend playDetailRecommend) {
        super(playDetailRecommend);
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }
}
