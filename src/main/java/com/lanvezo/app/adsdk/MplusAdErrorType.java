package com.lanvezo.app.adsdk;

/** Why the last ad request gave no ad (MplusAdHelper.getLastError). */
public enum MplusAdErrorType {
	no_error, ad_off, server_busy, server_connect_failed, yet_no_ad, file_error
}
