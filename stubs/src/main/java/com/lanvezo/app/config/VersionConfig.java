package com.lanvezo.app.config;

/**
 * Stand-in for the BesTV player SDK's VersionConfig (outside code): which build flavour of the SDK this is. This app has the plain OTT build (none of the flavours).
 */
public class VersionConfig {
	public static final int FLAVOR_LOGIN = 1;
	public static final int FLAVOR_SERVICE = 2;
	public static final int FLAVOR_THIRD_PARTY = 3;
	public static final int FLAVOR_RAW_ERRORS = 4;
	public static final int FLAVOR_VIP_EXPIRY = 5;
	public static final int FLAVOR_LOGIN_MESSAGE = 6;
	public static final int FLAVOR_TEXTURE_IDENTITY = 7;
	public static final int FLAVOR_IDENTITY = 8;
	public static final int FLAVOR_PRE_AD_STOP = 9;
	public static final int FLAVOR_AD_RESUME = 10;

	public static int versionType = 0;
	public static boolean isOtt = true;
}
