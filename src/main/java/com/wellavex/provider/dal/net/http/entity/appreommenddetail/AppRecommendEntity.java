package com.wellavex.provider.dal.net.http.entity.appreommenddetail;

import com.wellavex.provider.dal.net.http.entity.AppBaseEntity;
import com.wellavex.provider.support.router.RouterInfo;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class AppRecommendEntity implements Serializable {

    public AppBaseEntity app;
    public String bg;
    public String installed_pic;
    public RouterInfo jumpConfig;
    public String packname;
    public String qr_desc;
    public String qr_pic;
    public String qr_title;
    public String uninstall_pic;
    public String video;
    public String video_mask;
    public String video_pic;
    public String video_title;

    public AppBaseEntity getApp() {
        return app;
    }

    public String getBg() {
        return bg;
    }

    public String getInstalled_pic() {
        return installed_pic;
    }

    public RouterInfo getJumpConfig() {
        return jumpConfig;
    }

    public String getPackname() {
        return packname;
    }

    public String getQr_desc() {
        return qr_desc;
    }

    public String getQr_pic() {
        return qr_pic;
    }

    public String getQr_title() {
        return qr_title;
    }

    public String getUninstall_pic() {
        return uninstall_pic;
    }

    public String getVideo() {
        return video;
    }

    public String getVideo_mask() {
        return video_mask;
    }

    public String getVideo_pic() {
        return video_pic;
    }

    public String getVideo_title() {
        return video_title;
    }
}
