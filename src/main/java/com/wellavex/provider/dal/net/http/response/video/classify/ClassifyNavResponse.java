/*
 * Carries the entries of a video category's navigation: Gson reads the "navlist" JSON array into
 * ClassifyNavEntity objects, and the class is declared Serializable so instances can pass through
 * Java serialization.
 */
package com.wellavex.provider.dal.net.http.response.video.classify;

import com.google.gson.annotations.SerializedName;
import com.wellavex.provider.dal.net.http.entity.video.classify.ClassifyNavEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 视频分类下的导航
 */
public class ClassifyNavResponse extends BaseHttpResponse implements Serializable {
    /**
     * Java serialization of this object also needs every ClassifyNavEntity held in the list to be
     * serializable.
     */
    @SerializedName("navlist")
    public List<ClassifyNavEntity> navList;

    public List<ClassifyNavEntity> getNavList() {
        return navList;
    }

    public void setNavList(List<ClassifyNavEntity> navList) {
        this.navList = navList;
    }
}
