/*
 * Plays a list of short videos on a TV screen: the list is fetched by series or by related video,
 * each chosen entry's detail is fetched, and its address is handed to a video view that can grow
 * to full screen. Network callbacks such as DetailCallback write into the activity's fields and
 * post message 963 to PlayerHandler, which starts playback on a background HandlerThread.
 * ControlHandler on the main thread keeps the seek bar in step with playback, performs delayed
 * seeks and hides the controls. Remote keys, touches and seek-bar changes read and set the same
 * flags (isFullScreen, nearEnd, isPaused, isAutoPlay, playerState). When a video completes with
 * autoplay on, the next entry's detail is requested, and in the final seconds a countdown and the
 * next title are shown.
 */
package com.tv.wellavex.activity;

import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import android.support.v4.os.SizeScaler;

import base.activity.BaseActivity;
import base.view.PageLoader;
import base.view.TvHorizontalScrollView;

import com.baidu.cyberplayer.core.BVideoView;
import com.tv.wellavex.R;
import com.tv.wellavex.adapter.ShortVideoAdapter;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.api.URLs;
import com.tv.wellavex.bean.ShortVideoDetailModel;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoTopItemEntity;
import com.tv.wellavex.request.DetailRequest;
import com.tv.wellavex.request.ListRequest;
import com.lanvezo.ott.sdk.utils.ConfigUtils;
import com.tv.wellavex.utils.RequestMethod;
import com.ixraren.player.core.PlayHistory;
import com.tv.wellavex.utils.AppUtils;
import com.tv.wellavex.utils.PrefKey;
import com.tv.wellavex.utils.StringUtils;
import base.view.ItemView;
import com.tv.wellavex.view.MarqueeTextView;
import com.tv.wellavex.view.PlaySeekBar;
import com.tv.wellavex.view.ShortVideoListView;
import com.tv.wellavex.widget.RoundImageView;

import com.ixraren.ottplayer.util.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own listener for clicks, focus, keys, touches, list clicks, the seek bar and the
 * video view's prepared, completion, seek and position events, so each callback below branches on
 * the view id or on the shared flags.
 */
