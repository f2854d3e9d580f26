package com.wellavex.provider.dal.net.http.entity.mainpush;

import java.io.Serializable;

/**
 * Written from its callers (the server answer that the data layer reads).
 */
public class ExtraPushEntity implements Serializable {

    public String comment;

    public String getComment() {
        return comment;
    }
}
