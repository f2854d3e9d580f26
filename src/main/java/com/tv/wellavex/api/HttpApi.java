/*
 * Builds the request for each server endpoint and runs it. Each public method packs its query
 * values into an Android Bundle, then wraps the URL, the Bundle, a numeric code, the caller's
 * parser and 0 into an HttpParameter. It passes that to request, which hands it to a new HttpTool
 * and returns the DataHull typed by the parser. Endpoints come from URLs constants, except in the
 * channel-name and hot-list calls, which take the URL from the caller. The numeric code differs by
 * method: 8193, 8194 or 8195.
 */
package com.tv.wellavex.api;

import android.os.Bundle;

import com.dalsaria.www.httpapi.bean.BaseBean;
import com.dalsaria.www.httpapi.bean.DataHull;
import com.dalsaria.www.httpapi.impl.HttpBaseParameter;
import com.dalsaria.www.httpapi.impl.HttpParameter;
import com.dalsaria.www.httpapi.impl.HttpTool;
import com.dalsaria.www.httpapi.parse.MainParser;
import com.tv.wellavex.utils.Tools;

/**
 * 网络请求的类(请求参数)
 * 
 */

public class HttpApi {

	/**
	 * Sends the keyword under "sokey", along with topId, page and the client version under
	 * "version"; every value travels as a string.
	 */
	public static <T extends BaseBean, D> DataHull<T> requestSearchPageData(final MainParser<T, D> parser, String KeyWord,String topId, String page ) {

		String BaseUrl = URLs.Search_ADD;
		Bundle params = new Bundle();
		params.putString("sokey", KeyWord);
		params.putString("topId", topId);
		params.putString("page", page);
		params.putString("version",  Tools.getClientVersionCode()+"");
		HttpParameter<T, D> httpParameter = new HttpParameter<T, D>(BaseUrl, params, 8193, parser, 0);
		return request(httpParameter);
	}
	
	public static <T extends BaseBean, D> DataHull<T> requestAppsPageData(final MainParser<T, D> parser) {

		// The Bundle stays empty, so no query values accompany this URL.
		String BaseUrl = URLs.Apps_ADD;
		Bundle params = new Bundle();
		HttpParameter<T, D> httpParameter = new HttpParameter<T, D>(BaseUrl, params, 8193, parser, 0);
		return request(httpParameter);
	}
	
	/**
	 * 最全聚合接口
	 */
	public static <T extends BaseBean, D> DataHull<T> requestAllSearchData(final MainParser<T, D> parser) {

		// This endpoint names the client version "versioncode", while the search and hot-list
		// calls use "version".
		String BaseUrl = URLs.All_appsou_ADD;
		Bundle params = new Bundle();
		params.putString("versioncode",   Tools.getClientVersionCode()+"");
		HttpParameter<T, D> httpParameter = new HttpParameter<>(BaseUrl, params, 8194, parser, 0);
		return request(httpParameter);
	}
	
	/**
	 *  获取直播频道名称
	 */
	public static <T extends BaseBean, D> DataHull<T> requestChannelNameData(final MainParser<T, D> parser,String url) {

		String BaseUrl = url;
		Bundle params = new Bundle();
		params.putString("versioncode",   Tools.getClientVersionCode()+"");
		HttpParameter<T, D> httpParameter = new HttpParameter<>(BaseUrl, params, 8194, parser, 0);
		return request(httpParameter);
	}
	
	/**
	 *  获取热门列表
	 */
	public static <T extends BaseBean, D> DataHull<T> requestHotListData(final MainParser<T, D> parser,String url,String topId) {

		String BaseUrl = url;
		Bundle params = new Bundle();
		params.putString("version",   Tools.getClientVersionCode()+"");
		params.putString("topId", topId);
		HttpParameter<T, D> httpParameter = new HttpParameter<>(BaseUrl, params, 8194, parser, 0);
		return request(httpParameter);
	}

	/**
	 *  发送词云数据
	 */
	public static <T extends BaseBean, D> DataHull<T> send_Seleton_Word_Data(final MainParser<T, D> parser,String aid,String KeyWord) {
		// The keyword goes under "soukey" here, not under the "sokey" used by the search request.
		String BaseUrl = URLs.SEND_SELETON_ADD;
		Bundle params = new Bundle();
		params.putString("aid", aid);
		params.putString("soukey", KeyWord);
		HttpParameter<T, D> httpParameter = new HttpParameter<T, D>(BaseUrl, params, 8193, parser, 0);
		return request(httpParameter);
	}

	/**
	 * Every method above ends here, and a fresh HttpTool is created for each call.
	 */
	public static <T extends BaseBean, D> DataHull<T> request(HttpBaseParameter<T, D, ?> httpParameter) {
		HttpTool<T> handler = new HttpTool<T>();
		return handler.requsetData(httpParameter);
	}
	

	/** 
	 * 发送直播和热门点击量
	 */
	public static <T extends BaseBean,D> DataHull<T> send_LiveAndHot_Click_Data(final MainParser<T, D> parser,String data) {
		// Only this request uses code 8195, and its whole payload is a single string under "data".
		String BaseUrl = URLs.SEND_CLICK_NUM;
		Bundle params = new Bundle();
		params.putString("data", data);
		HttpParameter<T, D> httpParameter = new HttpParameter<T, D>(BaseUrl, params, 8195, parser, 0);	
		return request(httpParameter);
	}
	/**
	 *  发送直播词云数据
	 */
	public static <T extends BaseBean, D> DataHull<T> send_Live_Word_Data(final MainParser<T, D> parser,String aid,String livekey) {
		String BaseUrl = URLs.SEND_LIVE_ADD;
		Bundle params = new Bundle();
		params.putString("aid", aid);
		params.putString("livekey", livekey);
		HttpParameter<T, D> httpParameter = new HttpParameter<T, D>(BaseUrl, params, 8193, parser, 0);
		return request(httpParameter);
	}
}
