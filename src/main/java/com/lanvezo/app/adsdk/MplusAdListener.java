package com.lanvezo.app.adsdk;

import java.util.List;

/** The answer to MplusAdHelper.startGet: the ads got, or none. */
public interface MplusAdListener {
	void gotPreVideoAd(List<AdMtr> mediaList);

	void noAd();
}
