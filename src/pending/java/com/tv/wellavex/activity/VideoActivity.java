/*
 * Full-screen TV video player built on BVideoView. It plays one of three sources: a single
 * external URL (from a "play_url" extra or the intent data), an episode picked from an Anthology
 * list, or a video first fetched by aid through ApiClient. onCreate picks the source, and play
 * requests are posted as message 0 to a PlayHandler built on a background HandlerThread's looper,
 * while ControlHandler gets messages 1, 308 and 864 from player callbacks and from key and touch
 * input. The flags playState, seeking, seekKeyUp and autoAdvance are shared between the input
 * handlers and the player callbacks. In the anthology path, progress is saved to or deleted from
 * the anthology_record table.
 */
package com.tv.wellavex.activity;

import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Process;
import android.support.v4.os.SizeScaler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.cyberplayer.core.BVideoView;
import com.baidu.cyberplayer.core.BVideoView.OnCompletionListener;
import com.baidu.cyberplayer.core.BVideoView.OnErrorListener;
import com.baidu.cyberplayer.core.BVideoView.OnPreparedListener;
import com.baidu.cyberplayer.core.BVideoView.OnSeekCompleteListener;
import com.stats.event.Analytics;
import com.dalsaria.http.response.callback.ResponseCallback;
import com.db.android.api.type.PauseAd;
import com.db.android.api.type.PopupAd;
import com.db.android.api.type.TitleAd;
import com.db.android.api.ui.factory.ViewConfig;
import com.j256.ormlite.dao.Dao;
import com.tendcloud.tenddata.TCAgent;
import com.tv.wellavex.R;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.bean.Anthology;
import com.tv.wellavex.bean.Anthology.Clarity;
import com.tv.wellavex.bean.AnthologyRecord;
import com.tv.wellavex.database.DatabaseHelper;
import com.tv.wellavex.dialog.ClarityDialog;
import com.tv.wellavex.network.NetworkMonitor;
import com.lanvezo.ott.sdk.utils.ConfigUtils;
import com.tv.wellavex.utils.StringUtils;
import com.tv.wellavex.view.PlayImageView;
import com.tv.wellavex.view.PlaySeekBar;
import base.activity.BaseActivity;
import base.view.PageLoader;
import com.norlelor.video.lib.framework.core.utils.DeviceUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.sql.SQLException;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Registers itself as the player's prepared, completion, error and seek-complete listener, as the
 * seek bar and click listener, and as an Observer of NetworkMonitor; onDestroy removes the
 * observer.
 */
