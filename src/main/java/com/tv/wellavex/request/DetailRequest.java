package com.tv.wellavex.request;

import com.dalsaria.net.parser.ResponseParser;
import com.google.gson.Gson;
import com.tv.wellavex.bean.ShortVideoDetailModel;

/** Reads a short video's detail, {"info": {...}, "exptime": ...}. */
public class DetailRequest extends ResponseParser<ShortVideoDetailModel> {
    @Override
    public ShortVideoDetailModel parse(String response) {
        return new Gson().fromJson(response, ShortVideoDetailModel.class);
    }
}
