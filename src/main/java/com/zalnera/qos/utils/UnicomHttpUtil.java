/*
 * Builds a URLConnection or an HttpGet for a URL, choosing between the URL as given and a
 * host-rewritten form. The rewrite branch is taken only when useUnicomIp approves the context and
 * hostCanFix accepts the host, and that branch puts the original host, with any port, into a Host
 * header. Every other case, including a null baseUrl or context, ends in a plain request for
 * baseUrl.
 */
package com.zalnera.qos.utils;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.http.client.methods.HttpGet;

public class UnicomHttpUtil {
	
	/**
	 * 不采用联通ip的host黑名单列表
	 */
	private static final String[] BLACK_LIST = new String[]{
		"billing.uc.video.example",
		"livecenter.video.example",
		"cover.api.video.example",
		"so.api.video.example",
		"app.aplus.video.example",
		"way.video.example",
		"mtbu.api.video.example"
	};

	/**
	 * 获取连接，用于修补地址，访问部分接口切成联通ip
	 * 如果修补地址不生效则回退到正常方式
	 */
	public static URLConnection getConntion(String baseUrl, Context context) throws IOException {
		
		URLConnection conn = null;
		if(baseUrl != null && context != null && useUnicomIp(context)){
			
			Uri baseUri = Uri.parse(baseUrl);
			
			String host = baseUri.getHost();
			if(hostCanFix(host)){
				
				String url = baseUrl;
				
				if(baseUri.getPort() > 0)
					host += (":"+baseUri.getPort());
				url = baseUrl.replaceFirst(host, null);
				
				LogUtil2.log("url fixtounicom:"+url);
				
				URL u = new URL(url);
				
				conn = u.openConnection();
				
				conn.addRequestProperty("Host", host);
			}else{
				URL u = new URL(baseUrl);
				conn = u.openConnection();
			}
		}
		
		// conn is still null only when the unicom checks failed, so the request goes to baseUrl
		// unchanged.
		if(conn == null){
			
			URL base = new URL(baseUrl);
			conn = base.openConnection();
		}
		
		return conn;
	}
	
	/**
	 * 获取httpget, 用于修补地址，访问部分接口切成联通ip
	 * 如果修补地址不生效则回退到正常方式
	 */
	public static HttpGet getHttpGet(String baseUrl, Context context){
		
		HttpGet res = null;
		
		if(baseUrl != null && context != null && useUnicomIp(context)){
			
			Uri baseUri = Uri.parse(baseUrl);
			
			String host = baseUri.getHost();
			if(hostCanFix(host)){
				
				String url = baseUrl;
				
				if(baseUri.getPort() > 0)
					host += (":"+baseUri.getPort());
				
				url = baseUrl.replaceFirst(host, null);
				
				res = new HttpGet(url);
				LogUtil2.log("url fixtounicom:"+url);
				res.addHeader("Host", host);
				
				
			}else{
				
				res = new HttpGet(baseUrl);
			}
		}
		
		if(res == null){
			
			res = new HttpGet(baseUrl);
		}
		
		return res;
	}
	
	public static boolean useUnicomIp(Context context){
		
		if(context == null 
				|| !UnicomConfig.isBuy(context) 
				|| TextUtils.isEmpty(null)){
			return false;
		}
		return true;
	}
	
	private static boolean hostCanFix(String host){
		
		if(host == null || host.matches("[0-9\\.]*")){
			return false;
		}
		
		return !inBlackList(host);
	}
	
	private static boolean inBlackList(String host){
		boolean res = false;
		// Linear scan that skips null entries and stops at the first exact match.
		for(String item : BLACK_LIST){
			if(item != null && item.equals(host)){
				res = true;
				break;
			}
		}
		return res;
		
	}
	
}
