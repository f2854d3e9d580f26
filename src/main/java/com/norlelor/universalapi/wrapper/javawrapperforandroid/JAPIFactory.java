/*
 * Static entry points into the native API layer. Both initializeAPI overloads go through the
 * synchronized initialize, which logs the request and hands the domain's ordinal to the native
 * initializeAPI. The other methods forward directly to native calls.
 */
package com.norlelor.universalapi.wrapper.javawrapperforandroid;

import java.util.ArrayList;
import java.util.logging.Logger;

/**
 * @brief Factory is the interface of initialize domain type.
 */
public class JAPIFactory {

	public static boolean initializeAPI(JAPIDomainType domainType) {

		// Without a platform, an empty string is sent as the platform id.
		return initialize(domainType, "");

	}

	public static boolean initializeAPI(JAPIDomainType domainType,
			String sPlatform) {

		return initialize(domainType, sPlatform);

	}

	public static synchronized boolean initialize(JAPIDomainType domainType,
			String sPlatform) {

		Logger.getLogger("JWrapperUnilog").info("JAPIFactory::initialize() api init!domain_type=" + domainType + ",platform_id="
				+ sPlatform + ",wrapper_jar_version=v1.9_260_f0b842cb");

		// Native code receives the ordinal, so reordering the JAPIDomainType constants changes the
		// domain it selects; for example, JAPI_Domain_Type_None is sent as 2.
		return initializeAPI(domainType.ordinal(), sPlatform);

	}

	public static String getUniveralApiVersion() {

		return getApiVersion();

	}

	// getRequestHistory
	public static ArrayList<String> getRequestHistory(int count) {

		return getAPIRequestHistory(count);

	}

	/**
	 * Returns the wrapper's fixed version string, the same one initialize logs, unlike
	 * getUniveralApiVersion, which asks native code.
	 */
	public static String getVersion() {

		return "v1.9_260_f0b842cb";

	}

	public static boolean initializePingback(JAPIInitializeData initData) {

		return initPingback(initData);

	}

	public static native ArrayList<String> getAPIRequestHistory(int count);

	public static native String getApiVersion();
	
	public static native boolean initializeAPI(int type, String sPlatform);

	public static native boolean initPingback(JAPIInitializeData initData);

}
