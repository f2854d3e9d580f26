/*
 * Plays live shopping streams full screen, with a sliding left panel that lists categories beside
 * the programs of the chosen category, driven by D-pad keys. onCreate sizes and wires the views
 * and requests the catalogue through loadLiveData. The static helpers take the parsed list, build
 * the category column, store each category's programs in programsByCategory keyed by position, and
 * start the first program. Each playback request goes through playVideo, which stores playUrl and
 * posts message 0 to eventHandler on a background HandlerThread; onResume posts the same message.
 * While isAtStart is false, releasing up/down steps through programs, crossing category boundaries
 * and wrapping between the first and last category.
 */
package com.tv.wellavex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;
import android.support.v4.os.SizeScaler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.cyberplayer.core.BVideoView;
import com.tendcloud.tenddata.TCAgent;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.LiveBuyDataItem;
import com.tv.wellavex.bean.LiveListProgram;
import com.tv.wellavex.widget.LiveBuyItemView;
import com.tv.wellavex.widget.LiveBuyLeftView;
import com.tv.wellavex.widget.NoNetworkLayout;
import com.tv.wellavex.net.HttpHelper;
import com.tv.wellavex.parse.LiveBuyDataParser;
import com.lanvezo.ott.sdk.utils.ConfigUtils;
import com.ixraren.player.core.PlayHistory;
import com.tv.wellavex.utils.RequestMethod;
import com.analytics.event.EventTracker;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nineoldandroids.animation.ObjectAnimator;
import com.norlelor.video.lib.framework.core.utils.DeviceUtils;
import base.activity.BaseActivity;
import base.view.PageLoader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 直播购视频播放页面
 */
public class LiveBuyVideoActivity extends BaseActivity implements BVideoView.OnPreparedListener {

	/** 播放器 */
	BVideoView videoView = null;

	/**
	 * Shown over the root layout whenever the catalogue loads or a new program is chosen, always
	 * with the same 200, 200, 860, 440 arguments.
	 */
	PageLoader loadingView;
	/** 断网界面 */
	RelativeLayout noNetLayout;
	/** 播放器布局 */
	RelativeLayout playerContainer;
	/** 左边布局容器 */
	RelativeLayout leftLayout;

	/** 广告容器 */
	ImageView adImage;
	/** 直播购左边item视图 */
	LiveBuyLeftView leftView;
	/** 直播购右边item视图 */
	LiveBuyLeftView rightView;
	/** 直播购分割线 */
	private View liveBuyLine;
	/** 播放器标题 */
	TextView titleView;
	/** 第一根线 */
	View lineOne;
	/** 第二根线 */
	View lineTwo;

	/**
	 * Read from the "url" extra; loadLiveData sends no request when it is empty.
	 */
	private String dataUrl;
	/**
	 * Read from the "catid" extra and sent, encoded, as the catid request parameter.
	 */
	private String catId;
	/**
	 * Read from the "isMoble" extra; when true, rightView keys are enabled and populateProgramList
	 * skips restoring the program selection.
	 */
	boolean isMobile;

	/** 存储每个item对应的集合与下标 */
	Map<Integer, List<LiveListProgram>> programsByCategory = new HashMap<Integer, List<LiveListProgram>>();
	/**
	 * Key is a category position and value is the highlighted program index in that category, or
	 * -1. Every key step sets all entries to -1 and then writes one entry, so at most one category
	 * holds a real index.
	 */
	Map<Integer, Integer> selectedIndexByCategory = new HashMap<Integer, Integer>();

	/**
	 * Duration of both slide animators, in milliseconds.
	 */
	private long delayMillis = 800L;

	/**
	 * Starts false and enableDelayedAction only ever sets it to true. While it is false, Back with
	 * isAtStart false still slides the panel out.
	 */
	private boolean isCounting = false;
	long elapsedTime = 0L;

	/**
	 * Program list of the category that is playing; up/down stepping indexes into it.
	 */
	List<LiveListProgram> currentPrograms;

	/**
	 * Every shown path assigns it the same list as currentPrograms.
	 */
	List<LiveListProgram> pendingPrograms;
	int pendingCount;

	/**
	 * Written by playVideo just before the message is posted, so the handler thread sees the URL
	 * to play.
	 */
	String playUrl;

