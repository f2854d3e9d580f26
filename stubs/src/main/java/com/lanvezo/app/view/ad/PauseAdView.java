package com.lanvezo.app.view.ad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvezo.app.adsdk.AdMtr;

import java.util.List;

/**
 * Stand-in for the BesTV player SDK's PauseAdView (outside code): the pause-ad view: shows the picture of the first ad it is given until closed.
 */
public class PauseAdView extends RelativeLayout {
	private final ImageView picture;

	public PauseAdView(Context context) {
		super(context);
		picture = new ImageView(context);
		addView(picture, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setSize(int width, int height) {
		ViewGroup.LayoutParams params = getLayoutParams();
		if (params != null) {
			params.width = width;
			params.height = height;
			setLayoutParams(params);
		}
	}

	public void setAds(List<AdMtr> ads) {
		if (!ads.isEmpty() && ads.get(0).storedPath != null) {
			picture.setImageURI(android.net.Uri.fromFile(new java.io.File(ads.get(0).storedPath)));
		}
	}

	public void close() {
		picture.setImageDrawable(null);
		setVisibility(View.GONE);
	}
}
