/*
 * Holds the outcome of a request: public fields for the HTTP code, message, network code, headers,
 * response text and bytes, URL, and download, upload and execution data, with getters and setters
 * around them. Each instance also owns a native result handle, created in the constructor and
 * released in finalize. JAPIGroup.callSync passes the instance to native code.
 */
package com.norlelor.universalapi.wrapper.javawrapperforandroid;

import java.util.ArrayList;

/**
 * @brief The request result information
 */
public class JAPIResult {

	public int httpCode = 0;
	public String apiMsg = null;
	/**
	 * A new result reads as network code OK with HTTP code 0 until something sets them.
	 */
	public JAPINetCode apiCode = JAPINetCode.JAPI_NET_CODE_OK;
	public String requestHeader = null;
	public String response = null;
	public String url = null;
	/**
	 * Has a getter but no setter in this class, so only a direct field write sets it.
	 */
	public byte[] arrResponse;
	public JAPIDownloadResult downloadResult;
	public JAPIUploadResult uploadResult;
	public JAPIExcutionData exeData;
	public ArrayList<String> recvHeader;

	/**
	 * Native handle from createResult, released in finalize.
	 */
	public long jAPIResult;

	public JAPIResult() {
		
		jAPIResult = createResult();
		
	}

	/**
	 * Releases the native handle, then resets the code, message, request header and response
	 * fields.
	 */
	public void finalize() {
		
		deleteResult(getJAPIResult());
		
		httpCode = 0;
		apiMsg = null;
		apiCode = null;
		requestHeader = null;
		response = null;
		
	}

	// 返回api的httpcode,
	public int getHttpCode() {
		
		return httpCode;
		
	}

	// 设置API_Result的httpcode
	public void setHttpCode(int nHttpCode) {
		
		httpCode = nHttpCode;
		
	}

	// 获取API_Result的apiMsg;
	public String getApiMsg() {
		
		return apiMsg;
		
	}

	// 返回api的返回的网络错误码;
	public JAPINetCode getApiCode() {
		
		return apiCode;
		
	}

	// 设置API_Result的网络错误码;
	public void setApiCode(JAPINetCode nApiCode) {
		
		this.apiCode = nApiCode;
		
	}

	// 设置API_Result的错误信息;
	public void setApiMsg(String sApiMsg) {
		
		this.apiMsg = sApiMsg;
		
	}

	// 获取API_Result的请求header;
	public String getRequestHeader() {
		
		return requestHeader;
		
	}

	// 设置API_Result的请求的header;
	public void setRequestHeader(String sRequestHeader) {
		
		this.requestHeader = sRequestHeader;
		
	}

	// 获取API_Result返回的response
	public String getResponse() {
		
		return response;
		
	}

	// 设置API_Result返回的response
	public void setResponse(String response) {
		
		this.response = response;
		
	}

	// 设置请求的url
	public void setUrl(String url) {
		
		this.url = url;
		
	}

	// 获取请求的url
	public String getUrl() {
		
		return url;
		
	}

	// 获取API数据
	public JAPIExcutionData getExecutionData() {
		
		return exeData;
		
	}

	// 设置API数据
	public void setExecutionData(JAPIExcutionData apiData) {
		
		exeData = apiData;
		
	}

	// 获取response header
	public ArrayList<String> getRecvHeader() {
		
		return recvHeader;
		
	}

	// 设置response header
	public void setRecvHeader(ArrayList<String> recvHeader) {
		
		this.recvHeader = recvHeader;
		
	}

	// 获取response body
	public byte[] getArrResponse() {
		
		return arrResponse;
		
	}

	// 获取download信息
	public JAPIDownloadResult getDownloadResult() {
		
		return downloadResult;
		
	}

	// 设置download信息
	public void setDownloadResult(JAPIDownloadResult apiDownLoadResult) {
		
		this.downloadResult = apiDownLoadResult;
		
	}

	// 获取upload结果
	public JAPIUploadResult getUploadResult() {
		
		return uploadResult;
		
	}

	// 设置upload结果
	public void setUploadResult(JAPIUploadResult apiUploadResult) {
		
		this.uploadResult = apiUploadResult;
		
	}

	/**
	 * Returns 0 when no execution data has been set; otherwise returns that data's fuseDuration.
	 */
	public long getFuseDuration() {
		return exeData == null ? 0 : exeData.fuseDuration;
	}

	public long getJAPIResult() {
		
		return jAPIResult;
		
	}
	
	private native long createResult();

	private native void deleteResult(long handle);

}
