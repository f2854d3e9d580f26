/*
 * Plays one SDK media player inside the windows kept by BasePlayer, moving its video overlay and
 * the shared videoView between containers. startPlayback gets a player from IqiyiPlayerManager,
 * builds an overlay in the current window, binds videoView and this object as SDK listeners,
 * builds the media with a resume position, sends the bitstream parameters, then prepares, attaches
 * views and starts. Pause, sleep, wake, resume and release act on that player and write
 * PlayStats.playState, "2" on start or resume and "1" on pause, sleep, stop or release.
 * handleKeyEvent hands d-pad keys to the ad controller while the last ad event list calls for it.
 */
package app.player3;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;

import com.norlelor.sdk.player.AudioStream;
import com.norlelor.sdk.player.BitStream;
import com.norlelor.sdk.player.IAdController;
import com.norlelor.sdk.player.IHeaderTailerInfo;
import com.norlelor.sdk.player.IMedia;
import com.norlelor.sdk.player.IMediaPlayer;
import com.norlelor.sdk.player.IVideoOverlay;
import com.norlelor.sdk.player.Parameter;
import com.norlelor.sdk.player.PlayerSdk;
import com.norlelor.sdk.player.ScreenMode;
import com.norlelor.sdk.player.SdkMedia;
import com.wellavex.provider.dal.net.http.entity.jump.IQiyiJumpParam;
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.ixraren.ottplayer.R;
import com.tv.wellavex.common.view.baseView.KSView;
import com.tv.wellavex.statistics.StatisticsHttpManager;
import com.tv.wellavex.ui.thirdplay.iqiyi.view.FullScreenView;
import com.tv.wellavex.ui.thirdplay.iqiyi.view.IQiyiPlayVideoView;
import com.tv.wellavex.ui.video.detail.event.HeaderEpisodeEvent;
import com.tv.wellavex.utils.uLog.ULog;

import app.crypto.PlayStats;
import app.detail.jump.JumpConfigBuilder;
import app.event.EventBus;
import app.player.iqiyi.IqiyiPlayerManager;
import app.player.media.MediaFactory;
import app.player.state.PlaybackState;
import app.player2.DefinitionUtils;
import app.provider.ProviderApplication;
import app.util.DateUtils;
import app.util.ResourceUtil;

import io.reactivex.disposables.Disposable;

import java.lang.reflect.Method;
import java.util.List;

