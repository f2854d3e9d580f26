/*
 * Maps a JSON reply whose "data" key holds one ClassifyVideosEntity object rather than a list,
 * exposed through a getter and setter.
 */
package com.wellavex.provider.dal.net.http.response.video.classify;

import com.google.gson.annotations.SerializedName;
import com.wellavex.provider.dal.net.http.entity.video.classify.ClassifyVideosEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class ClassifyVideosResponse extends BaseHttpResponse {
    /**
     * If the server sends an array under "data" instead of an object, Gson fails to parse the
     * reply.
     */
    @SerializedName("data")
    public ClassifyVideosEntity videosEntity;

    public ClassifyVideosEntity getVideosEntity() {
        return videosEntity;
    }

    public void setVideosEntity(ClassifyVideosEntity videosEntity) {
        this.videosEntity = videosEntity;
    }
}
