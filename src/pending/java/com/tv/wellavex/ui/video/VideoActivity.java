/*
 * Runs full-screen playback of one episode or a list of episodes, launched with a serialized
 * Anthology list and a start index, with a bare data string treated as a local path, or with an
 * aid whose details are fetched before playback. Remote keys, the player's control callbacks and
 * the payment presenter's callbacks all read and write one shared state: the current anthology,
 * its index in anthologyList, playUrl, prevueId and the canAutoAdvance and payPending flags.
 * Playback is not started directly after a URL is chosen; a loading view is shown and message 117
 * is sent to the VideoHandler. Paid episodes go through PaymentVideoPresenter, whose reply fills
 * in the URLs before the next episode plays. On exit the play position is written to the
 * anthology_record table, and it is deleted when the list ends.
 */
package com.tv.wellavex.ui.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.ui.IAdContainer;
import com.j256.ormlite.dao.Dao;
import com.tv.wellavex.R;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.bean.Anthology;
import com.tv.wellavex.bean.AnthologyRecord;
import com.tv.wellavex.bean.VipPrevueInfo;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.database.DatabaseHelper;
import com.tv.wellavex.receiver.network.NetworkMonitor;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;
import com.tv.wellavex.ui.pay.PayLogicActivity;
import com.tv.wellavex.ui.video.dialog.ClarityDialog;
import com.tv.wellavex.utils.dataUtil.SaveSet;
import com.tv.wellavex.utils.dataUtil.SpUtil;
import com.tv.wellavex.utils.stats.ClickEventReporter;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * VideoActivity.
 * 
 * @description 视频播放页面
 *
 */
public class VideoActivity extends BaseActivity implements PlayerControlListener, VideoPaymentCallback, Observer {
    /**
     * An empty list returns before any Intent is built, so the caller gets no result for request
     * code 397; pos is passed through unchecked and is clamped later in onCreate.
     */
    public static void startForResult(Activity activity, @NonNull List<Anthology> anthologyList, int pos) {
        if (anthologyList.size() == 0) return;

        Intent intent = new Intent(activity, VideoActivity.class);
        intent.putExtra("anthology_list", (Serializable) anthologyList);
        intent.putExtra("anthology_pos", pos);
        activity.startActivityForResult(intent, 397);
    }

    /**
     * Wraps one episode in a list at index 0 and starts without a result, so the payment and login
     * results that playNext sets are not delivered to this caller.
     */
    public static void start(Context context, @NonNull Anthology anthology) {
        List<Anthology> list = new ArrayList<>();
        list.add(anthology);
        if (list.size() == 0) return;

        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("anthology_list", (Serializable) list);
        intent.putExtra("anthology_pos", 0);
        context.startActivity(intent);
    }

    /**
     * Same as start, plus the prevue id that turns on the preview limits and pay prompts; "1" and
     * "2" are the values this activity checks.
     */
    public static void startWithPrevueId(Context context, String prevueId, @NonNull Anthology anthology) {
        List<Anthology> list = new ArrayList<>();
        list.add(anthology);

        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("extra_prevue_id", prevueId);
        intent.putExtra("anthology_list", (Serializable) list);
        intent.putExtra("anthology_pos", 0);
        context.startActivity(intent);
    }

    /**为{@code false}时跳过一次自动播放下一集，之后恢复为{@code true}。**/
    boolean canAutoAdvance = true;
    /**连按两次退出提示，记录第一次退出的时间戳，
     * 根据时间戳间隔确定是否退出播放。**/
    private long lastBackPressTime;
    ClarityFullscreenVideoView videoView;
    private RelativeLayout loadingLayout;
    private LoadingView loadingView;
    private FrameLayout contentFrame;
    private ImageView logoView;
    private ClarityDialog clarityDialog;

    /**
     * Episode now playing; playNext and the payment callback replace or modify it, and its clarity
     * field is the selected quality.
     */
    Anthology anthology;
    List<Anthology> anthologyList;
    /**
     * Index of anthology within anthologyList; playNext increments it before checking the bounds,
     * and it is stored in the resume record on exit.
     */
    int anthologyPos; // 单个视频index默认为0
    /**
     * URL passed to the player by startPlayback; resolvePlayUrl, switchClarity,
     * onRequestPaymentVideoInfo and playNext set it.
     */
    String playUrl;
    Anthology.Clarity clarity;
    int videoPos;

