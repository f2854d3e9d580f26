package com.lanvezo.app.adsdk;

/** The ad slots MplusAdHelper asks for. */
public enum AdType {
	BootPage, PreVideo, Pause
}
