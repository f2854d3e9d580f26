/*
 * Wraps a TimeLine entity in the VM base type and carries three file paths beside it, for a
 * background image, a video and an audio file. Nothing here fills them from the wrapped data: each
 * stays null until its setter or public field is written from outside, and each getter returns the
 * last value written.
 */
package com.tv.wellavex.ui.fitness.training.vm;

import androidx.annotation.NonNull;

import com.wellavex.provider.bll.vm.VM;
import com.wellavex.provider.dal.net.http.entity.fitness.TimeLine;

public class TimeLineVM extends VM<TimeLine> {

    public String backgroundImageAbsolutePath;
    public String videoAbsolutePath;
    public String audioAbsolutionPath;

    public TimeLineVM(@NonNull TimeLine data) {
        super(data);
    }

    public String getAudioAbsolutionPath() {
        return audioAbsolutionPath;
    }

    public String getBackgroundImageAbsolutePath() {
        return backgroundImageAbsolutePath;
    }

    public String getVideoAbsolutePath() {
        return videoAbsolutePath;
    }

    public void setAudioAbsolutionPath(String audioAbsolutionPath) {
        this.audioAbsolutionPath = audioAbsolutionPath;
    }

    public void setBackgroundImageAbsolutePath(String backgroundImageAbsolutePath) {
        this.backgroundImageAbsolutePath = backgroundImageAbsolutePath;
    }

    public void setVideoAbsolutePath(String videoAbsolutePath) {
        this.videoAbsolutePath = videoAbsolutePath;
    }
}