public class VideoActivity extends BaseActivity
        implements View.OnClickListener, OnSeekBarChangeListener,
        OnCompletionListener, OnErrorListener, OnPreparedListener,
        OnSeekCompleteListener, Observer {
    BVideoView videoView;
    RelativeLayout controller;
    PlayImageView playStateImage;
    TextView playStateText;
    TextView durationText;
    PlaySeekBar seekBar;
    Button clarityButton;
    RelativeLayout currentDurationLayout;
    private TextView currentDurationText;
    private RelativeLayout loadingLayout;
    PageLoader loadingTip;
    PageLoader hintTip;
    private ClarityDialog clarityDialog;
    private ImageView switchClarityTip;

    /**
     * Time of the first back press; a second press within 5000 ms of it exits.
     */
    private long lastBackPressTime;

    /**
     * Non-null only for the external-URL sources; onCompletion, ENTER and BACK use it to tell
     * external playback from anthology playback.
     */
    String playUrl;
    /**
     * URL for the current anthology clarity, written by preparePlayUrl, onCompletion and
     * switchClarity.
     */
    String currentUrl;
    private String title;

    Anthology anthology;
    List<Anthology> anthologyList;
    /**
     * Index into anthologyList; onCompletion increments it, and it is saved with the record on
     * exit.
     */
    int anthologyPos;
    /**
     * Cleared by switchClarity and the double-back exit so that a completion following those stops
     * does not move to the next episode; onCompletion sets it back to true.
     */
    private boolean autoAdvance = true;

    private TitleAd titleAd;
    private PopupAd popupAd;
    private PauseAd pauseAd;

    private DatabaseHelper dbHelper;

    String videoAid;

    private HandlerThread eventThread;
    PlayHandler playHandler;
    private ControlHandler controlHandler;
    /**
     * Set to SEEKING by key and touch seeks, to PLAYING by onPrepared and onSeekComplete, and to
     * IDLE on error or completion.
     */
    int playState = PlayState.IDLE;
    /**
     * True while a touch seek is in progress; ACTION_UP clears it.
     */
    private boolean seeking;
    /**
     * False while a D-pad left or right key is held down; onSeekComplete uses it to decide whether
     * to return to PLAYING.
     */
    boolean seekKeyUp = true;
    long lastSeekTime;

    /**
     * clarity and videoPos are read from the intent only when a video aid is supplied.
     */
    Clarity clarity;
    int videoPos;

    // Picks the play URL for the anthology's clarity, falling back to the next available one
    static void preparePlayUrl(VideoActivity activity) {
        // The FHD-to-ST downgrade below restarts the fallthrough chain, so with no FHD URL the
        // order tried is ST, then HD, then FHD. Example: clarity HD, empty HD URL, FHD URL present
        // gives FHD and its label. If no URL is found, currentUrl keeps its old value and the
        // button shows the HD label.
        if (activity.anthology != null) {
            String clarityLabel = "高清";
            if (activity.anthology.clarity == Clarity.FHD
                    && StringUtils.isEmpty(activity.anthology.playUrlFhd)) {
                activity.anthology.clarity = Clarity.ST;
            }
            switch (activity.anthology.clarity) {
                // Each case falls through to the next higher clarity when its URL is empty,
                // rewriting anthology.clarity to the clarity that matched.
                case ST:
                    if (!StringUtils.isEmpty(activity.anthology.playUrlSt)) {
                        activity.currentUrl = activity.anthology.playUrlSt;
                        clarityLabel = "流畅";
                        break;
                    }
                case HD:
                    if (!StringUtils.isEmpty(activity.anthology.playUrlHd)) {
                        activity.anthology.clarity = Clarity.HD;
                        activity.currentUrl = activity.anthology.playUrlHd;
                        clarityLabel = "高清";
                        break;
                    }
                case FHD:
                    if (!StringUtils.isEmpty(activity.anthology.playUrlFhd)) {
                        activity.anthology.clarity = Clarity.FHD;
                        clarityLabel = "超清";
                        activity.currentUrl = activity.anthology.playUrlFhd;
                    }
                default:
                    break;
            }
            activity.loadingTip.showTip((ViewGroup) activity.findViewById(R.id.rl_loading),
                    activity.getString(R.string.next_up, activity.anthology.anthologyName), 312, 83);
            activity.clarityButton.setText(clarityLabel);
        }
    }

    /**
     * Chooses the source in this order: a non-empty video_aid (loaded asynchronously), then a
     * "play_url" extra, then the intent data string, then an anthology list or single anthology.
     * Ads are created only in the anthology branch, so pauseAd and popupAd stay null for the other
     * sources.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        NetworkMonitor.getInstance().addObserver(this);
        setContentView(R.layout.activity_video);

        // 初始化播放相关控件
        controller = (RelativeLayout) findViewById(R.id.rl_controller);
        playStateImage = (PlayImageView) findViewById(R.id.img_play_state);
        SizeScaler.a(playStateImage, 188, 188);
        playStateImage.setOnClickListener(this);
        playStateText = (TextView) findViewById(R.id.txt_play_state);
        SizeScaler.a(playStateText, -2, -2, 0, 30);
        SizeScaler.a(playStateText, 28.0F);
        SizeScaler.a((RelativeLayout) findViewById(R.id.rl_seek_bar), -1, -2, 0, 0, 0, 32);
        seekBar = (PlaySeekBar) findViewById(R.id.seek_bar);
        SizeScaler.a(seekBar, 1472, 16, 67, 0);
        seekBar.setOnSeekBarChangeListener(this);
        durationText = (TextView) findViewById(R.id.txt_duration);
        SizeScaler.a(durationText, -2, -2, 50, 0);
        SizeScaler.a(durationText, 30.0F);
        clarityButton = (Button) findViewById(R.id.btn_clarity);
        SizeScaler.a(clarityButton, 148, 88, 0, 0, 40, 0);
        SizeScaler.a(clarityButton, 28.0F);
        clarityButton.setOnClickListener(this);
        currentDurationLayout = (RelativeLayout) findViewById(R.id.rl_current_duration);
        currentDurationText = (TextView) findViewById(R.id.txt_current_duration);
        currentDurationText.setPadding(SizeScaler.a(5), 0, SizeScaler.a(5), 0);
        SizeScaler.a(currentDurationText, 28.0F);

        // 初始化播放控件
        BVideoView.setAK(ConfigUtils.getValue("AK"));
        videoView = (BVideoView) findViewById(R.id.video_view);
        videoView.setCacheTime(2.0F);
        videoView.setLogLevel(2);
        videoView.showCacheInfo(false);
        videoView.setDecodeMode(0);
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnSeekCompleteListener(this);


        loadingLayout = (RelativeLayout) findViewById(R.id.rl_loading);
        loadingTip = new PageLoader(this);
        hintTip = new PageLoader(this);
        // 初始化清晰度切换提示控件
        switchClarityTip = (ImageView) findViewById(R.id.img_switch_clarity_tip);
        SizeScaler.a(switchClarityTip, 420, 66, 0, 0, 0, 44);

        videoAid = getIntent().getStringExtra("video_aid");

        // 初始化事件处理线程
        eventThread = new HandlerThread("event handler thread", Process.THREAD_PRIORITY_BACKGROUND);
        // The thread must be started before its looper is handed to PlayHandler; onDestroy quits
        // it.
        eventThread.start();
        playHandler = new PlayHandler(eventThread.getLooper(), this);
        controlHandler = new ControlHandler(this);

        dbHelper = new DatabaseHelper(this.getApplicationContext());
        if (StringUtils.isEmpty(videoAid)) {
            String extraUrl = null;
            // getExtras() returns null when the intent has no extras; the resulting exception is
            // swallowed and extraUrl stays null, so the next branch is tried.
            try {
                extraUrl = getIntent().getExtras().getString("play_url");
            } catch (Exception e) {
            }
            if (!StringUtils.isEmpty(extraUrl)) {
                playUrl = extraUrl;
                title = getIntent().getExtras().getString("title");
                if (!StringUtils.isEmpty(title)) {
                    Analytics.onEvent(this, "APP_caihong");
                    TCAgent.onEvent(this, "APP_caihong");
                    // With a title the tip shows it. Otherwise it shows the URL's last path
                    // segment, URL-decoded as UTF-8.
                    loadingTip.showTip((ViewGroup) this.findViewById(R.id.rl_loading), getString(R.string.next_up, title), 312, 83);
                } else {
                    try {
                        loadingTip.showTip(
                                (ViewGroup) this.findViewById(R.id.rl_loading),
                                getString(R.string.next_up, URLDecoder.decode(new File(playUrl).getName(), "UTF-8").toString()),
                                312, 83);
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                // Clarity switching does not apply to a single URL, so the button and its tip are
                // hidden.
                clarityButton.setVisibility(View.INVISIBLE);
                switchClarityTip.setVisibility(View.INVISIBLE);
                // onResume also posts message 0 whenever videoAid is empty, including this branch.
                playHandler.sendEmptyMessage(0);
                Analytics.onEvent(this, "APP_waibudiaoyong");
                TCAgent.onEvent(this, "APP_waibudiaoyong");

            } else if (getIntent().getDataString() != null) {
                playUrl = getIntent().getDataString();
                try {
                    loadingTip.showTip(
                            (ViewGroup) this.findViewById(R.id.rl_loading),
                            getString(R.string.next_up, URLDecoder.decode(new File(playUrl).getName(), "UTF-8").toString()),
                            312, 83);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                clarityButton.setVisibility(View.INVISIBLE);
                switchClarityTip.setVisibility(View.INVISIBLE);
                playHandler.sendEmptyMessage(0);
                Analytics.onEvent(this, "APP_waibudiaoyong");
                TCAgent.onEvent(this, "APP_waibudiaoyong");


            } else {
                // When a list is given, the episode at anthology_pos is taken from it; otherwise a
                // single "anthology" extra is used and anthologyList stays null. In this branch no
                // message 0 is posted here, so playback is requested from onResume.
                anthologyList = (List<Anthology>) getIntent().getExtras().getSerializable("anthology_list");
                anthologyPos = getIntent().getExtras().getInt("anthology_pos");
                if (anthologyList != null) {
                    anthology = anthologyList.get(anthologyPos);
                } else {
                    anthology = (Anthology) getIntent().getSerializableExtra("anthology");
                }

                // 初始化视频广告
                ViewConfig titleAdConfig = new ViewConfig(SizeScaler.a(1920),
                        SizeScaler.b(1080),
                        (int) (SizeScaler.b(44) / getResources().getDisplayMetrics().scaledDensity),
                        (int) (SizeScaler.b(16) / getResources().getDisplayMetrics().scaledDensity));
                // The last two ViewConfig arguments are pixel values divided by scaledDensity,
                // which puts them in scaled-pixel units; the same is done for pauseAdConfig.
                titleAd = new TitleAd(this, (RelativeLayout) findViewById(R.id.rl_ad), titleAdConfig);
                titleAd.setmListener(new TitleAdListener(this));
                // The title ad opens at once; the popup ad waits for seek bar progress 30, and the
                // pause ad waits for a pause.
                titleAd.open();

                popupAd = new PopupAd(this, (RelativeLayout) findViewById(R.id.rl_ad));
                popupAd.setmListener(new PopupAdListener(this));

                ViewConfig pauseAdConfig = new ViewConfig(SizeScaler.a(1000),
                        SizeScaler.b(700),
                        (int) (SizeScaler.b(16) / getResources().getDisplayMetrics().scaledDensity),
                        (int) (SizeScaler.b(8) / getResources().getDisplayMetrics().scaledDensity));
                pauseAd = new PauseAd(this, (RelativeLayout) findViewById(R.id.rl_ad), pauseAdConfig);
                pauseAd.setmListener(new PauseAdListener(this));
            }
        } else {
            // The intent must carry a video_clarity string equal to a Clarity constant name, since
            // valueOf rejects anything else.
            clarity = Clarity.valueOf(getIntent().getStringExtra("video_clarity"));
            videoPos = getIntent().getIntExtra("video_pos", 0);
            anthologyPos = getIntent().getIntExtra("anthology_pos", 0);
            // Playback for this path is not started here; it goes through VideoLoadCallback, and
            // onResume does not post message 0 when videoAid is set.
            loadVideo(videoAid);
        }
    }

    /**
     * Posts a play request on every resume for the non-aid sources, including the first resume
     * after onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (StringUtils.isEmpty(videoAid)) {
            playHandler.sendEmptyMessage(0);
        }
    }

    /**
     * The handlers are cleared of pending messages and set to null, and onPrepared and
     * onCompletion check for null, so player callbacks arriving after this skip their work.
     * stopPlayback errors are ignored so that super.onDestroy still runs.
     */
    @Override
    protected void onDestroy() {
        NetworkMonitor.getInstance().deleteObserver(this);
        if (pauseAd != null) {
            pauseAd.onClear();
        }

        if (popupAd != null) {
            popupAd.onClear();
        }

        if (titleAd != null) {
            titleAd.onClear();
        }
        if (dbHelper != null && dbHelper.isOpen()) {
            dbHelper.close();
        }
        if (controlHandler != null) {
            controlHandler.removeMessages(1);
            controlHandler = null;
        }
        if (playHandler != null) {
            playHandler.removeMessages(0);
            playHandler = null;
        }
        eventThread.quit();
        if (clarityDialog != null) {
            clarityDialog.dismiss();
            clarityDialog = null;
        }
        if (videoView != null) {
            try {
                videoView.stopPlayback();
            } catch (Exception e) {
            }
            videoView = null;
        }
        super.onDestroy();
    }

    /**
     * Drops the pending message 1 that onPrepared posted and leaves the player idle; no retry is
     * made here.
     */
    @Override
    public boolean onError(int what, int extra) {
        playState = PlayState.IDLE;
        if (controlHandler != null) {
            controlHandler.removeMessages(1);
        }
        return true;
    }

    /**
     * External playback finishes the activity, first opening NewMainActivity when no title was
     * given. Anthology playback moves to the next episode only while autoAdvance is set.
     */
    @Override
    public void onCompletion() {
        if (playUrl != null) {
            if (StringUtils.isEmpty(title)) {
                startActivity(new Intent(VideoActivity.this, NewMainActivity.class));
            }
            finish();
        } else {
            playState = PlayState.IDLE;
            if (controlHandler != null) {
                controlHandler.removeMessages(1);
            }
            if (autoAdvance) {
                anthologyPos++;
                // The next episode keeps the previous episode's clarity and takes that URL
                // directly, without preparePlayUrl's fallback. Example: HD on episode 3 uses
                // episode 4's playUrlHd even if it is empty.
                if (anthologyList != null && anthologyPos < anthologyList.size()) {
                    // Max 0 makes onProgressChanged skip its division until onPrepared sets the
                    // new duration.
                    seekBar.setMax(0);
                    seekBar.setProgress(0);
                    Clarity clarity = anthology.clarity;
                    anthology = anthologyList.get(anthologyPos);
                    switch (clarity) {
                        case ST:
                            currentUrl = anthology.playUrlSt;
                            break;
                        case HD:
                            currentUrl = anthology.playUrlHd;
                            break;
                        case FHD:
                            currentUrl = anthology.playUrlFhd;
                            break;
                    }
                    anthology.clarity = clarity;
                    loadingLayout.setVisibility(View.VISIBLE);
                    if (hintTip != null && hintTip.isShown()) {
                        hintTip.hide();
                    }
                    loadingTip.showTip((ViewGroup) this.findViewById(R.id.rl_loading), getString(R.string.next_up, anthology.anthologyName), 312, 83);
                    if (playHandler != null) {
                        playHandler.sendEmptyMessage(0);
                    }
                } else {
                    try {
                        // Reaching the end of the last episode, or of a single anthology with no
                        // list, removes that aid's saved record so the series is not resumed.
                        dbHelper.getDao(AnthologyRecord.class).executeRaw("delete from anthology_record where aid=?", anthology.aid);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    finish();
                }
            }
            autoAdvance = true;
        }
    }

    /**
     * Copies the duration and current position into the seek bar in the player's units, then posts
     * message 1, which onError and onCompletion remove.
     */
    @Override
    public void onPrepared() {
        if (videoView == null || controlHandler == null) {
            return;
        }
        playState = PlayState.PLAYING;
        seekBar.setMax(videoView.getDuration());
        seekBar.setProgress(videoView.getCurrentPosition());
        controlHandler.sendEmptyMessage(1);
        loadingTip.hide();
        loadingLayout.setVisibility(View.GONE);
    }

    /**
     * While a D-pad seek key is still held and no touch seek is active, the state stays SEEKING.
     */
    @Override
    public void onSeekComplete() {
        if (seekKeyUp || seeking) {
            playState = PlayState.PLAYING;
        }
    }

    private void showClarityDialog() {
        // Removing before sending keeps at most one message 864 queued; the same pattern is used
        // elsewhere for 864 and 308.
        controlHandler.removeMessages(864);
        controlHandler.sendEmptyMessage(864);
        // The dialog is created once and then reused, so it keeps the anthology object it was
        // given on first open.
        if (clarityDialog == null) {
            clarityDialog = new ClarityDialog(this, R.style.CustomDialog, this.anthology);
            clarityDialog.setOwnerActivity(VideoActivity.this);
        }
        clarityDialog.show();
        Analytics.onEvent(this, "APP_wellavex_qingxidu");
        TCAgent.onEvent(this, "APP_wellavex_qingxidu");
    }

    /**
     * Any exception thrown while handling a key is caught and the key is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    seekKeyUp = false;
                    lastSeekTime = System.currentTimeMillis();
                    if (hintTip != null && hintTip.isShown()) {
                        hintTip.hide();
                    }
                    playState = PlayState.SEEKING;
                    currentDurationLayout.setVisibility(View.VISIBLE);
                    controller.setVisibility(View.VISIBLE);
                    playStateImage.setVisibility(View.VISIBLE);
                    playStateImage.setImageResource(R.drawable.ic_backward);
                    playStateText.setText("快退");
                    // Left and right only move the seek bar by 15 player units per event, so a
                    // held key steps repeatedly. Example: progress 300 becomes 285, then 270. The
                    // release in onKeyUp queues message 308.
                    seekBar.setProgress(seekBar.getProgress() - 15);

                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    seekKeyUp = false;
                    lastSeekTime = System.currentTimeMillis();
                    if (hintTip != null && hintTip.isShown()) {
                        hintTip.hide();
                    }
                    playState = PlayState.SEEKING;
                    controller.setVisibility(View.VISIBLE);
                    currentDurationLayout.setVisibility(View.VISIBLE);
                    playStateImage.setVisibility(View.VISIBLE);
                    playStateImage.setImageResource(R.drawable.ic_forward);
                    playStateText.setText("快进");
                    seekBar.setProgress(seekBar.getProgress() + 15);
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    // Pausing here leaves playState at PLAYING; BACK relies on that to tell a
                    // paused video from one being stopped.
                    if (videoView.isPlaying()) {
                        if (controlHandler != null) {
                            controlHandler.removeMessages(864);
                        }
                        clarityButton.setFocusable(true);
                        currentDurationLayout.setVisibility(View.VISIBLE);
                        controller.setVisibility(View.VISIBLE);
                        playStateImage.setVisibility(View.VISIBLE);
                        playStateImage.setImageResource(R.drawable.sel_pause);
                        playStateImage.requestFocus();
                        try {
                            if (playUrl != null) {
                                if (StringUtils.isEmpty(title)) {
                                    playStateText.setText(URLDecoder.decode(new File(playUrl).getName(), "UTF-8").toString());
                                } else {
                                    playStateText.setText(title);
                                }
                            } else {
                                playStateText.setText(anthology.anthologyName);
                            }
                        } catch (Exception e) {
                        }
                        // pauseAd exists only for anthology playback; for the other sources the
                        // call fails and is ignored.
                        try {
                            pauseAd.open();
                        } catch (Exception e) {
                        }
                        videoView.pause();
                    } else {
                        resumePlay(true);
                    }
                    break;
                case KeyEvent.KEYCODE_MENU:
                    if (anthology != null) {
                        showClarityDialog();
                    }
                    break;
                case KeyEvent.KEYCODE_BACK:
                    // A back press while paused resumes playback instead of counting toward exit.
                    if (!videoView.isPlaying() && playState == PlayState.PLAYING) {
                        resumePlay(true);
                        return true;
                    } else {
                        // Example: presses at 0 ms and 3000 ms exit, while presses at 0 ms and
                        // 6000 ms only show the toast again.
                        if ((System.currentTimeMillis() - lastBackPressTime) < 5000) {
                            autoAdvance = false;
                            if (playUrl == null) {
                                try {
                                    AnthologyRecord anthologyRecord = new AnthologyRecord();
                                    anthologyRecord.playPos = videoView.getCurrentPosition();
                                    Dao<AnthologyRecord, String> anthologyDao = dbHelper.getDao(AnthologyRecord.class);
                                    anthologyRecord.aid = anthology.aid;
                                    anthologyRecord.anthologyPos = anthologyPos;
                                    anthologyRecord.clarity = anthology.clarity.toString();
                                    // Updates the row for this aid first; when zero rows change, a
                                    // new record is created, giving one record per aid. Only
                                    // anthology playback is saved.
                                    if (anthologyDao.executeRaw("update anthology_record set anthology_pos=?,play_pos=?,clarity=? where aid=?", String.valueOf(anthologyPos), String.valueOf(videoView.getCurrentPosition()), anthology.clarity.toString(), anthology.aid) == 0) {
                                        anthologyDao.create(anthologyRecord);
                                    }
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                            }
                            videoView.stopPlayback();
                            finish();
                            // After the stop and finish, execution reaches super.onKeyDown with
                            // the back key.
                            break;
                        }

                        Toast.makeText(this, "再按一次退出播放", Toast.LENGTH_SHORT).show();
                        lastBackPressTime = System.currentTimeMillis();
                        return true;
                    }
            }
            return super.onKeyDown(keyCode, event);
        } catch (Exception e) {
            return true;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Each release replaces any pending message 308 with one 700 ms later. Example:
                // releases at 0 ms and 500 ms leave a single message at 1200 ms.
                seekKeyUp = true;
                if (controlHandler != null) {
                    controlHandler.removeMessages(308);
                    controlHandler.sendEmptyMessageDelayed(308, 700);
                }
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Also runs for programmatic setProgress calls, not just user drags.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.getMax() != 0) {
            // Scales progress onto the 1472-wide track used for the seek bar at layout time.
            // Example: max 3000 and progress 1500 give x = 736, so the label is offset by 743. The
            // max check avoids dividing by the zero set in onCompletion.
            int x = progress * 1472 / seekBar.getMax();
            SizeScaler.a(currentDurationLayout, 120, 68, x + 7, 0, 0, -36);
        }
        // Opens the popup ad each time progress equals exactly 30, so a jump from 20 to 40 skips
        // it. The try covers popupAd being null outside anthology playback.
        if (progress == 30) {
            try {
                popupAd.open();
            } catch (Exception e) {
            }
        }
        currentDurationText.setText(DeviceUtils.formatTime(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Below the controller line, X positions strictly between the bounds 67 and 1539 (67 + 1472,
     * the same numbers as the seek bar's layout) map linearly onto the seek bar. Example: an X
     * halfway between the bounds gives fraction 0.5, and with max 3000 the progress becomes 1500.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Touches above the SizeScaler.b(940) line toggle the controller. Touches below it act on
                // the seek bar.
                if (event.getY() < SizeScaler.b(940)) {
                    // When the controller is already visible, 864 is sent at once; otherwise the
                    // controller is shown and 864 is queued for 5000 ms later.
                    controlHandler.removeMessages(864);
                    if (controller.getVisibility() == View.VISIBLE) {
                        controlHandler.sendEmptyMessage(864);
                        break;
                    }
                    currentDurationLayout.setVisibility(View.VISIBLE);
                    controller.setVisibility(View.VISIBLE);
                    playStateImage.setVisibility(View.VISIBLE);
                    playStateImage.setImageResource(videoView.isPlaying() ? R.drawable.sel_pause : R.drawable.ic_play);
                    controlHandler.sendEmptyMessageDelayed(864, 5000L);
                    break;
                }
                if (event.getX() < SizeScaler.a(1539) && event.getX() > SizeScaler.a(67)) {
                    float seekTo = ((event.getX() - SizeScaler.a(67)) / ((float) SizeScaler.a(1472))) * ((float) seekBar.getMax());
                    playState = PlayState.SEEKING;
                    seekBar.setProgress((int) seekTo);
                    seeking = true;
                    return true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getY() <= SizeScaler.b(940) || event.getX() >= SizeScaler.a(1539) || event.getX() <= SizeScaler.a(67))
                    break;

                float toSeek = ((event.getX() - SizeScaler.a(67)) / ((float) SizeScaler.a(1472))) * ((float) seekBar.getMax());
                // The direction icon and label compare the target with the current progress before
                // it is changed.
                playStateImage.setImageResource(toSeek - seekBar.getProgress() > 0 ? R.drawable.ic_forward : R.drawable.ic_backward);
                playState = PlayState.SEEKING;
                playStateText.setText(toSeek - seekBar.getProgress() > 0 ? "快进" : "快退");
                seekBar.setProgress((int) toSeek);
                seeking = true;
                return true;
            case MotionEvent.ACTION_UP:
                // Only a touch that moved the seek bar queues message 308 and shows the loading
                // tip; other releases go to the superclass.
                if (controlHandler != null && seeking) {
                    controlHandler.removeMessages(308);
                    controlHandler.sendEmptyMessageDelayed(308, 700);
                    seeking = false;
                    hintTip.showLoading((ViewGroup) findViewById(R.id.fl_loading));
                    controlHandler.removeMessages(864);
                    controlHandler.sendEmptyMessage(864);
                    return true;
                }
                break;
        }

        return super.onTouchEvent(event);
    }

    /**
     * NetworkMonitor notifications carry a NetworkInfo; a null value is treated as disconnected
     * and warns the user.
     */
    @Override
    public void update(Observable observable, Object data) {
        if (observable instanceof NetworkMonitor) {
            if (data == null || !((NetworkInfo) data).isConnected()) {
                Toast.makeText(this, "无法连接到网络，请检查您的网络配置。", Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_play_state:
                // The icon is chosen from the state before toggling: a playing video gets the play
                // icon because it is about to pause.
                playStateImage.setImageResource(videoView.isPlaying() ? R.drawable.ic_play : R.drawable.sel_pause);
                if (videoView.isPlaying()) {
                    videoView.pause();
                    controlHandler.removeMessages(864);
                    controlHandler.sendEmptyMessageDelayed(864, 5000);
                } else {
                    videoView.resume();
                }
                break;
            case R.id.btn_clarity:
                if (anthology != null) {
                    showClarityDialog();
                }
                break;
        }
    }


    /**
     * With showController, message 864 is sent at once; otherwise it is sent after 1200 ms. Resume
     * and pause-ad close share one try, so with no pauseAd only the close fails, after resume has
     * run.
     */
    public final void resumePlay(boolean showController) {
        if (controlHandler != null) {
            controlHandler.removeMessages(864);
            if (showController) {
                controlHandler.sendEmptyMessage(864);
            } else {
                controlHandler.sendEmptyMessageDelayed(864, 1200);
            }
        }
        clarityButton.setFocusable(false);
        try {
            videoView.resume();
            pauseAd.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the current position into the anthology, stops the player with autoAdvance cleared,
     * and queues a new play request for currentUrl. The anthology's clarity and the button label
     * are then set to the chosen clarity.
     */
    public final void switchClarity(String currentUrl, Clarity clarity, String loadingText) {
        anthology.playPos = videoView.getCurrentPosition();
        autoAdvance = false;
        videoView.stopPlayback();
        this.currentUrl = currentUrl;
        if (hintTip != null && hintTip.isShown()) {
            hintTip.hide();
        }
        loadingLayout.setVisibility(View.VISIBLE);
        loadingTip.showTip((ViewGroup) findViewById(R.id.video_view).getParent(), loadingText, 312, 83);
        playHandler.sendEmptyMessage(0);
        anthology.clarity = clarity;
        String clarityLabel = "高清";
        switch (clarity) {
            case ST:
                clarityLabel = "流畅";
                break;
            case HD:
                clarityLabel = "高清";
                break;
            case FHD:
                clarityLabel = "超清";
                break;
        }
        clarityButton.setText(clarityLabel);
    }

    /**
     * Called only from onCreate when a video aid is supplied; VideoLoadCallback handles the
     * response.
     */
    private synchronized void loadVideo(String aid) {
        ApiClient.requestVideo((Object) this, aid, (ResponseCallback) new VideoLoadCallback(this));
    }
}
