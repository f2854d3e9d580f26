/*
 * Turns a response body into ChannelNameData with JsonUtils, logging the raw body and, on success,
 * the parsed result; a null or empty body returns null without parsing.
 */
package com.tv.wellavex.parser;

import android.text.TextUtils;

import com.dalsaria.www.httpapi.parse.SportParser;
import com.tv.wellavex.bean.ChannelNameData;
import com.tv.wellavex.utils.JsonUtils;
import com.tv.wellavex.utils.LogUtil;

public class ChannelNamePageParser extends SportParser<ChannelNameData , String> {

    @Override
    public ChannelNameData parse(String data) throws Exception {
        ChannelNameData result ;
        if(TextUtils.isEmpty(data)) {
            LogUtil.i("dangbeihttp", data);
            result = null;
        }else{
            LogUtil.i("dangbeihttp", data);
            result = JsonUtils.fromJson(data, ChannelNameData.class);
            LogUtil.i("dhb", "result ==" + result);
        }
        return result;
    }


}
