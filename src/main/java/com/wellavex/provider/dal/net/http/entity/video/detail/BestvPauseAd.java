package com.wellavex.provider.dal.net.http.entity.video.detail;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class BestvPauseAd implements Serializable {

    public String pic;
    public String type;

    public String getPic() {
        return pic;
    }

    public String getType() {
        return type;
    }
}
