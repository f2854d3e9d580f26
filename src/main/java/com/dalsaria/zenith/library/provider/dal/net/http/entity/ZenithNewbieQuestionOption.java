package com.dalsaria.zenith.library.provider.dal.net.http.entity;

import com.google.gson.annotations.SerializedName;

/**
 * An option of a trial question and whether it is the right one.
 */
public class ZenithNewbieQuestionOption {
    @SerializedName("title")
    private String title;
    @SerializedName("right")
    private Boolean right;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getRight() {
        return right;
    }

    public void setRight(Boolean right) {
        this.right = right;
    }
}
