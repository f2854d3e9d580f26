package com.tv.wellavex.parse;

import com.dalsaria.net.parser.ResponseParser;
import com.google.gson.Gson;
import com.tv.wellavex.bean.LiveBuyData;

/** Reads the live-shopping page's answer, {"item": [categories with their "zhibo" programs]}. */
public class LiveBuyDataParser extends ResponseParser<LiveBuyData> {
    @Override
    public LiveBuyData parse(String response) {
        return new Gson().fromJson(response, LiveBuyData.class);
    }
}
