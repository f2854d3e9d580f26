package com.wellavex.provider.dal.net.http.entity.splash;

import com.wellavex.provider.support.router.RouterInfo;
import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class SplashIvEntity implements Serializable {

    public Extra extra;
    public String id;
    public RouterInfo jumpConfig;
    public String pic;
    public int start_nav;
    public String title;

    public Extra getExtra() {
        return extra;
    }

    public String getId() {
        return id;
    }

    public RouterInfo getJumpConfig() {
        return jumpConfig;
    }

    public String getPic() {
        return pic;
    }

    public int getStart_nav() {
        return start_nav;
    }

    public String getTitle() {
        return title;
    }

    /** The video that the picture points at (its uuid), if any. */
    public static class Extra implements Serializable {
        public String uuid;

        public String getUuid() {
            return uuid;
        }
    }
}
