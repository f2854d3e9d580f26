package com.wellavex.provider.dal.net.http.entity.video.detail;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class MovieActorEntity implements Serializable {

    public boolean left;
    public int movieIndex;
    public boolean right;
    public String name;
    public String image;

    public boolean isLeft() {
        return left;
    }

    public boolean isRight() {
        return right;
    }

    public int getMovieIndex() {
        return movieIndex;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLeft(boolean left) {
        this.left = left;
    }

    public void setMovieIndex(int movieIndex) {
        this.movieIndex = movieIndex;
    }

    public void setRight(boolean right) {
        this.right = right;
    }
}
