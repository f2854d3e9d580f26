/*
 * Holds a list of LiveChannelMenuEntity items in the field rows on top of BaseHttpResponse; the
 * getter returns that same list reference, not a copy.
 */
package com.wellavex.provider.dal.net.http.response.livechannel;

import com.wellavex.provider.dal.net.http.entity.livechannel.LiveChannelMenuEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class LiveChannelMenuResponse extends BaseHttpResponse {

    public List<LiveChannelMenuEntity> rows;

    public List<LiveChannelMenuEntity> getRows() {
        return rows;
    }

    public void setRows(List<LiveChannelMenuEntity> rows) {
        this.rows = rows;
    }
}
