package com.tv.wellavex.bean;

import com.wellavex.provider.dal.net.http.entity.AppEntity;

import java.util.List;

/**
 * A channel of a live subject: id and name, its icon, the url of its programs and the player apps
 * that play it.
 */
public class LiveSubjectChannel implements BaseBean {
    public String pid;
    public String pname;
    public String iconImg;
    public String link;
    public List<AppEntity> app;

    public String getPid() {
        return pid;
    }

    public String getPname() {
        return pname;
    }

    public String getLink() {
        return link;
    }

    public List<AppEntity> getApp() {
        return app;
    }
}
