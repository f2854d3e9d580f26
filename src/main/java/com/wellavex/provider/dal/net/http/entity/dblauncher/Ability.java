package com.wellavex.provider.dal.net.http.entity.dblauncher;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class Ability implements Serializable {

    public int type;

    public int getType() {
        return type;
    }
}
