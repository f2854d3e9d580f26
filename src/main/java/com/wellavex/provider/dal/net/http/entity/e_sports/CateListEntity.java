package com.wellavex.provider.dal.net.http.entity.e_sports;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class CateListEntity implements Serializable {

    public String pic;

    public String getPic() {
        return pic;
    }
}
