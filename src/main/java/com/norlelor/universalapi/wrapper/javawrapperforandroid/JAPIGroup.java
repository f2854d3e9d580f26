/*
 * Wraps one native API group. The constructor creates the native group from a config plus optional
 * thread pool and strategy handles. createAPIItem registers each named item both in a Java map and
 * natively. getUrl, call and callSync look up the item's Java callback to fill a JAPIParameter,
 * then hand it to native code with the group handle. Items registered without a callback, and
 * names never registered, send an empty JAPIParameter. call reports through a JAPICallback, while
 * callSync fills a caller-supplied JAPIResult.
 */
package com.norlelor.universalapi.wrapper.javawrapperforandroid;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * @brief APIGroup is the main interface of the API. APIGroup can add many APIItem
 */
public class JAPIGroup {

	/**
	 * Native group handle from createGroup; every native method here receives it, and finalize
	 * deletes it.
	 */
	public long jgroup;

	/**
	 * Maps item names to Java callbacks. A value may be null for an item created without a
	 * callback, because the presence of the key, not its value, marks a name as taken.
	 */
	public Map<String, JAPIItemCallback> itemCallbackMap;

	/**
	 * Held for the group's lifetime, so the pool and strategy objects, whose finalize deletes
	 * their native handles, stay reachable while the group is reachable.
	 */
	public JAPIThreadPool apiThreadPool;

	public JAPIStrategy apiStrategy;

	@SuppressWarnings("all")
	public JAPIGroup(JAPIGroupConfig config, JAPIThreadPool threadPool, JAPIStrategy strategy) {

		apiThreadPool = threadPool;

		apiStrategy = strategy;

		// A missing pool or strategy is passed to native code as handle 0.
		long tempJAPIThreadPool = (apiThreadPool == null) ? 0 : apiThreadPool.getjAPIThreadPool();

		long tempJAPIStrategy = (apiStrategy == null) ? 0 : apiStrategy.getjAPIStrategy();

		jgroup = createGroup(config, tempJAPIThreadPool, tempJAPIStrategy);

		itemCallbackMap = new HashMap<String, JAPIItemCallback>();

	}

	@SuppressWarnings("all")
	public synchronized void createAPIItem(String itemName, JAPIItemConfig config) {

		// A duplicate name only logs a warning: the native item is not created again and the first
		// registration stays.
		if(itemCallbackMap.containsKey(itemName)) {
			
            Logger.getLogger("JWrapperUnilog").warning("JAPIGroup::createAPIItem() failed! repeat item name = " + itemName);
            
        } else {
        	
            // Registered with a null value, so later lookups build no custom parameters for this
            // item.
            itemCallbackMap.put(itemName, null);
            
            createAPIItem(jgroup, itemName, config);
            
        	Logger.getLogger("JWrapperUnilog").info("JAPIGroup::createAPIItem() success! repeat item name = " + itemName);
            
        }

	}

	@SuppressWarnings("all")
	public synchronized void createAPIItem(String itemName, JAPIItemConfig config, JAPIItemCallback itemCallback) {

		if (itemCallbackMap.containsKey(itemName)) {
			
            Logger.getLogger("JWrapperUnilog").warning("JAPIGroup::createAPIItem() failed! repeat item name = " + itemName + "\titem callback = " + itemCallback.hashCode());
            
        } else {
        	
            itemCallbackMap.put(itemName, itemCallback);
            
            createAPIItem(jgroup, itemName, config);
            
        	Logger.getLogger("JWrapperUnilog").info("JAPIGroup::createAPIItem() success! repeat item name = " + itemName + "\titem callback = " + itemCallback.hashCode());
            
        }

	}

	/**
	 * Clears the callback map, then releases the native group handle.
	 */
	public void finalize() {

		itemCallbackMap.clear();

		deleteGroup(jgroup);

	}

	public String getHost() {

		return getHost(jgroup);

	}

	public String getProtocol() {

		return getProtocol(jgroup);

	}

	/**
	 * Builds only the URL parts (host, path, protocol, URL parameters and full URL) from the
	 * item's callback, and no headers or bodies. An item without a callback sends an empty
	 * parameter.
	 */
	public String getUrl(String sItemName, Vector<String> listParam) {

		JAPIItemCallback callback = itemCallbackMap.get(sItemName);

		JAPIParameter apiParameter = new JAPIParameter();

		if (null != callback) {

			apiParameter.strHost = callback.buildHostParameters(listParam);

			apiParameter.strPath = callback.buildPathParameters(listParam);

			apiParameter.strProtocol = callback.buildProtocolParameters(listParam);

			apiParameter.vUrlParams = callback.buildUrlParameters(listParam);

			apiParameter.strFullUrl = callback.buildFullUrlParameters(listParam);

		}

		return getUrl(jgroup, sItemName, apiParameter);

	}

	public void setCustomUserAgent(String sUA) {

		setCustomUserAgent(jgroup, sUA);

	}

	public void setUseCustomUserAgent(boolean bUse) {

		setUseCustomUserAgent(jgroup, bUse);

	}

	public void setUseStrategy(boolean bUse) {

		setUseStrategy(jgroup, bUse);

	}

	/**
	 * These overloads default listParam to null and bChecked to false. bChecked reaches native
	 * code as the forceNetReq argument.
	 */
	public void call(String sItemName, JAPICallback cb) {

		call(sItemName, null, cb, false);

	}

	public void call(String sItemName, JAPICallback cb, boolean bChecked) {

		call(sItemName, null, cb, bChecked);

	}
 
