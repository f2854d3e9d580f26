/*
 * Adds the String fields error_code and index plus a ShortVideoExtraDataEntity list; only items
 * has a getter, so the other two are read as public fields.
 */
package com.wellavex.provider.dal.net.http.response.mainshortvideo;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoExtraDataEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

import java.util.List;

public class MainShortVideoExtraResponse extends BaseHttpResponse {

    public String error_code;

    public String index;

    public List<ShortVideoExtraDataEntity> items;

    public List<ShortVideoExtraDataEntity> getItems() {
        return items;
    }
}
