/*
 * Plays one item of a short-video list fullscreen and returns its state through an activity
 * result. The caller starts it through start with the list, a position and a first URL. When a
 * video ends, the presenter is asked for the next item's detail. onDetailLoaded then reports a
 * play count and builds a new URL from an expiry and a current time, taken from the local clock or
 * from onCurrentTimeLoaded. playWithAd opens an ad container, and the finished, closed, skipped or
 * failed ad callbacks then hand videoUrl to the view. Remote keys drive seeking and toggling, and
 * BACK or the last video's end returns through finishWithResult.
 */
package com.tv.wellavex.ui.shortvideodetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;

import base.activity.BaseActivity;

import com.analytics.event.StatsAgent;
import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.manager.OnAdDisplayListener;
import com.dalsaria.euthenia.ui.IAdContainer;
import com.dalsaria.hqplayer.c_2;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.HttpApi;
import com.tv.wellavex.bean.CurrentTimeData;
import com.tv.wellavex.bean.ShortVideoListModel;
import com.dalsaria.update.util.AppUtil;
import app.install3.DeviceIdUtil;
import com.tv.wellavex.utils.HttpMethod;
import com.tv.wellavex.utils.PrefKey;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortFullscreenActivity extends BaseActivity implements OnAdDisplayListener, ShortVideoDetailView, OnVideoStateListener
{
	//View
	ShortFullscreenVideoView videoView;
	ImageView coverView;
	//Data
	private String videoUrl;
	/**
	 * onCreate checks that videoPosition indexes videoList, and onPlayCompleted only advances it
	 * while a next item exists.
	 */
	private List<ShortVideoListModel.ItemsBean> videoList;
	private int videoPosition;
	/**
	 * Last model from onDetailLoaded, which may be null; finishWithResult returns it to the
	 * caller.
	 */
	private ShortVideoDetailModel detailModel;
	//Other
	private ShortVideoDetailPresenter presenter;
	/**
	 * Null until playWithAd runs; BACK uses it to tell whether an ad is showing or about to show.
	 */
	private IAdContainer adContainer;
	private ShortFullscreenHandler handler;
	/**
	 * Set on BACK so that the onPause following finish does not call videoView.m() after the
	 * player state has been saved.
	 */
	private boolean skipNextPause;

	/**
	 * These extra keys must match the keys read in onCreate and written by finishWithResult.
	 */
	public static void start(Activity activity, int requestCode, List<ShortVideoListModel.ItemsBean> videoList, int position, String url)
	{
		Intent intent = new Intent(activity, ShortFullscreenActivity.class);
		// The list must be Serializable at run time for this cast; onCreate reads it back with
		// getSerializableExtra.
		intent.putExtra("extra_video_list", (Serializable) videoList);
		intent.putExtra("extra_video_list_pos", position);
		intent.putExtra("extra_video_url", url);
		// Started for a result, so the caller receives the intent that finishWithResult builds,
		// with result code 596.
		activity.startActivityForResult(intent, requestCode);
	}

	@Override protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android rejects window features requested after
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_short_video_detail_full_screen);

		videoList = (List<ShortVideoListModel.ItemsBean>) getIntent().getSerializableExtra("extra_video_list");
		videoPosition = getIntent().getIntExtra("extra_video_list_pos", -1);
		videoUrl = getIntent().getStringExtra("extra_video_url");

		// Bad extras (missing or empty list, position outside it, blank URL) return early and
		// leave presenter, handler and videoView null, which is why the lifecycle methods check
		// videoView.
		if (videoList == null || videoList.isEmpty() || videoPosition < 0 || videoList.size() <= videoPosition
				|| AppUtil.isEmpty((CharSequence) videoUrl)) return;
		presenter = new ShortVideoDetailPresenterImpl(this);
		handler = new ShortFullscreenHandler(this);
		coverView = (ImageView) findViewById(R.id.video_view_preview);
		coverView.setImageBitmap(c_2.a().b());
		handler.sendEmptyMessageDelayed(23, 500);
		videoView = (ShortFullscreenVideoView) findViewById(R.id.video_view);
		videoView.setListener(this);
		videoView.setTitle(videoList.get(videoPosition).title);
		videoView.a(videoUrl);
		// Example: with 3 items at position 1, 3 > 2, so item 2's title becomes the next-video
		// tip; at position 2 no next title is set.
		if (videoList.size() > videoPosition + 1)
		{
			videoView.setNextTitle(videoList.get(videoPosition + 1).title);
		}
	}

	@Override public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// The seek keys act only when videoView.b(8192) is false, and ENTER or CENTER apply the
		// same m()/n() choice as the view's play button; every key still goes on to super.
		switch (event.getKeyCode())
		{
			case KeyEvent.KEYCODE_DPAD_RIGHT:
				if (!videoView.b(8192)) videoView.fastForward();
				break;
			case KeyEvent.KEYCODE_DPAD_LEFT:
				if (!videoView.b(8192)) videoView.rewind();
				break;
			case KeyEvent.KEYCODE_ENTER:
			case KeyEvent.KEYCODE_DPAD_CENTER:
				if (videoView.b(12288))
				{
					videoView.m();
				} else if (videoView.b(16384))
				{
					videoView.n();
				}
				break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
			case KeyEvent.KEYCODE_DPAD_RIGHT:
			case KeyEvent.KEYCODE_DPAD_LEFT:
				// Releasing a seek key commits the seek, because fastForward and rewind only moved
				// the seek bar and the view's o() acts on its progress.
				videoView.o();
				break;
			case KeyEvent.KEYCODE_BACK:
				// While an ad is showing or pending, the activity returns with isPlayAd true and
				// without saving the player state.
				if (adContainer != null && (adContainer.isDisplaying() || adContainer.isBeforeDisplaying()))
					finishWithResult(true);
				else
				{
					handler.sendEmptyMessage(23);
					skipNextPause = true;
					videoView.savePlayerState();
					finishWithResult(false);
				}
				break;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override protected void onResume()
	{
		super.onResume();
		if (videoView != null) videoView.b(videoUrl);
	}

	@Override protected void onPause()
	{
		super.onPause();
		if (skipNextPause)
		{
			skipNextPause = false;
		} else if (videoView != null)
		{
			videoView.m();
		}
	}

	@Override protected void onDestroy()
	{
		if (videoView != null) videoView.l();
		super.onDestroy();
	}

	@Override public final void onLoading()
	{
		handler.sendEmptyMessageDelayed(600, 5000);
	}

	@Override public final void onPlayCompleted()
	{
		// Example: with 4 items at position 3, 3 + 1 == 4 and the activity returns; at position 1
		// it moves to 2 and requests item 2's detail, answered in onDetailLoaded.
		if (videoPosition + 1 == videoList.size()) // 最后一个
		{
			finishWithResult(false);
		} else
		{
			videoPosition++;
			presenter.requestVideoDetail(this, true, videoList.get(videoPosition).id);
		}
	}

	/**
	 * Reuses the extra names from start, now carrying the possibly advanced position and rebuilt
	 * URL, plus the detail model and the ad flag.
	 */
	private void finishWithResult(boolean isPlayAd)
	{
		Intent intent = new Intent();
		intent.putExtra("extra_video_detail", detailModel);
		intent.putExtra("extra_video_url", videoUrl);
		intent.putExtra("extra_video_list_pos", videoPosition);
		intent.putExtra("extra_play_ad", isPlayAd);
		setResult(596, intent);
		finish();
	}

	@Override protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// Any state save ends the activity.
		finish();
	}

	@Override public final void onDetailLoaded(ShortVideoDetailModel model)
	{
		detailModel = model;
		if (detailModel != null)
		{
			ShortVideoDetailModel.InfoBean bean = model.info;
			// A model without info still replaces detailModel but starts no playback.
			if (bean == null) return;
			StatsAgent.onEvent(this, "APP_xiaoshipin");
			Map<String, String> map = new HashMap<>();
			map.put("type", "100");
			map.put("aid", bean.vid);
			String deviceid = new DeviceIdUtil().getDeviceId(TV_application.getInstance());
			String uid = AppUtil.getPreference(PrefKey.USER_ID, "0");
			map.put("userid", uid);
			map.put("deviceid", deviceid);
			HttpApi.request("http://api.example/v2/stats/dianbocount/", HttpMethod.POST, map);

			// exptime is taken as seconds and turned into milliseconds by appending three zeros,
			// so 1234 gives 1234000; a non-numeric exptime makes parseLong throw.
			long expire = Long.parseLong(model.exptime + "000");
			// a local clock that is not a 13-digit millisecond value is not trusted; ask the server for the time
			if (String.valueOf(System.currentTimeMillis()).length() != 13)
				presenter.requestCurrentTime(bean.video, expire);
			else
				playWithAd(System.currentTimeMillis(), bean.video, expire);

			// Set here even when the URL still waits for the server time.
			videoView.setTitle(bean.title);
		}
	}

	@Override public final void onCurrentTimeLoaded(CurrentTimeData time, String video, long exptime)
	{
		// A missing time or a blank video leaves the ad and the new video unstarted.
		if (time == null || AppUtil.isEmpty((CharSequence) video)) return;
		// Server time comes in seconds and is scaled by 1000 to match System.currentTimeMillis.
		playWithAd(time.getNowtime() * 1000L, video, exptime);
	}

	/**
	 * Shared by both time paths: it rebuilds videoUrl and refreshes the next-title tip for the new
	 * position. The video itself reaches the view only through the ad callbacks below.
	 */
	private void playWithAd(long nowtime, String video, long exptime)
	{
		videoUrl = HttpApi.buildVideoUrl(exptime, nowtime, video);
		if (videoPosition + 1 < videoList.size())
			videoView.setNextTitle(videoList.get(videoPosition + 1).title);
		else
			videoView.setNextTitle(null);
		videoView.l();
		adContainer = DalsariaAdManager.getInstance().createVideoPreAdContainer(ShortFullscreenActivity.this);
		// The ad is laid over the view's root layout.
		adContainer.setParentView(videoView.getRootLayout());
		adContainer.setOnAdDisplayListener(ShortFullscreenActivity.this);
		adContainer.open();
		videoView.hideTipLayout();
		String userId = AppUtil.getPreference(PrefKey.USER_ID, "0");
		HttpApi.reportPlay(this, videoList.get(videoPosition).id, userId);
	}

	@Override public void onDisplaying()
	{
	}

	/**
	 * A failed ad still starts the video.
	 */
	@Override public void onFailed(Throwable throwable)
	{
		videoView.a(videoUrl);
	}

	/**
	 * Unlike the finished, closed, skipped and failed callbacks, termination does not hand
	 * videoUrl to the view.
	 */
	@Override public void onTerminated()
	{
	}

	@Override public void onFinished()
	{
		videoView.a(videoUrl);
	}

	@Override public void onClosed()
	{
		videoView.a(videoUrl);
	}

	@Override public void onSkipped()
	{
		videoView.a(videoUrl);
	}

	@Override public void onTriggered()
	{
	}
}
