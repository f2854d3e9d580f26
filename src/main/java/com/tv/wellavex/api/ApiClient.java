package com.tv.wellavex.api;

import com.dalsaria.net.callback.HttpCallback;
import com.dalsaria.net.http.HttpClient;
import com.dalsaria.net.parser.ResponseParser;
import com.tv.wellavex.bean.BootRecommendedData;
import com.tv.wellavex.bean.FindAppsDataBean;
import com.tv.wellavex.bean.LiveBuyDataItem;
import com.tv.wellavex.bean.LiveChannelsData;
import com.tv.wellavex.net.HttpHelper;
import com.tv.wellavex.request.ListRequest;
import com.tv.wellavex.utils.RequestMethod;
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

    /** A request value as the old screens send it (URL-encoded, as HttpHelper.encode). */
    public static String encrypt(String value) {
        return HttpHelper.encode(value);
    }

    /** A report whose answer nobody reads. */
    public static void sendRequest(String url, RequestMethod method, Map<String, String> params) {
        HttpHelper.send(url, method, params);
    }

    /** A request (8194 GET, 8193 POST) parsed by {@code parser} and called back. */
    public static <T> void requestData(int method, String url, Map<String, String> params, HttpCallback callback,
            ResponseParser<T> parser, Object tag) {
        HttpClient.request(method, url, params, callback, parser, tag);
    }

    /** The value {@code key} of the server's time answer (URLs.NOW_TIME). */
    public static void requestValue(final String key, HttpCallback<String> callback) {
        HttpClient.request(8194, URLs.NOW_TIME, null, callback, new ResponseParser<String>() {
            @Override
            public String parse(String response) throws JSONException {
                return new JSONObject(response).optString(key);
            }
        }, null);
    }

    /**
     * A page of the short videos related to {@code vid} (the old short-video screen's list): the
     * video itself first, then the others of its category. An address of ours (no file names one).
     */
    public static void requestRelatedList(Object tag, String userId, String vid, int page, HttpCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("userid", userId);
        params.put("vid", vid);
        params.put("page", String.valueOf(page));
        HttpClient.request(8194, URLs.URL_API_HOST + "/shortvideo/relatedlist", params, callback, new ListRequest(), tag);
    }
}
