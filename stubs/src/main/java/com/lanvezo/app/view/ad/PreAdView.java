package com.lanvezo.app.view.ad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lanvezo.app.ad.countdown.AdCountDownListener;
import com.lanvezo.app.adsdk.AdMtr;

import java.util.List;

/**
 * Stand-in for the BesTV player SDK's PreAdView (outside code): the pre-roll view: shows the picture of the ads it is given and counts their seconds down (a tick a second) to onFinish; pause holds the count.
 */
public class PreAdView extends RelativeLayout {
	private final AdCountDownListener listener;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final ImageView picture;
	private long remainingMillis;
	private boolean playing;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			remainingMillis -= 1000;
			if (remainingMillis <= 0) {
				playing = false;
				listener.onFinish();
				return;
			}
			listener.onTick(remainingMillis);
			handler.postDelayed(this, 1000);
		}
	};

	public PreAdView(Context context, AdCountDownListener listener) {
		super(context);
		this.listener = listener;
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
		remainingMillis = 0;
		for (AdMtr ad : ads) {
			remainingMillis += ad.displaySeconds * 1000L;
		}
		if (!ads.isEmpty() && ads.get(0).storedPath != null) {
			picture.setImageURI(android.net.Uri.fromFile(new java.io.File(ads.get(0).storedPath)));
		}
		play();
	}

	public void play() {
		if (!playing && remainingMillis > 0) {
			playing = true;
			listener.onTick(remainingMillis);
			handler.postDelayed(tick, 1000);
		}
	}

	public void pause() {
		playing = false;
		handler.removeCallbacks(tick);
	}

	public void release(boolean stopped) {
		pause();
		remainingMillis = 0;
		picture.setImageDrawable(null);
	}
}
