/*
 * Adds a DrawResultEntity payload in data, readable through getData and writable only by assigning
 * the public field.
 */
package com.wellavex.provider.dal.net.http.response.lucky;

import com.wellavex.provider.dal.net.http.entity.lucky.DrawResultEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

public class DrawResponse extends BaseHttpResponse {

    public DrawResultEntity data;

    public DrawResultEntity getData() {
        return data;
    }
}
