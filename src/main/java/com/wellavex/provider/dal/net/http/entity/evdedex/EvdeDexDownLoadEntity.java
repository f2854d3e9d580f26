package com.wellavex.provider.dal.net.http.entity.evdedex;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class EvdeDexDownLoadEntity implements Serializable {

    public String apptitle;
    public String packname;

    public String getApptitle() {
        return apptitle;
    }

    public String getPackname() {
        return packname;
    }
}