	public void call(String sItemName,  Vector<String> listParam , JAPICallback cb) {

		call(sItemName, listParam, cb, false);

	}

	public void call(String sItemName, Vector<String> listParam, JAPICallback callback, boolean bChecked) {

		JAPIItemCallback nativeCallBack = itemCallbackMap.get(sItemName);

		JAPIParameter parameter = new JAPIParameter();

		if (null != nativeCallBack) {

			parameter.strHost = nativeCallBack.buildHostParameters(listParam);

			parameter.strPath = nativeCallBack.buildPathParameters(listParam);

			parameter.strProtocol = nativeCallBack.buildProtocolParameters(listParam);

			parameter.vUrlParams = nativeCallBack.buildUrlParameters(listParam);

			parameter.strFullUrl = nativeCallBack.buildFullUrlParameters(listParam);

			// Headers are built after the URL parts because the header builder receives the URL
			// that native getUrl resolves from the host, path, protocol and parameters just set.
			// Building headers earlier would pass getUrl a parameter without those parts.
			parameter.mapHeaders = nativeCallBack.buildHeaderParameters(listParam,getUrl(jgroup, sItemName, parameter));

			parameter.strPost = nativeCallBack.buildPostParameters(listParam);

			parameter.strPut = nativeCallBack.buildPutParameters(listParam);

			parameter.mapDownload = nativeCallBack.buildDownloadParameters(listParam);

		}

		// The JAPICallback goes to native code together with the group handle and the filled
		// parameter.
		call(jgroup, sItemName, parameter, callback, bChecked);

	}

	public void callSync(String sItemName, JAPIResult result) {

		callSync(sItemName, null, result, false);

	}

	public void callSync(String sItemName, JAPIResult result, boolean bChecked) {

		callSync(sItemName, null, result, bChecked);

	}

	public void callSync(String sItemName, Vector<String> listParam, JAPIResult result) {

		callSync(sItemName, listParam, result, false);

	}

	public void callSync(String sItemName, Vector<String> listParam, JAPIResult result, boolean bChecked) {

		// Fills the same fields as call, including headers built from the resolved URL, but then
		// passes the caller's JAPIResult instead of a callback.
		JAPIItemCallback nativeCallBack = itemCallbackMap.get(sItemName);

		JAPIParameter parameter = new JAPIParameter();

		if (null != nativeCallBack) {

			parameter.strHost = nativeCallBack.buildHostParameters(listParam);

			parameter.strPath = nativeCallBack.buildPathParameters(listParam);

			parameter.strProtocol = nativeCallBack.buildProtocolParameters(listParam);

			parameter.vUrlParams = nativeCallBack.buildUrlParameters(listParam);

			parameter.strFullUrl = nativeCallBack.buildFullUrlParameters(listParam);

			parameter.mapHeaders = nativeCallBack.buildHeaderParameters(listParam,
					getUrl(jgroup, sItemName, parameter));

			parameter.strPost = nativeCallBack.buildPostParameters(listParam);

			parameter.strPut = nativeCallBack.buildPutParameters(listParam);

			parameter.mapDownload = nativeCallBack.buildDownloadParameters(listParam);

		}

		callSync(jgroup, sItemName, parameter, result, bChecked);

	}

	/**
	 * As callSync, with the form data of the item's callback and a reader of the parts' content.
	 */
	public void callSync(String sItemName, Vector<String> listParam, JAPIResult result, boolean bChecked,
			JAPIReadContentCallback contentCallback) {
		JAPIItemCallback nativeCallBack = itemCallbackMap.get(sItemName);
		JAPIParameter parameter = new JAPIParameter();
		if (null != nativeCallBack) {
			parameter.strHost = nativeCallBack.buildHostParameters(listParam);
			parameter.strPath = nativeCallBack.buildPathParameters(listParam);
			parameter.strProtocol = nativeCallBack.buildProtocolParameters(listParam);
			parameter.vUrlParams = nativeCallBack.buildUrlParameters(listParam);
			parameter.strFullUrl = nativeCallBack.buildFullUrlParameters(listParam);
			parameter.mapHeaders = nativeCallBack.buildHeaderParameters(listParam, getUrl(jgroup, sItemName, parameter));
			// This variant sends form data instead of post, put and download parts.
			parameter.mapFormData = nativeCallBack.buildFormDataParameters(listParam);
		}
		// Set outside the null check, so the content reader is passed even for an item with no
		// registered callback.
		parameter.contentCallback = contentCallback;
		callSync(jgroup, sItemName, parameter, result, bChecked);
	}

	/**
	 * Native counterparts of the public methods. Each takes the group handle first, except
	 * createGroup, which produces it.
	 */
	private native long createGroup(JAPIGroupConfig config, long jAPIThreadPool, long jAPIStrategy);

	private native void createAPIItem(long group, String itemName, JAPIItemConfig config);

	private native void deleteGroup(long handle);

	private native String getHost(long handle);

	private native String getProtocol(long handle);

	private native String getUrl(long handle, String itemName, JAPIParameter customAPIParameter);

	private native void setCustomUserAgent(long handle, String userAgent);

	private native void setUseCustomUserAgent(long handle, boolean isUsed);

	private native void setUseStrategy(long handle, boolean isUsed);

	private native void call(long handle, String itemName, JAPIParameter customAPIParameter, JAPICallback callBack,
			boolean forceNetReq);

	private native void callSync(long handle, String itemName, JAPIParameter customAPIParameter, JAPIResult callBack,
			boolean forceNetReq);

}
