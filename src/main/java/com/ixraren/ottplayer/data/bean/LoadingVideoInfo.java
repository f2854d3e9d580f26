/*
 * Carries a VideoBean, a WatchHistory and several title, id and source strings between components
 * as a Parcelable. The constructor reads fields in the same order writeToParcel writes them.
 * jsonXml is never written, so it is always null on the receiving side. The empty-string and
 * fixed-text defaults apply only to objects made with the no-arg constructor, because parceling
 * copies whatever was stored, null included.
 */
package com.ixraren.ottplayer.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class LoadingVideoInfo implements Parcelable {
    public VideoBean vBean;
    public String subTitle = "";
    public String jsonXml;
    public String currentTitle = "";
    public String nextTitle = "";
    public String channelTitle = "";
    public String currentVid = "";
    public String videoSoure = "本视频由示例影视提供";
    public WatchHistory watchHistory;

    /**
     * Each nested Parcelable is read with its own class's loader; readString returns null for a
     * null that was written, replacing the field defaults.
     */
    protected LoadingVideoInfo(Parcel in) {
        vBean = (VideoBean) in.readParcelable(VideoBean.class.getClassLoader());
        subTitle = in.readString();
        currentTitle = in.readString();
        nextTitle = in.readString();
        channelTitle = in.readString();
        currentVid = in.readString();
        videoSoure = in.readString();
        watchHistory = (WatchHistory) in.readParcelable(WatchHistory.class.getClassLoader());
    }

    public LoadingVideoInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(vBean, flags);
        dest.writeString(subTitle);
        dest.writeString(currentTitle);
        dest.writeString(nextTitle);
        dest.writeString(channelTitle);
        dest.writeString(currentVid);
        dest.writeString(videoSoure);
        dest.writeParcelable(watchHistory, flags);
    }

    public static final Creator<LoadingVideoInfo> CREATOR = new LoadingVideoInfoCreator();
}
