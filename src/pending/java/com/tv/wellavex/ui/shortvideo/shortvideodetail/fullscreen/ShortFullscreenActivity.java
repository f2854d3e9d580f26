/*
 * Plays a list of short videos full screen and is driven by remote-control keys. start() passes
 * the list, start index, first URL and sid; onCreate validates them and starts playback. When a
 * video completes or an episode is picked, progress is reported, currentIndex moves, and the
 * presenter fetches that item's detail. onVideoDetail computes an expiry and a current time,
 * locally or from the server, and playWithUrl rebuilds videoUrl and stops the player. Back returns
 * the detail, URL, index, list and an ad flag to the caller under RESULT_CODE.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail.fullscreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import anet.channel.b_2;

import com.wellavex.provider.dal.net.http.entity.mainshortvideo.DingCaiEntity;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoTopItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.ReportApi;
import com.tv.wellavex.api.RequestMethod;
import com.tv.wellavex.api.VideoUrlHelper;
import com.tv.wellavex.bean.CurrentTimeData;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.model.ShortVideoDetailModel;
import com.tv.wellavex.utils.appUtil.DeviceUtil;
import com.tv.wellavex.utils.dataUtil.SpPrefs;
import com.tv.wellavex.utils.dataUtil.SpUtil;
import com.tv.wellavex.utils.statistics.StatisticsUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortFullscreenActivity extends BaseActivity implements com.dalsaria.adsdklibrary.b,
        DingCaiDialog.OnDingCaiListener, ShortFullscreenViewer, ShortFullscreenPlayerView.OnPlayerListener,
        ShortEpisodeDialog.OnEpisodeSelectListener {

    private static final String EXTRA_VIDEO_DETAIL = "extra_video_detail";
    private static final String EXTRA_VIDEO_LIST = "extra_video_list";
    private static final String EXTRA_VIDEO_LIST_POS = "extra_video_list_pos";
    private static final String EXTRA_VIDEO_URL = "extra_video_url";
    private static final String EXTRA_VIDEO_SID = "extra_video_sid";
    private static final String EXTRA_PLAY_AD = "extra_play_ad";
    /**
     * Package-private result code set by finishWithResult on every return path.
     */
    static final int RESULT_CODE = 596;
    private static final int REQUEST_CODE = 71;
    ShortFullscreenPlayerView playerView;

    private ShortFullscreenPresenter presenter;
    private DingCaiDialog dingCaiDialog;
    private ShortEpisodeDialog episodeDialog;
    private List<ShortVideoTopItemEntity> videoList;
    /**
     * Index into videoList of the playing item; each list access below depends on it staying below
     * videoList.size().
     */
    private int currentIndex;
    private String videoUrl;
    private String videoSid;
    private ShortVideoDetailModel detailModel;
    /**
     * Set just before finishing on Back so the onPause that follows skips pauseVideo once;
     * onDestroy still stops the player.
     */
    private boolean ignorePause;
    /**
     * Cleared while a like/dislike request is in flight so repeated presses send only one; both
     * the result and error callbacks set it back.
     */
    private boolean likeEnabled = true;
    private com.dalsaria.adsdklibrary.a_2 adController;
    /**
     * Pairs with interruptPosition so onInterruptEnd resumes only after a matching
     * onPlayInterrupted, and only once.
     */
    private boolean wasInterrupted;
    private int interruptPosition;

    /**
     * The list must be Serializable at runtime because of the cast; the caller receives the
     * outcome in onActivityResult with RESULT_CODE, not with requestCode.
     */
    public static void start(Activity activity, int requestCode, List<ShortVideoTopItemEntity> videoList,
                             int videoPosition, String videoUrl, String vidSid) {
        Intent intent = new Intent(activity, ShortFullscreenActivity.class);
        intent.putExtra(EXTRA_VIDEO_LIST, (Serializable) videoList);
        intent.putExtra(EXTRA_VIDEO_LIST_POS, videoPosition);
        intent.putExtra(EXTRA_VIDEO_URL, videoUrl);
        intent.putExtra(EXTRA_VIDEO_SID, vidSid);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_fullscreen);
        videoList = (List<ShortVideoTopItemEntity>) getIntent().getSerializableExtra(EXTRA_VIDEO_LIST);
        // A missing position defaults to -1, which the check below rejects.
        currentIndex = getIntent().getIntExtra(EXTRA_VIDEO_LIST_POS, -1);
        videoUrl = getIntent().getStringExtra(EXTRA_VIDEO_URL);
        videoSid = getIntent().getStringExtra(EXTRA_VIDEO_SID);

        // Rejects a missing or empty list, an out-of-range index (size 3 with position 3 fails) or
        // an empty URL; the activity then stays open with presenter and playerView null, which is
        // why the key and lifecycle handlers test playerView.
        if (videoList == null || videoList.isEmpty() || currentIndex < 0 || videoList.size() <= currentIndex || TextUtils.isEmpty(videoUrl)) {
            return;
        }
        presenter = new ShortFullscreenPresenterImpl(this);
        findViewById(R.id.activity_short_fullscreen);
        playerView = (ShortFullscreenPlayerView) findViewById(R.id.fullscreen_player);
        playerView.setOnPlayerListener(this);
        playerView.setTitle(videoList.get(currentIndex).getTitle());
        playerView.attachPlayerAndPlay(videoUrl);
        if (videoList.size() > currentIndex + 1) {
            playerView.setNextTitle(videoList.get(currentIndex + 1).getTitle());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Guard for the early return in onCreate; every case below also falls through to the
        // superclass handler.
        if (playerView == null) return super.onKeyDown(keyCode, event);

        // Switches on the event's key code rather than the keyCode parameter.
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
                if (playerView.isBasePlayerStatus(12288)) {
                    playerView.pauseVideo();
                } else if (playerView.isBasePlayerStatus(16384)) {
                    playerView.resumeVideo();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                // currentIndex never goes negative after onCreate, so this size check is enough to
                // keep the get() in range.
                if (videoList.size() > currentIndex) {
                    if (dingCaiDialog == null) {
                        dingCaiDialog = new DingCaiDialog(this, videoList.get(currentIndex).getIs_ding());
                        dingCaiDialog.setOnDingCaiListener(this);
                    }
                    dingCaiDialog.show();
                    // The dialog is built once with the first item's state, so its status is
                    // refreshed each time it opens to match the current item.
                    dingCaiDialog.setDingStatus(videoList.get(currentIndex).getIs_ding());

                }
                break;

            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Each key-down, including auto-repeats while held, steps the position; the
                // matching seekTo happens on key-up.
                if (!playerView.isBasePlayerStatus(8192))

                    playerView.rewind();

                break;

            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (!playerView.isBasePlayerStatus(8192))
                    playerView.fastForward();
                break;

            case KeyEvent.KEYCODE_MENU:
                if (episodeDialog == null) {
                    episodeDialog = new ShortEpisodeDialog(this, videoList);
                    episodeDialog.setOnEpisodeSelectListener(this);
                }
                episodeDialog.show();
                episodeDialog.setSelection(currentIndex);
                break;

            default:

                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:

                if (playerView != null) {
                    // Release of Left or Right calls seekTo after the rewind or fastForward steps
                    // taken on key-down.
                    playerView.seekTo();
                }

                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:

                if (playerView != null) {
                    playerView.seekTo();
                }
                break;
            case KeyEvent.KEYCODE_BACK:
                // adController is null until playWithUrl has run once, so before any detail
                // arrives Back always takes the second branch.
                if (adController != null &&
                        (adController.c() || adController.d())) {
                    finishWithResult(true);
                } else if (playerView != null) {
                    // Must be set before finishWithResult, because finish() leads to onPause.
                    ignorePause = true;
                    finishWithResult(false);
                }
                break;

            default:
                break;
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (playerView != null) {
            // Also runs on first launch, right after onCreate's attachPlayerAndPlay, and passes
            // the latest videoUrl built by playWithUrl.
            playerView.resumeVideo(videoUrl);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Consumes the one-shot flag set on Back.
        if (ignorePause) {
            ignorePause = false;
        } else if (playerView != null) {
            playerView.pauseVideo();
        }
    }

    @Override
    protected void onDestroy() {
        if (playerView != null) {
            playerView.stopVideo();
        }
        super.onDestroy();
    }

    @Override
    public final void postDelayedTask() {
        // Posting on the view runs the task on the UI thread after 5000 ms; it needs playerView,
        // which is only set on a valid launch.
        playerView.postDelayed(new ShortFullscreenDelayedRunnable(this), 5000);
    }

    @Override
    public final void onVideoCompleted() {
        videoList.get(currentIndex).setPlaying(false);
        reportPlayback();
        // Wraps to the first item: with 5 items, index 4 becomes 5, equals the size and resets to
        // 0.
        currentIndex++;
        if (currentIndex == videoList.size()) {
            currentIndex = 0;
        }
        videoList.get(currentIndex).setPlaying(true);
        if (episodeDialog != null && episodeDialog.getEpisodeList() != null &&
                episodeDialog.getEpisodeList().getAdapter() != null) {
            episodeDialog.getEpisodeList().getAdapter().notifyDataSetChanged();
        }

        // Playback of the next item continues through onVideoDetail once the presenter answers.
        presenter.requestVideoDetail(this, videoList.get(currentIndex).getId());  //请求下一个播放的url

    }

    /**
     * shouldPlayAd is true only from the Back branch that depends on adController; detailModel may
     * still be null if no detail has arrived yet.
     */
    private void finishWithResult(boolean shouldPlayAd) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_VIDEO_DETAIL, detailModel);
        intent.putExtra(EXTRA_VIDEO_URL, videoUrl);
        intent.putExtra(EXTRA_VIDEO_LIST_POS, currentIndex);
        intent.putExtra(EXTRA_PLAY_AD, shouldPlayAd);
        intent.putExtra(EXTRA_VIDEO_LIST, (Serializable) videoList);
        setResult(RESULT_CODE, intent);
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        finish();
    }

    @Override
    public final void onVideoDetail(ShortVideoDetailModel detailModel) {
        this.detailModel = detailModel;

        if (detailModel != null && detailModel.info != null) {
            ShortVideoDetailModel.InfoBean infoBean = detailModel.info;
            StatisticsUtil.getInstance().onEvent("APP_xiaoshipin");

            Map<String, String> params = new HashMap<>();
            params.put("type", "100");
            params.put("aid", infoBean.vid);
            TV_application instance = TV_application.getInstance();
            DeviceUtil uuid = new DeviceUtil();
            String deviceid = uuid.getDeviceId(instance);
            params.put("userid", SpPrefs.getString(SpUtil.SpKey.USER_ID, "0"));
            params.put("deviceid", deviceid);
            ReportApi.sendRequest("http://api.example/v2/app/dianbocount/", RequestMethod.POST, params);
            // Fallback of 86,400,000 ms (24 hours) used when parsing fails, for example when
            // exptime is null and the text becomes "null000".
            long expires = 60 * 1000 * 60 * 24;
            // Appending "000" turns seconds into milliseconds as text: exptime 3600 gives
            // "3600000", that is 3,600,000 ms.
            try {
                // exptime is in seconds
                expires = Long.parseLong(detailModel.exptime + "000");
            } catch (NumberFormatException e) {
                com.google.a.a.a.a.a.a_2.a(e);
            }
            // a local clock without 13 digits is not trusted, so the server time is fetched first
            if (String.valueOf(System.currentTimeMillis()).length() != 13)
                presenter.requestServerTime(infoBean.video, expires);
            else

                playWithUrl(System.currentTimeMillis(), infoBean.video, expires);
            // Runs on both branches, so the title updates even while the server time is still
            // pending.
            playerView.setTitle(infoBean.title);
        }
    }

    @Override
    public final void onServerTime(CurrentTimeData data, String videoUrl, long expires) {
        if (data == null || TextUtils.isEmpty(videoUrl)) return;

        // The 1000L factor makes the product a long, turning server seconds into the milliseconds
        // playWithUrl expects.
        playWithUrl(data.getNowtime() * 1000L, videoUrl, expires);
    }

    private void playWithUrl(long nowtime, String videoUrl, long expires) {
        // Overwrites the field, so Back, onResume and every later reattach use this newly built
        // URL.
        this.videoUrl = VideoUrlHelper.buildPlayUrl(expires, nowtime, videoUrl);

        if (currentIndex + 1 < videoList.size()) {
            playerView.setNextTitle(videoList.get(currentIndex + 1).getTitle());
        } else {
            playerView.setNextTitle(null);
        }

        // The old video is stopped here and not restarted in this method; playback of videoUrl
        // resumes from onFailed, onFinished, onClosed or onSkipped, which all reattach it.
        playerView.stopVideo();
        com.dalsaria.adsdklibrary.c.a();
        adController = com.dalsaria.adsdklibrary.c.a(this);
        adController.a(playerView.getAdContainer());
        adController.a(this);
        adController.a();
        // The history, click and info reports below are keyed by the item at the new currentIndex.
        playerView.onAdStarted();
        ReportApi.reportHistory(this, videoList.get(currentIndex).getId());
        ReportApi.reportClick(videoList.get(currentIndex).getId());
        ReportApi.reportVideoInfo(videoList.get(currentIndex).getId(), videoSid, playerView.getDuration(),
                playerView.getVideoWidth(), playerView.getVideoHeight());
    }

    @Override
    public final void onDingCaiResult(DingCaiEntity dingCaiEntity, int statusIsDing) {
        // Re-enables liking whatever the outcome.
        likeEnabled = true;
        if (currentIndex < videoList.size()) {
            // An error code of "0" is treated as success; any other code shows the server's info
            // text, and the item and dialog keep their old status.
            if ("0".equals(dingCaiEntity.getError_code())) {
                videoList.get(currentIndex).setIs_ding(statusIsDing);
                // Status 1 matches the value onDingCai sends for a like and 2 the value for a
                // dislike.
                b_2.a_2.l(statusIsDing == 1 ? R.string.short_caihao_success : R.string.short_caicai_success);
                dingCaiDialog.setDingStatus(statusIsDing);
            } else {
                b_2.a_2.u(dingCaiEntity.getInfo());
            }
        }
    }

    @Override
    public final void onDingCaiError(Throwable e) {
        likeEnabled = true;
    }

    @Override
    public void onDisplaying() {

    }

    /**
     * onFailed, onFinished, onClosed and onSkipped all restart the current videoUrl; onDisplaying,
     * onTerminated and onTriggered do nothing.
     */
    @Override
    public void onFailed(Throwable throwable) {
        //失败的时候继续播放视频
        playerView.attachPlayerAndPlay(videoUrl);
    }

    @Override
    public void onFinished() {
        playerView.attachPlayerAndPlay(videoUrl);
    }

    @Override
    public void onClosed() {
        playerView.attachPlayerAndPlay(videoUrl);
    }

    @Override
    public void onTerminated() {
    }

    @Override
    public void onSkipped() {
        playerView.attachPlayerAndPlay(videoUrl);
    }

    @Override
    public void onTriggered() {

    }

    @Override
    public final void onEpisodeSelected(boolean isDefault, int index) {
        // Indexes at or past the list size are ignored.
        if (videoList.size() > index) {
            videoList.get(index).setPlaying(true);
            videoList.get(currentIndex).setPlaying(false);
            if (episodeDialog != null && episodeDialog.getEpisodeList() != null &&
                    episodeDialog.getEpisodeList().getAdapter() != null) {
                episodeDialog.getEpisodeList().getAdapter().notifyDataSetChanged();
            }
            // Must run before currentIndex changes so the progress is reported for the outgoing
            // video.
            reportPlayback();
            currentIndex = index;
            presenter.requestVideoDetail(this, videoList.get(index).getId());
        }
    }

    @Override
    public final void onPlayInterrupted(int playTime) {
        // The position is kept so onInterruptEnd can pass it on before playback restarts.
        wasInterrupted = true;
        interruptPosition = playTime;
        playerView.stopVideo();
    }

    @Override
    public final void onInterruptEnd() {
        // Without a prior interruption, this callback does nothing.
        if (wasInterrupted) {
            wasInterrupted = false;
            b_2.a_2.m(interruptPosition);
            playerView.attachPlayerAndPlay(videoUrl);
        }
    }

    @Override
    public final void onDingCai(boolean isLike) {
        // Sends 1 for a like and 2 for a dislike, with user id "0" when none is stored.
        if (currentIndex < videoList.size() && likeEnabled) {
            likeEnabled = false;
            ShortVideoTopItemEntity videoItemEntity = videoList.get(currentIndex);
            presenter.requestDingCai(this, videoItemEntity.getId(),
                    SpPrefs.getString(SpUtil.SpKey.USER_ID, "0"), isLike ? 1 : 2);
        }
    }

    private void reportPlayback() {

        // Reads position and size from playerView while currentIndex still points at the finished
        // or replaced item.
        try {
            String sid = videoSid;
            ReportApi.reportPlayProgress(videoList.get(currentIndex).getId(), sid, playerView.getPlayPosition(),
                    playerView.getDuration(), playerView.getVideoWidth(), playerView.getVideoHeight());
        } catch (Exception no) {
            // reporting failures are ignored
        }
    }
}