    /**预告、付费标识（"1" 或 "2"）*/
    private String prevueId;
    private boolean payPending = false; // 已拉起支付页，true时不再提醒

    private DatabaseHelper databaseHelper;
    private VideoHandler handler;
    PaymentVideoPresenter presenter;

    /**
     * Created only in showFloatAd; while it reports showing, the left, right and centre keys are
     * consumed or handled differently.
     */
    private com.dalsaria.adsdklibrary.a floatAd;
    private com.dalsaria.adsdklibrary.a pauseAd;
    private String videoAid; // 按AID调起播放时传入

    /**
     * Picks one of three launch paths: a non-empty video_aid fetches details by aid; otherwise a
     * serialized anthology_list is used; failing that, the Intent's data string is decoded and
     * played as the HD URL of a new Anthology.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NetworkMonitor.getInstance().addObserver(this);
        setContentView(R.layout.activity_video);

        contentFrame = (FrameLayout) findViewById(android.R.id.content);
        loadingLayout = (RelativeLayout) findViewById(R.id.rl_player_loading);
        logoView = (ImageView) findViewById(R.id.dgt_iv);
        app.autosize.ScaleFacade.scaleWidth(logoView, 420, 66, 0, 0, 0, 44);
        loadingView = new LoadingView(this);
        loadingView.setTextSize(28.0F);
        loadingView.setGravity(Gravity.LEFT | Gravity.BOTTOM);

        videoView = (ClarityFullscreenVideoView) findViewById(R.id.video_container);
        videoView.setPlayerControlListener(this);

        handler = new VideoHandler(this);
        databaseHelper = new DatabaseHelper(getApplicationContext());
        presenter = new PaymentVideoPresenter(this);

        // When video_aid is present, the list and data-string paths are skipped and playback waits
        // for VideoInfoCallback.
        videoAid = getIntent().getStringExtra("video_aid");
        if (TextUtils.isEmpty(videoAid)) {
            anthologyList = (List<Anthology>) getIntent().getSerializableExtra("anthology_list");
            if (anthologyList == null) {
                // With no list, the data string is URL-decoded as UTF-8; its full path becomes
                // playUrlHd and its last segment is the name in the loading prompt.
                if (getIntent().getDataString() != null) {
                    String dataString = getIntent().getDataString();
                    if (!TextUtils.isEmpty(dataString)) {
                        try {
                            anthology = new Anthology();
                            anthology.playUrlHd = URLDecoder.decode(new File(dataString).getPath(), "UTF-8");
                            showLoading(getString(R.string.last_play, URLDecoder.decode(new File(dataString).getName(), "UTF-8")));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        logoView.setVisibility(View.INVISIBLE);
                        handler.sendEmptyMessage(117);
                        resolvePlayUrl();
                        ClickEventReporter.getInstance();
                        ClickEventReporter.onEvent("APP_waibudiaoyong");
                    }
                }
            } else {
                anthologyPos = getIntent().getIntExtra("anthology_pos", 0);
                prevueId = getIntent().getStringExtra("extra_prevue_id");
                // Out-of-range positions fall back to the first episode, for example index 5 with
                // a 3-item list or index -1 both become 0.
                if (anthologyPos >= anthologyList.size() || anthologyPos < 0) anthologyPos = 0;
                anthology = anthologyList.get(anthologyPos);
                showLoading(getString(R.string.last_play, anthology.anthologyName));
                resolvePlayUrl();
                if (TextUtils.isEmpty(videoAid)) {
                    handler.sendEmptyMessage(117);
                }
            }
            logoView.setVisibility(View.INVISIBLE);
            handler.sendEmptyMessage(117);
        } else {
            // Enum.valueOf throws when video_clarity is missing or is not a constant name, so
            // callers that pass an aid must also pass a valid clarity.
            clarity = Anthology.Clarity.valueOf(getIntent().getStringExtra("video_clarity"));
            videoPos = getIntent().getIntExtra("video_pos", 0);
            anthologyPos = getIntent().getIntExtra("anthology_pos", 0);
            loadVideo(videoAid);
        }
    }

    /**
     * Chooses playUrl from the current clarity, falling through from ST to HD to FHD when a URL is
     * empty. Example: clarity ST with empty playUrlSt and non-empty playUrlHd plays the HD URL,
     * but the title still reads ST. If all three are empty, playUrl keeps its previous value.
     */
    private void resolvePlayUrl() {
        if (anthology == null) return;
        // FHD with no FHD URL is downgraded to ST first, because the FHD case is the last in the
        // switch and has no later case to fall through to.
        if (anthology.clarity == Anthology.Clarity.FHD
                && TextUtils.isEmpty(anthology.playUrlFhd)) {
            anthology.clarity = Anthology.Clarity.ST;
        }
        switch (anthology.clarity) {
            case ST:
                if (!TextUtils.isEmpty(anthology.playUrlSt)) {
                    playUrl = anthology.playUrlSt;
                    break;
                }
            case HD:
                if (!TextUtils.isEmpty(anthology.playUrlHd)) {
                    playUrl = anthology.playUrlHd;
                    break;
                }
            case FHD:
                if (!TextUtils.isEmpty(anthology.playUrlFhd)) {
                    playUrl = anthology.playUrlFhd;
                    break;
                }
        }
        videoView.setClarityTitle(anthology.clarity.getTitle());
    }

