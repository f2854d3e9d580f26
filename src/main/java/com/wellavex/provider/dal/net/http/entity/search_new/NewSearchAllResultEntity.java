/*
 * Holds the search results for the "all" category: one list of tab results and one list of video
 * results. Both lists stay null until set, and nothing here keeps them in step or of equal length.
 */
package com.wellavex.provider.dal.net.http.entity.search_new;

import java.io.Serializable;
import java.util.List;

/**
 * 新搜索--全部分类中的搜索结果实体类
 */

public class NewSearchAllResultEntity implements Serializable {
    //tab分类结果列表
    public List<NewSearchResultTabEntity> tabEntityList;
    //视频搜索结果列表
    public List<NewSearchResultVideoEntity> videoEntityList;

    public List<NewSearchResultTabEntity> getTabEntityList() {
        return tabEntityList;
    }

    public List<NewSearchResultVideoEntity> getVideoEntityList() {
        return videoEntityList;
    }

    public void setTabEntityList(List<NewSearchResultTabEntity> tabEntityList) {
        this.tabEntityList = tabEntityList;
    }

    public void setVideoEntityList(List<NewSearchResultVideoEntity> videoEntityList) {
        this.videoEntityList = videoEntityList;
    }
}
