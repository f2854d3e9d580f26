package com.tv.wellavex.ui.sdk.pptv.VM;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.ixraren.ottplayer.data.bean.SimpleVideoBean;

import app.util.system.MiscUtils;

public class SimpleVideoBeanVM extends VM<SimpleVideoBean> {
    public String startPlayTime;
    public boolean isPlaying = false;

    public SimpleVideoBeanVM(@NonNull SimpleVideoBean simpleVideoBean) {
        super(simpleVideoBean);
    }

    public String getStartPlayTime() {
        if (startPlayTime == null) {
            // The text is built once and cached. The playing suffix is added only when the cache
            // is empty, so setPlaying clears the cache whenever the playing state changes.
            startPlayTime = MiscUtils.formatTime(MiscUtils.parseTime(getModel().createTime), "MM-dd HH:mm");
            if (isPlaying) {
                startPlayTime += "  播放中";
            }
        }
        return startPlayTime;
    }

    public boolean isPlaying() {
        return isPlaying;
    }

    public void setPlaying(boolean playing) {
        if (isPlaying != playing) {
            startPlayTime = null;
        }
        isPlaying = playing;
    }
}
