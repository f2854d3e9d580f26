package com.wellavex.provider.dal.net.http.entity.mainpush;

import com.wellavex.provider.support.router.RouterInfo;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class MainPushEntity implements Serializable {

    public String allnum;
    public ExtraPushEntity extra;
    public String id;
    public RouterInfo jumpConfig;
    public String maxShowCount;
    public String pic;
    public String score;
    public String title;
    public String type;

    public String getAllnum() {
        return allnum;
    }

    public ExtraPushEntity getExtra() {
        return extra;
    }

    public String getId() {
        return id;
    }

    public String getMaxShowCount(String defaultCount) {
        return maxShowCount == null || maxShowCount.isEmpty() ? defaultCount : maxShowCount;
    }

    public RouterInfo getJumpConfig() {
        return jumpConfig;
    }

    public String getPic() {
        return pic;
    }

    public String getScore() {
        return score;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
