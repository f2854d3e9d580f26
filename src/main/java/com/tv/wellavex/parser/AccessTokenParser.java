package com.tv.wellavex.parser;

import android.content.Context;

import com.tv.wellavex.bean.MobileWeiXinLoginResult;

import app.net.json.JsonParser2;

/** Reads WeChat's answer to the code exchange. */
public class AccessTokenParser extends JsonParser2<MobileWeiXinLoginResult> {

    public AccessTokenParser(Context context) {
        super(MobileWeiXinLoginResult.class);
    }
}