    /**
     * Puts the loading view over the content frame; onPlayerReady detaches it again, and an empty
     * prompt keeps the previous text.
     */
    final void showLoading(String prompt) {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingView.attachTo(contentFrame);
        loadingView.setSize(200, 200, 312);
        if (!TextUtils.isEmpty(prompt)) loadingView.setText(prompt);
    }

    //region life cycle
    @Override
    protected void onResume() {
        super.onResume();
        // Returning from the pay page clears the flag and skips one resume, so playback stays
        // paused behind the prompt.
        if (payPending) {
            payPending = false;
            return;
        }
        if (videoView.isInState(16384)) {
            startPlayback();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When the player is in state 12288, leaving the screen pauses the video through
        // showPauseAd, which also shows a pause ad.
        if (videoView.isInState(12288)) {
            showPauseAd();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from NetworkMonitor so the singleton no longer calls update on this finished
        // activity.
        NetworkMonitor.getInstance().deleteObserver(this);
        if (databaseHelper != null && databaseHelper.isOpen())
            databaseHelper.close();
        // Pending 117 messages are removed and the handler is nulled; playNext and
        // onRequestPaymentVideoInfo check for null before sending.
        if (handler != null) {
            handler.removeMessages(117);
            handler = null;
        }
        if (clarityDialog != null) {
            clarityDialog.dismiss();
            clarityDialog = null;
        }
        videoView.release();
        super.onDestroy();
    }
    //endregion

    //region key handler
    private void showClarityDialog() {
        // The dialog is built once for the anthology current at that moment and reused afterwards,
        // even after playNext changes episodes.
        if (clarityDialog == null) {
            clarityDialog = new ClarityDialog(this, anthology);
            clarityDialog.setOwnerActivity(this);
            clarityDialog.setClarityCallback(new ClarityCallback(this));
        }
        clarityDialog.show();
        ClickEventReporter.getInstance();
        ClickEventReporter.onEvent("APP_wellavex_qingxidu");
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only ACTION_DOWN and ACTION_UP are handled; any key not consumed here goes to the
        // default dispatch at the end.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_MENU:
                    if (anthology == null) break;
                    // 付费、预告视频不可切换清晰度
                    if ("2".equals(prevueId) || "1".equals(prevueId)) {
                        // For preview or paid items, the menu key opens the pay prompt in place of
                        // the clarity dialog.
                        showPayPrompt();
                        break;
                    }
                    showClarityDialog();
                    break;
                case KeyEvent.KEYCODE_BACK:
                    // A second back press within 5000 ms of the first saves and exits. Example:
                    // presses at t and t+3000 exit, while t+6000 only resets the timestamp.
                    // lastBackPressTime starts at 0, so the first press never exits.
                    if (System.currentTimeMillis() - lastBackPressTime < 5 * 1000) {
                        // Blocks the next playNext, so a completion during finish does not move to
                        // another episode.
                        canAutoAdvance = false;
                        try {
                            if (anthology != null) {
                                AnthologyRecord record = new AnthologyRecord();
                                record.playPos = (int) videoView.getCurrentPosition();

                                // Updates the row for this aid, and creates it only when the raw
                                // update reports 0 rows changed, so each aid keeps one resume
                                // record.
                                Dao<AnthologyRecord, String> dao = databaseHelper.getDao(AnthologyRecord.class);
                                record.aid = anthology.aid;
                                record.anthologyPos = anthologyPos;
                                record.clarity = anthology.clarity.toString();
                                // 没有可更新的记录时新建一条
                                if (dao.executeRaw("update anthology_record set anthology_pos=?,play_pos=?,clarity=? where aid=?",
                                        String.valueOf(anthologyPos), String.valueOf(videoView.getCurrentPosition()),
                                        anthology.clarity.toString(), anthology.aid) == 0) {
                                    dao.create(record);
                                }
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        // Finishes even if the database write threw, since the SQLException is
                        // only printed.
                        finish();
                        break;
                    }
                    com.alibaba.fastjson.b.a.e("再按一次退出播放");
                    lastBackPressTime = System.currentTimeMillis();
                    // The first back press is consumed, so the activity's default back handling
                    // does not run.
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Seeking is blocked while the float ad shows or the player is in state 8192;
                    // the key is still consumed.
                    if (isFloatAdShowing() || videoView.isInState(8192)) {
                        return true;
                    }
                    videoView.seekBackward();
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // 浮动广告展示时消费按键事件
                    if (isFloatAdShowing() || videoView.isInState(8192)) {
                        return true;
                    }
                    videoView.seekForward();
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                    // Up and down are passed to the player only in state 16384; otherwise they
                    // fall through to the default dispatch.
                    if (videoView.isInState(16384)) {
                        videoView.handleUpKey();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    // With no float ad and the controller visible, Enter goes to the default
                    // dispatch; otherwise it toggles between pausing with the ad and
                    // startPlayback.
                    if (!isFloatAdShowing()) {
                        if (videoView.isControllerShowing()) return super.dispatchKeyEvent(event);
                    }
                    if (videoView.isInState(12288)) {
                        showPauseAd();
                    } else {
                        startPlayback();
                    }
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (videoView.isInState(16384)) {
                        videoView.handleDownKey();
                        return true;
                    }
                    break;
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            // Ends a held seek on key release, under the same float-ad and state-8192 conditions
            // that allowed the seek on key down.
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (!isFloatAdShowing() && !videoView.isInState(8192)) {
                        videoView.stopSeek();
                    }
                    break;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Observer callback from NetworkMonitor; arg is cast to NetworkInfo, and a null value
        // counts as disconnected.
        if (o instanceof NetworkMonitor) {
            NetworkInfo networkInfo = (NetworkInfo) arg;
            if (networkInfo == null || !networkInfo.isConnected()) {
                com.alibaba.fastjson.b.a.e("无法连接到网络，请检查您的网络配置");
            }
        }
    }
    //endregion

    //region simple delegate
    private void startPlayback() {
        // Calls play with the current playUrl, then calls b on the last pause ad when one exists.
        videoView.play(playUrl);
        if (pauseAd != null) {
            pauseAd.b();
        }
    }

    /**
     * Pauses, then builds a new pause ad each time and replaces the pauseAd reference. The ad is
     * placed in a layout found inside videoView and sized by the helper call before it is shown.
     */
    private void showPauseAd() {
        videoView.pause();
        com.dalsaria.adsdklibrary.c.a();
        IAdContainer container = DalsariaAdManager.getInstance()
                .createVideoPauseAdContainer(this);

        com.dalsaria.adsdklibrary.a ad = new com.dalsaria.adsdklibrary.a();
        ad.a(container);
        pauseAd = ad;
        RelativeLayout adLayout = (RelativeLayout) videoView.findViewById(2131690653);
        com.alibaba.fastjson.b.a.a(adLayout, 1010, 566, 456, 217, 0, 0);
        pauseAd.a(adLayout);
        pauseAd.a();
    }

    /**
     * Called with a URL of the chosen clarity; it records the current position on the anthology
     * and blocks one playNext. Playback itself restarts through message 117, after the clarity and
     * title are updated.
     */
    public final void switchClarity(String url, Anthology.Clarity clarity, String switchDesc) {
        anthology.playPos = (int) videoView.getCurrentPosition();
        canAutoAdvance = false;
        playUrl = url;
        showLoading(switchDesc);
        handler.sendEmptyMessage(117);
        anthology.clarity = clarity;
        videoView.setClarityTitle(clarity.getTitle());
    }

    /**按照AID调起播放*/
    private synchronized void loadVideo(String aid) {
        // Synchronized on the activity; the reply arrives through VideoInfoCallback, which holds
        // this activity.
        ApiClient.requestVideoInfo(this, aid, new VideoInfoCallback(this));
    }

    /**
     * Moves to the next episode unless canAutoAdvance is false, in which case this call only
     * resets the flag to true. Example: after switchClarity, the first playNext is skipped and the
     * next one advances.
     */
    @Override
    public final void playNext() {
        if (canAutoAdvance) {
            // A movie preview shows the pay prompt and returns, so canAutoAdvance is not reset on
            // this path.
            if ("1".equals(prevueId)) { // 电影预告时弹出购买提示
                showPayPrompt();
                return;
            }
            anthologyPos += 1;
            // Past the last episode, or with no list when launched by data string, the resume
            // record for the aid is deleted and the activity finishes.
            if (anthologyList == null || anthologyPos >= anthologyList.size()) {
                try {
                    Dao<AnthologyRecord, String> dao = databaseHelper.getDao(AnthologyRecord.class);
                    dao.executeRaw("delete from anthology_record where aid=?", anthology.aid);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                finish();
            } else {
                Anthology.Clarity oldClarity = anthology.clarity;
                anthology = anthologyList.get(anthologyPos);
                // Free episodes, and paid ones with a stored user id, fetch links through the
                // presenter and return; playback continues in onRequestPaymentVideoInfo.
                boolean isPayment = anthology.isPaymentVideo();
                String memberId = SaveSet.getString(SpUtil.SpKey.USER_ID, (String) null);
                // A paid episode without a login ends up here, and the caller receives
                // return_reason 329 with the list and the index of the episode that needs login.
                if (!isPayment || !TextUtils.isEmpty(memberId)) {
                    presenter.requestPaymentVideoInfo(anthology.id, memberId);
                    return;
                }
                com.alibaba.fastjson.b.a.e("请先扫码登录");
                Intent intent = new Intent();
                intent.putExtra("return_reason", 329);
                intent.putExtra("go_pay_anthology_list", (Serializable) anthologyList);
                intent.putExtra("go_pay_anthology_list_pos", anthologyPos);
                setResult(RESULT_OK, intent);
                VideoActivity.this.finish();

                // Keeps the previous episode's clarity for the new episode by picking the matching
                // URL; unlike resolvePlayUrl, there is no fallback when that URL is empty.
                switch (oldClarity) {
                    case ST:
                        playUrl = anthology.playUrlSt;
                        break;
                    case HD:
                        playUrl = anthology.playUrlHd;
                        break;
                    case FHD:
                        playUrl = anthology.playUrlFhd;
                        break;
                }
                anthology.clarity = oldClarity;
                showLoading(getString(R.string.last_play, anthology.anthologyName));
                if (handler != null) handler.sendEmptyMessage(117);
            }
        }

        canAutoAdvance = true;
    }

    @Override
    public final void onClarityClick() {
        showClarityDialog();
    }

    /**
     * Player callback once it can show video: removes the loading UI, and marks previews with the
     * prevue icon or hides the controls after 5 seconds.
     */
    @Override
    public final void onPlayerReady() {
        loadingLayout.setVisibility(View.GONE);
        if (loadingView.isShowing()) loadingView.detachFrom(contentFrame);
        if ("1".equals(prevueId) || "2".equals(prevueId)) {
            videoView.setPrevueIcon(R.drawable.ic_player_prevue);
        } else {
            videoView.postDelayed(new HideControlsTask(this), 5 * 1000);
        }
    }

    @Override
    public final void showFloatAd() {
        // Returns early while an ad is showing, so at most one float ad is attached to videoView
        // at a time.
        if (isFloatAdShowing()) return;
        com.dalsaria.adsdklibrary.c.a();
        IAdContainer container = DalsariaAdManager.getInstance()
                .createVideoFloatAdContainer(this);

        com.dalsaria.adsdklibrary.a ad = new com.dalsaria.adsdklibrary.a();
        ad.a(container);
        floatAd = ad;
        floatAd.a(videoView);
        floatAd.a(new FloatAdCallback(this));
        floatAd.a();
    }

    /**
     * Returns true when this method has handled the seek itself, false to let the player seek to
     * position.
     */
    @Override
    public final boolean onSeekRequested(int position) {
        // Paid trial ("2") caps seeks at 300000 ms. Example: a seek to 320000 lands at 300000 and
        // opens the pay prompt.
        if ("2".equals(prevueId) && position >= 5 * 60 * 1000) {
            videoView.seekTo(5 * 60 * 1000L);
            showPayPrompt();
            return true;
        }
        // For a preview ("1"), a seek to exactly the duration lands 500 ms before the end.
        if ("1".equals(prevueId) && position == videoView.getDuration()) {
            videoView.seekTo(videoView.getDuration() - 500L);
            return true;
        }
        return false;
    }

    @Override
    public final void checkPreviewLimit() {
        // 付费视频试看最多5分钟
        if ("2".equals(prevueId) && videoView != null && videoView.getCurrentPosition() >= 5 * 60 * 1000) {
            // Applies the same 5-minute cap as onSeekRequested, but to the current position
            // reached by playing on.
            videoView.seekTo(5 * 60 * 1000L);
            showPayPrompt();
        }
    }
    //endregion

    //region api callback
    @Override
    public void onRequestPaymentVideoInfo(PaymentVideoInfo result, boolean goPay, String message) {
        // With no link, the activity finishes; when result has info and error_code "1",
        // return_reason 723 with the list and index is set as the result first.
        if (result == null || result.link == null) {
            if (result != null && result.info != null && "1".equals(result.error_code)) {
                Intent intent = new Intent();
                intent.putExtra("return_reason", 723);
                intent.putExtra("go_pay_anthology_list", (Serializable) anthologyList);
                intent.putExtra("go_pay_anthology_list_pos", anthologyPos);
                setResult(RESULT_OK, intent);
            }
            VideoActivity.this.finish();
            return;
        }
        // eplink_st, eplink_sd and eplink_hq fill the ST, HD and FHD URLs that resolvePlayUrl
        // chooses from.
        anthology.playUrlSt = result.link.eplink_st;
        anthology.playUrlHd = result.link.eplink_sd;
        anthology.playUrlFhd = result.link.eplink_hq;
        resolvePlayUrl();
        showLoading(getString(R.string.last_play, anthology.anthologyName));
        if (handler != null) handler.sendEmptyMessage(117);
        // Reset here as well because playNext returns before its own reset on this path.
        canAutoAdvance = true;
    }

    /**
     * Left empty: a failed payment-info request changes no state in this activity.
     */
    @Override
    public void onRequestPaymentVideoInfoError(Throwable error) {}

    @Override
    public void onRequestOrder(String order) {}

    @Override
    public void onRequestOrderError(Throwable error) {}

    @Override
    public void onRequestVipPrevueInfo(VipPrevueInfo info) {}
    //endregion

    //region helper
    private boolean isFloatAdShowing() {
        // False until showFloatAd has created an ad; after that, the ad's c call decides.
        if (floatAd == null) return false;
        return floatAd.c();
    }

    private void showPayPrompt() {
        // payPending stops repeated prompts from seek checks and key presses until onResume clears
        // it.
        if (payPending) return;
        // When the check in this branch holds, playback pauses and a long toast shows in place of
        // the pay page.
        if (com.alibaba.fastjson.b.a.b()) {
            videoView.pause();
            Toast.makeText(this, "请在TV端观看正片", Toast.LENGTH_LONG).show();
        } else {
            // The flag is set before the goods check, so with no goods no page opens and later
            // prompts are suppressed.
            payPending = true;
            if (anthology == null || anthology.goods == null) return;
            videoView.pause();
            PayLogicActivity.start(this, anthology.goods,
                    SaveSet.getString(SpUtil.SpKey.USER_ID, (String) null),
                    anthology.goods.getPic(""),
                    new PayCallback(this));
        }
    }
    //endregion
}