public class IQiyiPlayer extends BasePlayer implements IMediaPlayer.OnHeaderTailerInfoListener,
        IAdController.AdEventListener {

    /**
     * Cached on the first call to setIgnoreWindowChange and reused for every later surface.
     */
    public Method ignoreWindowMethod;
    /**
     * Replaced on each startPlayback by the manager's createPlayer; while it is null, most methods
     * return early.
     */
    public IMediaPlayer player;
    public IVideoOverlay videoOverlay;
    public SurfaceView surfaceView;
    /**
     * The one control view moved from window to window; it also receives the player's buffer,
     * preview, bitstream, ad and star-value callbacks.
     */
    public final IQiyiPlayVideoView videoView;
    /**
     * Black backdrop made once and placed at index 0 of whichever window holds the video.
     */
    public KSView adView;
    public final Disposable disposable = null;
    public boolean skipHeadAndTail;
    /**
     * Last config started. It is compared by reference, so restarting with the same object counts
     * as the same play.
     */
    public JumpConfig jumpConfig;
    public String title;
    /**
     * Latest list from onAdEvent. It stays null until the first call, and while it is null
     * handleKeyEvent lets every key through.
     */
    public List<Integer> adEvents;
    /**
     * Only 0 lets buildMedia show the resume tip.
     */
    public int playFlag = 0;
    public IMediaPlayer.OnSeekPreviewListener seekPreviewListener;

    /**
     * Stores the window index in the shared state's progress so that getCurrentWindow finds it. If
     * the state does not exist yet, the index is lost, and progress becomes 1 once the state
     * appears.
     */
    public IQiyiPlayer(IQiyiPlayVideoView videoView, int play_window_index) {
        ULog.INSTANCE.appendLog("IQiyiPlayer 初始化");
        this.videoView = videoView;
        PlaybackState playRecord = getPlayRecord() ;
        if (playRecord != null) {
            playRecord.progress = play_window_index;
        }
    }
    /**
     * Leaves progress at the 1 set by BasePlayer.
     */
    public IQiyiPlayer(IQiyiPlayVideoView videoView){
        ULog.INSTANCE.appendLog("IQiyiPlayer 初始化");
        this.videoView = videoView;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The key of the play event that each start sends (its callers' title is this key too). */
    public void setStatisticsKey(String key) {
        setTitle(key);
    }

    public void setSkipHeadAndTail(boolean skipHeadAndTail) {
        this.skipHeadAndTail = skipHeadAndTail;
    }

    public void setPlayFlag(int playFlag) {
        this.playFlag = playFlag;
    }

    public JumpConfig getJumpConfig() {
        return jumpConfig;
    }

    public IMediaPlayer getPlayer() {
        return player;
    }

    public int getPlayFlag() {
        return playFlag;
    }

    public SurfaceView getSurfaceView() {
        return surfaceView;
    }

    /**
     * @return true while the player shows an ad, when the film can be neither paused nor seeked
     */
    public boolean isLocked() {
        return player != null && player.isAdPlaying();
    }

    /**
     * @return false while a player exists and the play state is 1 or 2
     */
    public boolean isIdle() {
        // A missing player or a missing state also counts as idle.
        boolean idle = true;
        if (player != null) {
            PlaybackState playRecord = getPlayRecord();
            if (playRecord != null) {
                int state = playRecord.playStatus;
                if (state == 1 || state == 2) {
                    idle = false;
                }
            }
        }
        return idle;
    }

    @Override
    public void onWindowChange(int newWindowIndex) {
        super.onWindowChange(newWindowIndex);
        PlaybackState playRecord = getPlayRecord() ;
        // An index equal to the current one returns at once, so the overlay is never moved onto
        // its own container.
        if (newWindowIndex == playRecord.progress) {
            return;
        }

        final PlayWindow currentPlayWindow = getCurrentWindow();
        final PlayWindow playWindow = findWindow(newWindowIndex);

        // The move runs only when the target window is registered, differs from the current one
        // and a surface exists. Otherwise progress, the views and the listener all stay unchanged.
        if (currentPlayWindow != playWindow && playWindow != null && surfaceView != null) {
            playWindow.container.removeAllViews();

            currentPlayWindow.container.setVisibility(View.GONE);
            // Window 2 gets FULLSCREEN mode, any other index SCROLL_WINDOWED.
            videoOverlay.changeParent(playWindow.container, newWindowIndex == 2 ? ScreenMode.FULLSCREEN : ScreenMode.SCROLL_WINDOWED);
            playWindow.container.setVisibility(View.VISIBLE);

            // The old container is emptied and videoView detached only after the overlay has
            // moved, so attachViews can put the backdrop and videoView into the new container.
            currentPlayWindow.container.removeAllViews();
            removeFromParent(videoView);
            attachViews(playWindow.container);

            // Set after the views move, so getCurrentWindow returns the new window from here on.
            playRecord.progress = newWindowIndex;
            if (listener != null) {
                listener.onWindowChanged(newWindowIndex);
            }
            // Entering window 2 also reports an exposure with function=detail_player.
            if (newWindowIndex == 2) {

                ArrayMap<String, String> params = new ArrayMap<>();
                params.put("function", "detail_player");
                StatisticsHttpManager.getInstance().reportExposure("dbys_detail_page", System.currentTimeMillis(), params);
            }
        }
    }


    @Override
    public void onAdEvent(List<Integer> events) {
        adEvents = events;
    }

    @Override
    public void onHeaderTailerInfoReady(IMediaPlayer mediaPlayer, IMedia media, IHeaderTailerInfo info) {
        // The tail end position is cast to int and stored. The tip fires only when head and tail
        // skipping was requested (muted) and seekOffset is 0. Each start resets the state, and
        // buildMedia sets seekOffset only for a positive start time, so a resumed play shows no
        // tip.
        PlaybackState playRecord = getPlayRecord();
        if (playRecord != null) {
            playRecord.tailerEndPos = (int) info.getTailerEndPos();
            if (listener != null) {
                if (playRecord.muted && playRecord.seekOffset == 0) {
                    listener.onTip("已为您跳过片头");
                }
            }
        }
    }

    public void setVideoRatio(int videoRatio) {
        if (player != null) {
            player.setVideoRatio(videoRatio);
        }
    }

    public final void releaseDisposable() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public void pauseVideo() {

        releaseDisposable();
        if (player == null) {
            return;
        }
        // Window changes on the surface are ignored while paused; resumeVideo, wakeUp and
        // releaseSurface turn this back off.
        if (surfaceView != null) {
            setIgnoreWindowChange(true);
        }
        // playState becomes "1" only when a playing player is actually paused.
        if (!player.isPaused()) {
            PlayStats.playState = "1";
            player.pause();
        }
        ULog.INSTANCE.appendLog("IQiyiPlayer pauseVideo");
    }

    /**
     * Marks stats as paused and releases the player through the manager without unbinding
     * listeners or clearing the window, unlike releasePlayer.
     */
    public void recordPause() {

        PlayStats.playState = "1";
        IqiyiPlayerManager.getInstance().releasePlayer();
    }

    public void releasePlayer() {
        if (player == null) {
            return;
        }
        // Undoes bindListeners in part: videoView leaves the manager, the current window is
        // emptied, and the preview, header/tailer, bitstream, ad-info, star-value and ad-event
        // listeners are cleared before the manager releases.
        IqiyiPlayerManager.getInstance().removeListener(videoView);
        PlayWindow fromWindow = getCurrentWindow();
        if (fromWindow != null) {
            fromWindow.container.removeAllViews();
        }
        player.setOnPreviewInfoListener(null);
        player.setOnHeaderTailerInfoListener(null);

        player.setOnBitStreamChangedListener(null);
        player.setOnBitStreamInfoListener(null);
        player.setOnAdInfoListener(null);
        player.setOnStarValuePointsInfoListener(null);

        if (player.getAdController() != null) {
            player.getAdController().setAdEventListener(null);
        }
        IqiyiPlayerManager.getInstance().releasePlayer();
        PlayStats.playState = "1";
        ULog.INSTANCE.appendLog("IQiyiPlayer releasePlayer");
    }

    public void resumeVideo() {

        if (player == null) {
            return;
        }

        // Three cases: a paused player is resumed; a player neither playing nor showing an ad is
        // restarted from jumpConfig; otherwise nothing changes.
        if (player.isPaused()) {
            player.resume();
            PlayStats.playState = "2";
            if (surfaceView != null) {
                setIgnoreWindowChange(false);
            }
            ULog.INSTANCE.appendLog("IQiyiPlayer resumeVideoWithStatusPaused");
        } else if (!player.isPlaying() && !player.isAdPlaying()) {
            // The restart sets progress to 2, so onWindowChange(1) moves the video from window 2
            // to window 1 when both exist and a surface remains. startPlayback then gets the same
            // jumpConfig object, so samePlay is true and no resume tip is shown.
            if (jumpConfig != null) {
                PlaybackState playerState = IqiyiPlayerManager.getInstance().getPlayerState();
                playerState.progress = 2;
                onWindowChange(1);
                startPlayback(jumpConfig);
            }
            ULog.INSTANCE.appendLog("IQiyiPlayer resumeVideoWithStatusUnPlay");
        }
    }

    public void enterSleep() {
        // On API 26 or later, or when the cached flag is set, the player sleeps instead of
        // pausing; a missing or already sleeping player returns early.
        if (ResourceUtil.getCachedFlag() || Build.VERSION.SDK_INT >= 26) {
            if (player == null || player.isSleeping()) {
                return;
            }
            player.sleep();
            PlayStats.playState = "1";
        } else {
            pauseVideo();
        }
    }

    /**
     * Stops without releasing; the player field stays set.
     */
    public void stopPlayback() {
        PlayStats.playState = "1";
        player.stop();
    }

    public void wakeUp() {
        if (player == null) {
            return;
        }
        // Uses the same condition as enterSleep. A sleeping player is woken and then resumed; a
        // paused one is resumed and window changes re-enabled; a stopped one is restarted from
        // jumpConfig as in resumeVideo.
        if (ResourceUtil.getCachedFlag() || Build.VERSION.SDK_INT >= 26) {
            if (player.isSleeping()) {
                player.wakeUp();
                player.resume();
                PlayStats.playState = "2";
            } else if (player.isPaused()) {
                player.resume();
                PlayStats.playState = "2";

                if (surfaceView != null) {
                    setIgnoreWindowChange(false);
                }
            } else if (!player.isPlaying()) {
                if (jumpConfig != null) {
                    PlaybackState playerState = IqiyiPlayerManager.getInstance().getPlayerState();
                    playerState.progress = 2;
                    onWindowChange(1);
                    startPlayback(jumpConfig);
                }
            }
        } else {
            // On older systems wakeUp is the same as resumeVideo, to match enterSleep's plain
            // pause.
            resumeVideo();
        }
    }


    @Override
    public void startPlayback(JumpConfig jumpParam) {
        super.startPlayback(jumpParam);
        // A null config, a param that is not an IQiyiJumpParam, or an uninitialised manager
        // returns without changing anything.
        if (jumpParam == null || !(jumpParam.getParam() instanceof IQiyiJumpParam)) {
            return;
        }
        if (!IqiyiPlayerManager.getInstance().isInitialized()) {
            return;
        }
        IQiyiJumpParam iQiyiJumpParam = (IQiyiJumpParam) jumpParam.getParam();
        // The top tip shows the name with the episode suffix. The suffix alone, appended to "", is
        // posted as a HeaderEpisodeEvent and stored on videoView.
        String headName = JumpConfigBuilder.appendEpisodeSuffix(videoView.getVideoName(), iQiyiJumpParam);
        videoView.getTopInfoTip().setName(headName);

        String headEpisode = JumpConfigBuilder.appendEpisodeSuffix("", iQiyiJumpParam);
        EventBus.getInstance().post(new HeaderEpisodeEvent(headEpisode));

        videoView.setVideoEpisode(headEpisode);

        // After the state is reset, a new config sets firstWatch, while the same object clears
        // ready instead.
        boolean samePlay = jumpConfig == jumpParam;
        jumpConfig = jumpParam;

        // The player is replaced before the null check, so a failed create leaves player null and
        // later calls return early.
        player = IqiyiPlayerManager.getInstance().createPlayer();
        getPlayRecord().reset();
        if (!samePlay) {
            videoView.firstWatch = true;
        } else {
            getPlayRecord().ready = false;
        }

        if (player == null) {
            return;
        }
        // The previous surface is hidden and dropped before a new overlay is made in the current
        // window.
        releaseSurface();
        // Without a registered window for progress, playback stops here with the player created
        // but no display.
        if (getCurrentWindow() == null || getCurrentWindow().container == null) {
            return;
        }
        final ViewGroup videoRoot = getCurrentWindow().container;
        videoRoot.removeAllViews();
        // The overlay is built in an emptied container. surfaceView is null at this point, so it
        // stays null when the overlay has no surface view.
        videoOverlay = PlayerSdk.getInstance().createVideoOverlay(videoRoot);
        if (videoOverlay.getVideoSurfaceView() != null) {
            surfaceView = (SurfaceView) videoOverlay.getVideoSurfaceView();
        }
        player.setDisplay(videoOverlay);

        bindListeners();

        // Order: data source, ratio from the state's screenMode, skip flag, parameters, then
        // prepareAsync, view attachment and start.
        IMedia media = buildMedia(iQiyiJumpParam, samePlay);
        player.setDataSource(media);
        player.setVideoRatio(IqiyiPlayerManager.getInstance().getPlayerState().screenMode);
        player.setSkipHeadAndTail(skipHeadAndTail);
        getPlayRecord().muted = skipHeadAndTail;
        Parameter parameter = Parameter.createInstance();

        configureParameter(parameter);
        player.invokeOperation(2, parameter);

        player.prepareAsync();
        attachViews(videoRoot);
        if (listener != null) {
            listener.onNameChanged(title);
        }
        player.start();
        // A FullScreenView root drops its delayed image views once start is called.
        if (videoRoot instanceof FullScreenView) {
            ((FullScreenView) videoRoot).removeDelayedImageViews();
        }
        ULog.INSTANCE.appendLog("IQiyiPlayer 开始播放，jumpParam:" + iQiyiJumpParam.toString());
        // Records the current video in PlayStats for statistics.
        PlayStats.videoId = iQiyiJumpParam.getVideoId();
        PlayStats.videoName = videoView.getVideoName();
        PlayStats.videoType = iQiyiJumpParam.getVideoType();
        PlayStats.playEpisode = iQiyiJumpParam.getPlayEpisode();
        PlayStats.playState = "2";
    }

    public final void bindListeners() {
        // Remove then add keeps videoView registered once with the manager across repeated starts.
        IqiyiPlayerManager.getInstance().removeListener(videoView);
        IqiyiPlayerManager.getInstance().addListener(videoView);
        player.setOnBufferChangedListener(videoView);
        player.setOnPreviewInfoListener(videoView);
        player.setOnHeaderTailerInfoListener(this);
        player.setOnPlayRateSupportedListener(videoView);
        player.setOnBitStreamChangedListener(videoView);
        player.setOnBitStreamInfoListener(videoView);
        player.setOnAdInfoListener(videoView);
        // Takes whatever listener is set at this moment; a later setSeekPreviewListener takes
        // effect only on the next start.
        player.setOnSeekPreviewListener(seekPreviewListener);
        player.setOnStarValuePointsInfoListener(videoView);
    }

    @NonNull
    public final IMedia buildMedia(IQiyiJumpParam iQiyiJumpParam, boolean samePlay) {
        IMedia media = buildSdkMedia(iQiyiJumpParam);
        int playStartTime = (int) iQiyiJumpParam.getPlayStartTime();
        if (playStartTime > 0) {
            getPlayRecord().seekOffset = playStartTime;
            String hintSuffix = "";
            // Show type "2" adds an episode number to the hint and "3" a formatted date; any other
            // type adds nothing.
            if ("2".equals(iQiyiJumpParam.getShowType())) {
                hintSuffix = "第" + iQiyiJumpParam.getPlayEpisode() + "集 ";
            } else if ("3".equals(iQiyiJumpParam.getShowType())) {
                hintSuffix = "第" + DateUtils.INSTANCE.formatDateWithSuffix(iQiyiJumpParam.getPlayEpisode()) + " ";
            }
            if (playFlag == 0) {
                String hint = "上次播放到 " + hintSuffix + DateUtils.INSTANCE.formatClock(playStartTime) + " 将要为您续播";
                if (listener != null) {
                    if (playStartTime >= 2 * 60 * 1000 && !samePlay) {
                        listener.onTip(hint);
                    }
                }
            }
            media.setStartPosition(playStartTime);
        } else {
            media.setStartPosition(-1L);
        }
        return media;
    }

    public final void configureParameter(Parameter parameter) {
        IqiyiPlayerManager.getInstance().getAccountManager2().isLogin();
        BitStream defaultStream = DefinitionUtils.createDefaultBitStream();
        defaultStream.getAudioStream().setAudioType(AudioStream.AudioType.DOLBY);
        // The Dolby audio type is sent only when the account has Dolby rights and 0 otherwise. The
        // definition comes from the default bitstream.
        int audioType = defaultStream.getAudioStream().getAudioType();
        parameter.setInt32("i_customer_bitstream_audiotype",
                PlayerSdk.getInstance().getAccountManager().hasDolbyRights() ? audioType : 0);

        int definition = defaultStream.getVideoStream().getDefinition();
        parameter.setInt32("i_customer_bitstream_definition", definition);
    }

    public final void attachViews(ViewGroup videoRoot) {
        // The backdrop goes in at index 0, filling the parent. videoView is taken from any old
        // parent, added last at full size, and focused if focusable.
        videoRoot.addView(getLoadingView(videoRoot.getContext()), 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (videoView != null && videoView.getParent() != null) {
            ((ViewGroup) videoView.getParent()).removeView(videoView);
        }
        videoRoot.addView(videoView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (videoView.isFocusable()) {
            videoView.requestFocus();
        }
    }

    public void releaseSurface() {
        // Needs both a player and a surface. Window changes are re-enabled before the surface is
        // made opaque, hidden and dropped.
        if (player == null || surfaceView == null) {
            return;
        }
        setIgnoreWindowChange(false);
        surfaceView.getHolder().setFormat(PixelFormat.OPAQUE);
        surfaceView.setVisibility(View.GONE);
        surfaceView = null;
    }

    @NonNull
    public final KSView getLoadingView(Context context) {
        // Made once with the first context; later calls detach it from its old parent so it can be
        // added again.
        if (adView == null) {
            adView = new KSView(context);
            adView.setBackgroundColor(ResourceUtil.getColorSafe(R.color.black));
        } else {
            removeFromParent(adView);
        }
        return adView;
    }

    // the surface view's setIgnoreWindowChange is not public, so it is called through reflection
    public final void setIgnoreWindowChange(boolean ignore) {
        try {
            // Any failure in the lookup or the call is printed and ignored, so the flag then
            // simply does not change.
            if (ignoreWindowMethod == null) {
                ignoreWindowMethod = surfaceView.getClass().getDeclaredMethod("setIgnoreWindowChange", boolean.class);
                ignoreWindowMethod.setAccessible(true);
            }
            ignoreWindowMethod.invoke(surfaceView, ignore);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    public final IMedia buildSdkMedia(IQiyiJumpParam iQiyiJumpParam) {
        SdkMedia media = MediaFactory.create().createMedia();
        media.setAlbumId(iQiyiJumpParam.getAlbumId());
        media.setIsVip(iQiyiJumpParam.isVip());
        media.setTvId(iQiyiJumpParam.getTvId());
        // Live channel, program and type are set only for live params.
        if (iQiyiJumpParam.isLive()) {
            media.setLiveChannelId(iQiyiJumpParam.getLiveChannelId());
            media.setLiveProgramId(iQiyiJumpParam.getLiveProgramId());
            media.setLiveType(2);
            media.setIsLive(true);
        }
        return media;
    }


    public boolean handleKeyEvent(KeyEvent event) {
        // With no ad event list, every key is left unhandled.
        if (adEvents == null) {
            return false;
        }
        int keyCode = event.getKeyCode();

        // while ad event 3304 is active in window 2, the up key is handed to the ad controller
        if (keyCode == KeyEvent.KEYCODE_DPAD_UP && getPlayRecord() != null && getPlayRecord().progress == 2 && adEvents.contains(3304)) {
            // Only ACTION_DOWN dispatches the event, but both down and up return true, so neither
            // reaches other handlers in this state.
            if (event.getAction() == (KeyEvent.ACTION_DOWN)) {
                IAdController adController = null;
                if (player != null) {
                    adController = player.getAdController();
                }
                if (adController != null && adEvents.contains(3304)) {
                    adController.dispatchAdEvent(3304);
                }

            }
            return true;
        } else if (adEvents.contains(3305) &&
                (keyCode == KeyEvent.KEYCODE_DPAD_LEFT ||
                        keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                        || keyCode == KeyEvent.KEYCODE_DPAD_UP
                        || keyCode == KeyEvent.KEYCODE_DPAD_DOWN
                        || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                        || keyCode == KeyEvent.KEYCODE_ESCAPE
                        || keyCode == KeyEvent.KEYCODE_ENTER
                        || keyCode == KeyEvent.KEYCODE_BACK)) {
            // With 3305 in the list, the listed d-pad, enter, escape and back keys go whole to the
            // ad controller and are consumed for every action.
            IAdController adController = null;
            if (player != null) {
                adController = player.getAdController();
            }
            if (adController != null) {
                adController.dispatchKeyEvent(event);
            }
            return true;
        }

        return false;
    }

    /**
     * Read by bindListeners, so set it before startPlayback.
     */
    public void setSeekPreviewListener(IMediaPlayer.OnSeekPreviewListener seekPreviewListener) {
        this.seekPreviewListener = seekPreviewListener;
    }
}
