package com.wellavex.provider.dal.net.http.entity.video.classify;

import java.io.Serializable;
import java.util.List;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class ClassifyVideosEntity implements Serializable {

    public int cateId;
    public int cateType;
    public List<Object> filmList;
    public String navId;
    public int pageNum;

    public int getCateId() {
        return cateId;
    }

    public int getCateType() {
        return cateType;
    }

    public List<Object> getFilmList() {
        return filmList;
    }

    public String getNavId() {
        return navId;
    }

    public int getPageNum() {
        return pageNum;
    }
}
