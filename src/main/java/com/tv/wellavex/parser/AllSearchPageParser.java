/*
 * Parses a response body into AllSearchPageData with JsonUtils, logging the raw body first; a null
 * or empty body yields null instead of an object.
 */
package com.tv.wellavex.parser;

import android.text.TextUtils;

import com.dalsaria.www.httpapi.parse.SportParser;
import com.tv.wellavex.bean.AllSearchPageData;
import com.tv.wellavex.utils.JsonUtils;
import com.tv.wellavex.utils.LogUtil;

/**
 * 点量全部搜索播放结果页面解析器
 */
public class AllSearchPageParser extends SportParser<AllSearchPageData , String> {

    @Override
    public AllSearchPageData parse(String data) throws Exception {
        AllSearchPageData result ;
        if(TextUtils.isEmpty(data)) {
            LogUtil.i("dangbeihttp", data);
            result = null;
        }else{
            LogUtil.i("dangbeihttp", data);
            result = JsonUtils.fromJson(data, AllSearchPageData.class);
        }
        return result;
    }


}
