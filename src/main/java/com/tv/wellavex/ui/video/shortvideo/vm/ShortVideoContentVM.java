/*
 * Wraps one short-video item for display with its navigation id, a playing flag that callers
 * toggle, and a duration string that is formatted once on first request.
 */
package com.tv.wellavex.ui.video.shortvideo.vm;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.shortvideo.video.ShortVideoListItemEntity;

import app.util.DateUtils;

/**
 * 短视频列表短视频视图实体
 */
public class ShortVideoContentVM extends VM<ShortVideoListItemEntity>{

    public String navId;

    public boolean isPlaying;

    public String timeStr;

    public ShortVideoContentVM(@NonNull ShortVideoListItemEntity model) {
        super(model);
    }

    public String getNavId() {
        return navId;
    }

    public String getTimeStr() {
        // The model duration is multiplied by 1000 before formatting, so 90 is passed as 90000,
        // and the result is cached, so later model changes are not re-formatted.
        if(timeStr == null){
            timeStr = DateUtils.INSTANCE.formatDuration(getModel().getDuration()*1000);
        }
        return timeStr;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setNavId(String navId) {
        this.navId = navId;
    }

    public void setPlaying(boolean playing) {
        isPlaying = playing;
    }
}
