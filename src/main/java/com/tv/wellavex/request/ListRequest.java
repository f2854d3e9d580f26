package com.tv.wellavex.request;

import com.dalsaria.net.parser.ResponseParser;
import com.google.gson.Gson;
import com.tv.wellavex.bean.ShortVideoListModel;

/** Reads a page of short videos, {"items": [...], "totalPage": n, ...}. */
public class ListRequest extends ResponseParser<ShortVideoListModel> {
    @Override
    public ShortVideoListModel parse(String response) {
        return new Gson().fromJson(response, ShortVideoListModel.class);
    }
}
