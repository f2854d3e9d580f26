package com.tv.wellavex.util;

import com.tv.wellavex.api.URLs;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The search portal's requests, made on the caller's thread: the app list, the search results of
 * a keyword, and the report of a chosen result. Answers are JSON objects keyed "1", "2", ...
 */
public class getList {

	/** The apps that can play results: appid, appico, downurl, apptitle, packname. */
	public static ArrayList<HashMap<String, Object>> getApps() {
		ArrayList<HashMap<String, Object>> apps = new ArrayList<HashMap<String, Object>>();
		try {
			JSONObject json = new JSONObject(get(URLs.DES_TEST_Apps_ADD));
			for (int i = 1; json.has(String.valueOf(i)); i++) {
				JSONObject app = json.getJSONObject(String.valueOf(i));
				HashMap<String, Object> map = new HashMap<String, Object>();
				for (String key : new String[] {"appid", "appico", "downurl", "apptitle", "packname"}) {
					map.put(key, app.getString(key));
				}
				apps.add(map);
			}
		} catch (IOException | JSONException e) {
			e.printStackTrace();
		}
		return apps;
	}

	/** Results for a keyword: title, pic, aid, appid (int[]), uuid, uuid2, uuid3. */
	public static ArrayList<HashMap<String, Object>> getMainList(String keyword) {
		ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
		try {
			JSONObject json = new JSONObject(get(URLs.DES_TEST_Search_ADD + "?sokey="
					+ URLEncoder.encode(keyword, "UTF-8") + "&topId=&page=1"));
			for (int i = 1; json.has(String.valueOf(i)); i++) {
				JSONObject item = json.getJSONObject(String.valueOf(i));
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("title", item.optString("title"));
				map.put("pic", item.optString("pic"));
				map.put("aid", item.optString("aid"));
				map.put("uuid", item.optString("uuid1"));
				map.put("uuid2", item.optString("uuid2"));
				map.put("uuid3", item.optString("uuid3"));
				JSONArray ids = new JSONArray(item.getString("appid"));
				int[] appid = new int[ids.length()];
				for (int j = 0; j < ids.length(); j++) {
					appid[j] = ids.getInt(j);
				}
				map.put("appid", appid);
				list.add(map);
			}
		} catch (IOException | JSONException e) {
			e.printStackTrace();
		}
		return list;
	}

	/** Tells the server which result (aid) was chosen for a keyword. */
	public static void sendSeleton(String aid, String keyword) {
		try {
			get(URLs.DES_TEST_SEND_SELETON_ADD + "?aid=" + URLEncoder.encode(aid, "UTF-8")
					+ "&soukey=" + URLEncoder.encode(keyword, "UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static String get(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1; ) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}
}
