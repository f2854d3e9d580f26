/*
 * Full-screen TV video player that gets its episodes from one of three inputs: a serialized
 * episode list, a single data URI decoded into a file path, or a video id whose episode list is
 * fetched from the network. For paid content, PaymentVideoPresenter.requestPaymentInfo leads to
 * onPaymentInfo, which copies the three clarity links into currentEntity, picks one with
 * resolvePlayUrl and posts MESSAGE_PLAY_VIDEO to PlayHandler, which starts the player. Callbacks
 * from ClarityFullscreenVideoView then drive the session: completion advances to the next episode
 * or clears the history row, and seek and duration callbacks enforce preview limits chosen by
 * prevueId. The fields currentEntity, playUrl, anthologyPos, autoPlayNext and payPending carry
 * state between these steps. A second BACK press within 5 seconds saves the position to the
 * anthology_record table before closing.
 */
package com.tv.wellavex.ui.video.playvideo;

import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.j256.ormlite.dao.Dao;
import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.bean.AnthologyRecord;
import com.tv.wellavex.bean.DataBean;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.pay.PayLogicActivity;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;
import com.tv.wellavex.ui.video.playvideo.view.ClarityFullscreenVideoView;

import app.zip.collection.CollectionUtils;
import app.net.ApiRequests;
import app.net.StatisticsApi;
import com.tv.wellavex.database.DatabaseHelper;
import app.video.payment.PaymentVideoPresenter;
import app.video.payment.PaymentVideoView;
import app.video.episode.EpisodeSelectDialog;
import app.util.ToastUtils;
import app.util.PlayUtils;
import app.util.ResourceUtil;
import app.common.track.StatsTracker;
import app.autosize.ScreenScaler;
import app.packagewatch.AppStateNotifier;
import app.http.callback.HttpCallback;

import java.io.File;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import okhttp3.Call;

/**
 * 分辨率可切换的全屏播放页面
 */
public class VideoActivity extends BaseActivity implements Observer, ClarityFullscreenVideoView.OnClarityFullscreenVideoViewListener, PaymentVideoView {

    /**
     * Posts play requests onto the main looper; onDestroy clears queued messages and nulls it,
     * which is why later callbacks check it for null before posting.
     */
    public PlayHandler playHandler;
    /**
     * Opened in onCreate for the anthology_record history table and closed in onDestroy.
     */
    public DatabaseHelper dbHelper;
    /**
     * Asks for payment and link info per episode; its answers arrive in onPaymentInfo or
     * onPaymentError.
     */
    public PaymentVideoPresenter playPresenter;

    public ClarityFullscreenVideoView videoView;
    public RelativeLayout loadingLayout;
    public ImageView coverView;
    public LoadingView loadingView;
    public FrameLayout contentLayout;
    /**
     * Built lazily on the first showClarityDialog call and reused afterwards.
     */
    public EpisodeSelectDialog clarityDialog;

    /**
     * playUrl is the only link PlayHandler plays; a non-empty videoAid makes onCreate fetch
     * episodes from the network instead of reading them from the intent.
     */
    public String playUrl, videoAid;
    public AnthologyEntity currentEntity;             //当前的电影剧集
    public List<AnthologyEntity> anthologyList;       //传递进来的剧集列表
    public AnthologyEntity.Clarity requestedClarity;  //需要播放的分辨率
    /**
     * anthologyPos indexes anthologyList; videoPos is the start offset in milliseconds applied to
     * a fetched episode.
     */
    public int anthologyPos, videoPos;
    /**
     * Time of the previous BACK press, compared against a 5000 ms window for double-press exit.
     */
    public long lastBackTime;
    /**
     * When false, the next onCompleted neither advances nor pays and only resets it to true;
     * switchClarity and the exit key clear it.
     */
    public boolean autoPlayNext = true;
    /**
     * Blocks a second pay screen while one is pending; onResume clears it and skips the automatic
     * resume once.
     */
    public boolean payPending = false;
    /**
     * Values "1" and "2" select the preview rules checked in onCompleted, onPlaying, the seek
     * callbacks and the MENU key.
     */
    public String prevueId;

