/*
 * Wraps a list of ListVideoSouceData entries with an uptime string. Both fields are public and
 * mirrored by getters and setters that add no checks.
 */
package com.tv.wellavex.bean;

import java.util.List;

/**
 * 获取视频源的bean
 */
public class VideoSouceData implements BaseBean {
    public List<ListVideoSouceData> item;

    public String uptime;


    public String getUptime() {
        return uptime;
    }

    public void setUptime(String uptime) {
        this.uptime = uptime;
    }


    public List<ListVideoSouceData> getItem() {
        return item;
    }

    public void setItem(List<ListVideoSouceData> item) {
        this.item = item;
    }
}
