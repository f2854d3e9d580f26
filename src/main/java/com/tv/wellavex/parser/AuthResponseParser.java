package com.tv.wellavex.parser;

import com.tv.wellavex.bean.ValidationAccessTokenInfo;

import app.net.json.JsonParser2;

/** Reads WeChat's answer to an access-token check. */
public class AuthResponseParser extends JsonParser2<ValidationAccessTokenInfo> {

    public AuthResponseParser() {
        super(ValidationAccessTokenInfo.class);
    }
}
