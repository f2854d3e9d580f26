package com.wellavex.provider.dal.net.http.entity.video.detail;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class CommendShortVideoEntity implements Serializable {

    public String id;
    public boolean left;
    public String pic;
    public boolean right;
    public String title;
    public int videoIndex;

    public String getId() {
        return id;
    }

    public boolean isLeft() {
        return left;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }

    public String getPic() {
        return pic;
    }

    public boolean isRight() {
        return right;
    }

    public void setRight(boolean right) {
        this.right = right;
    }

    public String getTitle() {
        return title;
    }

    public int getVideoIndex() {
        return videoIndex;
    }

    public void setVideoIndex(int videoIndex) {
        this.videoIndex = videoIndex;
    }
}