public class ShortVideoActivity extends BaseActivity
        implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, View.OnTouchListener,
        AdapterView.OnItemClickListener, SeekBar.OnSeekBarChangeListener, BVideoView.OnCompletionListener,
        BVideoView.OnPositionUpdateListener, BVideoView.OnPreparedListener, BVideoView.OnSeekCompleteListener {
    /**
     * True while focus sits on the first related ItemView after DPAD_DOWN from the player; false
     * once focus moves to the list or back to the player.
     */
    public boolean isItemFocused = false;
    TextView durationText;
    PageLoader smallLoader;
    ImageView noContentImage;
    RelativeLayout currentDurationLayout;
    TextView viewsText;
    TextView nickName;
    RoundImageView userHeader;
    RelativeLayout countDownLayout;
    private ImageView countDownDivider;
    TextView dateText;
    ShortVideoListView listView;
    private ImageView divider;
    /**
     * When true, leaving full screen puts focus back on the list at lastClickIndex; set by
     * clicking the row already playing, cleared by clicking the small player.
     */
    private boolean focusListOnExit = false;
    RelativeLayout shadowLayout;
    /**
     * Set when the user pauses; onPrepared skips starting progress updates while it is set, and
     * onResume uses it to undo a paused full-screen state.
     */
    boolean isPaused;
    private RelativeLayout rootLayout;
    MarqueeTextView titleText;
    /**
     * video seekBar
     */
    PlaySeekBar seekBar;
    TextView playTitle;
    TextView noNetMsg;
    private TextView countDownTitle;
    /**
     * true while the activity is stopped
     */
    private boolean isStopped = false;
    BVideoView videoView;
    TvHorizontalScrollView relatedScroll;
    private HandlerThread handlerThread;
    /**
     * Entries read by updateNextTitle for the next title; playback order itself follows the
     * adapter.
     */
    List<ShortVideoTopItemEntity> itemBeans = new ArrayList<>();
    /**
     * True from a touch press or drag on the full-screen seek bar until its release; lets
     * onSeekComplete return to PLAYING.
     */
    private boolean isTouchSeeking;
    PlayerHandler playerHandler;
    long lastSeekTime;
    /**
     * current video playing state
     */
    int playerState = PlayerState.IDLE;
    TextView showDownTime;
    long seekStartTime;
    /**
     * Decides whether onCompletion advances to the next entry; cleared by a manual pick, by BACK
     * outside full screen, by playVideo and on reaching the last entry, and set again after an
     * automatic advance.
     */
    boolean isAutoPlay = true;
    private ControlHandler controlHandler;
    ShortVideoAdapter adapter;
    String vid;
    /**
     * Adapter position of the entry that is or will be played; onCompletion moves it forward by
     * one and onItemClick sets it to the clicked row.
     */
    int currentIndex;
    int prevIndex;
    /**
     * current is full screen mode?
     */
    public boolean isFullScreen;
    /**
     * less than 5 seconds left?
     */
    boolean nearEnd = false;
    String videoUrl;
    TextView fullScreenTitle;
    ImageView shadowImage;
    private TextView currentDurationText;
    /**
     * False from a seek key press until its key up; onSeekComplete returns to PLAYING only once it
     * is true again or a touch seek is running.
     */
    boolean keySeekDone = true;
    RelativeLayout shortVideoLayout;
    ImageView playStateImage;
    private TextView fullScreenButton;
    String sid;
    boolean isLoading = false;
    private PageLoader fullLoader;
    int startPage = 1;
    int savedPosition;
    private TextView countDownTime;
    /**
     * Last row picked by click; used to re-highlight that row when focus returns to the list.
     */
    int lastClickIndex = 0;
    String pendingTitle;
    int playingIndex = 0;
    boolean isRelatedShown;
    String nextTitle = "";
    /**
     * Guards countDownTimer so updateFullScreenUi starts it once per showing; reset by the timer's
     * finish, by exitFullScreen and by onProgressChanged near the end, which lets the title show
     * again.
     */
    boolean countDownRunning = false;
    private ImageView lastBgImage;
    List<ItemView> itemViews;
    /**
     * Runs for 5000 ms with 1000 ms ticks; one instance lives with the activity, so start and
     * cancel always act on the same timer.
     */
    private CountDownTimer countDownTimer = new CountDownTimerImpl(this, 5000L, 1000L);

    /**
     * report a play of the current video
     */
    void reportPlayCount() {
        // Both fields go through ApiClient.encrypt before posting; aid is the current vid, so vid
        // must already be set.
        Map<String, String> map = new HashMap<>();
        map.put("type", ApiClient.encrypt("100"));
        map.put("aid", ApiClient.encrypt(vid));
        ApiClient.sendRequest("http://api.example/v2/app/dianbocount", RequestMethod.POST, map);
    }

    /**
     * request the "cur_time" value
     */
    void requestCurrentTime() {
        ApiClient.requestValue("cur_time", new CurrentTimeCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video);

        // Created before any listener is attached so onKey can read its size even before related
        // items arrive.
        itemViews = new ArrayList<>();
        countDownTime = (TextView) findViewById(R.id.tv_count_down_time);
        SizeScaler.a(countDownTime, 28.0F);
        SizeScaler.a(countDownTime, 135, -2, 40, 0);

        countDownDivider = (ImageView) findViewById(R.id.iv_count_down_divider);
        SizeScaler.a(countDownDivider, 4, 24, 190, 10);

        countDownTitle = (TextView) findViewById(R.id.tv_count_down_title);
        SizeScaler.a(countDownTitle, 28.0F);
        SizeScaler.a(countDownTitle, -2, -2, 209, 0);

        countDownLayout = (RelativeLayout) findViewById(R.id.rl_show_count_down_time);
        SizeScaler.a(countDownLayout, 936, -2, 108, 158, 5, 0);

        shadowImage = (ImageView) findViewById(R.id.iv_short_video_shadow);
        SizeScaler.a(shadowImage, 936, 135, 30, 425);

        divider = (ImageView) findViewById(R.id.iv_divider);
        fullScreenTitle = (TextView) findViewById(R.id.tv_full_screen_title);
        divider.setVisibility(View.GONE);
        fullScreenTitle.setVisibility(View.GONE);
        SizeScaler.a(fullScreenTitle, 44.0F);

        shadowLayout = (RelativeLayout) findViewById(R.id.rl_shadow);
        SizeScaler.a(shadowLayout, 1920, 180, 0, 0);
        shadowLayout.setVisibility(View.GONE);

        noNetMsg = (TextView) findViewById(R.id.tv_show_no_net_msg);
        nickName = (TextView) findViewById(R.id.tv_nick_name);
        userHeader = (RoundImageView) findViewById(R.id.iv_user_header);
        userHeader.setRadius(0);

        SizeScaler.a(nickName, 26.0F);
        SizeScaler.a(noNetMsg, 28.0F);

        showDownTime = (TextView) findViewById(R.id.tv_show_down_time);
        showDownTime.setTextColor(Color.WHITE);

        SizeScaler.a(nickName, -2, -2, 150, 703);
        SizeScaler.a(userHeader, 50, 50, 87, 698);
        showDownTime.setGravity(Gravity.CENTER);
        showDownTime.setVisibility(View.VISIBLE);

        // activity root layout
        rootLayout = (RelativeLayout) findViewById(R.id.rl_short_root);
        SizeScaler.a(rootLayout, 1920, 1080);
        StringUtils.setAssetBackground(this, rootLayout, "bg.png");

        // player bg image display when player end showing a final frame
        lastBgImage = (ImageView) findViewById(R.id.iv_player_last_bg);
        SizeScaler.a(lastBgImage, 936, 528);

        titleText = (MarqueeTextView) findViewById(R.id.txt_short_title);
        SizeScaler.a(titleText, -2, -2, 90, 80);
        SizeScaler.a(titleText, 44.0F);
        titleText.setMaxWidth(SizeScaler.a(1000));
        titleText.setFocusable(false);
        // video player layout
        shortVideoLayout = (RelativeLayout) findViewById(R.id.rl_short_video);
        SizeScaler.a(shortVideoLayout, 1000, 592, 58, 125);
        shortVideoLayout.setOnKeyListener(this);
        shortVideoLayout.setOnFocusChangeListener(this);
        shortVideoLayout.setOnClickListener(this);
        shortVideoLayout.setFocusable(false);
        shortVideoLayout.setOnTouchListener(this);
        // init baidu video player
        BVideoView.setAK(ConfigUtils.getValue("AK"));
        videoView = (BVideoView) findViewById(R.id.short_video_view);
        videoView.setOnErrorListener(new ErrorListener(this));
        SizeScaler.a(videoView, 936, 528);
        videoView.setLogLevel(0);
        videoView.showCacheInfo(false);
        videoView.setDecodeMode(0);
        // The activity itself receives prepared, completion, seek-complete and position events;
        // onPrepared and onCompletion drive progress updates and autoplay.
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnSeekCompleteListener(this);
        videoView.setOnPositionUpdateListener(this);
        videoView.setOnErrorListener(new ErrorListenerSecondary(this));

        // bd player progress bar
        seekBar = (PlaySeekBar) findViewById(R.id.short_seek_bar);
        SizeScaler.a(seekBar, 936, 6);
        // Progress changes, from the player loop or from seeks, go to onProgressChanged, which
        // places the time bubble and runs the end-of-video countdown.
        seekBar.setOnSeekBarChangeListener(this);
        durationText = (TextView) findViewById(R.id.txt_short_duration);
        SizeScaler.a(durationText, -2, -2, 50, -14);
        SizeScaler.a(durationText, 30.0F);

        currentDurationLayout = (RelativeLayout) findViewById(R.id.rl_current_duration);

        playStateImage = (ImageView) findViewById(R.id.img_short_play_state);
        SizeScaler.a(playStateImage, 188, 188, 0, 400);

        playTitle = (TextView) findViewById(R.id.txt_short_play_title);
        SizeScaler.a(playTitle, -2, -2, 0, 30);
        SizeScaler.a(playTitle, 28.0F);

        currentDurationText = (TextView) findViewById(R.id.txt_current_duration);
        currentDurationText.setPadding(SizeScaler.a(5), 0, SizeScaler.a(5), 0);
        SizeScaler.a(currentDurationText, 28.0F);

        fullScreenButton = (TextView) findViewById(R.id.txt_short_full_screen);
        SizeScaler.a(fullScreenButton, -2, -2, 0, 0, 55, 50);
        SizeScaler.a(fullScreenButton, 26.0F);
        fullScreenButton.setCompoundDrawablePadding(SizeScaler.a(10));

        dateText = (TextView) findViewById(R.id.txt_short_date);
        SizeScaler.a(dateText, -2, -2, 90, 700);
        SizeScaler.a(dateText, 26.0F);
        dateText.setCompoundDrawablePadding(SizeScaler.a(14));

        viewsText = (TextView) findViewById(R.id.txt_short_views);
        SizeScaler.a(viewsText, -2, -2, 0, 0, 895, 0);
        SizeScaler.a(viewsText, 26.0F);
        viewsText.setCompoundDrawablePadding(SizeScaler.a(14));

        View line = findViewById(R.id.v_short_line);
        SizeScaler.a(line, 936, 4, 0, 18);
        View related = findViewById(R.id.v_short_related);
        SizeScaler.a(related, 138, 40, 0, 30);

        relatedScroll = (TvHorizontalScrollView) findViewById(R.id.hsv_related_item);
        relatedScroll.setFillViewport(true);
        SizeScaler.a(relatedScroll, 966, 185, 60, 25, 0, 0);

        noContentImage = (ImageView) findViewById(R.id.img_short_no_content);
        SizeScaler.a(noContentImage, 936, 185, 0, 0, 0, 64);

        View lv_layout = findViewById(R.id.rl_short_lv);
        SizeScaler.a(lv_layout, 900, -1, 0, 92);

        listView = (ShortVideoListView) findViewById(R.id.lv_short_video);
        SizeScaler.a(listView, 776, -1, 0, 18, 59, 0);
        listView.setDividerHeight(SizeScaler.b(-27));
        listView.setOnItemClickListener(this);
        listView.setOnKeyListener(this);
        listView.setOnFocusChangeListener(this);
        listView.setOnItemSelectedListener(new ShortVideoSelectionListener(this));

        // Two loaders share the video layout: smallLoader for the windowed player and fullLoader
        // for full screen; updateLoaders shows whichever matches isFullScreen.
        adapter = new ShortVideoAdapter(this);
        smallLoader = new PageLoader(this);
        fullLoader = new PageLoader(this);

        // Shows a loader at once, before the first list or detail response arrives.
        updateLoaders();

        // Background thread whose looper runs PlayerHandler, so stopPlayback, setVideoPath and
        // start run off the main thread; onDestroy quits it.
        handlerThread = new HandlerThread("event handler thread", Process.THREAD_PRIORITY_BACKGROUND);
        handlerThread.start();
        playerHandler = new PlayerHandler(handlerThread.getLooper(), this);
        // ControlHandler binds to the main looper because it changes views.
        controlHandler = new ControlHandler(this);
        if (getIntent() != null) {
            sid = getIntent().getStringExtra("sid");
            vid = getIntent().getStringExtra("vid");
        }

        // The row and position are recorded in PlayHistory only when both are present: a position
        // of 0 or more and a non-empty row.
        String from = getIntent().getStringExtra("row");
        int position = getIntent().getIntExtra("position", -1);

        if (position >= 0 && !TextUtils.isEmpty(from)) {
            PlayHistory.getInstance().setRow(from);
            PlayHistory.getInstance().setActive(true);
            PlayHistory.getInstance().setPosition(position);
        }

        // Runs ShortVideoRefreshTask 50 ms later on a handler created here on the main thread.
        new Handler().postDelayed(new ShortVideoRefreshTask(this), 50);

        // Without a series id the related list for vid is requested from page 1; with one, the
        // series list is requested through ApiClient.requestData with request code 8194 and each
        // parameter passed through ApiClient.encrypt.
        if (StringUtils.isEmpty((CharSequence) sid)) {
            requestList(vid, startPage, false);
        } else {
            ShortVideoDataCallback callback = new ShortVideoDataCallback(this, false);
            Map<String, String> map = new HashMap<>();
            map.put("version", ApiClient.encrypt("79"));
            map.put("isencrypt", ApiClient.encrypt("1"));
            map.put("serieid", ApiClient.encrypt(sid));
            ApiClient.requestData(8194, URLs.SERIES_VIDEO_LIST, map, callback, new ListRequest(), this);
        }

        // Sets the window's pixel format to translucent after the content is built.
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
    }

    /**
     * update page view according full screen status
     */
    private void updateLoaders() {
        // Reads isFullScreen at call time, so callers that switch mode hide the old loader first
        // and call this again, as toggleFullScreen and exitFullScreen do.
        if (isFullScreen) {
            fullLoader.show((ViewGroup) findViewById(R.id.rl_short_video), 200, 200, 860, 440);
        } else {
            smallLoader.show((ViewGroup) findViewById(R.id.rl_short_video), 124, 124, 438, 234);
        }
    }

    /**
     * get current next video title
     *
     * @param current currentIndex
     */
    private void updateNextTitle(int current) {
        // Leaves nextTitle unchanged when the list is empty or the index is past its end; with 3
        // entries, current 3 returns early and the previous title stays.
        if (itemBeans == null || itemBeans.isEmpty() || current >= itemBeans.size()) {
            return;
        }

        nextTitle = itemBeans.get(current).title;
    }

    /**
     * request related list
     *
     * @param vid     current video id
     * @param current current page
     */
    final void requestList(String vid, int current, boolean force) {
        // The user id comes from saved config with an empty string as default, so the request goes
        // out even without a stored id.
        String uid = AppUtils.getConfigString(PrefKey.USER_ID, "");
        // force is handed to the list callback unchanged.
        ApiClient.requestRelatedList(this, uid, vid, current, new ShortVideoDataCallback(this, force));
    }

    @Override
    public boolean onPositionUpdate(long l) {
        // Returns false and does nothing with the position; the seek bar is kept in step by
        // message 948 instead.
        return false;
    }

    /**
     * request video detail
     *
     * @param current current play video id
     * @param force   passed to the detail callback
     */
    void requestDetail(boolean force, String current) {
        // Shows the loader for the current mode first; onPrepared or an error hides it.
        updateLoaders();

        DetailCallback detailCallback = new DetailCallback(this, current, force);
        Map<String, String> map = new HashMap<>();
        // Unlike the series request, version and vid go in without ApiClient.encrypt.
        map.put("version", "79");
        map.put("vid", current);

        // The result reaches DetailCallback, which sets videoUrl and posts 963 to start playback.
        ApiClient.requestData(8194, URLs.VIDEO_DETAIL_DATA, map, detailCallback,
                new DetailRequest(), this);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events are handled; any other action returns false here.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (v.getId()) {
                // On the small player, RIGHT moves focus to the list, DOWN to the first related
                // item, CENTER enters full screen and UP is swallowed.
                case R.id.rl_short_video:
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        if (!isFullScreen) {
                            isItemFocused = false;
                            shadowImage.setVisibility(View.INVISIBLE);
                            listView.setFocusable(true);
                            listView.requestFocus();
                            // A previously clicked row is re-highlighted; otherwise the list
                            // selects currentIndex.
                            if (lastClickIndex > 0) {
                                listView.highlightItem(false, lastClickIndex);
                            } else {
                                listView.setSelection(currentIndex);
                            }

                            return true;
                        }
                        return false;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        // DOWN is consumed in every branch; focus moves only when related items
                        // exist and the player is small.
                        if (itemViews.size() > 0 && !isFullScreen) {
                            isItemFocused = true;
                            shadowImage.setVisibility(View.INVISIBLE);
                            itemViews.get(0).requestFocus();
                            return true;
                        } else if (itemViews.isEmpty()) {
                            return true;
                        } else if (isFullScreen) {
                            return true;
                        }
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                        toggleFullScreen();
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        return true;
                    }
                    // other keys are handled the same way as on the list
                case R.id.lv_short_video:
                    // LEFT on the small screen clears the list selection and returns focus to the
                    // player with its selector and shadow; UP and DOWN are swallowed only in full
                    // screen, RIGHT always.
                    if (!isFullScreen && keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                        isItemFocused = false;
                        listView.setSelection(-1);
                        shortVideoLayout.setFocusable(true);
                        shadowImage.setVisibility(View.VISIBLE);
                        shortVideoLayout.requestFocus();
                        shortVideoLayout.setBackgroundResource(R.drawable.sel_short_video);
                        return true;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                        return isFullScreen;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                        return isFullScreen;
                    } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        switch (view.getId()) {
            case R.id.lv_short_video:
                // The child index is the selected position minus the first visible position, since
                // the list only has children for visible rows; the casts expect a RelativeLayout
                // row whose first child is a RelativeLayout holding the frame ImageView first.
                View selectItem = listView.getChildAt(listView.getSelectedItemPosition() - listView.getFirstVisiblePosition());
                if (null != selectItem) {
                    RelativeLayout layout = (RelativeLayout) selectItem;
                    RelativeLayout layout2 = (RelativeLayout) layout.getChildAt(0);
                    ImageView imageView = (ImageView) layout2.getChildAt(0);
                    imageView.setImageResource(hasFocus ? R.drawable.sel_short_item : R.drawable.translate);
                }
                break;
            case R.id.rl_short_video:
                // The full-screen button shows only while the small player has focus.
                fullScreenButton.setVisibility(hasFocus && !isFullScreen ? View.VISIBLE : View.INVISIBLE);
                titleText.setHorizontallyScrolling(hasFocus);
                break;
        }
    }

    @Override
    public void onPrepared() {
        // If the user had paused, the state, the seek bar range and the 948 progress loop are left
        // untouched.
        if (!isPaused) {
            playerState = PlayerState.PLAYING;
            // The seek bar's max is the view's duration, so progress and the 15-step seeks use the
            // same unit as getDuration.
            seekBar.setMax(videoView.getDuration());
            seekBar.setProgress(videoView.getCurrentPosition());

            // Starts the once-a-second loop that copies the play position into the seek bar.
            controlHandler.sendEmptyMessage(948);
        }

        // Both loaders are hidden whether or not the state was updated.
        smallLoader.hide();
        fullLoader.hide();

    }

    @Override
    public void onCompletion() {
        // Stops the progress loop so it does not keep reading the finished video.
        playerState = PlayerState.IDLE;
        if (controlHandler != null)
            controlHandler.removeMessages(948);
        // auto play next video
        if (this.isAutoPlay) {
            // With 3 entries: from index 1 the index becomes 2 and that entry's detail is
            // requested; from index 2 it becomes 3, is clamped back to 2, autoplay stops and the
            // last-frame background shows.
            hideShowDownTime();
            currentIndex++;

            // already play to end?
            if (currentIndex >= adapter.getCount()) {
                isAutoPlay = false;

                if (adapter.getCount() > 0) {
                    currentIndex = adapter.getCount() - 1;
                    playingIndex = currentIndex;

                    adapter.getBean(currentIndex).isPlaying = false;

                    ShortVideoTopItemEntity model = adapter.getBean(currentIndex);
                    if (model != null) {
                        model.isPlaying = false;
                        adapter.notifyDataSetChanged();
                    }

                    // Leaves full screen so the end state is shown in the small player.
                    if (isFullScreen) {
                        exitFullScreen();
                    }
                    lastBgImage.setVisibility(View.VISIBLE);
                }

            } else {
                // Nothing is requested while isStopped is set, so a completion after onStop does
                // not fetch the next video.
                if (currentIndex < adapter.getCount() && !isStopped) {
                    nearEnd = false;

                    // Clears the finished video's countdown before the next detail loads.
                    countDownTimer.cancel();
                    countDownLayout.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);

                    SizeScaler.a(fullScreenTitle, -2, -2, 84, 65, 84, 0);
                    playingIndex = currentIndex;
                    // clear the last frame in playerView
                    videoView.setBackgroundColor(Color.BLACK);

                    // force is true so DetailCallback also selects the new entry in the list.
                    requestDetail(true, adapter.getBean(currentIndex).id);
                }

                isAutoPlay = true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isStopped = false;

        // Playback restarts only if an address was already fetched; 963 reloads videoUrl from its
        // start on the player thread.
        if (videoUrl != null) {
            if (!isPaused) {
                updateLoaders();
            }

            // A paused full-screen video is resumed through toggleFullScreen, which in full screen
            // calls togglePlayPause, then the pause overlay is hidden.
            if (isPaused) {
                if (isFullScreen) {
                    this.toggleFullScreen();
                    playStateImage.setVisibility(View.INVISIBLE);
                    playTitle.setVisibility(View.INVISIBLE);
                }
            }

            playerHandler.sendEmptyMessage(963);
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicking the entry already playing opens full screen and marks focus to return to the
        // list afterwards; any other row stops the current video and fetches the clicked one's
        // detail with autoplay off.
        if (adapter.getBean(position).isPlaying) {
            lastBgImage.setVisibility(View.INVISIBLE);
            focusListOnExit = true;
            this.toggleFullScreen();
        } else {
            hideShowDownTime();
            lastBgImage.setVisibility(View.INVISIBLE);

            isAutoPlay = false;

            videoView.stopPlayback();

            // All three indexes move to the clicked row so completion, re-highlighting and the
            // playing mark agree.
            currentIndex = position;
            lastClickIndex = position;
            playingIndex = position;

            // force is false, so DetailCallback does not reset the selection the user just made.
            requestDetail(false, adapter.getBean(currentIndex).id);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_short_video:
                if (!this.isFullScreen) focusListOnExit = false;

                // Full screen opens on click only when autoplay is on and fullLoader reports
                // INVISIBLE; the next check applies only if this one did not already enter full
                // screen, since isFullScreen is then true.
                if (this.isAutoPlay && fullLoader.getVisibility() == View.INVISIBLE) {
                    toggleFullScreen();
                }

                if (isRelatedShown && !isFullScreen) {
                    toggleFullScreen();
                }
                break;
        }
    }

    /**
     * toggle play and pause
     */
    public final void togglePlayPause() {
        // Acts only when fullLoader reports INVISIBLE.
        if (fullLoader.getVisibility() == View.INVISIBLE) {
            // Pausing sets the play icon and copies the title into the overlay; resuming clears
            // isPaused.
            if (videoView.isPlaying()) {
                isPaused = true;
                videoView.pause();
                playStateImage.setImageResource(R.drawable.ic_play);
                playTitle.setText(titleText.getText());
            } else {
                videoView.resume();
                isPaused = false;
            }
            // Visibility follows isPlaying after the call: paused shows the title, icon, time
            // bubble, duration and seek bar, playing hides them.
            playTitle.setVisibility(videoView.isPlaying() ? View.INVISIBLE : View.VISIBLE);
            playStateImage.setVisibility(videoView.isPlaying() ? View.INVISIBLE : View.VISIBLE);
            currentDurationLayout.setVisibility(videoView.isPlaying() ? View.GONE : View.VISIBLE);
            durationText.setVisibility(videoView.isPlaying() ? View.GONE : View.VISIBLE);
            seekBar.setVisibility(videoView.isPlaying() ? View.INVISIBLE : View.VISIBLE);
        }

    }

    private void toggleFullScreen() {
        // In full screen this only toggles play and pause, so CENTER or ENTER pauses rather than
        // leaving; leaving is done by exitFullScreen.
        if (this.isFullScreen) {
            togglePlayPause();
        } else {
            // Entering full screen clears isPaused, hides the shadow, countdown and last frame,
            // and takes focus away from the related row and the list so the D-pad stays on the
            // player.
            isPaused = false;
            shadowImage.setVisibility(View.GONE);
            this.countDownLayout.setVisibility(View.GONE);

            lastBgImage.setVisibility(View.INVISIBLE);
            shortVideoLayout.requestFocus();
            this.isFullScreen = true;
            relatedScroll.getChildAt(0).setFocusable(false);
            relatedScroll.setFocusable(false);
            listView.setFocusable(false);

            if (isRelatedShown) {
                shortVideoLayout.setBackgroundColor(Color.BLACK);
            } else {
                shortVideoLayout.setBackgroundResource(0);
            }

            SizeScaler.a(shortVideoLayout, -1, -1);
            SizeScaler.a(videoView, -1, -1);
            SizeScaler.a(seekBar, 1680, 16, 67, 0, 0, 68);
            // The seek bar starts hidden in full screen and appears on seeks, pause or touch.
            seekBar.setVisibility(View.INVISIBLE);

            fullScreenButton.setVisibility(View.INVISIBLE);

            shortVideoLayout.requestLayout();
            seekBar.requestFocus();

            // Near the end the title source is the next entry at currentIndex + 1; otherwise the
            // current one.
            if (this.nearEnd) {
                updateNextTitle(currentIndex + 1);
            } else {
                updateNextTitle(currentIndex);
            }

            updateFullScreenUi();

            // A small loader still showing is swapped for the full-screen one, since updateLoaders
            // now sees isFullScreen true.
            if (smallLoader != null && smallLoader.isShown()) {
                smallLoader.hide();
                updateLoaders();
            }
        }

        // Picks the progress drawable after the mode is settled; when already full screen it sets
        // the full-screen drawable again.
        this.seekBar.setProgressDrawable(getResources().getDrawable(isFullScreen ?
                R.drawable.video_seek_bar : R.drawable.short_video_seek_bar));
    }

    /**
     * update full screen UI
     */
    final void updateFullScreenUi() {
        // Called on entering or leaving full screen and on progress changes in the final seconds;
        // starting countDownTimer here hides the shade and title 5 seconds later.
        if (isFullScreen) {
            shadowLayout.setVisibility(View.VISIBLE);
            fullScreenTitle.setVisibility(View.VISIBLE);
            fullScreenTitle.setText(nearEnd ? nextTitle : titleText.getText());
            if (!countDownRunning) {
                countDownRunning = true;
                countDownTimer.start();
            }

            // Near the end the countdown text and a divider sit left of the title and the title
            // shifts right.
            if (nearEnd) {
                SizeScaler.a(showDownTime, 44.0F);
                showDownTime.setVisibility(View.VISIBLE);
                SizeScaler.a(showDownTime, 244, -2, 84, 65);

                divider.setVisibility(View.VISIBLE);
                SizeScaler.a(divider, 4, 44, 340, 74);
                SizeScaler.a(fullScreenTitle, -2, -2, 374, 65, 84, 0);
            } else {
                showDownTime.setVisibility(View.GONE);
                divider.setVisibility(View.GONE);
                SizeScaler.a(fullScreenTitle, -2, -2, 84, 65, 84, 0);
            }
        } else {
            // Outside full screen the timer is cancelled and the full-screen shade, title and
            // countdown text are hidden.
            countDownTimer.cancel();
            shadowLayout.setVisibility(View.GONE);
            fullScreenTitle.setVisibility(View.GONE);
            showDownTime.setVisibility(View.GONE);
        }
    }

    /**
     * exit full screen, reset video size, remove title, remove control bar,re-arrangement listView
     */
    private void exitFullScreen() {
        // The timer is stopped and its guard reset first so the next entry into full screen starts
        // a fresh 5-second display.
        countDownRunning = false;
        countDownTimer.cancel();

        isFullScreen = false;
        shortVideoLayout.setBackgroundResource(R.drawable.sel_short_video);

        // The small-screen countdown returns only if the video is in its final seconds.
        if (this.nearEnd) {
            countDownLayout.setVisibility(View.VISIBLE);
        } else {
            countDownLayout.setVisibility(View.GONE);
        }
        relatedScroll.setFocusable(true);
        // Focus goes to the list at lastClickIndex when full screen was entered by clicking the
        // playing row; otherwise the player keeps focus with its shadow and selector.
        if (focusListOnExit) {
            listView.setFocusable(true);
            listView.requestFocus();
            listView.highlightItem(false, lastClickIndex);
        } else {
            shadowImage.setVisibility(View.VISIBLE);
            shortVideoLayout.setBackgroundResource(R.drawable.sel_short_video);
        }
        SizeScaler.a(shortVideoLayout, 1000, 592, 58, 125);
        SizeScaler.a(videoView, 936, 528);
        SizeScaler.a(seekBar, 936, 6);
        // Runs after isFullScreen is false, so it cancels the timer and hides the full-screen
        // title and shade.
        updateFullScreenUi();
        seekBar.setVisibility(View.VISIBLE);

        // The pause or seek overlay from full screen is hidden so the small player starts without
        // it.
        if (durationText.getVisibility() == View.VISIBLE) {
            durationText.setVisibility(View.GONE);
        }
        if (currentDurationLayout.getVisibility() == View.VISIBLE) {
            currentDurationLayout.setVisibility(View.GONE);
        }
        if (playStateImage.getVisibility() == View.VISIBLE) {
            playStateImage.setVisibility(View.INVISIBLE);
        }
        if (playTitle.getVisibility() == View.VISIBLE) {
            playTitle.setVisibility(View.INVISIBLE);
        }

        this.seekBar.setProgressDrawable(getResources().getDrawable(R.drawable.short_video_seek_bar));
        if (shortVideoLayout.hasFocus()) {
            fullScreenButton.setVisibility(View.VISIBLE);
        }

        // Swaps a visible full-screen loader for the small one.
        if (fullLoader != null && fullLoader.isShown()) {
            fullLoader.hide();
            updateLoaders();
        }
        shortVideoLayout.requestLayout();

        // A video paused in full screen resumes on leaving it.
        if (!videoView.isPlaying()) {
            videoView.resume();
            isPaused = false;
        }
    }

    /**
     * seek 15 seconds back
     */
    private void seekBackward() {
        // Works only in full screen while fullLoader reports INVISIBLE; it moves the seek bar
        // only, and the player seeks when message 284 fires 700 ms after key up.
        if (isFullScreen) {
            if (fullLoader.getVisibility() == View.INVISIBLE) {
                keySeekDone = false;
                seekStartTime = System.currentTimeMillis();

                // SEEKING stops message 948 from overwriting the moved progress until
                // onSeekComplete.
                playerState = PlayerState.SEEKING;

                playTitle.setVisibility(View.VISIBLE);
                playStateImage.setVisibility(View.VISIBLE);
                currentDurationLayout.setVisibility(View.VISIBLE);
                durationText.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.VISIBLE);

                playStateImage.setImageResource(R.drawable.ic_backward);
                playTitle.setText("快退");

                // SeekBar clamps progress to 0..max, so from position 10 the bar goes to 0.
                seekBar.setProgress(seekBar.getProgress() - 15);
            }
        }
    }

    /**
     * seek 15 seconds forward
     */
    private void seekForward() {
        if (isFullScreen) {
            if (fullLoader.getVisibility() == View.INVISIBLE) {
                keySeekDone = false;
                seekStartTime = System.currentTimeMillis();

                playerState = PlayerState.SEEKING;

                playTitle.setVisibility(View.VISIBLE);
                playStateImage.setVisibility(View.VISIBLE);
                currentDurationLayout.setVisibility(View.VISIBLE);
                durationText.setVisibility(View.VISIBLE);
                seekBar.setVisibility(View.VISIBLE);

                playStateImage.setImageResource(R.drawable.ic_forward);
                playTitle.setText("快进");
                // With max 100 at position 95 the bar clamps at 100.
                seekBar.setProgress(seekBar.getProgress() + 15);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // BACK in full screen leaves it; outside full screen autoplay is turned off before
                // the default handling.
                if (isFullScreen) {
                    this.exitFullScreen();
                    return true;
                }
                isAutoPlay = false;
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                this.seekBackward();
                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                this.seekForward();
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // position the current time display above the progress
        if (seekBar.getMax() != 0) {
            // Maps progress onto a 1680-wide track: with max 240 and progress 60, space is 1680 *
            // 60 / 240 = 420 and the bubble gets 427; multiplying before dividing keeps integer
            // precision.
            int space = 1680 * progress / seekBar.getMax();

            SizeScaler.a(currentDurationLayout, 120, 68, space + 7, 0, 0, -1);
        }

        long duration = videoView.getDuration();
        // not last one
        if (currentIndex != adapter.getCount() - 1) {
            // With duration 100 and progress 97, 3 remain: nearEnd is set, the text shows 3 before
            // the label, and the next title comes from currentIndex + 1.
            if (duration != 0 && ((duration - progress) <= 5)) {
                nearEnd = true;

                if (showDownTime.getVisibility() == View.INVISIBLE) {
                    showDownTime.setVisibility(View.VISIBLE);
                }
                // Clearing the guard lets updateFullScreenUi restart the 5-second timer so the
                // full-screen title shows during the countdown.
                countDownRunning = false;

                if ((duration - progress) > 0) {
                    showDownTime.setVisibility(View.VISIBLE);
                    showDownTime.setText((duration - progress) + "秒后播放");

                    updateNextTitle(currentIndex + 1);

                    // The small-screen countdown layout is used only outside full screen; full
                    // screen uses showDownTime through updateFullScreenUi.
                    if (!isFullScreen) {
                        countDownLayout.setVisibility(View.VISIBLE);

                        countDownTime.setText((duration - progress) + "秒后播放");
                        countDownTitle.setText(nextTitle);
                    }

                    updateFullScreenUi();
                }

                // At the exact end no countdown remains, so nearEnd is cleared.
                if (duration == progress) {
                    nearEnd = false;
                }
            } else {
                // Farther from the end the title returns to its normal place; with duration 0
                // nothing is moved.
                nearEnd = false;

                if (duration > 0) {
                    SizeScaler.a(fullScreenTitle, -2, -2, 84, 65, 84, 0);
                    showDownTime.setVisibility(View.GONE);
                    divider.setVisibility(View.GONE);
                }
            }
        }

        // The bubble text updates on every change, the last entry included.
        currentDurationText.setText(TimeUtil.secToTime(progress));
    }

    /**
     * Does nothing; dragging the bar starts no seek here.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Does nothing; seeks are sent only by message 284 from key and touch handling.
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onSeekComplete() {
        // if have a seek request,set flag,reset state
        if (keySeekDone || isTouchSeeking)
            playerState = PlayerState.PLAYING;

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // UNKNOWN key-ups are consumed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_UNKNOWN:
                return true;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Releasing a seek key in full screen re-arms message 284: a pending one is
                // removed and a new one sent 700 ms later, so a run of presses ends in one seek to
                // the bar's final position.
                if (isFullScreen) {
                    keySeekDone = true;
                    if (controlHandler != null) {
                        controlHandler.removeMessages(284);
                        controlHandler.sendEmptyMessageDelayed(284, 700L);
                    }
                }
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Outside full screen touches return false so the normal click and focus handling goes on.
        if (!isFullScreen) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Above SizeScaler.b(940) a tap toggles the overlay: if the icon is showing, 874
                // hides it now; otherwise the time bubble and a pause or play icon appear and 874
                // hides them after 5 seconds.
                if (event.getY() < SizeScaler.b(940)) {
                    // touch in screen
                    controlHandler.removeMessages(874);
                    if (playStateImage.getVisibility() == View.VISIBLE) {
                        controlHandler.sendEmptyMessage(874);
                    } else {
                        currentDurationLayout.setVisibility(View.VISIBLE);
                        playStateImage.setVisibility(View.VISIBLE);
                        playStateImage.setImageResource(videoView.isPlaying() ? R.drawable.sel_pause : R.drawable.ic_play);
                        controlHandler.sendEmptyMessageDelayed(874, 5000L);
                    }
                } else if (event.getX() < SizeScaler.a(1539) && event.getX() > SizeScaler.a(67)) {
                    // touch in seek bar
                    float seekTime = (event.getX() - SizeScaler.a(67)) / SizeScaler.a(1472) * seekBar.getMax();

                    // The fraction is the x offset past the left bound over SizeScaler.a(1472),
                    // where 1472 is 1539 minus 67, the span between the bounds' arguments; times
                    // max it gives the target progress.
                    playerState = PlayerState.SEEKING;
                    seekBar.setProgress((int) seekTime);
                    // Marks a touch seek so ACTION_UP schedules the actual seek.
                    isTouchSeeking = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // Release after a touch seek sends 284 700 ms later, replacing a pending one, and
                // sends 874 at once, which hides the overlay if the video is playing.
                if (controlHandler != null && isTouchSeeking) {
                    controlHandler.removeMessages(284);
                    controlHandler.sendEmptyMessageDelayed(284, 700L);
                    isTouchSeeking = false;
                    controlHandler.removeMessages(874);
                    controlHandler.sendEmptyMessage(874);
                    return true;
                }
                break;

            // Dragging along the bar band picks the forward or backward icon and label by
            // direction relative to the current progress.
            case MotionEvent.ACTION_MOVE:
                // touch in seek bar
                if (event.getY() > SizeScaler.b(940) && event.getX() < SizeScaler.a(1539) && event.getX() > SizeScaler.a(67)) {
                    float percentage = (event.getX() - SizeScaler.a(67)) / SizeScaler.a(1472);
                    float seekTime = seekBar.getMax() * percentage;

                    playStateImage.setImageResource(seekTime - seekBar.getProgress() > 0.0F ? R.drawable.ic_forward
                            : R.drawable.ic_backward);
                    playerState = PlayerState.SEEKING;
                    playTitle.setText(seekTime - seekBar.getProgress() > 0.0F ? "快进" : "快退");

                    seekBar.setProgress((int) seekTime);
                    isTouchSeeking = true;
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        // Removing 948 stops the progress loop and removing 963 drops a pending playback start;
        // both handlers are cleared before the thread quits and the player stops.
        if (controlHandler != null) {
            controlHandler.removeMessages(948);
            controlHandler = null;
        }

        if (playerHandler != null) {
            playerHandler.removeMessages(963);
            playerHandler = null;
        }

        // Quitting the looper ends PlayerHandler's thread.
        handlerThread.quit();

        if (videoView != null) {
            // With videoView null, any later handler message returns early, since both handlers
            // check it.
            videoView.stopPlayback();
            videoView = null;
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * change play source,maintain fullScreen or not
     */
    public final void playVideo(String vurl, boolean fullScreen) {
        // Turns autoplay off, keeps the position in savedPosition and stops the current stream
        // before the player thread loads the new address.
        isAutoPlay = false;
        savedPosition = videoView.getCurrentPosition();
        videoView.stopPlayback();

        // the new address plays in this screen's player, which keeps its full-screen state
        videoUrl = vurl;
        playerHandler.sendEmptyMessage(963);
    }

    /**
     * focus recommend list
     */
    public final void focusList() {
        // Moves focus to the list and clears isItemFocused, the same steps DPAD_RIGHT from the
        // player takes before selecting a row.
        isItemFocused = false;
        listView.setFocusable(true);
        listView.requestFocus();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoView != null) {
            // isStopped keeps onCompletion from requesting the next video until onResume clears
            // it; onResume also replays videoUrl.
            isStopped = true;
            videoView.stopPlayback();
        }
    }

    /**
     * INVISIBLE rather than GONE, so onProgressChanged's INVISIBLE check can show it again.
     */
    private void hideShowDownTime() {
        showDownTime.setVisibility(View.INVISIBLE);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Handles key-down before views see it: in full screen UP and DOWN are swallowed, LEFT and
        // RIGHT seek, BACK leaves and CENTER or ENTER toggle play and pause; outside full screen
        // each listed case falls through to the next, every one tests isFullScreen, and the break
        // passes the event to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (isFullScreen)
                        return true;

                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (isFullScreen)
                        return true;

                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (isFullScreen) {
                        this.seekBackward();
                        return true;
                    }

                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (isFullScreen) {
                        this.seekForward();
                        return true;
                    }

                case KeyEvent.KEYCODE_BACK:
                    if (isFullScreen) {
                        this.exitFullScreen();
                        return true;
                    }

                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    if (isFullScreen) {
                        this.toggleFullScreen();
                        return true;
                    }
                    break;

                default:
                    return super.dispatchKeyEvent(event);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /** The player's states (playerState). */
    static final class PlayerState {
        /**
         * PLAYING is set by onPrepared and onSeekComplete, SEEKING by key and touch seeks, IDLE by
         * completion and errors.
         */
        static final int IDLE = 0;
        static final int PLAYING = 1;
        static final int SEEKING = 2;
    }

    /** Five seconds after the full-screen title and its shade show, they go again. */
    static final class CountDownTimerImpl extends CountDownTimer {
        private final ShortVideoActivity activity;

        CountDownTimerImpl(ShortVideoActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.activity = activity;
        }

        /**
         * Ticks do nothing; only the finish matters.
         */
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Clearing the flag lets updateFullScreenUi start the timer again; the shade and title
            // are hidden only if still in full screen.
            activity.countDownRunning = false;
            if (activity.isFullScreen) {
                activity.shadowLayout.setVisibility(View.GONE);
                activity.fullScreenTitle.setVisibility(View.GONE);
            }
        }
    }

    /** The server's current time (requestCurrentTime); nothing here reads it. */
    static final class CurrentTimeCallback extends com.dalsaria.net.callback.HttpCallback<String> {
        /**
         * The activity argument is not kept.
         */
        CurrentTimeCallback(ShortVideoActivity activity) {
        }

        @Override
        public void onSuccess(String time) {
        }

        @Override
        public void onError(Exception exception) {
        }

        @Override
        public void onResponse(String response) {
        }
    }

    /** A stream that can't be played: the loaders go and the no-net message shows. */
    static class ErrorListener implements BVideoView.OnErrorListener {
        final ShortVideoActivity activity;

        ErrorListener(ShortVideoActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean onError(int what, int extra) {
            // Both loaders are hidden because the error can come in either mode; returning true
            // reports the error as handled to the video view.
            activity.playerState = PlayerState.IDLE;
            activity.smallLoader.hide();
            activity.fullLoader.hide();
            activity.noNetMsg.setVisibility(View.VISIBLE);
            return true;
        }
    }

    /** The error listener set last (it takes the first one's place). */
    static final class ErrorListenerSecondary extends ErrorListener {
        ErrorListenerSecondary(ShortVideoActivity activity) {
            super(activity);
        }
    }

    /** The player thread: 963 plays the screen's current address (videoUrl). */
    static final class PlayerHandler extends Handler {
        private final ShortVideoActivity activity;

        /**
         * Bound to the background looper from onCreate, so playback setup runs off the main
         * thread.
         */
        PlayerHandler(android.os.Looper looper, ShortVideoActivity activity) {
            super(looper);
            this.activity = activity;
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            BVideoView videoView = activity.videoView;
            // Ignores other codes, a view already released by onDestroy and an empty address.
            if (msg.what != 963 || videoView == null || TextUtils.isEmpty(activity.videoUrl)) {
                return;
            }
            // Stopping first drops the current stream so the new path starts from scratch.
            videoView.stopPlayback();
            videoView.setVideoPath(activity.videoUrl);
            videoView.start();
        }
    }

    /**
     * The main thread's player controls: 948 moves the seek bar with the play position each
     * second while playing, 284 seeks to the seek bar's position, 874 hides the on-screen controls.
     */
    static final class ControlHandler extends Handler {
        private final ShortVideoActivity activity;

        ControlHandler(ShortVideoActivity activity) {
            super(android.os.Looper.getMainLooper());
            this.activity = activity;
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            // Returns without acting once onDestroy has cleared the view.
            BVideoView videoView = activity.videoView;
            if (videoView == null) {
                return;
            }
            switch (msg.what) {
                case 948:
                    // While seeking the bar keeps the user's target and only the repost happens.
                    if (activity.playerState != PlayerState.SEEKING) {
                        activity.seekBar.setProgress(videoView.getCurrentPosition());
                    }
                    // Reposts itself each second; it ends when onCompletion or onDestroy removes
                    // it, or when the view is gone.
                    sendEmptyMessageDelayed(948, 1000L);
                    break;
                case 284:
                    // Seeks to where keys or touch moved the bar; onSeekComplete then resets
                    // playerState.
                    videoView.seekTo(activity.seekBar.getProgress());
                    break;
                case 874:
                    // Hides the overlay only while playing, so a paused video keeps its controls.
                    if (videoView.isPlaying()) {
                        activity.playStateImage.setVisibility(View.INVISIBLE);
                        activity.playTitle.setVisibility(View.INVISIBLE);
                        activity.currentDurationLayout.setVisibility(View.GONE);
                        activity.durationText.setVisibility(View.GONE);
                        activity.seekBar.setVisibility(View.INVISIBLE);
                    }
                    break;
            }
        }
    }

    /**
     * A video's detail: its title, date, plays and publisher show, the list marks it as playing
     * (and, when the screen moved on by itself, selects it), and its address plays.
     */
    static final class DetailCallback extends com.dalsaria.net.callback.HttpCallback<ShortVideoDetailModel> {
        private final ShortVideoActivity activity;
        private final String vid;
        private final boolean force;

        DetailCallback(ShortVideoActivity activity, String vid, boolean force) {
            this.activity = activity;
            this.vid = vid;
            this.force = force;
        }

        @Override
        public void onSuccess(ShortVideoDetailModel detail) {
            // A missing detail, missing info or released view goes to onError, which shows the
            // no-net message.
            if (detail == null || detail.info == null || activity.videoView == null) {
                onError(null);
                return;
            }
            ShortVideoDetailModel.InfoBean info = detail.info;
            activity.videoUrl = info.video;
            activity.titleText.setText(info.title);
            activity.fullScreenTitle.setText(info.title);
            activity.dateText.setText(info.uptime);
            // The play count is shown only if present; otherwise the previous text stays.
            if (info.allnum != null) {
                activity.viewsText.setText(info.allnum + "次播放");
            }
            // A missing publisher clears the nickname.
            activity.nickName.setText(info.publisher == null ? "" : info.publisher.nickName);
            activity.noNetMsg.setVisibility(View.GONE);
            // Marks as playing exactly the entries whose id equals the requested vid and clears
            // the rest.
            for (int i = 0; i < activity.adapter.getCount(); i++) {
                activity.adapter.getBean(i).isPlaying = vid.equals(activity.adapter.getBean(i).id);
            }
            activity.adapter.notifyDataSetChanged();
            // The list selection follows only automatic advances (force true) and only if
            // currentIndex is in range.
            if (force && activity.currentIndex < activity.adapter.getCount()) {
                activity.listView.setSelection(activity.currentIndex);
            }
            // Posts 963 last, after videoUrl is set, so the player thread reads the new address.
            activity.playerHandler.sendEmptyMessage(963);
        }

        @Override
        public void onError(Exception exception) {
            // Both loaders are hidden because the request may have been made in either mode.
            activity.smallLoader.hide();
            activity.fullLoader.hide();
            activity.noNetMsg.setVisibility(View.VISIBLE);
        }

        @Override
        public void onResponse(String response) {
        }
    }
}