    /**
     * An empty list returns without opening the player; the position is not checked here because
     * onCreate clamps it.
     */
    public static void start(Context context, @NonNull List<AnthologyEntity> list, int anthologyPos) {
        if (list.size() == 0)
            return;
        Intent intent = new Intent(context, VideoActivity.class);
        // The cast needs a list class that implements Serializable, such as ArrayList, otherwise
        // it throws ClassCastException.
        intent.putExtra("anthology_list", (Serializable) list);
        intent.putExtra("anthology_pos", anthologyPos);
        context.startActivity(intent);
    }

    /**
     * Wraps one episode in a one-item list and opens it at position 0.
     */
    public static void startWithEntity(Context context, @NonNull AnthologyEntity anthologyEntity) {
        List<AnthologyEntity> list = new ArrayList<>();
        list.add(anthologyEntity);
        start(context, list, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for network-change notices delivered to update; onDestroy removes it.
        AppStateNotifier.getInstance().addObserver(this);

        setContentView(R.layout.activity_video_view);
        initViews();
        playHandler = new PlayHandler(this);
        dbHelper = new DatabaseHelper(getApplicationContext());
        playPresenter = new PaymentVideoPresenter(this);
        // Whether this extra is empty decides between the local paths and the network fetch.
        videoAid = getIntent().getStringExtra("video_aid");

        if (TextUtils.isEmpty(videoAid)) {
            anthologyList = (List<AnthologyEntity>) getIntent().getSerializableExtra("anthology_list");

            if (anthologyList == null) {
                // External launch path: the data URI is URL-decoded as UTF-8, so
                // "/movies/My%20Film.mp4" becomes the HD link "/movies/My Film.mp4" with "My
                // Film.mp4" as the loading title.
                if (getIntent().getDataString() != null) {
                    final String dataUri = getIntent().getDataString();

                    if (!TextUtils.isEmpty(dataUri)) {
                        // The new entity has only playUrlHd set, so resolvePlayUrl falls through
                        // the clarity cases until it reaches that non-empty link.
                        currentEntity = new AnthologyEntity();
                        try {
                            currentEntity.playUrlHd = URLDecoder.decode(new File(dataUri).getPath(), "UTF-8");
                            showLoading(getString(R.string.play_info_name, URLDecoder.decode(new File(dataUri).getName(), "UTF-8")));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        coverView.setVisibility(View.INVISIBLE);
                        // The handler runs this message only after onCreate returns, so by then
                        // resolvePlayUrl has already set playUrl.
                        playHandler.sendEmptyMessage(PlayHandler.MESSAGE_PLAY_VIDEO);
                        //选择播放链接
                        resolvePlayUrl();
                        StatsTracker.getInstance().trackEvent("APP_waibudiaoyong");
                    }
                }
            } else {
                // Clamps an out-of-range index to the first episode; for example, position 5 with
                // 3 episodes plays episode 0.
                anthologyPos = getIntent().getIntExtra("anthology_pos", 0);
                prevueId = getIntent().getStringExtra("extra_prevue_id");
                //防止越界导致崩溃
                if (anthologyPos >= anthologyList.size() || anthologyPos < 0)
                    anthologyPos = 0;
                currentEntity = anthologyList.get(anthologyPos);
                showLoading(getString(R.string.play_info_name, currentEntity.anthologyName));
                //选择播放链接
                resolvePlayUrl();
                if (TextUtils.isEmpty(videoAid))
                    playHandler.sendEmptyMessage(PlayHandler.MESSAGE_PLAY_VIDEO);
            }
            // Runs for both local paths; the repeated posts collapse into one start because
            // handleMessage removes any other queued play messages.
            coverView.setVisibility(View.INVISIBLE);
            playHandler.sendEmptyMessage(PlayHandler.MESSAGE_PLAY_VIDEO);
        } else {
            //传入的分辨率
            requestedClarity = AnthologyEntity.Clarity.valueOf(getIntent().getStringExtra("video_clarity"));
            //传入的播放位置
            videoPos = getIntent().getIntExtra("video_pos", 0);
            // The video_clarity extra must name an AnthologyEntity.Clarity constant, because
            // valueOf throws on a null or unknown name.
            anthologyPos = getIntent().getIntExtra("anthology_pos", 0);
            // Playback on this path starts only after the episode fetch and the payment lookup
            // both succeed.
            fetchAnthology(videoAid);
        }
    }

    public final void initViews() {
        contentLayout = findViewById(android.R.id.content);
        loadingLayout = findViewById(R.id.loading_layout);

        coverView = findViewById(R.id.iv_video_view_activity_frame);
        // Scales the cover image to the screen's design size.
        ScreenScaler.setScaledLayout(coverView, 420, 66, 0, 0, 0, 44);
        // Created here but attached to the content layout only by showLoading.
        loadingView = new LoadingView(this);
        loadingView.setTextSize(28f);
        loadingView.setTextMarginTop(83);
        videoView = findViewById(R.id.clarity_full_screen_video_view);
        // Routes the player's completion, playing, seek and clarity-button events back into this
        // activity.
        videoView.setOnClarityFullscreenVideoViewListener(this);
    }

    //网络请求剧集电影列表
    public final synchronized void fetchAnthology(String aid) {
        // Either an empty result or a request failure shows an error toast and closes the player.
        ApiRequests.getAnthology(this, aid, new HttpCallback<DataBean<ArrayList<AnthologyEntity>>>() {
            @Override
            public void onSuccess(DataBean<ArrayList<AnthologyEntity>> dataBean) {
                if (dataBean == null || CollectionUtils.isEmpty(dataBean.getData())) {
                    ToastUtils.showToastIfNotEmpty("播放信息有误");
                    finish();
                } else {
                    // One item is played directly; for several items the list is kept and
                    // anthologyPos, taken from the intent without clamping, picks the episode.
                    if (dataBean.getData().size() == 1) {
                        currentEntity = dataBean.getData().get(0);
                    } else if (dataBean.getData().size() > 1) {
                        anthologyList = dataBean.getData();
                        currentEntity = anthologyList.get(anthologyPos);
                    }
                    // Applies the clarity and start offset from the intent to whichever episode
                    // was chosen.
                    currentEntity.clarity = requestedClarity;
                    currentEntity.playPos = videoPos;
                    String uid = TV_application.getInstance().userId;
                    // Without a logged-in user the payment lookup is sent with user id "0".
                    if (TextUtils.isEmpty(uid))
                        uid = "0";
                    showLoading(getString(R.string.play_info_name, currentEntity.anthologyName));
                    // Continues in onPaymentInfo, which sets the links and starts playback.
                    playPresenter.requestPaymentInfo(currentEntity.id, uid);
                }
            }

            @Override
            public void onFailure(Call call, Exception e) {
                ToastUtils.showToastIfNotEmpty("播放信息有误");
                finish();
            }

            @Override
            public void onResponse(String response) {

            }
        });
    }

    //展示加载界面
    public final void showLoading(String msg) {
        loadingLayout.setVisibility(View.VISIBLE);
        // Attaches the overlay on every call; hideLoading removes it only if it is attached.
        loadingView.addToParent(contentLayout);
        loadingView.setLoadingIvParams(200, 200, 312);
        // An empty message keeps whatever text the overlay last showed.
        if (!TextUtils.isEmpty(msg))
            loadingView.setText(msg);
    }

    //隐藏加载界面
    public final void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
        // The attachment check lets hideLoading run safely on each onPlaying even when no overlay
        // is shown.
        if (loadingView.isAttachedToParent())
            loadingView.removeFromParent(contentLayout);
    }

    //展示分辨率选择Dialog
    public final void showClarityDialog() {
        // The dialog keeps the entity it was built with, so later calls reuse it with that first
        // episode's data.
        if (clarityDialog == null) {
            clarityDialog = new EpisodeSelectDialog(this, currentEntity);
            clarityDialog.setOwnerActivity(this);
            clarityDialog.setListener(new EpisodeSelectDialog.OnSelectListener() {
                @Override
                public void onClaritySelected(String playUrl, AnthologyEntity.Clarity clarity) {
                    // The selected link and clarity go through switchClarity, which restarts
                    // playback at the current position.
                    switchClarity(playUrl, clarity, "正在切换到" + clarity.getTitle());
                }

                @Override
                public void onOptionSelected(final int playMode) {
                    //主动调用切换Mode
                    videoView.release();
                    PlayUtils.setPlayMode(playMode);
                    videoView.startPlay(playUrl);
                }
            });
        }
        clarityDialog.show();
        // Counts each time the clarity dialog is opened.
        StatsTracker.getInstance().trackEvent("APP_wellavex_qingxidu");
    }

    //切换播放地址和清晰度
    public void switchClarity(String url, AnthologyEntity.Clarity clarity, String message) {
        //主动调用切换分辨率
        currentEntity.playPos = (int) videoView.getCurrentPosition();
        // switchClarity stores the current position in playPos so PlayHandler seeks back to it,
        // and clears autoPlayNext so the next completion event does not advance to another
        // episode.
        autoPlayNext = false;
        playUrl = url;
        showLoading(message);
        playHandler.sendEmptyMessage(PlayHandler.MESSAGE_PLAY_VIDEO);
        // Clarity is updated after posting; the handler reads state only later on the looper, so
        // the order has no effect on the play that starts.
        currentEntity.clarity = clarity;
        videoView.setClarityTxt(clarity.getTitle());
    }

    //暂停播放
    public final void pausePlayback() {
        // Used by OK/ENTER and by onPause when the player is in the playing state.
        videoView.pause();
        onPlaybackPaused();
    }

    //播放暂停时回调
    public final void onPlaybackPaused() {

    }

    //重新播放
    public void resumePlayback() {
        // playOrResume receives playUrl, so it can start the link if nothing is loaded.
        videoView.playOrResume(playUrl);
        onPlaybackPrepared();
    }

    public final void onPlaybackPrepared() {

    }

    //根据清晰度选择对应的播放地址
    public final void resolvePlayUrl() {
        // Does nothing without an entity, leaving playUrl unchanged.
        if (currentEntity != null) {
            //超清电影无链接则切到标清链接
            if (currentEntity.clarity == AnthologyEntity.Clarity.FHD && TextUtils.isEmpty(currentEntity.playUrlFhd))
                currentEntity.clarity = AnthologyEntity.Clarity.ST;

            //当前清晰度无链接时依次尝试更高的清晰度
            switch (currentEntity.clarity) {
                // The cases fall through from lower to higher clarity: ST with an empty ST link
                // but a set HD link plays HD; FHD with no FHD link is first set to ST, then tries
                // ST, HD and FHD in turn; if all three are empty, playUrl keeps its previous
                // value.
                case ST:
                    if (!TextUtils.isEmpty(currentEntity.playUrlSt)) {
                        playUrl = currentEntity.playUrlSt;
                        break;
                    }
                case HD:
                    if (!TextUtils.isEmpty(currentEntity.playUrlHd)) {
                        playUrl = currentEntity.playUrlHd;
                        break;
                    }
                case FHD:
                    if (!TextUtils.isEmpty(currentEntity.playUrlFhd))
                        playUrl = currentEntity.playUrlFhd;
                    break;
                default:
                    break;
            }

            videoView.setClarityTxt(currentEntity.clarity.getTitle());
        }
    }

    //用于电影完结时进行播放下一集，如果无下一集删除历史播放纪录
    @Override
    public void onCompleted() {
        // The flag is false after a clarity switch or a BACK exit; in that case only the reset at
        // the end runs.
        if (autoPlayNext) {
            // In preview mode "1" the end of the video opens payment instead of the next episode.
            if ("1".equals(prevueId)) {
                payForVideo();
                return;
            }
            //如果有下一片则播放下一片
            anthologyPos++;
            // Past the last episode, or with no list at all, the saved history row for this aid is
            // deleted before closing.
            if (anthologyList == null || anthologyPos >= anthologyList.size()) {
                try {
                    DatabaseHelper dbHelper = this.dbHelper;
                    Dao<AnthologyRecord, Integer> dao = dbHelper.getDao(AnthologyRecord.class);
                    dao.executeRaw("delete from anthology_record where aid=?", currentEntity.aid);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                finish();
            } else {
                // The previous episode's clarity is kept so the next episode starts at the same
                // quality.
                AnthologyEntity.Clarity clarity = currentEntity.clarity;
                boolean payMovie = (currentEntity = anthologyList.get(anthologyPos)).isPaymentVideo();
                String userId = TV_application.getInstance().userId;
                // Free episodes, or any episode when a user is logged in, go through the payment
                // lookup, which later posts the play message; here an empty user id is passed as
                // is, not as "0".
                if (!payMovie || !TextUtils.isEmpty(userId)) {
                    playPresenter.requestPaymentInfo(currentEntity.id, userId);
                    return;
                }
                // A paid episode with no logged-in user returns the list and the new position to
                // the caller through the result extras.
                ToastUtils.showToastIfNotEmpty("请先扫码登录");
                Intent intent = new Intent();
                intent.putExtra("return_reason", 329);
                intent.putExtra("go_pay_anthology_list", (Serializable) anthologyList);
                intent.putExtra("go_pay_anthology_list_pos", anthologyPos);
                setResult(RESULT_OK, intent);
                finish();
                // finish only schedules closing, so these lines still run: they pick the link for
                // the kept clarity and post a play message that onDestroy later removes.
                switch (clarity) {
                    case FHD:
                        playUrl = currentEntity.playUrlFhd;
                        break;
                    case HD:
                        playUrl = currentEntity.playUrlHd;
                        break;
                    case ST:
                        playUrl = currentEntity.playUrlSt;
                        break;
                    default:
                        break;
                }
                currentEntity.clarity = clarity;
                String hintContent = getString(R.string.play_info_name, currentEntity.anthologyName);
                showLoading(hintContent);
                if (playHandler != null)
                    playHandler.sendEmptyMessage(PlayHandler.MESSAGE_PLAY_VIDEO);
            }
        }
        // Reset on every completion, so a cleared flag skips exactly one completion.
        autoPlayNext = true;
    }

    @Override
    public void onVideoPaused() {

    }

    @Override
    public void onPlaying() {
        // The first frame removes the loading overlay.
        hideLoading();
        // Preview modes show the purchase mask; other modes hide the controls 5000 ms after
        // playback starts.
        if ("1".equals(prevueId) || "2".equals(prevueId)) {  //购买分片
            videoView.setMaskBackgroundRes(R.drawable.bg_video_buy_pay);
        } else
            videoView.postDelayed(() -> {
                videoView.hideController();
            }, 5 * 1000);
    }

    @Override
    public void onPreparing() {
        // retryPlay only calls isPlayLocked, so preparing changes no state.
        retryPlay();
    }

    /**
     * 拦截跳转和快进，限制用户无法看总时长
     **/
    @Override
    public boolean shouldInterceptSeek(int position) {
        //如果为5分钟的预览，快进不能超过5分钟
        if ("2".equals(prevueId) && position >= 5 * 60 * 1000) {
            // In preview mode "2" any seek to 300000 ms (5 × 60 × 1000) or later, such as a target
            // of 360000, is pulled back to 300000, opens payment and is reported as handled.
            videoView.seekTo(5 * 60 * 1000);
            payForVideo();
            return true;
        }
        //如果为"1"类型的预览，不能快进到结尾
        else if ("1".equals(prevueId) && position == videoView.getDuration()) {
            // In preview mode "1" only a seek to exactly the duration is moved 500 ms before the
            // end, so the completion that triggers payment is not reached by seeking.
            videoView.seekTo(videoView.getDuration() - 500l);
            return true;
        }

        // Returning false lets the player perform the seek as requested.
        return false;
    }

    /**
     * 5分钟的预览播放超过5分钟时进行拦截
     **/
    @Override
    public void onDurationReady() {
        //如果为5分钟的预览
        if ("2".equals(prevueId) && videoView != null) {
            // Covers a preview resumed past the limit, for example an intent offset of 400000 ms,
            // once the duration is known.
            if (videoView.getCurrentPosition() >= 5 * 60 * 1000) {
                videoView.seekTo(5 * 60 * 1000);
                payForVideo();
            }
        }
    }

    /**
     * The on-screen clarity button opens the same dialog as the MENU key.
     */
    @Override
    public void onClarityBtnClick(View v) {
        showClarityDialog();
    }

    /**
     * 分集收费的判断的交互逻辑
     **/
    public final void payForVideo() {
        // A pay screen already pending makes repeated triggers, such as a second seek past the
        // limit, do nothing.
        if (payPending)
            return;
        // When the cached flag is set, the player pauses and shows a toast instead of opening
        // payment, and payPending is not set.
        if (ResourceUtil.getCachedFlag()) {
            videoView.pause();
            Toast.makeText(this, "请在TV端观看正片", Toast.LENGTH_LONG).show();
            return;
        }
        // Set before the goods check, so it stays set until onResume clears it even when no pay
        // screen opens.
        payPending = true;
        if (currentEntity != null && currentEntity.goods != null) {
            videoView.pause();
            PayLogicActivity.start(this,
                    currentEntity.goods,
                    TV_application.getInstance().userId,
                    currentEntity.goods.getPic(""),
                    recommendListBean -> {
                        // Any result from the pay flow closes the player; returning false is
                        // passed back to the pay flow.
                        finish();
                        return false;
                    });
        }
    }

    /**
     * A missing response or missing link closes the player; error_code "1" with info present also
     * returns the list and position to the caller first.
     */
    @Override
    public void onPaymentInfo(PaymentVideoInfo info, boolean canPlay, String error_code) {
        if (info == null || info.link == null) {
            if (info != null && info.info != null && "1".equals(info.error_code)) {
                Intent intent = new Intent();
                intent.putExtra("return_reason", 723);
                intent.putExtra("go_pay_anthology_list", (Serializable) anthologyList);
                intent.putExtra("go_pay_anthology_list_pos", anthologyPos);
                setResult(RESULT_OK, intent);
            }
            finish();
            return;
        }
        // The server fields map as eplink_st to ST, eplink_sd to HD and eplink_hq to FHD before
        // the clarity choice.
        currentEntity.playUrlSt = info.link.eplink_st;
        currentEntity.playUrlHd = info.link.eplink_sd;
        currentEntity.playUrlFhd = info.link.eplink_hq;

        //选择播放链接
        resolvePlayUrl();
        String hintContent = getString(R.string.play_info_name, currentEntity.anthologyName);
        showLoading(hintContent);
        if (playHandler != null)
            playHandler.sendEmptyMessage(PlayHandler.MESSAGE_PLAY_VIDEO);
        // Re-arms auto-advance for the episode that is about to play.
        autoPlayNext = true;
    }

    @Override
    public void onPaymentError(Throwable throwable) {
        // Payment lookup errors go to the shared handler inherited from BaseActivity.
        handleError(throwable);
    }

    /**
     * Remote keys: UP and DOWN move focus only while paused; LEFT and RIGHT seek unless the player
     * is preparing, calling fastRewind or fastForward on each key-down repeat and commitSeek on
     * release; OK toggles play and pause; MENU opens payment or the clarity dialog; BACK needs two
     * presses within 5 seconds.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    // When not paused the key goes to the default handling, so focus moves
                    // normally.
                    if (videoView.isState(HqPlayerState.PLAYER_STATE_PAUSED))
                        videoView.requestPlayFocus();
                    else
                        return super.dispatchKeyEvent(event);
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (videoView.isState(HqPlayerState.PLAYER_STATE_PAUSED))
                        videoView.requestClarityFocus();
                    else
                        return super.dispatchKeyEvent(event);
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // isPlayLocked returns false, so only the preparing state blocks seeking.
                    if (isPlayLocked())
                        return true;
                    else if (videoView.isState(HqPlayerState.PLAYER_STATE_PREPARING))
                        return true;
                    videoView.fastRewind();
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (isPlayLocked())
                        return true;
                    else if (videoView.isState(HqPlayerState.PLAYER_STATE_PREPARING))
                        return true;
                    videoView.fastForward();
                    return true;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    // When the clarity button has focus, the key goes to the default handling so
                    // the button receives the click instead of play being toggled.
                    if (!isPlayLocked() && videoView.isClarityFocused())
                        return super.dispatchKeyEvent(event);
                    //切换播放与暂停
                    if (videoView.isState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR))
                        pausePlayback();
                    else
                        resumePlayback();
                    return true;
                case KeyEvent.KEYCODE_MENU:
                    if (null != currentEntity) {
                        if ("2".equals(prevueId) ||
                                "1".equals(prevueId))
                            payForVideo();
                        else
                            showClarityDialog();
                    }
                    // MENU is still passed on after opening payment or the dialog.
                    return super.dispatchKeyEvent(event);
                case KeyEvent.KEYCODE_BACK:
                    // Presses at t and t+3000 ms exit; a second press at t+6000 ms only shows the
                    // toast again and restarts the window.
                    if (System.currentTimeMillis() - lastBackTime < 5 * 1000) {
                        // Cleared so a completion event during closing does not advance or pay.
                        autoPlayNext = false;
                        try {
                            if (currentEntity != null) {
                                AnthologyRecord ar = new AnthologyRecord();
                                ar.playPos = (int) videoView.getCurrentPosition();
                                DatabaseHelper dbHelper = this.dbHelper;
                                Dao<AnthologyRecord, Integer> dao = dbHelper.getDao(AnthologyRecord.class);
                                ar.aid = currentEntity.aid;
                                ar.anthologyPos = anthologyPos;
                                ar.clarity = currentEntity.clarity.toString();
                                // The update runs first; zero changed rows means no row exists for
                                // this aid yet, so the record is created with the same position,
                                // episode index and clarity.
                                int upDateLines = dao.executeRaw("update anthology_record set anthology_pos=?,play_pos=?,clarity=? where aid=?",
                                        String.valueOf(anthologyPos), String.valueOf(videoView.getCurrentPosition()), currentEntity.clarity.toString(), currentEntity.aid);
                                if (upDateLines == 0)
                                    dao.create(ar);
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        // After finish the break reaches the final super call, so BACK is also
                        // passed to the default handling.
                        finish();
                    } else {
                        ToastUtils.showToastIfNotEmpty("再按一次退出播放");
                        lastBackTime = System.currentTimeMillis();
                        return true;
                    }
                    break;
                default:
                    return super.dispatchKeyEvent(event);
            }
        } else if (event.getAction() == KeyEvent.ACTION_UP) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (isPlayLocked()) {
                        break;
                    } else if (videoView.isState(HqPlayerState.PLAYER_STATE_PREPARING)) {
                        break;
                    }
                    // The seek built up by the key-down repeats is applied when the key is
                    // released.
                    videoView.commitSeek();
                    break;
            }
        }
        // Key-up events and the BACK exit path also reach the default handling.
        return super.dispatchKeyEvent(event);
    }

    /**
     * Returns false, so every lock check in dispatchKeyEvent lets the key through.
     */
    public final boolean isPlayLocked() {
        return false;
    }

    public final void retryPlay() {
        isPlayLocked();
    }

    @Override
    public void onDestroy() {

        // Paired with addObserver in onCreate, so network notices stop once the activity is gone.
        AppStateNotifier.getInstance().deleteObserver(this);

        if (dbHelper != null && dbHelper.isOpen())
            dbHelper.close();//释放数据库资源
        if (playHandler != null) {
            // Drops a queued play request so the player is not started after closing, for example
            // after the finish in onCompleted.
            playHandler.removeMessages(PlayHandler.MESSAGE_PLAY_VIDEO);
            playHandler = null;
        }
        if (clarityDialog != null) {
            clarityDialog.dismiss();
            clarityDialog = null;
        }
        // Releases the player last, after the handler can no longer restart it.
        videoView.release();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Only a playing video is paused; other states are left alone.
        super.onPause();
        //页面暂停时如果正在播放则暂停
        if (videoView.isState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR))
            pausePlayback();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Coming back from the pay screen clears the pending flag and leaves the video paused for
        // that one return; other returns resume a paused video.
        if (payPending) {
            payPending = false;
        } else {
            //返回页面时如果处于暂停则恢复播放
            if (videoView.isState(HqPlayerState.PLAYER_STATE_PAUSED))
                resumePlayback();
        }
    }

    @Override
    public void update(Observable observable, Object o) {
        if (observable instanceof AppStateNotifier) {
            //网络状态变化
            if (o == null || !((NetworkInfo) o).isConnected()) {
                ToastUtils.showToastIfNotEmpty("无法连接到网络，请检查您的网络配置");
            }
        }
    }

    /**
     * Holds the activity through a WeakReference, so queued messages do not keep a closed activity
     * reachable.
     */
    public static class PlayHandler extends Handler {
        final static int MESSAGE_PLAY_VIDEO = 117;
        public final WeakReference<VideoActivity> activityRef;

        public PlayHandler(VideoActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MESSAGE_PLAY_VIDEO) {
                // Removes any other queued play messages, so several posts in a row start the
                // player once.
                removeMessages(MESSAGE_PLAY_VIDEO);
                VideoActivity activity = activityRef.get();

                // Without a view or a link nothing is played; the loading overlay stays until
                // another play request.
                if (activity.videoView == null || TextUtils.isEmpty(activity.playUrl)) {
                } else {
                    // The seek target is set before startPlay, so playback begins at the saved or
                    // requested offset.
                    if (activity.currentEntity != null && activity.currentEntity.playPos > 0)
                        //设置播放位置
                        activity.videoView.setSeekToPos(activity.currentEntity.playPos);
                    if (activity.currentEntity != null)
                        activity.videoView.setVideoTitle(activity.currentEntity.anthologyName);
                    //释放后重新播放当前链接
                    activity.videoView.release();
                    // Releasing first makes every play request restart the current link from a
                    // fresh session.
                    activity.videoView.startPlay(activity.playUrl);

                    // If the player reports the playing state right after startPlay, auto-advance
                    // is cleared for the next completion.
                    if (activity.videoView.isState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR)) {
                        activity.autoPlayNext = false;
                    }
                    // A play statistic is sent only when both the aid and the episode id are
                    // present.
                    if (!TextUtils.isEmpty(activity.currentEntity.aid) && !TextUtils.isEmpty(activity.currentEntity.anthologyId)) {
                        StatisticsApi.sendPlayStat(activity,
                                activity.currentEntity.aid,
                                activity.currentEntity.anthologyId);
                    }
                }
            }
        }
    }
}
