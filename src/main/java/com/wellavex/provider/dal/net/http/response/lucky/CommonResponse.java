/*
 * Exposes one LuckyCommonDataEntity in data with a getter only, so writing it means assigning the
 * public field directly.
 */
package com.wellavex.provider.dal.net.http.response.lucky;

import com.wellavex.provider.dal.net.http.entity.lucky.LuckyCommonDataEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class CommonResponse extends BaseHttpResponse {

    public LuckyCommonDataEntity data;

    public LuckyCommonDataEntity getData() {
        return data;
    }

}