	ObjectAnimator hideAnimator;

	ObjectAnimator showAnimator;

	/**
	 * Starts true; while true, up/down releases change nothing, and Back slides the panel out.
	 */
	boolean isAtStart = true;

	int initialIndex = -1;

	int focusRow = 0;
	int programIndex = 0;
	int categoryIndex = 0;
	/**
	 * Category of the playing program, or -1 until findChannelPosition finds a match.
	 * categoryIndex is the category highlighted in the left column, and the two differ while the
	 * user browses another category.
	 */
	int currentCategory = -1;

	/**
	 * Start delay for hideAnimator; each shown caller resets it to 0 before restarting, so the
	 * slide begins at once.
	 */
	long hideDelay = 0L;

	Handler uiHandler;
	/**
	 * Runs on handlerThread's looper; created at the end of onCreate, which runs before onResume
	 * posts to it.
	 */
	private PlayerEventHandler eventHandler;
	private HandlerThread handlerThread;

	/** 电源管理 */
	private PowerManager.WakeLock wakeLock;

	/**
	 * Together with rowData, saved into PlayHistory only when position is at least 0 and rowData
	 * is not empty.
	 */
	private int position = -1;
	String channId = "";
	private String rowData = "";

	/**
	 * uiHandler is created here, at construction, so it exists before any lifecycle callback can
	 * post to it or remove messages from it.
	 */
	public LiveBuyVideoActivity() {
		int playerStatus = PlayerStatus.PLAYER_IDLE;
		uiHandler = new UiHandler(this);
	}

