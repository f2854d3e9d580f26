/*
 * Plays a list of short videos full screen for remote-key control, starting from the item and URL
 * the caller passes, and hands the list, position, URL and last loaded detail back as the activity
 * result. Changing items, whether by completion, a delayed advance after an error or an episode
 * pick, goes through presenter.loadDetail, then showDetail, then showCurrentTime when the local
 * clock is rejected, then playVideo. playVideo signs the URL and opens a pre-roll ad container,
 * and the ad listener callbacks start the signed URL. currentIndex is advanced before the detail
 * arrives, so the later callbacks all act on the new item.
 */
package com.tv.wellavex.ui.shortvideodetail.fullscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ImageView;

import com.dalsaria.euthenia.manager.DalsariaAdManager;
import com.dalsaria.euthenia.manager.OnAdDisplayListener;
import com.dalsaria.euthenia.ui.IAdContainer;
import com.dalsaria.hqplayer.PlayerManager;
import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import app.net.ApiRequest;
import app.net.StatisticsApi;
import com.tv.wellavex.api.RequestMethod;
import com.tv.wellavex.bean.CurrentTimeData;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.DingCaiEntity;
import com.tv.wellavex.bean.ShortVideoListModel;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.model.ShortVideoDetailModel;
import app.common.track.StatsTracker;
import app.install3.DeviceIdUtil;
import app.shortvideo.mvp.VideoDetailPresenter;
import app.shortvideo.mvp.VideoDetailRequester;
import app.shortvideo.mvp.VideoDetailView;
import app.util.ToastUtils;
import com.tv.wellavex.bean.QueryShortVideoFavoritesBean;
import com.tv.wellavex.utils.dataUtil.SpUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortFullscreenActivity extends BaseActivity implements OnAdDisplayListener, VideoDetailView,
        OnEpisodeSelectListener, OnVideoStateListener, OnDingClickListener {

    /**
     * Read from the intent; its isPlaying and is_ding fields are changed in place and the list is
     * returned to the caller in finishWithResult.
     */
    private List<ShortVideoListModel.ItemsBean> videoList;
    /**
     * Index into videoList, checked in onCreate to be within 0..size-1 and wrapped back to 0 by
     * playNext.
     */
    private int currentIndex;
    /**
     * Starts as the caller's URL and is replaced by the signed URL in playVideo; onResume and the
     * ad callbacks replay whatever it holds.
     */
    private String videoUrl;
    ShortFullscreenVideoView videoView;
    private ImageView coverView;
    private VideoDetailRequester presenter;
    private ShortVideoDetailModel detailModel;
    /**
     * Set on back after the player is handed to PlayerManager, so that the onPause which follows
     * does not pause the kept playback.
     */
    private boolean ignorePauseOnce;
    private IAdContainer adManager;
    private EpisodeDialog listDialog;
    private DingCaiDialog dingDialog;
    /**
     * Allows only one vote request at a time.
     */
    private boolean dingReady = true;
    private String videoSid;
    /**
     * Kept as one instance so that removeCallbacks can cancel the auto-advance posted by
     * onPlayFinished.
     */
    private final Runnable playNextTask = new Runnable() {
        @Override
        public void run() {
            playNext();
        }
    };

    /**
     * @param videoList   短视频列表
     * @param curPos      当前视频的位置
     *                    <p>
     *                    返回值
     *                    ShortVideoDetailModel videoDetail : 视频详情
     *                    String videoUrl : 视频链接
     *                    int curPos : 当前视频位置
     */
    public static void start(Activity activity, int requestCode, List<ShortVideoListModel.ItemsBean> videoList, int curPos, String videoUrl, String videoSid) {
        // These extra keys must match the ones read in onCreate; the list must be Serializable or
        // the cast throws.
        Intent intent = new Intent(activity, ShortFullscreenActivity.class);
        intent.putExtra("extra_video_list", (Serializable) videoList);
        intent.putExtra("extra_video_list_pos", curPos);
        intent.putExtra("extra_video_url", videoUrl);
        intent.putExtra("extra_video_sid", videoSid);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_fullscreen_layout);
        videoList = (List<ShortVideoListModel.ItemsBean>) getIntent().getSerializableExtra("extra_video_list");
        currentIndex = getIntent().getIntExtra("extra_video_list_pos", -1);
        videoUrl = getIntent().getStringExtra("extra_video_url");
        videoSid = getIntent().getStringExtra("extra_video_sid");
        // On a missing extra or out-of-range position, onCreate returns with videoView still null,
        // and the key, resume, pause and destroy handlers then skip the player.
        if (videoList == null || videoList.isEmpty() || currentIndex < 0 || videoList.size() <= currentIndex
                || TextUtils.isEmpty(videoUrl)) {
            return;
        }
        presenter = new VideoDetailPresenter(this);
        coverView = (ImageView) findViewById(R.id.fullscreen_cover_iv);
        // The bitmap PlayerManager holds is shown over the view until releaseCover clears it 500
        // ms later or on back.
        coverView.setImageBitmap(PlayerManager.getInstance().getCoverBitmap());
        coverView.postDelayed(new Runnable() {
            @Override
            public void run() {
                releaseCover();
            }
        }, 500);
        videoView = (ShortFullscreenVideoView) findViewById(R.id.fullscreen_video_view);
        videoView.setListener(this);
        videoView.setTitle(videoList.get(currentIndex).title);
        // The first item plays the passed URL without loadDetail, so detailModel stays null until
        // the first item change.
        videoView.startPlay(videoUrl);
        // The next title becomes the countdown tip; the last item gets none here.
        if (videoList.size() > currentIndex + 1) {
            videoView.setTip(videoList.get(currentIndex + 1).title);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = true;
        if (null == videoView) {
            b = super.onKeyDown(keyCode, event);
        } else {
            // After the switch, super.onKeyDown still runs for every key, so default handling is
            // kept.
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    // 播放/暂停
                    if (videoView.isPlaying()) {
                        videoView.pause();
                    } else if (videoView.isPlayerState(HqPlayerState.PLAYER_STATE_PAUSED)) {
                        videoView.resumeVideo();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // 快进
                    if (!videoView.isPlayerState(HqPlayerState.PLAYER_STATE_PREPARING)) {
                        videoView.fastForward();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // 快退
                    if (!videoView.isPlayerState(HqPlayerState.PLAYER_STATE_PREPARING)) {
                        videoView.rewind();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (videoList.size() <= currentIndex) {
                        break;
                    }
                    // The dialog is built once, and setDingState after each show refreshes it to
                    // the vote of the item playing now.
                    if (dingDialog == null) {
                        dingDialog = new DingCaiDialog(this, videoList.get(currentIndex).is_ding);
                        dingDialog.setOnDingClickListener(this);
                    }
                    dingDialog.show();
                    dingDialog.setDingState(videoList.get(currentIndex).is_ding);
                    break;
                case KeyEvent.KEYCODE_MENU:
                    // Built once with the same list reference; playNext and onEpisodeSelected
                    // notify its adapter after changing isPlaying flags.
                    if (listDialog == null) {
                        listDialog = new EpisodeDialog(this, videoList);
                        listDialog.setOnEpisodeSelectListener(this);
                    }
                    listDialog.show();
                    listDialog.setSelection(currentIndex);
                    break;
            }
            b = super.onKeyDown(keyCode, event);
        }
        return b;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (videoView != null) {
                    videoView.restartOrSeek();
                }
                break;
            case KeyEvent.KEYCODE_BACK:
                // 点击返回键时，若广告正在进行，把该状态带回给调用方，然后finish()自己
                if (adManager != null && (adManager.isBeforeDisplaying() || adManager.isDisplaying())) {
                    finishWithResult(true);
                } else if (videoView != null) {
                    // 如果是点击返回键，那么不关闭player
                    releaseCover();
                    // Must be set before finish triggers onPause; attachPlayer keeps the player so
                    // the caller can continue the same playback.
                    ignorePauseOnce = true;
                    videoView.attachPlayer();
                    finishWithResult(false);
                }
                break;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (videoView != null) {
            // After an item change this replays the signed URL, not the one from the intent.
            videoView.playOrResume(this.videoUrl);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (ignorePauseOnce) {
            ignorePauseOnce = false;
            return;
        }
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        if (videoView != null) {
            // The pending advance is cancelled before release so playNext cannot run against a
            // released view.
            videoView.removeCallbacks(playNextTask);
            videoView.release();
        }
        super.onDestroy();
    }

    @Override
    public final void onPlayFinished() {
        // 播放完了
        videoView.postDelayed(playNextTask, 5000);
    }

    @Override
    public final void playNext() {
        videoView.removeCallbacks(playNextTask);
        // Progress is reported before currentIndex moves, so it is counted for the outgoing item.
        // With 3 items at index 2, it becomes 3, equals size, and wraps to 0.
        videoList.get(currentIndex).isPlaying = false;
        reportPlayProgress();
        currentIndex++;
        if (currentIndex == videoList.size()) {
            currentIndex = 0;
        }
        videoList.get(currentIndex).isPlaying = true;
        if (listDialog != null && listDialog.getListView() != null && listDialog.getListView().getAdapter() != null) {
            listDialog.getListView().getAdapter().notifyDataSetChanged();
        }
        // The new item plays only after its detail arrives in showDetail. currentIndex already
        // points at it.
        presenter.loadDetail(this, videoList.get(currentIndex).id);
    }

    private void finishWithResult(boolean adInterrupt) {
        Intent intent = new Intent();
        // Null until showDetail has run once.
        intent.putExtra("extra_video_detail", detailModel);
        intent.putExtra("extra_video_url", videoUrl);
        intent.putExtra("extra_video_list_pos", currentIndex);
        intent.putExtra("extra_play_ad", adInterrupt);
        intent.putExtra("extra_video_list", (Serializable) videoList);
        // The caller must check for result code 596 to read these extras.
        setResult(596, intent);
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Finishes whenever state is saved, so the screen is never restored from a saved bundle.
        finish();
    }

    @Override
    public final void showDetail(ShortVideoDetailModel videoDetail) {
        // 获取到视频链接回调
        this.detailModel = videoDetail;
        if (videoDetail == null) {
            return;
        }
        final ShortVideoDetailModel.InfoBean infoBean = videoDetail.info;
        if (infoBean == null) {
            return;
        }
        // 报点
        StatsTracker.getInstance().trackEvent("APP_xiaoshipin");
        // Play-count report for the item's vid; the user id falls back to "0" when none is stored.
        Map<String, String> params = new HashMap<>();
        params.put("type", "100");
        params.put("aid", infoBean.vid);
        final String deviceId = new DeviceIdUtil().getDeviceId(TV_application.getInstance());
        params.put("userid", SpUtil.getString(SpUtil.SpKey.USER_ID, "0"));
        params.put("deviceid", deviceId);
        StatisticsApi.sendRequest("http://stats.example/v2/video/dianbocount/", RequestMethod.POST, params);

        // Defaults to one day, 24*3600*1000 = 86,400,000 ms. Appending "000" turns seconds into
        // milliseconds, e.g. 7200 becomes 7,200,000; if the text doesn't parse, the default stays.
        long exptime = 24 * 3600 * 1000L;
        try {
            exptime = Long.parseLong(videoDetail.exptime + "000");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // A local millisecond clock without 13 digits is treated as wrong, so the server time is
        // fetched. Playback then continues in showCurrentTime.
        if (String.valueOf(System.currentTimeMillis()).length() != 13) {
            presenter.loadCurrentTime(infoBean.video, exptime);
        } else {
            playVideo(System.currentTimeMillis(), infoBean.video, exptime);
        }
        // The title updates at once even when playback waits for the server time.
        videoView.setTitle(infoBean.title);
    }

    @Override
    public final void showCurrentTime(CurrentTimeData currentTimeData, String originUrl, long exptime) {
        if (currentTimeData == null || TextUtils.isEmpty(originUrl)) {
            return;
        }
        // The server time arrives in seconds and is scaled to milliseconds, the same unit that
        // showDetail passes from System.currentTimeMillis.
        playVideo(currentTimeData.getNowtime() * 1000L, originUrl, exptime);
    }

    private void playVideo(long serverTime, String originUrl, long exptime) {
        // 获取到最后的视频链接，给播放器设置播放
        videoUrl = ApiRequest.signUrl(exptime, serverTime, originUrl);
        // The tip is cleared on the last item so that no countdown shows before wrapping.
        if (currentIndex + 1 < videoList.size()) {
            videoView.setTip(videoList.get(currentIndex + 1).title);
        } else {
            videoView.setTip(null);
        }
        // The old playback stops before the ad opens; the new item starts only in onFinished,
        // onFailed, onClosed or onSkipped.
        videoView.release();
        // A new ad container is made per item, and the back key checks only the latest one.
        adManager = DalsariaAdManager.getInstance().createVideoPreAdContainer(this);
        adManager.setParentView(videoView.getVideoContainer());
        adManager.setOnAdDisplayListener(this);
        adManager.open();
        videoView.hideTip();
        //播放的时候上报
        StatisticsApi.sendSvdRecord(this , videoList.get(currentIndex).id);
        StatisticsApi.sendSvdHit(videoList.get(currentIndex).id, videoSid,videoView.getDuration(),2,videoView.getVideoWidth(),videoView.getVideoHeight());
    }

    @Override
    public void onFinished() {
        // Finished, failed, closed and skipped ads all end in playing the signed URL; onFetch,
        // onTerminated, onDisplaying and onTriggered do nothing.
        videoView.startPlay(videoUrl);
    }

    @Override
    public void onFailed(Throwable error) {
        videoView.startPlay(videoUrl);
    }

    @Override
    public void onClosed() {
        videoView.startPlay(videoUrl);
    }

    @Override
    public void onFetch() {
    }

    @Override
    public void onTerminated() {

    }

    @Override
    public void onDisplaying() {

    }

    @Override
    public void onTriggered() {

    }

    @Override
    public void onSkipped() {
        videoView.startPlay(videoUrl);
    }

    /**
     * Runs from the 500 ms timer and on back; the null check covers an early return from onCreate
     * before coverView is set.
     */
    final void releaseCover() {
        if (coverView != null) {
            coverView.setImageBitmap(null);
        }
        PlayerManager.getInstance().releaseCoverBitmap();
    }

    /**
     * 选集列表点击了某个视频
     */
    @Override
    public final void onEpisodeSelected(boolean isLong, int pos) {
        // Follows the same order as playNext: flags, adapter refresh, progress report for the
        // outgoing item, then the new index and detail load.
        if (videoList.size() > pos) {
            videoView.removeCallbacks(playNextTask);
            videoList.get(this.currentIndex).isPlaying = false;
            videoList.get(pos).isPlaying = true;
            if (listDialog != null && listDialog.getListView() != null && listDialog.getListView().getAdapter() != null) {
                listDialog.getListView().getAdapter().notifyDataSetChanged();
            }
            reportPlayProgress();
            this.currentIndex = pos;
            presenter.loadDetail(this, videoList.get(pos).id);
        }
    }

    /**
     * Set by onAdInterrupt and consumed by the next onPlayStarted, which restarts videoUrl; the
     * stored result is only logged.
     */
    private boolean adInterrupted;
    private boolean adInterruptedResult;

    /**
     * 停止当前视频并记录状态，在视频再次开始时恢复播放
     */
    @Override
    public final void onAdInterrupt(boolean ad) {
        adInterrupted = true;
        adInterruptedResult = ad;
        videoView.release();
    }

    /**
     * 之前被中断时，重新播放当前视频
     */
    @Override
    public final void onPlayStarted() {
        if (adInterrupted) {
            adInterrupted = false;
            boolean result = adInterruptedResult;
            android.util.Log.d("ShortFullscreen", "ad interrupted: " + result);
            videoView.startPlay(videoUrl);
        }
    }

    /**
     * 顶 / 踩
     * true 顶
     * false 踩
     */
    @Override
    public final void onDingClick(boolean isDing) {
        // Requests are ignored while dingReady is false. showLikeResult and showLikeError set it back
        // to true.
        if (currentIndex >= videoList.size() || !dingReady) {
            return;
        }
        ShortVideoListModel.ItemsBean bean = videoList.get(currentIndex);
        dingReady = false;
        // Vote type 1 means ding and 2 means cai, matching the type checked in showLikeResult.
        presenter.likeVideo(this, bean.id, SpUtil.getString(SpUtil.SpKey.USER_ID, "0"), isDing ? 1 : 2);
    }

    /**
     * 顶 / 踩
     */
    @Override
    public final void showLikeResult(DingCaiEntity bean, int type) {
        // Reset before any check, so a later vote can always be sent once a reply has arrived.
        dingReady = true;
        if (currentIndex >= videoList.size()) {
            return;
        }
        // Error code "0" means success; storing type in is_ding lets the dialog show it the next
        // time it opens.
        if ("0".equals(bean.getError_code())) {
            videoList.get(currentIndex).is_ding = type;
            ToastUtils.showToastRes(type == 1 ? R.string.dianzan_success : R.string.dianzan_cai_success);
            dingDialog.setDingState(type);
        } else {
            ToastUtils.showToastIfNotEmpty(bean.getInfo());
        }
    }

    private void reportPlayProgress() {
        // Any exception here is ignored, so a failed report never stops playNext or
        // onEpisodeSelected from switching items.
        try {
            ShortVideoListModel.ItemsBean item = videoList.get(currentIndex);
            StatisticsApi.sendSvdTime(item.id, videoSid,videoView.getCurrentPosition(),videoView.getDuration(),videoView.getVideoWidth(),videoView.getVideoHeight(),2);
        } catch (Exception e) {
        }
    }

    /**
     * 顶 / 踩
     */
    @Override
    public final void showLikeError(Throwable e) {
        // Reopens voting after a failed request.
        dingReady = true;
    }

    // VideoDetailView's other answers: this screen asks for no favourites and no errors are shown.
    @Override
    public void showFavorites(QueryShortVideoFavoritesBean favoritesBean) {
    }

    @Override
    public void showDetailError(Throwable e) {
    }

    @Override
    public void showTimeError(Throwable e) {
    }

    @Override
    public void showFavoritesError(Throwable e) {
    }

    @Override
    public void showUploadError(Throwable e) {
    }

    @Override
    public void showFavoriteUploaded(boolean isFav) {
    }
}
