/*
 * Callbacks a host receives when an ad opens, closes or fails, and when remote keys are pressed on
 * it.
 */
package com.dalsaria.ad.listener;

public interface AdListener {
	void onAdOpened(boolean isShowing);
	
	void onAdCloseed();
	
	void onAdError(int code, String errMsg);
	
	void onAdOkPressed(String url);
	
	void onAdBackPressed();
}
