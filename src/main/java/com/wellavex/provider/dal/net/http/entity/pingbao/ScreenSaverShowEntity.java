package com.wellavex.provider.dal.net.http.entity.pingbao;

import java.io.Serializable;

/**
 * Written from its callers: how often one screen-saver entry was shown, as reported to the server.
 */
public class ScreenSaverShowEntity implements Serializable {

    public String id;
    public int count;

    public ScreenSaverShowEntity(String id, int count) {
        this.id = id;
        this.count = count;
    }
}
