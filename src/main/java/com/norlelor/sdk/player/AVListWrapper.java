/*
 * Pairs a video stream list with an audio stream list. The constructor takes video first, then
 * audio, and neither it nor the setters copy or null-check the lists.
 */
package com.norlelor.sdk.player;

import java.util.List;

public class AVListWrapper {
    public List<AudioStream> mAudioStreamList;
    public List<VideoStream> mVideoStreamList;

    public AVListWrapper(List<VideoStream> list, List<AudioStream> list2) {
        this.mVideoStreamList = list;
        this.mAudioStreamList = list2;
    }

    public List<AudioStream> getmAudioStreamList() {
        return this.mAudioStreamList;
    }

    public List<VideoStream> getmVideoStreamList() {
        return this.mVideoStreamList;
    }

    public void setmAudioStreamList(List<AudioStream> list) {
        this.mAudioStreamList = list;
    }

    public void setmVideoStreamList(List<VideoStream> list) {
        this.mVideoStreamList = list;
    }
}
