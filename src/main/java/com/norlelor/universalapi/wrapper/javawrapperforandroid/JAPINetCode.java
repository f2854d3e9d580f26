package com.norlelor.universalapi.wrapper.javawrapperforandroid;

/**
 * @brief Error code
 */
public enum JAPINetCode {

	/**
	 * JAPIResult.apiCode starts at this value, so a result that native code never filled in reads
	 * as success.
	 */
	JAPI_NET_CODE_OK, //正常
	
	JAPI_NET_CODE_URL_ERROR, //broken URL

	JAPI_NET_CODE_RESOLVE_FAILED, //DNS resolve failed

	JAPI_NET_CODE_VERIFY_FAILED, //signature failed

	JAPI_NET_CODE_CERT_ERROR, //Problem with the SSL CA cert

	JAPI_NET_CODE_CONNECT_ERROR, //Couldn't connect to host

	JAPI_NET_CODE_SERVER_ERROR, //HTTP response error

	JAPI_NET_CODE_CURL_INIT_FAILED, //init failed

	JAPI_NET_CODE_INVALID_PARAMETER, //Invalid parameter

	JAPI_NET_CODE_FREQUENT_REQUEST, //The same API are requested too frequently

	JAPI_NET_CODE_USER_CANCELED, //User canceled

	JAPI_NET_CODE_FILE_OPEN_FAILED, //Failed to create a file to write to

	JAPI_NET_CODE_DOWNLOAD_HEADER_GET_FAILED, //Failed to get download header

	JAPI_NET_CODE_INVALID_TRY_COUNT, //Invalid try Count

}
