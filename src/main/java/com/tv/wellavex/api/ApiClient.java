package com.tv.wellavex.api;

import com.dalsaria.net.callback.HttpCallback;
import com.dalsaria.net.http.HttpClient;
import com.dalsaria.net.parser.ResponseParser;
import com.tv.wellavex.bean.BootRecommendedData;
import com.tv.wellavex.bean.FindAppsDataBean;
import com.tv.wellavex.bean.LiveBuyDataItem;
import com.tv.wellavex.bean.LiveChannelsData;
import com.tv.wellavex.ui.main.live.channel.model.LiveChannelData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.net.json.JsonParser2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The old screens' requests to the app's server (URLs), through the shared HTTP client. */
public class ApiClient {

    /** The catalogue of player apps; the answer is an object keyed "1", "2", ... */
    public static void requestAppList(Object tag, HttpCallback<List<FindAppsDataBean>> callback) {
        HttpClient.request(8194, URLs.DES_TEST_Apps_ADD, null, callback, new ResponseParser<List<FindAppsDataBean>>() {
            @Override
            public List<FindAppsDataBean> parse(String response) throws JSONException {
                JSONObject json = new JSONObject(response);
                List<FindAppsDataBean> apps = new ArrayList<>();
                for (int i = 1; json.has(String.valueOf(i)); i++) {
                    JSONObject item = json.getJSONObject(String.valueOf(i));
                    FindAppsDataBean app = new FindAppsDataBean();
                    app.setAppid(item.getString("appid"));
                    app.setAppico(item.getString("appico"));
                    app.setDownurl(item.getString("downurl"));
                    app.setApptitle(item.getString("apptitle"));
                    app.setPackname(item.getString("packname"));
                    app.setMd5v(item.optString("md5v"));
                    apps.add(app);
                }
                return apps;
            }
        }, tag);
    }

    /** The videos the boot popup recommends (BootRecommendedService). */
    public static void fetchBootRecommendedVideos(Object tag, app.http.callback.HttpCallback<BootRecommendedData> callback) {
        app.http.client.HttpClient.request(8194, URLs.BOOT_RECOMMENDED, null, callback,
                new JsonParser2<BootRecommendedData>(BootRecommendedData.class), tag);
    }

    /** A live category's channels (old TvChannelsActivity by catid): the category with its app, and the items. */
    public static void requestLiveChannels(String catId, Object tag, app.http.callback.HttpCallback<LiveChannelData> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("catid", catId);
        app.http.client.HttpClient.request(8194, URLs.LIVE_LIST, params, callback,
                new JsonParser2<LiveChannelData>(LiveChannelData.class), tag);
    }

    /** The stations, and for local stations the areas, that a channel list url (URLs.LIVE_*_URL, an area's url) answers. */
    public static void requestChannelsByUrl(String url, Object tag, app.http.callback.HttpCallback<LiveChannelsData> callback) {
        app.http.client.HttpClient.request(8194, url, null, callback,
                new JsonParser2<LiveChannelsData>(LiveChannelsData.class), tag);
    }

    /** The shopping channels with their programs (the answer's "data"), from the shopping category's url. */
    public static void requestShoppingChannels(String url, String catId, Object tag, app.http.callback.HttpCallback<List<LiveBuyDataItem>> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("catid", catId);
        app.http.client.HttpClient.request(8194, url, params, callback, new app.http.parser.ResponseParser<List<LiveBuyDataItem>>() {
            @Override
            public List<LiveBuyDataItem> parse(String response) throws JSONException {
                String data = new JSONObject(response).getJSONArray("data").toString();
                return new Gson().fromJson(data, new TypeToken<List<LiveBuyDataItem>>() { }.getType());
            }
        }, tag);
    }
}
