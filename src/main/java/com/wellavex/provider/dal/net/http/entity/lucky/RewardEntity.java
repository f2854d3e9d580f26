package com.wellavex.provider.dal.net.http.entity.lucky;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class RewardEntity implements Serializable {

    public String name;
    public String pic;
    public int type;

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public int getType() {
        return type;
    }
}
