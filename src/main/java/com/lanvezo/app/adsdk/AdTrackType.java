package com.lanvezo.app.adsdk;

/** What happened to a shown ad, for MplusAdHelper.track. */
public enum AdTrackType {
	Click, Show, CloseAuto, CloseByUser
}
