package com.wellavex.provider.dal.net.http.response.lucky;

import com.wellavex.provider.dal.net.http.entity.lucky.RuleEntity;
import com.wellavex.provider.dal.net.http.response.BaseHttpResponse;

/** The lottery's rule text. */
public class RuleResponse extends BaseHttpResponse {

    public RuleEntity data;

    public RuleEntity getData() {
        return data;
    }
}