	/**
	 * Posts fixed type and aid parameters to the play-count endpoint with no callback attached.
	 */
	static void reportPlayCount(LiveBuyVideoActivity activity) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("type", HttpHelper.encode("101"));
		params.put("aid", HttpHelper.encode("101"));
		HttpHelper.send("http://api.example/v2/play/dianbocount", RequestMethod.POST, params);
	}

	/**
	 * 根据传入的频道id找到对应的分类与节目下标
	 */
	static void findChannelPosition(LiveBuyVideoActivity activity, List<LiveBuyDataItem> list) {
		// Linear search over every category's getZhibo list for an id equal to channId. The first
		// match wins. For example, a match at the third entry of the second category sets
		// currentCategory to 1 and programIndex to 2. With no match, both fields keep their
		// previous values.
		for (int i = 0; i < list.size(); i++) {
			LiveBuyDataItem item = list.get(i);
			if (item != null) {
				for (int j = 0; j < item.getZhibo().size(); j++) {
					if (item.getZhibo().get(j).getId().equals(activity.channId)) {
						activity.currentCategory = i;
						activity.programIndex = j;
						return;
					}
				}
			}
		}
	}

	/**
	 * 加载左边分类列表
	 */
	static void populateCategoryList(LiveBuyVideoActivity activity, List<LiveBuyDataItem> list) {
		// Seeds every category with -1 and adds one 144-high item per category at offset 144 * i,
		// so the third item (i = 2) sits at 288.
		for (int i = 0; i < list.size(); i++) {
			activity.selectedIndexByCategory.put(i, -1);
			LiveBuyItemView item = new LiveBuyItemView(activity);
			item.setHeight(144);
			item.setBackgrounds(new int[] { R.drawable.live_buy_nav_fouce, R.drawable.live_buy_nav_unfouce, R.drawable.live_buy_nav_bg_tran });
			activity.leftView.addView(item);
			item.setText(list.get(i).getName());
			SizeScaler.a(item, 34.0F);
			SizeScaler.a(item, 242, 144, 20, 144 * i);
		}
		// Focus is applied through a runnable 300 ms later rather than at once.
		activity.leftView.postDelayed(new CategoryFocusRunnable(activity), 300L);
	}

	/**
	 * 保存所有分类的节目并开始播放当前选中的节目
	 */
	static void startInitialProgram(LiveBuyVideoActivity activity, List<LiveBuyDataItem> list) {
		// Stores each category's getZhibo list under its position. currentCategory must already be
		// a valid key, for example as set by findChannelPosition.
		for (int i = 0; i < list.size(); i++) {
			activity.programsByCategory.put(i, list.get(i).getZhibo());
		}
		activity.currentPrograms = activity.programsByCategory.get(activity.currentCategory);
		activity.pendingPrograms = activity.programsByCategory.get(activity.currentCategory);
		// 没有指定频道时随机选择一个节目
		if (TextUtils.isEmpty(activity.channId)) {
			// nextInt(size) returns a value from 0 to size - 1, so with 5 programs any of 0 to 4
			// can be picked; an empty list makes nextInt throw IllegalArgumentException.
			activity.programIndex = new Random().nextInt(activity.currentPrograms.size());
		}
		// Stored under categoryIndex, which populateProgramList reads on the next line to choose
		// and focus the highlighted item.
		activity.selectedIndexByCategory.put(activity.categoryIndex, activity.programIndex);
		activity.populateProgramList(activity.currentPrograms, true);
		activity.titleView.setText("即将播放:" + activity.currentPrograms.get(activity.programIndex).getName());
		activity.showAdImage(activity.currentPrograms.get(activity.programIndex).getBannar());
		activity.currentPrograms.get(activity.programIndex).getPlay_url();
		activity.playVideo(activity.currentPrograms.get(activity.programIndex).getPlay_url());
	}

	/**
	 * Sets pendingCount to zero and returns 0 whatever value is passed.
	 */
	static int resetPendingCount(LiveBuyVideoActivity activity, int value) {
		activity.pendingCount = 0;
		return 0;
	}

	/**
	 * 5秒后自动隐藏
	 */
	static void scheduleAutoHide(LiveBuyVideoActivity activity) {
		// Message 2 is the one cancelAutoHide and onDestroy remove, so calling cancelAutoHide
		// within the 5000 ms stops the auto-hide.
		activity.uiHandler.sendEmptyMessageDelayed(2, 5000L);
	}

	@Override
	public void onPrepared() {
		// Fires the same "APP_gouwu" event to both analytics trackers each time the player reports
		// a prepared stream.
		EventTracker.track(this, "APP_gouwu");
		TCAgent.onEvent(this, "APP_gouwu");
		int playerStatus = PlayerStatus.PLAYER_PREPARED;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The lock is nulled after release so that onDestroy does not release it a second time.
		if (this.wakeLock != null) {
			this.wakeLock.release();
			this.wakeLock = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// "power" is the Context.POWER_SERVICE name. The wake lock keeps the screen bright while
		// the activity is in the foreground and is released again in onPause.
		PowerManager pm = (PowerManager) this.getSystemService("power");
		if (pm != null) {
			// 保持屏幕常亮
			this.wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "LiveBuyVideoActivity");
			if (this.wakeLock != null) {
				this.wakeLock.acquire();
			}
		}
		// Sends the same message 0 that playVideo sends, acting on whatever playUrl was last
		// stored (null before the catalogue has loaded).
		this.eventHandler.sendEmptyMessage(0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_live_buy_video);
		Intent intent = getIntent();
		if (intent != null) {
			catId = intent.getStringExtra("catid");
			dataUrl = intent.getStringExtra("url");
			isMobile = intent.getBooleanExtra("isMoble", false);
			position = intent.getIntExtra("position", -1);
			channId = intent.getStringExtra("channId");
			intent.getStringExtra("id");
			rowData = intent.getStringExtra("row");
		}

		// History is recorded only when both the position and row extras were supplied.
		if (position >= 0 && !TextUtils.isEmpty(rowData)) {
			PlayHistory.getInstance().setRow(rowData);
			PlayHistory.getInstance().setPosition(position);
			PlayHistory.getInstance().setActive(true);
		}

		// 视频标题
		titleView = (TextView) this.findViewById(R.id.tv_video_title);
		SizeScaler.a(titleView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 650);
		SizeScaler.a(titleView, 30.0F);

		lineOne = this.findViewById(R.id.line_one);
		lineTwo = this.findViewById(R.id.line_two);

		noNetLayout = (RelativeLayout) findViewById(R.id.layout_no_net);
		NoNetworkLayout.init(noNetLayout, this);
		// Hidden at start; loadLiveData hides it again on each retry.
		noNetLayout.setVisibility(View.INVISIBLE);

		// 加载时的loading布局
		loadingView = new PageLoader(this);

		liveBuyLine = this.findViewById(R.id.live_buy_line);
		videoView = (BVideoView) findViewById(R.id.video_view);
		playerContainer = (RelativeLayout) findViewById(R.id.rl_video_player);
		leftLayout = (RelativeLayout) findViewById(R.id.rl_left);
		rightView = (LiveBuyLeftView) findViewById(R.id.rl_live_buy_right_view);
		leftView = (LiveBuyLeftView) findViewById(R.id.rl_live_buy_left_view);
		adImage = (ImageView) findViewById(R.id.iv_show_adr_img);

		SizeScaler.a(liveBuyLine, 2, ViewGroup.LayoutParams.MATCH_PARENT, 282, 0, 0, 0);
		SizeScaler.a(leftLayout, 564, ViewGroup.LayoutParams.MATCH_PARENT);

		SizeScaler.a(rightView, 282, ViewGroup.LayoutParams.MATCH_PARENT, 282, 0);
		SizeScaler.a(playerContainer, 1920, 1080);
		SizeScaler.a(videoView, 1920, 1080);
		SizeScaler.a(leftView, 282, ViewGroup.LayoutParams.MATCH_PARENT);
		SizeScaler.a(adImage, 1920, ViewGroup.LayoutParams.WRAP_CONTENT);

		leftView.setPadding(0, SizeScaler.b(324), 0, 0);
		rightView.setPadding(0, SizeScaler.b(72), 0, 0);

		// Keeps the player container out of focus so that the program column, focused below,
		// receives key events.
		playerContainer.setFocusable(false);
		videoView.setLogLevel(0);
		videoView.showCacheInfo(false);
		videoView.setDecodeMode(0);

		// 默认让右边获取焦点.
		rightView.setFocusable(true);
		rightView.requestFocus();
		leftView.setFocusable(false);
		if (isMobile) {
			rightView.setKeyEnabled(true);
		}
		// AK
		BVideoView.setAK(ConfigUtils.getValue("AK"));

		loadLiveData();

		// The retry click handler sits on the second child of the no-network layout.
		noNetLayout.getChildAt(1).setOnClickListener(new RetryClickListener(this));
		videoView.setOnPreparedListener(this);
		videoView.setOnPositionUpdateListener(new PositionUpdateListener(this));
		videoView.setOnErrorListener(new PlayErrorListener(this));

		rightView.setClickCallback(new ProgramClickListener(this));
		leftView.setClickCallback(new CategoryClickListener(this));
		leftView.setSelectionListener(new CategorySelectListener(this));
		rightView.setSelectionListener(new ProgramSelectListener(this));

		playerContainer.setOnClickListener(new PlayerClickListener(this));
		playerContainer.setOnKeyListener(new PlayerKeyListener(this));
		rightView.setOnFocusChangeListener(new ProgramFocusListener(this));
		rightView.setOnKeyListener(new ProgramKeyListener(this));
		leftView.setOnKeyListener(new CategoryKeyListener(this));

		// 左侧布局移出屏幕
		hideAnimator = ObjectAnimator.ofFloat(leftLayout, "translationX", new float[] { 0.0F, -566.0F });
		hideAnimator.setDuration(delayMillis);
		hideAnimator.addListener(new HideAnimatorListener(this));

		// 左侧布局移回屏幕
		showAnimator = ObjectAnimator.ofFloat(leftLayout, "translationX", new float[] { -566.0F, 0.0F });
		showAnimator.setDuration(delayMillis);
		showAnimator.addListener(new ShowAnimatorListener(this));

		// Player work posted to eventHandler runs on this background-priority thread; onDestroy
		// quits it.
		handlerThread = new HandlerThread("event handler thread", Process.THREAD_PRIORITY_BACKGROUND);
		handlerThread.start();
		eventHandler = new PlayerEventHandler(this, this.handlerThread.getLooper(), this);
	}

	/**
	 * 把所有集合中的 正在播放的 flag 都设置为false
	 */
	final void clearPlayingFlags() {
		// Called just before a new program's isPlaying is set, so the new program is the only
		// flagged entry across every stored list.
		if (programsByCategory == null) {
			return;
		}

		for (Map.Entry<Integer, List<LiveListProgram>> entry : programsByCategory.entrySet()) {
			List<LiveListProgram> programs = entry.getValue();
			if (programs == null || programs.isEmpty()) {
				continue;
			}

			for (LiveListProgram program : programs) {
				program.isPlaying = false;
			}
		}
	}

	/**
	 * 获取所有的直播购数据
	 */
	final void loadLiveData() {
		noNetLayout.setVisibility(View.INVISIBLE);
		// The no-network view is hidden and the loader shown before each request, so a retry
		// starts from a clean screen.
		loadingView.loading((ViewGroup) findViewById(R.id.rl_live_buy_video_root), 200, 200, 860, 440);

		// With an empty dataUrl no request is sent and the loader stays on screen.
		if (!TextUtils.isEmpty(dataUrl)) {
			String url = dataUrl;
			String cat = catId;
			LiveDataCallback callback = new LiveDataCallback(this);
			Map<String, String> params = new HashMap<String, String>();
			params.put("isencrypt", HttpHelper.encode("1"));
			params.put("version", HttpHelper.encode("79"));
			params.put("catid", HttpHelper.encode(cat));
			// LiveBuyDataParser turns the response into the list that LiveDataCallback receives.
			HttpHelper.request(8194, url, params, callback, new LiveBuyDataParser(), this);
		}
	}

	/**
	 * A null or empty URL hides the ad image instead of loading it.
	 */
	public final void showAdImage(String adUrl) {
		if (TextUtils.isEmpty(adUrl)) {
			adImage.setVisibility(View.INVISIBLE);
		} else {
			adImage.setVisibility(View.VISIBLE);
			ImageLoader.getInstance().displayImage(adUrl, adImage, new AdImageLoadCallback(this));
		}
	}

	/**
	 * 加载右边节目列表
	 * @param programs
	 * @param needGetFocus
	 */
	final void populateProgramList(List<LiveListProgram> programs, boolean needGetFocus) {

		// Every call discards and rebuilds all program items, so the column always matches the
		// list passed in.
		rightView.removeAllViews();
		rightView.resetNextViewId();

		for (int i = 0; i < programs.size(); i++) {
			LiveBuyItemView item = new LiveBuyItemView(this);
			item.setHeight(104);
			item.setBackgrounds(new int[] { R.drawable.live_buy_list_fouce, R.drawable.live_buy_list_unfouce, R.drawable.live_buy_nav_bg_tran });
			rightView.addView(item);
			item.setText(programs.get(i).getName());
			SizeScaler.a(item, 34.0F);
			// Items are 104 high and stacked at 104 * i, so the fourth item (i = 3) sits at 312.
			SizeScaler.a(item, 242, 104, 20, 104 * i);

		}

		// The selection is looked up under categoryIndex. A value of -1 selects item 0 and shows
		// it inactive. Otherwise the stored index is selected and focused 200 ms later when
		// needGetFocus is true, or only refreshed when it is false.
		if (!isMobile) {
			Integer index = selectedIndexByCategory.get(categoryIndex);
			if (index == -1) {
				rightView.setSelectedPosition(0);
				LiveBuyLeftView.deactivateView(rightView.getChildAt(rightView.getSelectedPosition()));
			} else if (needGetFocus) {
				rightView.setSelectedPosition(index);
				uiHandler.postDelayed(new ProgramFocusRunnable(this), 200L);
			} else {
				LiveBuyLeftView.refreshView(rightView.getChildAt(index));
			}
		}
	}

	/**
	 * 播放相关的处理
	 * @param url
	 */
	public final void playVideo(String url) {
		// playUrl is assigned before the message is sent, so the handler thread reads the new URL
		// when it handles message 0.
		Message msg = Message.obtain();
		msg.what = 0;
		playUrl = url;
		this.eventHandler.sendMessage(msg);
	}

	/**
	 * 取消自动隐藏
	 */
	public final void cancelAutoHide() {
		// Also zeroes hideDelay, so the next hide animation starts without a delay.
		if (uiHandler != null) {
			uiHandler.removeMessages(2);
			hideDelay = 0L;
		}
	}

	/**
	 * One-way switch: it only changes isCounting from false to true.
	 */
	public final void enableDelayedAction() {
		if (!isCounting) {
			isCounting = !isCounting;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (this.wakeLock != null) {
			this.wakeLock.release();
			this.wakeLock = null;
		}
		// Quitting the thread ends any later eventHandler work, and removing messages 2 and 3
		// stops pending uiHandler callbacks on the destroyed activity.
		handlerThread.quit();
		uiHandler.removeMessages(2);
		uiHandler.removeMessages(3);
		cancelAutoHide();
		// 释放VideoView资源
		if (videoView != null) {
			// 关闭播放器
			videoView.stopPlayback();
			// Nulled after stopping so that onStop's null check skips the player from then on.
			videoView = null;
		}

	}

	public final void restartHideAnimation() {
		// Cancels a running slide first, so the start delay applies to a fresh run.
		if (hideAnimator.isRunning()) {
			hideAnimator.cancel();
		}
		hideAnimator.setStartDelay(hideDelay);
		hideAnimator.start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (keyCode) {
				case KeyEvent.KEYCODE_BACK:
					// Back is consumed while either slide is running, so a second press cannot
					// start another animation mid-slide.
					if (hideAnimator.isRunning() || showAnimator.isRunning()) {
						return true;
					} else {
						// When isAtStart is true, or isCounting is false, Back slides the panel
						// out at once and is consumed; any other Back goes to the superclass.
						if (isAtStart) {
							hideDelay = 0L;
							cancelAutoHide();
							restartHideAnimation();
							return true;
						} else if (!isCounting) {
							cancelAutoHide();
							hideDelay = 0L;
							restartHideAnimation();
							return true;
						}
					}
				default:
					break;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Navigation acts on key release; handled up/down releases return true even when isAtStart
		// leaves them doing nothing.
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_DOWN:
				if (!isAtStart) {
					// An entry of -1 is treated as "before the first program": it fails the
					// last-index test and steps to program 0.
					int rightIndex = selectedIndexByCategory.get(currentCategory);
					if (rightIndex == currentPrograms.size() - 1) {
						// On the last program of the last category, playback wraps to category 0,
						// program 0. For example, with 3 categories and index 4 of 5 in category
						// 2, the next program is category 0, index 0.
						if (currentCategory == programsByCategory.size() - 1) {
							loadingView.loading((ViewGroup) findViewById(R.id.rl_live_buy_video_root), 200, 200, 860, 440);
							currentCategory = 0;
							int childCount = leftView.getChildCount();
							for (int i = 0; i < childCount; i++) {
								LiveBuyLeftView.deactivateView(leftView.getChildAt(i));
							}
							// Every category's entry is cleared and then only the new category
							// gets index 0, keeping a single highlighted program.
							for (Map.Entry<Integer, Integer> entry : selectedIndexByCategory.entrySet()) {
								entry.setValue(-1);
							}
							categoryIndex = currentCategory;
							currentPrograms = programsByCategory.get(currentCategory);
							pendingPrograms = programsByCategory.get(currentCategory);
							LiveListProgram programa = currentPrograms.get(0);
							titleView.setVisibility(View.VISIBLE);
							titleView.setText("即将播放:" + programa.getName());
							selectedIndexByCategory.put(currentCategory, 0);
							populateProgramList(currentPrograms, true);
							leftView.setSelectedPosition(categoryIndex);
							LiveBuyLeftView.refreshView(leftView.getChildAt(categoryIndex));
							if (programa != null) {
								showAdImage(programa.getBannar());
								clearPlayingFlags();

								programa.isPlaying = true;
								programa.getPlay_url();
								playVideo(programa.getPlay_url());
							}
						} else {
							loadingView.loading((ViewGroup) findViewById(R.id.rl_live_buy_video_root), 200, 200, 860, 440);
							// On the last program of any other category, playback moves to the
							// first program of the next category.
							currentCategory = currentCategory + 1;
							int childCount = leftView.getChildCount();
							for (int i = 0; i < childCount; i++) {
								LiveBuyLeftView.deactivateView(leftView.getChildAt(i));
							}
							for (Map.Entry<Integer, Integer> entry : selectedIndexByCategory.entrySet()) {
								entry.setValue(-1);
							}
							categoryIndex = currentCategory;
							currentPrograms = programsByCategory.get(currentCategory);
							pendingPrograms = programsByCategory.get(currentCategory);
							LiveListProgram programa = currentPrograms.get(0);
							titleView.setVisibility(View.VISIBLE);
							titleView.setText("即将播放:" + programa.getName());
							selectedIndexByCategory.put(currentCategory, 0);
							populateProgramList(currentPrograms, true);
							leftView.setSelectedPosition(categoryIndex);
							LiveBuyLeftView.refreshView(leftView.getChildAt(categoryIndex));
							if (programa != null) {
								showAdImage(programa.getBannar());
								clearPlayingFlags();

								programa.isPlaying = true;
								programa.getPlay_url();
								playVideo(programa.getPlay_url());
							}
						}
					} else {
						loadingView.loading((ViewGroup) findViewById(R.id.rl_live_buy_video_root), 200, 200, 860, 440);
						// Inside a category, playback steps one program forward, for example from
						// index 2 to 3 of 5.
						rightIndex = rightIndex + 1;
						for (Map.Entry<Integer, Integer> entry : selectedIndexByCategory.entrySet()) {
							entry.setValue(-1);
						}
						// Both columns lose focusability while the highlight moves.
						rightView.setFocusable(false);
						leftView.setFocusable(false);
						// If the user was browsing another category, the left column's highlight
						// moves back to the playing category; otherwise the program items are
						// deactivated and the current category item is refreshed.
						if (categoryIndex != currentCategory) {
							pendingPrograms = programsByCategory.get(currentCategory);
							int childCount = leftView.getChildCount();
							for (int i = 0; i < childCount; i++) {
								LiveBuyLeftView.deactivateView(leftView.getChildAt(i));
							}
							leftView.setSelectedPosition(currentCategory);
							LiveBuyLeftView.refreshView(leftView.getChildAt(currentCategory));

						} else {
							int childCount = rightView.getChildCount();
							for (int i = 0; i < childCount; i++) {
								LiveBuyLeftView.deactivateView(rightView.getChildAt(i));
							}
							LiveBuyLeftView.refreshView(leftView.getChildAt(categoryIndex));
						}
						categoryIndex = currentCategory;

						selectedIndexByCategory.put(currentCategory, rightIndex);
						LiveListProgram programa = currentPrograms.get(rightIndex);
						titleView.setVisibility(View.VISIBLE);
						titleView.setText("即将播放:" + programa.getName());
						populateProgramList(currentPrograms, true);
						if (programa != null) {
							showAdImage(programa.getBannar());
							clearPlayingFlags();

							programa.isPlaying = true;
							programa.getPlay_url();
							playVideo(programa.getPlay_url());
						}
					}
				}
				break;
			case KeyEvent.KEYCODE_DPAD_UP:
				if (!isAtStart) {
					int rightIndex = selectedIndexByCategory.get(currentCategory);
					// At program 0 of category 0, playback wraps to the last program of the last
					// category.
					if (rightIndex == 0) {
						if (currentCategory == 0) {
							loadingView.loading((ViewGroup) findViewById(R.id.rl_live_buy_video_root), 200, 200, 860, 440);
							int childCount = leftView.getChildCount();
							for (int i = 0; i < childCount; i++) {
								LiveBuyLeftView.deactivateView(leftView.getChildAt(i));
							}
							for (Map.Entry<Integer, Integer> entry : selectedIndexByCategory.entrySet()) {
								entry.setValue(-1);
							}
							currentCategory = programsByCategory.size() - 1;
							categoryIndex = currentCategory;
							currentPrograms = programsByCategory.get(currentCategory);
							pendingPrograms = programsByCategory.get(currentCategory);
							LiveListProgram programa = currentPrograms.get(currentPrograms.size() - 1);
							titleView.setVisibility(View.VISIBLE);
							titleView.setText("即将播放:" + programa.getName());
							selectedIndexByCategory.put(currentCategory, currentPrograms.size() - 1);
							populateProgramList(currentPrograms, true);

							// The left items are deactivated again after the list rebuild, and
							// then only categoryIndex is re-highlighted.
							for (int j = 0; j < childCount; j++) {
								LiveBuyLeftView.deactivateView(leftView.getChildAt(j));
							}

							leftView.setSelectedPosition(categoryIndex);
							LiveBuyLeftView.refreshView(leftView.getChildAt(categoryIndex));
							if (programa != null) {
								showAdImage(programa.getBannar());
								clearPlayingFlags();

								programa.isPlaying = true;
								programa.getPlay_url();
								playVideo(programa.getPlay_url());
							}
						} else {
							// At program 0 of any other category, playback moves to the last
							// program of the previous category. For example, from category 1 index
							// 0 it goes to category 0 index size - 1.
							currentCategory = currentCategory - 1;
							loadingView.loading((ViewGroup) findViewById(R.id.rl_live_buy_video_root), 200, 200, 860, 440);
							int childCount = leftView.getChildCount();
							for (int i = 0; i < childCount; i++) {
								LiveBuyLeftView.deactivateView(leftView.getChildAt(i));
							}
							for (Map.Entry<Integer, Integer> entry : selectedIndexByCategory.entrySet()) {
								entry.setValue(-1);
							}
							categoryIndex = currentCategory;
							currentPrograms = programsByCategory.get(currentCategory);
							pendingPrograms = programsByCategory.get(currentCategory);
							selectedIndexByCategory.put(currentCategory, currentPrograms.size() - 1);
							LiveListProgram programa = currentPrograms.get(currentPrograms.size() - 1);
							titleView.setVisibility(View.VISIBLE);
							titleView.setText("即将播放:" + programa.getName());

							populateProgramList(currentPrograms, true);

							for (int j = 0; j < childCount; j++) {
								LiveBuyLeftView.deactivateView(leftView.getChildAt(j));
							}

							leftView.setSelectedPosition(categoryIndex);
							LiveBuyLeftView.refreshView(leftView.getChildAt(categoryIndex));
							if (programa != null) {
								showAdImage(programa.getBannar());
								clearPlayingFlags();

								programa.isPlaying = true;
								programa.getPlay_url();
								playVideo(programa.getPlay_url());
							}
						}
					} else if (rightIndex > 0) {
						// Inside a category, playback steps one program back, for example from
						// index 3 to 2.
						rightIndex = rightIndex - 1;
						loadingView.loading((ViewGroup) findViewById(R.id.rl_live_buy_video_root), 200, 200, 860, 440);
						for (Map.Entry<Integer, Integer> entry : selectedIndexByCategory.entrySet()) {
							entry.setValue(-1);
						}
						rightView.setFocusable(false);
						leftView.setFocusable(false);
						// Here currentPrograms is reloaded along with the highlight when the user
						// was browsing another category.
						if (categoryIndex != currentCategory) {
							pendingPrograms = programsByCategory.get(currentCategory);
							currentPrograms = programsByCategory.get(currentCategory);
							int childCount = leftView.getChildCount();
							for (int i = 0; i < childCount; i++) {
								LiveBuyLeftView.deactivateView(leftView.getChildAt(i));
							}
							leftView.setSelectedPosition(currentCategory);
							LiveBuyLeftView.refreshView(leftView.getChildAt(currentCategory));
						} else {
							int childCount = rightView.getChildCount();
							for (int i = 0; i < childCount; i++) {
								LiveBuyLeftView.deactivateView(rightView.getChildAt(i));
							}
							LiveBuyLeftView.refreshView(leftView.getChildAt(categoryIndex));

						}
						categoryIndex = currentCategory;
						selectedIndexByCategory.put(currentCategory, rightIndex);
						LiveListProgram programa = currentPrograms.get(rightIndex);
						titleView.setVisibility(View.VISIBLE);
						titleView.setText("即将播放:" + programa.getName());
						populateProgramList(currentPrograms, true);
						if (programa != null) {
							showAdImage(programa.getBannar());
							clearPlayingFlags();

							programa.isPlaying = true;
							programa.getPlay_url();
							playVideo(programa.getPlay_url());
						}
					}
				}
				break;
			default:
				// Keys other than up and down go to the superclass unchanged.
				return super.onKeyUp(keyCode, event);
		}
		return true;
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (videoView != null) {
			// Playback stops whenever the activity leaves the screen; videoView stays set, so
			// onDestroy stops it again and then clears it.
			videoView.stopPlayback();
		}
	}

}
