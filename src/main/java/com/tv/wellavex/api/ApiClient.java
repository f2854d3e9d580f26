package com.tv.wellavex.api;

import com.dalsaria.net.callback.HttpCallback;
import com.dalsaria.net.http.HttpClient;
import com.dalsaria.net.parser.ResponseParser;
import com.tv.wellavex.bean.BootRecommendedData;
import com.tv.wellavex.bean.FindAppsDataBean;

import app.net.json.JsonParser2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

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
}
