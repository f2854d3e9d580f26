/*
 * Wraps an SDK media player so that interactive videos play as chains of InteractMedia items:
 * branch blocks, insert clips, gasket clips and the main video. Once the wrapped player reports
 * interact info and a script URL, a script engine controller starts. It sends play blocks, preload
 * lists, interactive blocks and seek ranges back through InteractScriptEngineListener, which looks
 * up or builds media in a tvId-keyed cache and queues them as the player's next data source.
 * Player callbacks arrive here and are passed to externally set listeners with the origin or
 * insert media in place of the internal item, often filtered by the item's full-state-cycle flag.
 * While a branch video's play history loads, prepare, start and invokeOperation calls are queued
 * and run in order once it arrives. A LuaView inside the anchor view runs compiled block scripts
 * and receives key events.
 */
package com.norlelor.video.player.interact.player;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Surface;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norlelor.sdk.player.AudioStream;
import com.norlelor.sdk.player.BitStream;
import com.norlelor.sdk.player.BufferInfo;
import com.norlelor.sdk.player.DataConsumer;
import com.norlelor.sdk.player.IAdCacheManager;
import com.norlelor.sdk.player.IAdController;
import com.norlelor.sdk.player.IHeaderTailerInfo;
import com.norlelor.sdk.player.IMedia;
import com.norlelor.sdk.player.IMediaPlayer;
import com.norlelor.sdk.player.IPlayRateInfo;
import com.norlelor.sdk.player.ISdkError;
import com.norlelor.sdk.player.ISnapCapability;
import com.norlelor.sdk.player.IStarValuePoint;
import com.norlelor.sdk.player.ISubtitle;
import com.norlelor.sdk.player.ISwitchBitStreamInfo;
import com.norlelor.sdk.player.IVideoOverlay;
import com.norlelor.sdk.player.InteractInfo;
import com.norlelor.sdk.player.Parameter;
import com.norlelor.sdk.player.PlayerScene;
import com.norlelor.sdk.player.PlayerSdk;
import com.norlelor.sdk.player.PreloadVideoInfo;
import com.norlelor.sdk.player.SdkMedia;
import com.norlelor.sdk.player.VideoStream;
import com.norlelor.sdk.player.interact.ILuaViewEventController;
import com.norlelor.sdk.player.interact.InteractAction;
import com.norlelor.sdk.player.interact.InteractBlockInfo;
import com.norlelor.sdk.player.interact.InteractMediaCreator;
import com.norlelor.sdk.player.interact.InteractPlayer;
import com.norlelor.sdk.player.interact.InteractVideoEngine;
import com.norlelor.sdk.player.interact.OnInsertGasketPlayListener;
import com.norlelor.sdk.player.interact.OnInteractBlockInfoListener;
import com.norlelor.sdk.player.interact.OnInteractBlockPredictionListener;
import com.norlelor.sdk.player.interact.OnInteractBlockShowListener;
import com.norlelor.sdk.player.interact.OnInteractMediaPlayListener;
import com.norlelor.sdk.player.interact.OnIteractUIEventListener;
import com.norlelor.sdk.player.interact.OnPlayBlockPlayListener;
import com.norlelor.sdk.player.interact.OnSeekRangeUpdateListener;
import com.norlelor.sdk.player.interact.StoryLineNode;
import com.norlelor.sdk.player.utils.LogUtils;
import com.norlelor.sdk.utils.ListUtils;
import com.norlelor.sdk.utils.StringUtils;
import com.norlelor.video.lib.framework.core.utils.DeviceUtils;
import com.norlelor.video.player.interact.InteractSDK;
import com.norlelor.video.player.interact.lua.LuaFacade;
import com.norlelor.video.player.interact.lua.PlayerBridge;
import com.norlelor.video.player.interact.model.bean.interactiveblock.InteractInteractiveBlockData;
import com.norlelor.video.player.interact.model.bean.preloadblock.InteractPreloadBlockInfo;
import com.norlelor.video.player.interact.recorder.IIVHistoryRecorder;
import com.norlelor.video.player.interact.recorder.IIVRecorderCallback;
import com.norlelor.video.player.interact.recorder.IVHistoryRecorderManager;
import com.norlelor.video.player.interact.recorder.data.IIVPlaybackHistory;
import com.norlelor.video.player.interact.script.IInteractScriptEngineListener;
import com.norlelor.video.player.interact.script.data.ISEGasketBlock;
import com.norlelor.video.player.interact.script.data.ISEInteractBlock;
import com.norlelor.video.player.interact.script.data.ISEPlayBlock;
import com.norlelor.video.player.interact.script.data.ISEPreloadInfo;
import com.taobao.luaview.global.LuaView;
import com.taobao.luaview.util.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.luaj.vm2.LuaTable;
import org.luaj.vm2.LuaValue;

/**
 * Implements the wrapped player's listener interfaces so the constructor can register this object
 * on mPlayer for every event, and the InteractPlayer and InteractVideoEngine interfaces so callers
 * drive playback and interactivity through one object.
 */
public class InteractVideoPlayer
        implements IMediaPlayer.OnBitStreamChangedListener, IMediaPlayer.OnBitStreamInfoListener, IMediaPlayer.OnBufferChangedInfoListener, IMediaPlayer.OnHeaderTailerInfoListener, IMediaPlayer.OnInfoListener, IMediaPlayer.OnPlayNextListener, IMediaPlayer.OnPlayerNeedInfosListener, IMediaPlayer.OnPreviewInfoListener, IMediaPlayer.OnQiBubbleInfoListener, IMediaPlayer.OnSeekChangedListener, IMediaPlayer.OnStarValuePointsInfoListener, IMediaPlayer.OnStarsCutPlaybackStateChangedListener, IMediaPlayer.OnStateChangedListener, IMediaPlayer.OnVideoSizeChangedListener, IMediaPlayer.OnVideoStartRenderingListener, InteractPlayer, InteractVideoEngine {
    /**
     * Span added to the current server time in makeCacheItem to give a gasket cache task's end
     * second; a start of 1,000 s gives an end of 2,593,000 s.
     */
    private static final long GASKET_CACHE_RELEASE_TIME_SECOND = 2592000;

    /**
     * Same text as the literal that superPrepareAsync sends under "s_invoke_interact_version"
     * before each prepare.
     */
    private static final String INTERACT_CURRENT_SUPPORT_VERSION = "1.15";
    private static final String PLAYER_GUIDE = "player_guide";
    private static final String PLAYER_PARAFILE = "player_paraFile";
    private static final String PLAYER_BRIDGE = "player_bridge";
    /**
     * Set in the constructor; isShowInteractGuide and updateShowInteractGuide use string literals
     * with the same values as these two fields.
     */
    private final String SHARED_PREFERENCE_NAME;
    private final String SHARED_PREFERENCE_KEY;
    private ViewGroup mAnchorView;
    /**
     * External next item, wrapped as UNKNOWN by setNextDataSource; notifyStatePreparing hands it
     * to setNextInteractVideo so it plays after the interactive chain has nothing more queued.
     */
    private InteractMedia mNextDataSource;
    /**
     * True while a gasket or insert clip is the next or current item; while set, setDataSource and
     * prepareAsync refuse to act. Set in notifyPlayNextNeedInfo, cleared when an insert or gasket
     * fails with no way forward.
     */
    private boolean mIsPlayingInsert;
    /**
     * True after the player stops or reports an error, false again once a new item is preparing.
     * When true, setNextInteractVideo restarts the player on the new item at once instead of
     * queueing it, and onNextPlayBlockInfo does not seek in place.
     */
    private boolean mEndStatus;
    /**
     * Set by invokeOperation key 4007; together with mErrorStatusInsertMedia it makes
     * setOriginDataSource rebuild the failed insert's origin as an INSERT_MAIN item.
     */
    private boolean mErrorInsertToMain;
    /**
     * Insert item whose playback last failed, recorded by notifyStateError; matched by album and
     * tvId in setOriginDataSource.
     */
    private InteractMedia mErrorStatusInsertMedia;
    /**
     * Copy of mErrorStatusInsertMedia taken when key 4006 arrives during an insert;
     * setOriginDataSource resumes from its chain instead of building a new item.
     */
    private InteractMedia mSavedErrorStatusInsertMedia;
    private Context mAppContext;
    /**
     * The hex hash code keeps log lines from two player instances apart.
     */
    private final String TAG = "TvUniPlayer/InteractPlayer@" + Integer.toHexString(hashCode());
    /**
     * Playback rate saved before a gasket clip is forced to rate 100; the value 100 means no rate
     * is waiting to be restored.
     */
    private int mBackPlayRate = 100;
    private IMediaPlayer mPlayer;
    private boolean mIsReleased;
    /**
     * Wrapper for the media last passed to setDataSource. setNextDataSource compares its origin
     * reference, notifyStateStopping puts it back in the cache, and getActiveStoryLine reads its
     * ids.
     */
    private InteractMedia mDataSource;
    /**
     * At most one controller exists; startEngineController either reuses it or releases it before
     * creating a new one, and prepareAsync drops it.
     */
    private ScriptEngineController mEngineController;
    /**
     * Last .mp4 gasket URL the engine announced. Cleared when a gasket fails to play, so later
     * inserts are chained without a gasket.
     */
    private String mGasketVideoUrl;
    /**
     * Replaced with a fresh preloader every time an engine starts or is reused, after the old
     * one's videos are cleared.
     */
    private VideoPreloader mVideoPreloader;
    /**
     * False while setOriginDataSource waits for a branch video's play history; volatile so the
     * write in handleVideoInfoReady's task is seen by callers on other threads.
     */
    private volatile boolean mVideoInfoReady = true;
    /**
     * FIFO of deferred calls; the first entry is the data-source runnable that setOriginDataSource
     * offers, so prepare and start queued afterwards run after it.
     */
    private final ConcurrentQueue<Runnable> mPostPlayCommands = new ConcurrentQueue();
    /**
     * Bound to the looper of the thread that built this player, or to the main looper when that
     * thread has none.
     */
    private Handler mMainHandler;

    /**
     * These observables fan engine and playback events out to any number of listeners; release
     * clears them all.
     */
    private final OnInteractMediaPlayObservable mOnInteractMediaPlayObservable = new OnInteractMediaPlayObservable();
    private final OnInteractBlockInfoObservable mOnInteractBlockInfoObservable = new OnInteractBlockInfoObservable();
    private final OnInteractBlockShowObservable mOnInteractBlockShowObservable = new OnInteractBlockShowObservable();
    private final OnPlayBlockPlayObservable mOnPlayBlockPlayObservable = new OnPlayBlockPlayObservable();
    private final OnSeekRangeUpdateObservable mOnSeekRangeUpdateObservable = new OnSeekRangeUpdateObservable();
    private final OnInsertGasketPlayObservable mOnInsertGasketPlayObservable = new OnInsertGasketPlayObservable();
    private final OnInteractUIEventObservable mOnInteractUIEventObservable = new OnInteractUIEventObservable();
    private OnInteractBlockPredictionListener mOnInteractBlockPredictionListener;
    private ISEInteractBlock mInteractBlock;
    /**
     * Prediction time given to each new engine; -1 is kept until
     * setOnInteractBlockPredictionListener supplies a value.
     */
    private int mInteractBlockPredictionTime = -1;
    private PlayerBridge mPlayerBridge;
    /**
     * Created asynchronously by LuaFacade in setAnchorView; stays null until its callback runs,
     * and Lua compile, execute and key dispatch are skipped meanwhile.
     */
    private LuaView mLuaView;
    /**
     * Script compiled in onInteractBlockInfo and run in onInteractBlockStart; reset to null
     * whenever the block id or the anchor view changes, so a stale script is never run for a new
     * block.
     */
    private LuaValue mCompileLuaValue;
    private IVideoOverlay mOverlay;

    /**
     * Maps tvId to the wrapper used when the engine names a file; as a ConcurrentHashMap it
     * rejects null keys and values, so every put needs a non-null tvId and media.
     */
    private Map<String, InteractMedia> mMediaMap = new ConcurrentHashMap<>();
    private InteractMediaCreator mMediaCreator;

    /**
     * Installed on mPlayer in the constructor; it decides which media starts the script engine and
     * keeps the external interact listener informed first.
     */
    private final IMediaPlayer.OnInteractInfoListener mOnTVInteractInfoListener = new IMediaPlayer.OnInteractInfoListener() {
        // media whose interact info was accepted last, checked again when its script url is ready
        private IMedia mInfoMedia;

        // The external listener gets every call before any filtering, even after release.
        public void onInteractInfo(IMediaPlayer player, IMedia media, InteractInfo info) {
            LogUtils.d(InteractVideoPlayer.this.TAG, "onNotifyInteractInfo enable=" + info.getEnable() + ", type=" + info.getType() + ", url=" + info.getUrl());
            if (InteractVideoPlayer.this.mOnInteractInfoListener != null) {
                InteractVideoPlayer.this.mOnInteractInfoListener.onInteractInfo(player, media, info);
            }
            // Reset before the checks so that a rejected info also makes the next
            // onInteractURLReady for any media take the media-changed path.
            this.mInfoMedia = null;
            if (InteractVideoPlayer.this.mIsReleased) {
                LogUtils.d(InteractVideoPlayer.this.TAG, "player is released");
            } else if (!(media instanceof InteractMedia)) {
                LogUtils.w(InteractVideoPlayer.this.TAG, "onNotifyInteractInfo media is invalid, media=" + media);
            } else if (info.getEnable() != 1 && info.getType() != -1) {
                LogUtils.i(InteractVideoPlayer.this.TAG, "onNotifyInteractInfo disabled");
            } else if (InteractVideoPlayer.this.mEngineController != null && InteractVideoPlayer.this.mEngineController.isNormalMode() && !InteractVideoPlayer.this.mEngineController.isStopped()) {
                LogUtils.i(InteractVideoPlayer.this.TAG, "engine is started");
            } else {
                this.mInfoMedia = media;
                InteractMedia interactMedia = (InteractMedia) media;
                LogUtils.d(InteractVideoPlayer.this.TAG, "onNotifyInteractInfo media=" + media);
                int type = info.getType();
                // Type -1 is only usable when the item was already marked BRANCH, for example by
                // setOriginDataSource; it is then treated as type 1.
                if (type == -1) {
                    if (interactMedia.getInteractMediaType() != InteractMediaType.BRANCH) {
                        LogUtils.i(InteractVideoPlayer.this.TAG, "onNotifyInteractInfo interactType unknown");
                        return;
                    }
                    type = 1;
                }
                // Type 1 marks the item as a branch and reports both the interactive media start
                // and the start of the current play block; type 0 marks it INSERT_MAIN and reports
                // only the media start. Other types only set mInfoMedia.
                if (type == 1) {
                    interactMedia.setInteractMediaType(InteractMediaType.BRANCH);
                    InteractVideoPlayer.this.mOnInteractMediaPlayObservable.onInteractMediaStart(interactMedia.getOriginMedia().get(), type);
                    InteractVideoPlayer.this.mOnPlayBlockPlayObservable.onPlayBlockPlayStart(interactMedia.getMedia());
                } else if (type == 0) {
                    interactMedia.setInteractMediaType(InteractMediaType.INSERT_MAIN);
                    InteractVideoPlayer.this.mOnInteractMediaPlayObservable.onInteractMediaStart(interactMedia.getOriginMedia().get(), type);
                }
            }
        }

        // For a branch with no running engine, listeners get the full range 0 to the current
        // duration with seeking enabled both ways, so the user is not left with a locked seek bar.
        private void sendSeekEnableForUnNormalStatus(IMediaPlayer player, IMedia media, InteractInfo info) {
            InteractMedia interactMedia = (InteractMedia) media;
            if ((info.getType() == 1 || interactMedia.getInteractMediaType() == InteractMediaType.BRANCH) && (InteractVideoPlayer.this.mEngineController == null || InteractVideoPlayer.this.mEngineController.isStopped())) {
                LogUtils.i(InteractVideoPlayer.this.TAG, "interact branch no engine running,send seek range!");
                if (InteractVideoPlayer.this.mOnSeekRangeUpdateObservable != null) {
                    InteractVideoPlayer.this.mOnSeekRangeUpdateObservable.onSeekRangeUpdate(0, (int) InteractVideoPlayer.this.getDuration(), true, true);
                }
            }
        }

        // External listener is called first, as in onInteractInfo.
        public void onInteractURLReady(final IMediaPlayer player, final IMedia media, final InteractInfo info) {
            LogUtils.i(InteractVideoPlayer.this.TAG, "onInteractURLReady enable=" + info.getEnable() + ", type=" + info.getType() + ", url=" + info.getUrl());
            if (InteractVideoPlayer.this.mOnInteractInfoListener != null) {
                InteractVideoPlayer.this.mOnInteractInfoListener.onInteractURLReady(player, media, info);
            }
            // Identity comparison: the URL is used only for the same media object accepted by the
            // last onInteractInfo, so a URL for an older item never starts an engine.
            if (!InteractVideoPlayer.this.mIsReleased && this.mInfoMedia != null && this.mInfoMedia == media) {
                LogUtils.d(InteractVideoPlayer.this.TAG, "onInteractURLReady media=" + media);
                final InteractMedia interactMedia = (InteractMedia) media;
                // A non-empty URL starts the engine with the type from the info. Without one, only
                // branch and insert items can fall back to history; others get the seek-range
                // fallback.
                if (!StringUtils.isEmpty(info.getUrl())) {
                    InteractVideoPlayer.this.startEngineController(player, interactMedia, info.getType(), info.getUrl());
                } else if (interactMedia.getInteractMediaType() != InteractMediaType.BRANCH && interactMedia.getInteractMediaType() != InteractMediaType.INSERT) {
                    sendSeekEnableForUnNormalStatus(player, media, info);
                    LogUtils.w(InteractVideoPlayer.this.TAG, "onInteractURLReady: Invalid state");
                } else {
                    // no script url in the info, fall back to the one saved in the play history
                    InteractVideoPlayer.this.getStoryHistoryBean(interactMedia.getOriginMedia().get(), new DataConsumer<IIVPlaybackHistory>() {
                        public void acceptData(IIVPlaybackHistory history) {
                            LogUtils.d(InteractVideoPlayer.this.TAG, "onInteractURLReady historyBean=" + history);
                            if (history != null && !StringUtils.isEmpty(history.getLaunchvideoScriptUrl())) {
                                // The engine type comes from the item's own type here, 1 for
                                // BRANCH and 0 for INSERT, because the info type may be -1.
                                int type = interactMedia.getInteractMediaType() == InteractMediaType.BRANCH ? 1 : 0;
                                InteractVideoPlayer.this.startEngineController(player, interactMedia, type, history.getLaunchvideoScriptUrl());
                            } else {
                                sendSeekEnableForUnNormalStatus(player, media, info);
                                LogUtils.e(InteractVideoPlayer.this.TAG, "onInteractURLReady invalid historyBean " + history);
                            }
                        }
                    });
                }
            } else {
                // Also reached when the player is released or the info was rejected.
                LogUtils.i(InteractVideoPlayer.this.TAG, "onInteractURLReady media changed");
                sendSeekEnableForUnNormalStatus(player, media, info);
            }
        }
    };

    /**
     * Every player callback is routed to this object, so external listeners must be set here
     * rather than on mPlayer; LuaFacade.init runs once per player.
     */
    public InteractVideoPlayer(Context context, Parameter parameter) {
        this.SHARED_PREFERENCE_NAME = "interact_video";
        this.SHARED_PREFERENCE_KEY = "hasShowGuide";
        this.mAppContext = context;
        this.mPlayer = PlayerSdk.getInstance().createPlayer(parameter);
        this.mPlayer.setOnStateChangedListener(this);
        this.mPlayer.setOnPlayerNeedInfosListener(this);
        this.mPlayer.setOnPlayNextListener(this);
        this.mPlayer.setOnInteractInfoListener(this.mOnTVInteractInfoListener);
        this.mPlayer.setOnVideoStartRenderingListener(this);
        this.mPlayer.setOnBitStreamInfoListener(this);
        this.mPlayer.setOnPreviewInfoListener(this);
        this.mPlayer.setOnBufferChangedListener(this);
        this.mPlayer.setOnHeaderTailerInfoListener(this);
        this.mPlayer.setOnInfoListener(this);
        this.mPlayer.setOnBitStreamChangedListener(this);
        this.mPlayer.setOnStarsCutPlaybackStateChangedListener(this);
        this.mPlayer.setOnSeekChangedListener(this);
        this.mPlayer.setOnVideoSizeChangedListener(this);
        this.mPlayer.setOnQiBubbleInfoListener(this);
        this.mPlayer.setOnStarValuePointsInfoListener(this);
        // getPlayerLooper picks the constructing thread's looper, so handleVideoInfoReady later
        // posts to that same thread.
        this.mMainHandler = new Handler(getPlayerLooper());
        LogUtils.d(this.TAG, "new InteractVideoPlayer()");
        LuaFacade.init();
    }

    /**
     * A second put for the same tvId replaces the earlier wrapper.
     */
    private void putMediaToCache(String tvID, InteractMedia media) {
        LogUtils.d(TAG, "putMediaToCache tvId=" + tvID + ", media=" + media);
        this.mMediaMap.put(tvID, media);
    }

    private void clearMediaCache() {
        LogUtils.d(TAG, "clearMediaCache");
        this.mMediaMap.clear();
    }

    public void setOnStateReleasedListener(IMediaPlayer.OnStateReleasedListener listener) {
        if (this.mPlayer != null) {
            this.mPlayer.setOnStateReleasedListener(listener);
        }
    }

    private IMediaPlayer.OnStateChangedListener mStateListener;

    /**
     * Receives all state events, with the external media in place of internal items; most are
     * filtered by the item's full-state-cycle flag.
     */
    public void setOnStateChangedListener(IMediaPlayer.OnStateChangedListener listener) {
        this.mStateListener = listener;
    }


    public void setExternalPlayUrlProvider(IMediaPlayer.ExternalPlayUrlProvider provider) {
        if (this.mPlayer != null) {
            this.mPlayer.setExternalPlayUrlProvider(provider);
        }
    }


    private IMediaPlayer.OnHeaderTailerInfoListener mOnHeaderTailerInfoListener;

    public void setOnHeaderTailerInfoListener(IMediaPlayer.OnHeaderTailerInfoListener listener) {
        this.mOnHeaderTailerInfoListener = listener;
    }


    /**
     * This overload stores nothing; buffer events reach only the OnBufferChangedInfoListener given
     * to the other overload.
     */
    public void setOnBufferChangedListener(IMediaPlayer.OnBufferChangedListener listener) {
    }

    private IMediaPlayer.OnBitStreamInfoListener mOnBitStreamInfoListener;

    public void setOnBitStreamInfoListener(IMediaPlayer.OnBitStreamInfoListener listener) {
        this.mOnBitStreamInfoListener = listener;
    }


    private IMediaPlayer.OnBufferChangedInfoListener mOnBufferChangedInfoListener;

    public void setOnBufferChangedListener(IMediaPlayer.OnBufferChangedInfoListener listener) {
        this.mOnBufferChangedInfoListener = listener;
    }

    private IMediaPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;

    public void setOnVideoSizeChangedListener(IMediaPlayer.OnVideoSizeChangedListener listener) {
        this.mOnVideoSizeChangedListener = listener;
    }

    private IMediaPlayer.OnVideoStartRenderingListener mOnVideoStartRenderingListener;

    public void setOnVideoStartRenderingListener(IMediaPlayer.OnVideoStartRenderingListener listener) {
        this.mOnVideoStartRenderingListener = listener;
    }


    public void setOnPlayRateSupportedListener(IMediaPlayer.OnPlayRateSupportedListener listener) {
        if (this.mPlayer != null) {
            this.mPlayer.setOnPlayRateSupportedListener(listener);
        }
    }


    public void setOnAdaptiveStreamListener(IMediaPlayer.OnAdaptiveStreamListener listener) {
    }

    private IMediaPlayer.OnPlayerNeedInfosListener mOnPlayerNeedInfosListener;

    public void setOnPlayerNeedInfosListener(IMediaPlayer.OnPlayerNeedInfosListener listener) {
        this.mOnPlayerNeedInfosListener = listener;
    }

    private IMediaPlayer.OnStarsCutPlaybackStateChangedListener mOnStarCutPlaybackStateChangedListener;

    public void setOnStarsCutPlaybackStateChangedListener(IMediaPlayer.OnStarsCutPlaybackStateChangedListener listener) {
        this.mOnStarCutPlaybackStateChangedListener = listener;
    }


    public void setOnSeekPreviewListener(IMediaPlayer.OnSeekPreviewListener listener) {
        if (this.mPlayer != null) {
            this.mPlayer.setOnSeekPreviewListener(listener);
        }
    }


    public void setOnAdInfoListener(IMediaPlayer.OnAdInfoListener listener) {
        if (this.mPlayer != null) {
            this.mPlayer.setOnAdInfoListener(listener);
        }
    }

    private IMediaPlayer.OnStarValuePointsInfoListener mOnStarValuePointsInfoListener;

    public void setOnStarValuePointsInfoListener(IMediaPlayer.OnStarValuePointsInfoListener listener) {
        this.mOnStarValuePointsInfoListener = listener;
    }

    private IMediaPlayer.OnBitStreamChangedListener mOnBitStreamChangedListener;

    public void setOnBitStreamChangedListener(IMediaPlayer.OnBitStreamChangedListener listener) {
        this.mOnBitStreamChangedListener = listener;
    }

    private IMediaPlayer.OnSeekChangedListener mOnSeekChangedListener;

    public void setOnSeekChangedListener(IMediaPlayer.OnSeekChangedListener listener) {
        this.mOnSeekChangedListener = listener;
    }

    private IMediaPlayer.OnPlayNextListener mOnPlayNextListener;

    public void setOnPlayNextListener(IMediaPlayer.OnPlayNextListener listener) {
        this.mOnPlayNextListener = listener;
    }


    public void setOnSubtitleUpdateListener(IMediaPlayer.OnSubtitleUpdateListener listener) {
        if (this.mPlayer != null) {
            this.mPlayer.setOnSubtitleUpdateListener(listener);
        }
    }


    public void setJustCareStarId(String starId) {
        if (this.mPlayer != null) {
            this.mPlayer.setJustCareStarId(starId);
        }
    }

    private IMediaPlayer.OnPreviewInfoListener mOnPreviewInfoListener;

    public void setOnPreviewInfoListener(IMediaPlayer.OnPreviewInfoListener listener) {
        this.mOnPreviewInfoListener = listener;
    }

    private IMediaPlayer.OnInfoListener mOnInfoListener;

    public void setOnInfoListener(IMediaPlayer.OnInfoListener listener) {
        this.mOnInfoListener = listener;
    }

    private IMediaPlayer.OnQiBubbleInfoListener mOnQiBubbleInfoListener;

    public void setOnQiBubbleInfoListener(IMediaPlayer.OnQiBubbleInfoListener listener) {
        this.mOnQiBubbleInfoListener = listener;
    }


    /**
     * Every delegate of this form returns a default such as 0, null or false once release has
     * cleared mPlayer.
     */
    public int getRate() {
        return (this.mPlayer != null) ? this.mPlayer.getRate() : 0;
    }


    public IPlayRateInfo setRate(int rate) {
        return (this.mPlayer != null) ? this.mPlayer.setRate(rate) : null;
    }


    public void setEnableSubtitle(boolean enable) {
        if (this.mPlayer != null) {
            this.mPlayer.setEnableSubtitle(enable);
        }
    }


    public void switchSubtitle(ISubtitle subtitle) {
        if (this.mPlayer != null) {
            this.mPlayer.switchSubtitle(subtitle);
        }
    }


    public void setSubTitleTextSize(float textSize) {
        if (this.mPlayer != null) {
            this.mPlayer.setSubTitleTextSize(textSize);
        }
    }


    public void setOnSubtitleInfoListener(IMediaPlayer.OnSubtitleInfoListener listener) {
        if (this.mPlayer != null) {
            this.mPlayer.setOnSubtitleInfoListener(listener);
        }
    }


    public void setRightClickHintMarginProportion(float horizontalProportion, float verticalProportion) {
        if (this.mPlayer != null) {
            this.mPlayer.setRightClickHintMarginProportion(horizontalProportion, verticalProportion);
        }
    }


    public void setRightClickHintVisible(boolean visible) {
        if (this.mPlayer != null) {
            this.mPlayer.setRightClickHintVisible(visible);
        }
    }


    private IMediaPlayer.OnInteractInfoListener mOnInteractInfoListener;

    /**
     * The listener is called from mOnTVInteractInfoListener, which stays installed on the wrapped
     * player.
     */
    public void setOnInteractInfoListener(IMediaPlayer.OnInteractInfoListener listener) {
        this.mOnInteractInfoListener = listener;
    }


    public void setOnLiveInfoListener(IMediaPlayer.OnLiveInfoListener listener) {
        if (this.mPlayer != null) {
            this.mPlayer.setOnLiveInfoListener(listener);
        }
    }

    /**
     * Engines started from interact callbacks use mode 2; setOriginDataSource starts its engine in
     * mode 1.
     */
    private void startEngineController(IMediaPlayer player, InteractMedia media, int type, String urlScript) {
        startEngineController(player, media, type, urlScript, 2);
    }

    /**
     * Either reuses the running engine when the story, episode and script are unchanged, or
     * releases it and builds a new one; both paths end with a fresh VideoPreloader.
     */
    private void startEngineController(IMediaPlayer player, InteractMedia media, int type, String urlScript, int mode) {
        IMedia current = media.getOriginMedia().get();
        if (this.mEngineController != null) {
            // Reuse needs album id, tv id and script URL all equal to the ones the engine booted
            // with, and an engine that is not stopped; only the mode changes then.
            if (TextUtils.equals(current.getAlbumId(), this.mEngineController.getBootAlbumId()) &&
                    TextUtils.equals(current.getTvId(), this.mEngineController.getBootTvId()) &&
                    TextUtils.equals(urlScript, this.mEngineController.getScriptUrl()) && !this.mEngineController.isStopped()) {
                LogUtils.i(this.TAG, "reuse engine!");
                this.mEngineController.changeMode(mode);
                if (this.mVideoPreloader != null)
                    this.mVideoPreloader.clearAllVideos();
                this.mVideoPreloader = new VideoPreloader();
                return;
            }
            this.mEngineController.release();
        }


        // Prediction time, current media and duration are set before start so the engine's first
        // computations see them; duration is 0 once mPlayer is gone.
        this.mEngineController = new ScriptEngineController(this.mAppContext, this.mPlayer, media.getOriginMedia().get(), type, urlScript, new InteractScriptEngineListener(), mode);
        this.mEngineController.setInteractShowPredictionTime(this.mInteractBlockPredictionTime);
        this.mEngineController.setCurrentMedia(media);
        this.mEngineController.setDuration((this.mPlayer != null) ? (int) this.mPlayer.getDuration() : 0);
        this.mEngineController.start();
        // Videos preloaded for the previous engine are dropped, since the new script may need
        // other files.
        if (this.mVideoPreloader != null)
            this.mVideoPreloader.clearAllVideos();
        this.mVideoPreloader = new VideoPreloader();
    }

    /**
     * This callback and those below forward the wrapped player's events to notify methods, which
     * map the internal item to external media.
     */
    public void onPreparing(IMediaPlayer player, IMedia media) {
        notifyStatePreparing(media);
    }


    public void onPrepared(IMediaPlayer player, IMedia media) {
        notifyStatePrepared(media);
    }


    public void onAdStarted(IMediaPlayer player, IMedia media, int position) {
        notifyStateAdStarted(position, false, media);
    }


    public void onAdEnd(IMediaPlayer player, IMedia media, int position) {
        notifyStateAdEnd(position, media);
    }


    public void onAdPaused(IMediaPlayer player, IMedia media) {
        notifyStateAdPaused(media);
    }


    public void onAdResumed(IMediaPlayer player, IMedia media) {
        notifyStateAdResumed(media);
    }


    public void onStarted(IMediaPlayer player, IMedia media, boolean isPlayVideo) {
        notifyStateStarted(isPlayVideo, media);
    }


    public void onPaused(IMediaPlayer player, IMedia media) {
        notifyStatePaused(media);
    }


    /**
     * Unlike the other state events, a resume is forwarded for every InteractMedia item whatever
     * its full-state-cycle flag; other media types are dropped.
     */
    public void onResumed(IMediaPlayer player, IMedia media) {
        if (this.mStateListener != null && media instanceof InteractMedia) {
            this.mStateListener.onResumed(this, getExternalMedia((InteractMedia) media));
        }
    }


    public void onSleeped(IMediaPlayer player, IMedia media) {
        notifyStateSleeped(media);
    }


    public void onWakeuped(IMediaPlayer player, IMedia media) {
        notifyStateWakeuped(media);
    }


    public void onCompleted(IMediaPlayer player, IMedia media, IMedia nextMedia) {
        notifyStateCompleted(media);
    }


    public void onStopping(IMediaPlayer player, IMedia media) {
        notifyStateStopping(media);
    }


    public void onStopped(IMediaPlayer player, IMedia media) {
        notifyStateStopped(media);
    }


    /**
     * Returns false after notifying, leaving the error's handling to the wrapped player.
     */
    public boolean onError(IMediaPlayer player, IMedia media, ISdkError error) {
        notifyStateError(error, media);
        return false;
    }


    public void onPreparingNeedInfo(IMediaPlayer iMediaPlayer, IMedia media) {
        notifyPreparingNeedInfo(media);
    }


    public void onPlayNextNeedInfo(IMediaPlayer iMediaPlayer, IMedia media) {
        notifyPlayNextNeedInfo(media);
    }


    public void onPlayNext(IMediaPlayer iMediaPlayer, IMedia media) {
        notifyPlayNext(media);
    }


    public void onVideoStartRendering(IMediaPlayer iMediaPlayer, IMedia media) {
        notifyVideoStartRendering(media);
    }


    public void onVideoStreamListUpdated(IMediaPlayer iMediaPlayer, IMedia media, List<VideoStream> streams) {
        notifyVideoStreamListUpdated(streams, media);
    }


    public void onAudioStreamListUpdated(IMediaPlayer iMediaPlayer, IMedia media, List<AudioStream> streams) {
        notifyAudioStreamListUpdated(streams, media);
    }


    public void onBitStreamSelected(IMediaPlayer iMediaPlayer, IMedia media, BitStream bitStream) {
        notifyBitStreamSelected(bitStream, media);
    }


    public void onPreviewInfoReady(IMediaPlayer iMediaPlayer, IMedia media, int ad_slot_index, int ad_slot_start, int req_item_duration) {
        notifyPreviewInfoReady(ad_slot_index, ad_slot_start, req_item_duration, media);
    }


    public void onBufferStarted(IMediaPlayer iMediaPlayer, IMedia media) {
        notifyBufferStarted(media);
    }


    public void onBufferEnd(IMediaPlayer iMediaPlayer, IMedia media, BufferInfo info) {
        notifyBufferEnd(info, media);
    }


    public void onHeaderTailerInfoReady(IMediaPlayer iMediaPlayer, IMedia media, IHeaderTailerInfo info) {
        notifyHeaderTailerInfoReady(info, media);
    }


    public void onInfo(IMediaPlayer iMediaPlayer, IMedia media, int info, Object extinfo) {
        notifyInfo(info, extinfo, media);
    }


    public void OnBitStreamChanging(IMediaPlayer iMediaPlayer, IMedia media, BitStream oldBitStream, BitStream newBitStream, int code) {
        notifyOnBitStreamChanging(oldBitStream, newBitStream, code, media);
    }


    public void setFrameLayout(FrameLayout parent) {
    }


    public void OnBitStreamChanged(IMediaPlayer iMediaPlayer, IMedia media, BitStream bitStream, int code) {
        notifyOnBitStreamChanged(bitStream, media, code);
    }


    public void onStarted(IMediaPlayer iMediaPlayer, IMedia media, String starId, long startTime) {
        notifyStarsCutPlaybackStarted(starId, startTime, media);
    }


    public void onStopped(IMediaPlayer iMediaPlayer, IMedia media, String starId, long stopTime) {
        notifyStarsCutPlaybackStopped(starId, stopTime, media);
    }


    public void onCompleted(IMediaPlayer iMediaPlayer, IMedia media, String starId, long completedTime) {
        notifyStarsCutPlaybackCompleted(starId, completedTime, media);
    }


    public void onSeekStarted(IMediaPlayer iMediaPlayer, IMedia media, int msec) {
        notifySeekStarted(msec, media);
    }


    public void onSeekCompleted(IMediaPlayer iMediaPlayer, IMedia media, int msec) {
        notifySeekCompleted(msec, media);
    }


    public void onVideoSizeChanged(IMediaPlayer iMediaPlayer, IMedia media, int width, int height) {
        notifyVideoSizeChanged(width, height, media);
    }


    public void onQibubbleInfo(IMediaPlayer iMediaPlayer, IMedia media) {
        notifyQiBubbleInfo(media);
    }


    public void onStarValuePointsInfoReady(IMediaPlayer player, IMedia media, List<IStarValuePoint> list) {
        notifyStarValuePointReady(list, media);
    }


    /**
     * Wraps newly fetched media so it shares the current item's origin. Interact type 0 gives an
     * INSERT that reports full state, 1 gives a BRANCH that does not, and any other value gives
     * UNKNOWN with a warning.
     */
    private InteractMedia createInteractMedia(InteractMedia current, IMedia source) {
        boolean fullStateCycle = true;
        LogUtils.d(this.TAG, "createInteractMedia media=" + source);
        InteractMediaType interactMediaType;
        switch (current.getInteractMediaType().interactType()) {
            case 0:
                interactMediaType = InteractMediaType.INSERT;
                break;
            case 1:
                interactMediaType = InteractMediaType.BRANCH;
                fullStateCycle = false;
                break;
            default:
                interactMediaType = InteractMediaType.UNKNOWN;
                LogUtils.w(this.TAG, "Waning: createInteractMedia unknown InteractMediaType! current=" + current);
                break;
        }
        InteractMedia media = new InteractMedia(source, current.getOriginMedia(), interactMediaType);
        media.setFullStateCycle(fullStateCycle);
        return media;
    }

    /**
     * Places the block's media in the play chain according to the target item's type: branches
     * queue as next, inserts interrupt the current video, and an INSERT_MAIN target returns from
     * an insert to the main video.
     */
    private void setNextPlayBlock(ISEPlayBlock info, InteractMedia current) {
        // The block is kept on the item so notifyStateStarted and notifyStateCompleted can report
        // it to the engine.
        current.setISEPlayBlock(info);
        LogUtils.d(this.TAG, "setNextPlayBlock media=" + current);
        // Branch: the next branch video starts at the block's play time and replaces the current
        // one at the block's insert time.
        if (current.getInteractMediaType() == InteractMediaType.BRANCH) {
            current.setStartPosition(info.getNextPlayTime());
            current.setFullStateCycle(false);
            setNextInteractVideo(current, info.getInsertToTime());
        } else if (current.getInteractMediaType() == InteractMediaType.INSERT) {
            // The interrupted video will resume at the current position, and its next play-next
            // event is swallowed by notifyPlayNext.
            InteractMedia currentMedia = getCurrentInteractMedia();
            currentMedia.setStartPosition((int) getCurrentPosition());
            currentMedia.setNotifyOnPlayNext(false);
            // A gasket is only used once its file is fully cached; otherwise the insert is chained
            // directly to the interrupted video.
            String gasketCachedUrl = getGasketCachedUrl(this.mGasketVideoUrl);
            if (!StringUtils.isEmpty(gasketCachedUrl)) {
                LogUtils.d(this.TAG, "setNextPlayBlock gasket local url=[" + gasketCachedUrl + "]");
                IMedia gasketMedia = (IMedia) new SdkMedia();
                gasketMedia.setTvId("");
                gasketMedia.setMediaSource(2);
                gasketMedia.setDirectUrl(gasketCachedUrl);
                // gasket before the insert video and gasket back to the main video
                InteractMedia frontGasket = new InteractMedia(gasketMedia, current.getOriginMedia(), InteractMediaType.GASKET);
                frontGasket.setFullStateCycle(false);
                InteractMedia backGasket = new InteractMedia(gasketMedia, current.getOriginMedia(), InteractMediaType.GASKET);
                backGasket.setFullStateCycle(false);
                // Chain built here: front gasket, insert (starting at the block's play time), back
                // gasket, then the interrupted video. Queueing the front gasket with end time 0
                // ends the current video at once.
                frontGasket.setNextMedia(current);
                current.setNextMedia(backGasket);
                current.setStartPosition(info.getNextPlayTime());
                backGasket.setNextMedia(currentMedia);
                setNextInteractVideo(frontGasket, 0);
            } else {
                // No gasket: the insert returns straight to the interrupted video after ending the
                // current one now.
                current.setNextMedia(currentMedia);
                setNextInteractVideo(current, 0);
            }
        } else if (current.getInteractMediaType() == InteractMediaType.INSERT_MAIN) {
            InteractMedia currentMedia = getCurrentInteractMedia();
            if (currentMedia != null) {
                InteractMedia nextMedia = currentMedia.getNextMedia();
                LogUtils.d(this.TAG, "setNextPlayBlock getNextMedia=" + nextMedia);
                if (nextMedia != null) {
                    // Walks the existing chain for the item named by the block's file name; its
                    // start position is updated in place.
                    while (nextMedia != null) {
                        if (StringUtils.equals(info.getFileName(), nextMedia.getTvId())) {
                            nextMedia.setStartPosition(info.getNextPlayTime());
                            InteractMedia nextInteractMedia = getNextInteractMedia();
                            // If that item is already the player's next source, it is cleared and
                            // set again so the new start position and insert time take effect.
                            if (nextInteractMedia != null && StringUtils.equals(nextInteractMedia.getTvId(), nextMedia.getTvId())) {
                                setNextInteractVideo((InteractMedia) null, -1);
                                setNextInteractVideo(nextMedia, info.getInsertToTime());
                            }
                            LogUtils.d(this.TAG, "setNextPlayBlock setNextMedia" + info.getFileName() + ", " + info.getNextPlayTime());
                            return;
                        }
                        nextMedia = nextMedia.getNextMedia();
                        LogUtils.d(this.TAG, "setNextPlayBlock getNextMedia=" + nextMedia);
                    }
                    return;
                } else if (currentMedia.getInteractMediaType() == InteractMediaType.INSERT) {
                    currentMedia.setNotifyOnPlayNext(false);
                    String gasketCachedUrl = getGasketCachedUrl(this.mGasketVideoUrl);
                    if (!StringUtils.isEmpty(gasketCachedUrl)) {
                        IMedia gasketMedia = (IMedia) new SdkMedia();
                        gasketMedia.setTvId("");
                        gasketMedia.setMediaSource(2);
                        gasketMedia.setDirectUrl(gasketCachedUrl);
                        InteractMedia gasket = new InteractMedia(gasketMedia, current.getOriginMedia(), InteractMediaType.GASKET);
                        gasket.setFullStateCycle(false);
                        currentMedia.setNextMedia(gasket);
                        gasket.setNextMedia(current);
                        current.setStartPosition(info.getNextPlayTime());
                        setNextInteractVideo((InteractMedia) null, -1);
                        setNextInteractVideo(gasket, info.getInsertToTime());
                    } else {
                        currentMedia.setNextMedia(current);
                        current.setStartPosition(info.getNextPlayTime());
                        setNextInteractVideo((InteractMedia) null, -1);
                        setNextInteractVideo(current, info.getInsertToTime());
                    }
                }
            } else {
                LogUtils.w(this.TAG, "setNextPlayBlock current media is null");
            }
        }
    }


    /**
     * The same object serves as player and as interactive engine.
     */
    public InteractVideoEngine getInteractVideoEngine() {
        return this;
    }


    /**
     * Clears the old anchor, releases the bridge and LuaView, and drops the compiled script before
     * binding the new view, so no Lua state outlives its view.
     */
    public void setAnchorView(ViewGroup view) {
        if (this.mAnchorView != null) {
            this.mAnchorView.removeAllViews();
        }
        this.mAnchorView = view;
        if (this.mPlayerBridge != null)
            this.mPlayerBridge.release();
        if (this.mLuaView != null) {
            this.mLuaView.onDestroy();
            this.mLuaView = null;
        }
        this.mCompileLuaValue = null;
        // A fresh bridge is made even when view is null, so getLuaViewEventController never
        // returns a released bridge.
        this.mPlayerBridge = new PlayerBridge(this);

        if (view != null)
            LuaFacade.createLuaView(view.getContext(), new LuaFacade.LuaViewCallback() {
                public void onCreated(LuaView view) {
                    Log.d(InteractVideoPlayer.this.TAG, "onCreated(), luaView=" + view);
                    InteractVideoPlayer.this.mLuaView = view;
                    if (InteractVideoPlayer.this.mLuaView != null) {
                        InteractVideoPlayer.this.mAnchorView.addView(InteractVideoPlayer.this.mLuaView, 0);
                    }
                }
            });
    }


    public IVideoOverlay getOverlay() {
        return this.mOverlay;
    }


    public void addOnInteractMediaPlayListener(OnInteractMediaPlayListener listener) {
        this.mOnInteractMediaPlayObservable.addListener(listener);
    }


    public void removeOnInteractMediaPlayListener(OnInteractMediaPlayListener listener) {
        this.mOnInteractMediaPlayObservable.removeListener(listener);
    }


    public void addOnInteractBlockInfoListener(OnInteractBlockInfoListener listener) {
        this.mOnInteractBlockInfoObservable.addListener(listener);
    }


    public void removeOnInteractBlockInfoListener(OnInteractBlockInfoListener listener) {
        this.mOnInteractBlockInfoObservable.removeListener(listener);
    }


    public void addOnInteractBlockShowListener(OnInteractBlockShowListener listener) {
        this.mOnInteractBlockShowObservable.addListener(listener);
    }


    public void removeOnInteractBlockShowListener(OnInteractBlockShowListener listener) {
        this.mOnInteractBlockShowObservable.removeListener(listener);
    }


    public void addOnPlayBlockPlayListener(OnPlayBlockPlayListener listener) {
        this.mOnPlayBlockPlayObservable.addListener(listener);
    }


    public void removeOnPlayBlockPlayListener(OnPlayBlockPlayListener listener) {
        this.mOnPlayBlockPlayObservable.removeListener(listener);
    }


    public void addOnInsertGasketPlayListener(OnInsertGasketPlayListener listener) {
        this.mOnInsertGasketPlayObservable.addListener(listener);
    }


    public void removeOnInsertGasketPlayListener(OnInsertGasketPlayListener listener) {
        this.mOnInsertGasketPlayObservable.removeListener(listener);
    }


    public void doActionList(List<InteractAction> actionList) {
        LogUtils.d(this.TAG, "doActionList " + actionList);
        if (this.mEngineController != null) {
            this.mEngineController.doActionList(actionList);
        }
    }


    /**
     * Time is stored for engines created later as well as given to the running one.
     */
    public void setOnInteractBlockPredictionListener(int time, OnInteractBlockPredictionListener listener) {
        this.mInteractBlockPredictionTime = time;
        this.mOnInteractBlockPredictionListener = listener;
        if (this.mEngineController != null) {
            this.mEngineController.setInteractShowPredictionTime(time);
        }
    }


    /**
     * Looks up the story line by the album and tv id of the media last given to setDataSource;
     * nothing is delivered to the consumer when there is none.
     */
    public void getActiveStoryLine(DataConsumer<List<StoryLineNode>> consumer) {
        if (this.mDataSource != null) {

            InteractSDK.getInstance().getInteractStoryLineRecorder().getActiveStoryLine(this.mDataSource.getAlbumId(), this.mDataSource.getTvId(), consumer);
        } else {
            LogUtils.e(this.TAG, "getActiveStoryLine media is null");
        }
    }


    /**
     * With an engine the choice goes to it; without one the current item is restarted from
     * scratch, with all ads suppressed when it is not the origin episode.
     */
    public void setStoryLineNodeSelected(StoryLineNode node) {
        LogUtils.d(this.TAG, "setStoryLineNodeSelected id=" + node.getBlockId() + ", des=" + node.getDes());
        if (this.mEngineController != null) {
            this.mEngineController.setStoryLineNodeSelected(node);
        } else {
            InteractMedia current = getCurrentInteractMedia();
            if (current != null) {
                IMedia media = current.getOriginMedia().get();

                if (!StringUtils.equals(media.getTvId(), current.getTvId())) {
                    invokeAdScene(PlayerScene.INTERACT_NO_ALL_AD);
                }
                this.mPlayer.stop();
                this.mPlayer.setDataSource(current);

                this.mPlayer.prepareAsync();
                this.mPlayer.start();
            }
        }
    }


    public void addOnSeekRangeUpdateListener(OnSeekRangeUpdateListener listener) {
        this.mOnSeekRangeUpdateObservable.addListener(listener);
    }


    public void removeOnSeekRangeUpdateListener(OnSeekRangeUpdateListener listener) {
        this.mOnSeekRangeUpdateObservable.removeListener(listener);
    }


    public void setInteractMediaCreator(InteractMediaCreator creator) {
        LogUtils.d(this.TAG, "setInteractMediaCreator " + creator);
        this.mMediaCreator = creator;
    }


    /**
     * During an insert: after a stop or error the player jumps straight back to the main video;
     * while playing, an end time of 0 makes the player move to the already queued next item.
     */
    public void skipInsertMedia() {
        LogUtils.i(this.TAG, "skipInsertMedia");
        InteractMedia current = getCurrentInteractMedia();
        if (current.getInteractMediaType() == InteractMediaType.INSERT) {
            if (this.mEndStatus) {

                LogUtils.i(this.TAG, "in end status");
                InteractMedia nextMedia = current.getNextMedia();
                IMedia media = current.getOriginMedia().get();
                // Finds the item in the insert's chain whose tvId equals the origin's, skipping
                // any back gasket; if none exists a new INSERT_MAIN wrapper for the origin is
                // used.
                while (true) {
                    if (nextMedia == null)
                        break;
                    if (StringUtils.equals(media.getTvId(), nextMedia.getTvId())) {
                        break;
                    }
                    nextMedia = nextMedia.getNextMedia();
                }


                if (nextMedia == null)
                    nextMedia = new InteractMedia(media, media, InteractMediaType.INSERT_MAIN);
                this.mPlayer.stop();

                invokeAdScene(PlayerScene.INTERACT_NO_FRONT_AD);
                this.mPlayer.setDataSource(nextMedia);
                this.mPlayer.prepareAsync();
                this.mPlayer.start();
            } else {
                setCurrentEndTime(0);
            }
        }
        // Any recorded failed insert is forgotten, so a later setDataSource builds a fresh item.
        this.mSavedErrorStatusInsertMedia = null;
        this.mErrorStatusInsertMedia = null;
    }

    /**
     * Relies on mPlayer holding only InteractMedia items, which is how this class sets its
     * sources.
     */
    private InteractMedia getCurrentInteractMedia() {
        return (InteractMedia) this.mPlayer.getDataSource();
    }


    /**
     * Callers see the insert clip itself while an insert plays and the origin media otherwise,
     * never a branch or gasket wrapper.
     */
    public IMedia getDataSource() {
        IMedia media;
        InteractMedia current = getCurrentInteractMedia();
        if (current != null) {

            media = (current.getInteractMediaType() == InteractMediaType.INSERT) ? current.getMedia() : current.getOriginMedia().get();
        } else {
            media = null;
        }

        return media;
    }


    // runs the commands queued while the story history was loading, then lets new calls through directly
    private void handleVideoInfoReady() {
        LogUtils.d(this.TAG, "handleVideoInfoReady");
        Runnable task = new Runnable() {
            public void run() {
                LogUtils.d(InteractVideoPlayer.this.TAG, "handleVideoInfoReady run size=" + InteractVideoPlayer.this.mPostPlayCommands.size());
                Runnable command = null;
                // The first drain runs while the flag is still false, so commands offered
                // meanwhile still queue. The second drain catches any offered between the last
                // poll and the flag write; after that, calls go straight to the player.
                while ((command = InteractVideoPlayer.this.mPostPlayCommands.poll()) != null) {
                    command.run();
                }
                InteractVideoPlayer.this.mVideoInfoReady = true;
                while ((command = InteractVideoPlayer.this.mPostPlayCommands.poll()) != null) {
                    command.run();
                }
            }
        };
        // Runs inline when already on the player's looper thread; otherwise it is posted there so
        // queued commands run on that thread.
        if (Looper.myLooper() == getPlayerLooper()) {
            task.run();
        } else {
            this.mMainHandler.post(task);
        }
    }

    /**
     * Chooses how to wrap the media by its interact type: 1 loads play history before anything
     * reaches the player, 0 sets an INSERT_MAIN item at once, and other values try to recover from
     * a failed insert.
     */
    private void setOriginDataSource(final IMedia media) {
        LogUtils.d(this.TAG, "setOriginDataSource InteractType=" + media.getInteractType());
        if (media.getInteractType() == 1) {
            final InteractMedia originMedia = new InteractMedia(media, media, InteractMediaType.BRANCH);
            this.mDataSource = originMedia;
            putMediaToCache(media.getTvId(), originMedia);
            final Container<InteractMedia> mediaContainer = new Container();
            final AtomicReference<String> url = new AtomicReference();
            // From here until history arrives, prepareAsync, start and invokeOperation queue their
            // work; clearing drops commands left from an earlier source.
            this.mVideoInfoReady = false;
            this.mPostPlayCommands.clear();
            this.mPostPlayCommands.offer(new Runnable() {
                public void run() {
                    InteractMedia storyMedia = mediaContainer.get();
                    // Resuming on a different episode than the requested one suppresses all ads.
                    if (storyMedia != null && !StringUtils.equals(storyMedia.getTvId(), media.getTvId())) {

                        InteractVideoPlayer.invokeAdScene(PlayerScene.INTERACT_NO_ALL_AD);
                    }
                    LogUtils.i(InteractVideoPlayer.this.TAG, "start engine for story line,url:" + url.get());
                    // Starts the engine in mode 1 with the history's script URL, only when one is
                    // known and no engine exists. Because prepareAsync releases the engine
                    // immediately but queues its prepare, this runnable's engine is created after
                    // that release and survives.
                    if (!TextUtils.isEmpty((CharSequence) url.get()) && InteractVideoPlayer.this.mEngineController == null) {
                        InteractVideoPlayer.this.startEngineController(InteractVideoPlayer.this, storyMedia, 1, url.get(), 1);
                    }
                    InteractVideoPlayer.this.superSetDataSource(storyMedia);
                }
            });
            getStoryHistoryBean(originMedia, new DataConsumer<IIVPlaybackHistory>() {
                public void acceptData(final IIVPlaybackHistory historyBean) {
                    LogUtils.d(InteractVideoPlayer.this.TAG, "setOriginDataSource historyBean=" + historyBean);
                    // No history, or history for the same tvId: the requested episode plays from
                    // the saved time, or from 0 when there is no history.
                    if (historyBean == null || StringUtils.equals(media.getTvId(), historyBean.getTvid())) {
                        if (historyBean != null) {
                            url.set(historyBean.getLaunchvideoScriptUrl());
                            originMedia.setStartPosition(StringUtils.parseInt(historyBean.getPlayTime()));
                        } else {
                            originMedia.setStartPosition(0);
                        }
                        mediaContainer.set(originMedia);
                        InteractVideoPlayer.this.handleVideoInfoReady();
                    } else {
                        (new MediaFactory(InteractVideoPlayer.this.mMediaCreator, Collections.singletonList(historyBean.getTvid()), media, 1)).createMedia(new Observer<IMedia>() {
                            public void onNext(IMedia interactMedia) {
                                LogUtils.d(InteractVideoPlayer.this.TAG, "setOriginDataSource create media=" + interactMedia);
                                InteractMedia store = null;
                                if (interactMedia != null) {
                                    store = new InteractMedia(interactMedia, media, InteractMediaType.BRANCH);
                                    store.setStartPosition(StringUtils.parseInt(historyBean.getPlayTime()));
                                    InteractVideoPlayer.this.putMediaToCache(interactMedia.getTvId(), store);

                                    originMedia.setFullStateCycle(false);
                                } else {
                                    // If creation fails the origin item is played, still with the
                                    // history's script URL.
                                    store = originMedia;
                                }
                                url.set(historyBean.getLaunchvideoScriptUrl());
                                mediaContainer.set(store);
                                InteractVideoPlayer.this.handleVideoInfoReady();
                            }


                            public void onComplete() {
                            }
                        });
                    }
                }
            });
        } else if (media.getInteractType() == 0) {
            // Insert-type videos need no history, so the data source is set at once without
            // queueing.
            final InteractMedia data = new InteractMedia(media, media, InteractMediaType.INSERT_MAIN);
            this.mDataSource = data;
            putMediaToCache(media.getTvId(), data);
            superSetDataSource(data);
        } else {
            InteractMedia unknown = null;
            LogUtils.i(this.TAG, "mSavedErrorStatusInsertMedia:" + mSavedErrorStatusInsertMedia);
            // A failed insert saved by key 4006 for the same album and episode is played again;
            // the chain item matching the origin's tvId is cached under that tvId so the engine's
            // return block finds it.
            if (this.mSavedErrorStatusInsertMedia != null && TextUtils.equals(this.mSavedErrorStatusInsertMedia.getAlbumId(), media.getAlbumId()) && TextUtils.equals(this.mSavedErrorStatusInsertMedia.getTvId(), media.getTvId())) {


                unknown = this.mSavedErrorStatusInsertMedia;
                InteractMedia interactMedia = unknown.getNextMedia();
                invokeAdScene(PlayerScene.INTERACT_NO_ALL_AD);
                IMedia current = this.mSavedErrorStatusInsertMedia.getOriginMedia().get();
                LogUtils.i(this.TAG, "orign:" + current.getTvId());
                while (interactMedia != null) {
                    LogUtils.i(this.TAG, "next:" + interactMedia.getTvId());
                    if (TextUtils.equals(current.getTvId(), interactMedia.getTvId())) {
                        putMediaToCache(current.getTvId(), interactMedia);
                        break;
                    }
                    interactMedia = interactMedia.getNextMedia();
                }
            } else if (this.mErrorInsertToMain && this.mErrorStatusInsertMedia != null && TextUtils.equals(this.mErrorStatusInsertMedia.getAlbumId(), media.getAlbumId()) && TextUtils.equals(this.mErrorStatusInsertMedia.getTvId(), media.getTvId())) {


                IMedia data = this.mErrorStatusInsertMedia.getOriginMedia().get();
                unknown = new InteractMedia(data, data, InteractMediaType.INSERT_MAIN);
            }

            if (unknown == null) {
                unknown = new InteractMedia(media, media, InteractMediaType.UNKNOWN);
            }
            this.mDataSource = unknown;
            putMediaToCache(unknown.getTvId(), unknown);
            superSetDataSource(unknown);
        }
    }

    /**
     * Sets the ad scene through the SDK-wide invokeParams, not through mPlayer, so it is never
     * queued and affects the next preparation.
     */
    private static void invokeAdScene(PlayerScene startAdScene) {
        Parameter parameter = Parameter.createInstance();
        parameter.setInt32("i_play_scene", startAdScene.value());
        PlayerSdk.getInstance().invokeParams(34, parameter);
    }


    /**
     * Refused while an insert plays. The error records are cleared only after setOriginDataSource,
     * which reads them to decide on recovery.
     */
    public void setDataSource(IMedia media) {
        LogUtils.d(this.TAG, "setDataSource() " + media);

        if (this.mIsPlayingInsert) {
            LogUtils.e(this.TAG, "setDataSource failed insert video is playing");
        } else if (media != null) {
            setOriginDataSource(media);
            this.mErrorStatusInsertMedia = null;
            this.mSavedErrorStatusInsertMedia = null;
            this.mErrorInsertToMain = false;
        } else {
            // A null media clears mDataSource and the player's source.
            this.mDataSource = null;
            superSetDataSource((IMedia) null);
        }
    }


    /**
     * The player only takes the external next item when nothing interactive is queued: no next, an
     * UNKNOWN next, or a next from another origin object. Otherwise it stays in mNextDataSource
     * until notifyStatePreparing hands it over.
     */
    public void setNextDataSource(IMedia media) {
        InteractMedia interactMedia;
        LogUtils.d(this.TAG, "setNextDataSource() " + media);

        if (media != null) {
            interactMedia = new InteractMedia(media, media, InteractMediaType.UNKNOWN);
        } else {
            interactMedia = null;
        }
        this.mNextDataSource = interactMedia;
        InteractMedia nextMedia = getNextInteractMedia();
        LogUtils.d(this.TAG, "setNextDataSource nextMedia=" + nextMedia);
        if (nextMedia == null || nextMedia.getInteractMediaType() == InteractMediaType.UNKNOWN || (this.mDataSource != null && nextMedia.getOriginMedia() != this.mDataSource.getOriginMedia())) {
            this.mPlayer.setNextDataSource(interactMedia);
        }
    }


    /**
     * The overlay is kept for getOverlay only while a player exists.
     */
    public void setDisplay(IVideoOverlay overlay) {
        if (this.mPlayer != null) {
            this.mOverlay = overlay;
            this.mPlayer.setDisplay(overlay);
        }
    }


    public void setDisplay(Surface surface) {
        if (this.mPlayer != null) {
            this.mPlayer.setDisplay(surface);
        }
    }


    public IMedia getNextDataSource() {
        return (this.mNextDataSource != null) ? this.mNextDataSource.getMedia() : null;
    }


    public IAdController getAdController() {
        return (this.mPlayer != null) ? this.mPlayer.getAdController() : null;
    }


    public int getPlayerType() {
        return (this.mPlayer != null) ? this.mPlayer.getPlayerType() : 0;
    }


    public String getPlayerMode() {
        return (this.mPlayer != null) ? this.mPlayer.getPlayerMode() : "";
    }


    private InteractMedia getNextInteractMedia() {
        return (InteractMedia) this.mPlayer.getNextDataSource();
    }


    private void superSetDataSource(IMedia media) {
        if (this.mPlayer != null) {
            this.mPlayer.setDataSource(media);
        }
    }

    /**
     * The interact version operation is sent before every prepare.
     */
    private void superPrepareAsync() {
        if (this.mPlayer != null) {
            Parameter parameter = Parameter.createInstance();
            parameter.setString("s_invoke_interact_version", "1.15");
            this.mPlayer.invokeOperation(76, parameter);
            this.mPlayer.prepareAsync();
        }
    }

    private void superStart() {
        if (this.mPlayer != null) {
            this.mPlayer.start();
        }
    }

    // 4006 and 4007 are handled here and not passed on to the player
    private void superInvokeOperation(int key, Parameter parameter) {
        // Key 4006 during a branch forces the engine to save the current block's history; during
        // an insert it saves the failed insert for setOriginDataSource.
        if (key == 4006) {
            InteractMedia current = getCurrentInteractMedia();
            LogUtils.i(this.TAG, "current interact type:" + current.getInteractMediaType());
            if (current.getInteractMediaType() == InteractMediaType.BRANCH && this.mEngineController != null) {
                this.mEngineController.forceSaveCurrentBlockHistory();
            } else if (current.getInteractMediaType() == InteractMediaType.INSERT) {
                this.mSavedErrorStatusInsertMedia = this.mErrorStatusInsertMedia;
            }
        } else if (key == 4007) {
            this.mErrorInsertToMain = true;
        } else if (this.mPlayer != null) {
            this.mPlayer.invokeOperation(key, parameter);
        }
    }


    public String getMediaMetaData(int key) {
        return (this.mPlayer != null) ? this.mPlayer.getMediaMetaData(key) : "";
    }


    public void setSnapCapability(ISnapCapability capability) {
        if (this.mPlayer != null) {
            this.mPlayer.setSnapCapability(capability);
        }
    }


    /**
     * Queued while history loads so it runs after the data source is set; once ready it runs at
     * once.
     */
    public void invokeOperation(final int key, final Parameter parameter) {
        if (this.mVideoInfoReady) {
            superInvokeOperation(key, parameter);
        } else {
            LogUtils.d(this.TAG, "invokeOperation post type=" + key);
            this.mPostPlayCommands.offer(new Runnable() {
                public void run() {
                    InteractVideoPlayer.this.superInvokeOperation(key, parameter);
                }
            });
        }
    }


    public void prepareAsync() {
        LogUtils.d(this.TAG, "prepareAsync ");

        if (this.mIsPlayingInsert) {
            LogUtils.e(this.TAG, "prepareAsync() failed insert video is playing");
        } else {
            // Any engine is released before preparing. A new one comes from the interact callbacks
            // or from setOriginDataSource's queued runnable.
            if (this.mEngineController != null) {
                this.mEngineController.release();
                this.mEngineController = null;
            }
            if (this.mVideoInfoReady) {
                superPrepareAsync();
            } else {
                LogUtils.d(this.TAG, "prepareAsync post");
                this.mPostPlayCommands.offer(new Runnable() {
                    public void run() {
                        InteractVideoPlayer.this.superPrepareAsync();
                    }
                });
            }
        }
    }


    /**
     * Like prepareAsync, start is deferred while history loads so it runs after the queued
     * prepare.
     */
    public void start() {
        LogUtils.d(this.TAG, "start");
        if (this.mVideoInfoReady) {
            superStart();
        } else {
            LogUtils.d(this.TAG, "start post");
            this.mPostPlayCommands.offer(new Runnable() {
                public void run() {
                    InteractVideoPlayer.this.superStart();
                }
            });
        }
    }


    public void pause() {
        if (this.mPlayer != null) {
            this.mPlayer.pause();
        }

        LogUtil.d(new Object[]{"pause()"});
    }


    public void resume() {
        if (this.mPlayer != null) {
            this.mPlayer.resume();
        }
    }


    public void seekTo(long msec) {
        if (this.mPlayer != null) {
            this.mPlayer.seekTo(msec);
        }
    }

    /**
     * The engine is stopped but kept, preloaded videos are dropped and the media cache is emptied.
     */
    private void releaseInteract() {
        LogUtils.d(this.TAG, "releaseInteract");
        if (this.mEngineController != null) {
            this.mEngineController.stop(true);
        }
        if (this.mVideoPreloader != null) {
            this.mVideoPreloader.clearAllVideos();
            this.mVideoPreloader = null;
        }
        clearMediaCache();
    }


    public void stop() {
        LogUtils.d(this.TAG, "stop");
        // Queued prepare and start calls are dropped, so a late history result cannot restart
        // playback after stop.
        if (!this.mVideoInfoReady) {
            this.mPostPlayCommands.clear();
            this.mVideoInfoReady = true;
        }
        releaseInteract();
        this.mPlayer.stop();
    }


    public void release() {
        LogUtils.d(this.TAG, "release");
        // Marked first so history callbacks and interact callbacks arriving later do nothing.
        this.mIsReleased = true;
        if (!this.mVideoInfoReady) {
            this.mPostPlayCommands.clear();
            this.mVideoInfoReady = true;
        }
        if (this.mEngineController != null) {
            this.mEngineController.release();
        }
        this.mPlayer.release();
        this.mOnPlayBlockPlayObservable.clear();
        this.mOnInsertGasketPlayObservable.clear();
        this.mOnSeekRangeUpdateObservable.clear();
        this.mOnInteractBlockInfoObservable.clear();
        this.mOnInteractBlockShowObservable.clear();
        this.mOnInteractMediaPlayObservable.clear();
        this.mOnInteractUIEventObservable.clear();
        this.mOnInteractBlockPredictionListener = null;
        this.mMediaCreator = null;
        // After this the null-checked delegates return defaults.
        this.mPlayer = null;
        if (this.mPlayerBridge != null)
            this.mPlayerBridge.release();
        if (this.mLuaView != null) {
            this.mLuaView.onDestroy();
        }
        if (this.mAnchorView != null) {
            this.mAnchorView.removeAllViews();
        }
        this.mLuaView = null;
        this.mCompileLuaValue = null;
        this.mOverlay = null;
    }


    public long getCurrentPosition() {
        return (this.mPlayer != null) ? this.mPlayer.getCurrentPosition() : 0L;
    }


    public long getDuration() {
        return (this.mPlayer != null) ? this.mPlayer.getDuration() : 0L;
    }


    public int getCachePercent() {
        return (this.mPlayer != null) ? this.mPlayer.getCachePercent() : 0;
    }


    public int getAdCountDownTime() {
        return (this.mPlayer != null) ? this.mPlayer.getAdCountDownTime() : 0;
    }


    public long getStoppedPosition() {
        return (this.mPlayer != null) ? this.mPlayer.getStoppedPosition() : 0L;
    }


    public ISwitchBitStreamInfo switchBitStream(BitStream bitStream) {
        return (this.mPlayer != null) ? this.mPlayer.switchBitStream(bitStream) : null;
    }


    public void setVolume(int volume) {
        if (this.mPlayer != null) {
            this.mPlayer.setVolume(volume);
        }
    }


    public void setVideoRatio(int ratio) {
        if (this.mPlayer != null) {
            this.mPlayer.setVideoRatio(ratio);
        }
    }


    public void setSkipHeadAndTail(boolean enable) {
        if (this.mPlayer != null) {
            this.mPlayer.setSkipHeadAndTail(enable);
        }
    }


    public void cancelBitStreamAutoDegrade() {
        if (this.mPlayer != null) {
            this.mPlayer.cancelBitStreamAutoDegrade();
        }
    }


    public void sleep() {
        if (this.mPlayer != null) {
            this.mPlayer.sleep();
        }
    }


    public void wakeUp() {
        if (this.mPlayer != null) {
            this.mPlayer.wakeUp();
        }
    }


    public boolean isSleeping() {
        return (this.mPlayer != null) ? this.mPlayer.isSleeping() : false;
    }


    public boolean isPlaying() {
        return (this.mPlayer != null) ? this.mPlayer.isPlaying() : false;
    }


    public boolean isPaused() {
        return (this.mPlayer != null) ? this.mPlayer.isPaused() : false;
    }


    public boolean isAdPlaying() {
        return (this.mPlayer != null) ? this.mPlayer.isAdPlaying() : false;
    }


    /**
     * Last interactive block whose id changed, as reported by the engine.
     */
    public InteractBlockInfo getInteractBlock() {
        return (InteractBlockInfo) this.mInteractBlock;
    }


    public ILuaViewEventController getLuaViewEventController() {
        return (ILuaViewEventController) this.mPlayerBridge;
    }


    public void onInteractUIEvent(String event, Map<String, String> args) {
        this.mOnInteractUIEventObservable.onInteractUIEvent(event, args);
    }


    public void addOnInteractUIEventListener(OnIteractUIEventListener listener) {
        this.mOnInteractUIEventObservable.addListener(listener);
    }


    /**
     * Passes action, key code and repeat count to the Lua function "dispatchKeyEvent"; nothing
     * happens without a LuaView.
     */
    public void dispatchKeyEvent(KeyEvent keyEvent) {
        if (this.mLuaView != null) {
            LuaTable event = new LuaTable();
            event.set("action", keyEvent.getAction());
            event.set("keyCode", keyEvent.getKeyCode());
            event.set("repeatCount", keyEvent.getRepeatCount());

            this.mLuaView.callLuaFunction("dispatchKeyEvent", new Object[]{event});
        }
    }

    /**
     * Receives the script engine's callbacks and turns them into player chain changes, preload
     * tasks, Lua script work and observer events.
     */
    class InteractScriptEngineListener implements IInteractScriptEngineListener {
        private InteractScriptEngineListener() {
        }


        /**
         * Known file: same episode, insert time 0 and not in end status means a seek within the
         * current video; otherwise the media is chained. Start runs before the seek.
         */
        public void onNextPlayBlockInfo(final ISEPlayBlock info) {
            LogUtils.d(InteractVideoPlayer.this.TAG, "onNextPlayBlockInfo id=" + info.getBlockId() + ", fileName=" + info.getFileName() + ", play action:" + info.getPlayerAction());
            InteractMedia media = InteractVideoPlayer.this.mMediaMap.get(info.getFileName());
            if (media != null) {
                InteractMedia current = InteractVideoPlayer.this.getCurrentInteractMedia();
                boolean seekFlag = false;
                if (current != null && info.getInsertToTime() == 0 && StringUtils.equals(current.getTvId(), media.getTvId()) && !InteractVideoPlayer.this.mEndStatus) {


                    seekFlag = true;
                } else {
                    InteractVideoPlayer.this.setNextPlayBlock(info, media);
                }
                if (info.getPlayerAction() == 1) {
                    InteractVideoPlayer.this.start();
                }
                if (seekFlag && InteractVideoPlayer.this.mPlayer != null) {
                    InteractVideoPlayer.this.mPlayer.seekTo(info.getNextPlayTime());
                }
            } else {
                // Unknown file: the media is created first, then start and chaining are posted to
                // the player thread, in that order.
                final InteractMedia current = InteractVideoPlayer.this.getCurrentInteractMedia();
                LogUtils.e(InteractVideoPlayer.this.TAG, "onNextPlayBlockInfo no media, current=" + current);
                if (current != null) {
                    (new MediaFactory(InteractVideoPlayer.this.mMediaCreator, Collections.singletonList(info.getFileName()), current.getOriginMedia().get(), current.getInteractType())).
                            createMedia(new Observer<IMedia>() {
                                public void onNext(IMedia media) {
                                    if (media != null) {
                                        final InteractMedia nextMedia = InteractVideoPlayer.this.createInteractMedia(current, media);
                                        LogUtils.d(InteractVideoPlayer.this.TAG, "onNextPlayBlockInfo create media=" + nextMedia);
                                        InteractVideoPlayer.this.mMainHandler.post(new Runnable() {
                                            public void run() {
                                                if (info.getPlayerAction() == 1) {
                                                    InteractVideoPlayer.this.start();
                                                }
                                                InteractVideoPlayer.this.setNextPlayBlock(info, nextMedia);
                                            }
                                        });
                                    } else {
                                        LogUtils.e(InteractVideoPlayer.this.TAG, "onNextPlayBlockInfo create media failed");
                                    }
                                }


                                public void onComplete() {
                                }
                            });
                }
            }
        }


        /**
         * Only non-empty .mp4 URLs are accepted; caching starts now so the gasket can be played
         * from a local file when an insert comes later.
         */
        public void onGasketVideoInfo(ISEGasketBlock gasketInfo) {
            LogUtils.d(InteractVideoPlayer.this.TAG, "onGasketVideoInfo " + gasketInfo.getUrl());
            String url = gasketInfo.getUrl();
            if (!StringUtils.isEmpty(url) && url.endsWith(".mp4")) {
                InteractVideoPlayer.this.mGasketVideoUrl = url;
                InteractVideoPlayer.this.startGasketCacheTask(InteractVideoPlayer.this.mGasketVideoUrl);
            }
        }


        public void onInteractBlockInfo(ISEInteractBlock block) {
            LogUtils.d(InteractVideoPlayer.this.TAG, "onInteractBlockInfo id=" + block.getBlockId() + ", des=" + block.getDes() + ", startTime=" + block.getStartTime() + ", duration=" + block.getDuration());
            InteractVideoPlayer.this.mOnInteractBlockInfoObservable.onInteractBlockInfoReady(block);
            if (block != null) {
                // The first preload entry's player block id is passed to the bridge on every call,
                // even for an unchanged block.
                if (InteractVideoPlayer.this.mPlayerBridge != null && !ListUtils.isEmpty(block.getInteractiveBlockData().getPreloadBlockInfoList())) {
                    InteractVideoPlayer.this.mPlayerBridge.setNextPlayBlockId(block.getInteractiveBlockData().getPreloadBlockInfoList().get(0).getPlayerBlockid());
                }
                // Compilation only happens when the block id changes, and only with a LuaView and
                // a loaded script model.
                if (InteractVideoPlayer.this.mInteractBlock == null || block.getBlockId() != InteractVideoPlayer.this.mInteractBlock.getBlockId()) {
                    InteractVideoPlayer.this.mInteractBlock = block;
                    InteractVideoPlayer.this.mCompileLuaValue = null;
                    if (InteractVideoPlayer.this.mLuaView != null && InteractVideoPlayer.this.mEngineController != null && InteractVideoPlayer.this.mEngineController.getEngine() != null && InteractVideoPlayer.this.mEngineController.getEngine().getScriptJsonModel() != null) {
                        InteractInteractiveBlockData interactiveBlock = InteractVideoPlayer.this.mEngineController.getEngine().getScriptJsonModel().findInteractBlock(block.getBlockId());
                        if (interactiveBlock != null && interactiveBlock.getUIInfo() != null) {
                            String paraFile = interactiveBlock.getUIInfo().getParaFile();
                            Map<String, Object> userData = new HashMap<>();
                            LogUtils.d(InteractVideoPlayer.this.TAG, "player_paraFile=" + paraFile);
                            // Guide flag and pre-parsed next-play actions are added only for
                            // branch videos.
                            if (InteractVideoPlayer.this.getCurrentInteractMedia().getInteractMediaType() == InteractMediaType.BRANCH) {
                                userData.put("player_guide", InteractVideoPlayer.this.isShowInteractGuide());
                                InteractVideoPlayer.this.preSetNextPlayInfo(paraFile);
                            }
                            // The Lua script receives the parameter file, the bridge and, for
                            // branches, the guide flag under these keys.
                            userData.put("player_paraFile", paraFile);
                            userData.put("player_bridge", InteractVideoPlayer.this.mPlayerBridge);
                            InteractVideoPlayer.this.mCompileLuaValue = LuaFacade.compileScript(InteractVideoPlayer.this.mLuaView, (InteractVideoPlayer.this.mEngineController != null) ? InteractVideoPlayer.this.mEngineController.getBundle() : null, block.getLuaContent(), userData);
                        }
                    }
                }
            }
        }


        /**
         * Fired ahead of a block by the prediction time; only the single prediction listener is
         * called.
         */
        public void onInteractBlockPrevue(ISEInteractBlock block) {
            LogUtils.d(InteractVideoPlayer.this.TAG, "onInteractBlockPrevue " + block);

            if (InteractVideoPlayer.this.mOnInteractBlockPredictionListener != null) {
                InteractVideoPlayer.this.mOnInteractBlockPredictionListener.onInteractBlockPrediction();
            }
        }


        public void onInteractBlockStart(final ISEInteractBlock block) {
            LogUtils.d(InteractVideoPlayer.this.TAG, "onInteractBlockStart id=" + block.getBlockId() + ", des=" + block.getDes() + ", startTime=" + block.getStartTime() + ", duration=" + block.getDuration() + ", bundle=" + InteractVideoPlayer.this.mEngineController.getBundle() + ", getPlayerAction=" + block.getPlayerAction() + ", luaContent=" + block.getLuaContent());

            // Player action 2 pauses the video while the block shows.
            if (block.getPlayerAction() == 2 && InteractVideoPlayer.this.mPlayer != null) {
                InteractVideoPlayer.this.mPlayer.pause();
            }
            if (InteractVideoPlayer.this.mCompileLuaValue != null) {
                LuaFacade.executeScript(InteractVideoPlayer.this.mAppContext, InteractVideoPlayer.this.mLuaView, InteractVideoPlayer.this.mCompileLuaValue);

                // After the first branch block script runs, the guide is marked as shown, so
                // isShowInteractGuide returns false from then on.
                if (InteractVideoPlayer.this.getCurrentInteractMedia().getInteractMediaType() == InteractMediaType.BRANCH) {
                    InteractVideoPlayer.this.updateShowInteractGuide();
                }
            }


            // Observers get the block id even when no script was compiled.
            InteractVideoPlayer.this.mOnInteractBlockShowObservable.onInteractBlockShow(block.getBlockId());
        }


        public void onPreLoadListInfo(final List<ISEPreloadInfo> preloadInfoList) {
            LogUtils.d(InteractVideoPlayer.this.TAG, "onPreLoadListInfo " + preloadInfoList);
            final InteractMedia current = InteractVideoPlayer.this.getCurrentInteractMedia();
            LogUtils.d(InteractVideoPlayer.this.TAG, "onPreLoadListInfo current=" + current);
            if (current != null) {
                List<String> list = new ArrayList<>();
                // Only files without a cached wrapper are fetched, but every entry is saved to the
                // bridge.
                for (ISEPreloadInfo preloadInfo : preloadInfoList) {
                    if (!InteractVideoPlayer.this.mMediaMap.containsKey(preloadInfo.getFileName())) {
                        list.add(preloadInfo.getFileName());
                    }
                    if (InteractVideoPlayer.this.mPlayerBridge != null) {
                        InteractVideoPlayer.this.mPlayerBridge.savePlayTvId(preloadInfo);
                    }
                }
                LogUtils.d(InteractVideoPlayer.this.TAG, "onPreLoadListInfo preload list size=" + list.size());
                if (list.size() > 0) {
                    (new MediaFactory(InteractVideoPlayer.this.mMediaCreator, list, current.getOriginMedia().get(), current.getInteractType())).
                            createMedia(new Observer<IMedia>() {
                                public void onNext(IMedia media) {

                                    LogUtils.d(InteractVideoPlayer.this.TAG, "onPreLoadListInfo onNext " + media);
                                    if (media != null) {
                                        if (InteractVideoPlayer.this.mPlayerBridge != null) {
                                            InteractVideoPlayer.this.mPlayerBridge.savePosterUrl(media);
                                        }

                                        InteractMedia interactMedia = InteractVideoPlayer.this.createInteractMedia(current, media);
                                        LogUtils.d(InteractVideoPlayer.this.TAG, "onPreLoadListInfo acceptData media=" + interactMedia);
                                        PreloadVideoInfo preloadVideoInfo = new PreloadVideoInfo();
                                        preloadVideoInfo.setTvId(media.getTvId());
                                        preloadVideoInfo.setVip(media.isVip());

                                        InteractVideoPlayer.this.putMediaToCache(media.getTvId(), interactMedia);
                                        // The preload start time comes from the first entry whose
                                        // file name equals the created media's tvId; with no match
                                        // it is left unset.
                                        for (ISEPreloadInfo preloadInfo : preloadInfoList) {
                                            if (StringUtils.equals(preloadInfo.getFileName(), media.getTvId())) {
                                                preloadVideoInfo.setStartTime(preloadInfo.getPreloadTime());
                                                break;
                                            }
                                        }
                                        // A released preloader means the engine ended, and the
                                        // media is then only cached.
                                        if (InteractVideoPlayer.this.mVideoPreloader != null) {
                                            InteractVideoPlayer.this.mVideoPreloader.addPreLoadVideo(preloadVideoInfo);
                                        }
                                    }
                                }


                                public void onComplete() {
                                    LogUtils.d(InteractVideoPlayer.this.TAG, "onPreLoadListInfo complete");
                                }
                            });
                }
            }
        }


        public void onSeekRangeInfo(int startTime, int endTime, boolean enableForward, boolean enableBackward) {
            LogUtils.d(InteractVideoPlayer.this.TAG, "onSeekRangeInfo start=" + startTime + ", end=" + endTime + ", enableForward=" + enableForward + ", enableBackward=" + enableBackward);

            InteractVideoPlayer.this.mOnSeekRangeUpdateObservable.onSeekRangeUpdate(startTime, endTime, enableForward, enableBackward);
        }


        /**
         * Keeps the block on the current item so completion can report it.
         */
        public void onCurrentPlayBlock(ISEPlayBlock block) {
            InteractMedia media = InteractVideoPlayer.this.getCurrentInteractMedia();
            if (media != null) {
                media.setISEPlayBlock(block);
            }
        }
    }

    /**
     * Goes through invokeOperation, so it is deferred while history loads; 0 ends the current
     * video at once.
     */
    private void setCurrentEndTime(int endTime) {
        Parameter parameter = Parameter.createInstance();
        parameter.setInt64("current_end_time", endTime);
        invokeOperation(47, parameter);
    }

    /**
     * Branch items on the origin episode skip only the front ad; other branch episodes, inserts
     * and gaskets skip all ads; main items skip only the front ad; anything else is UNKNOWN.
     */
    private PlayerScene getPlayerScene(InteractMedia media) {
        PlayerScene playerScene;
        if (media == null) {
            playerScene = PlayerScene.UNKNOWN;
        } else {
            switch (media.getInteractMediaType()) {
                case BRANCH:
                    IMedia branchMedia = media.getOriginMedia().get();
                    if (branchMedia == null || !TextUtils.equals(branchMedia.getTvId(), media.getTvId())) {
                        playerScene = PlayerScene.INTERACT_NO_ALL_AD;
                        break;
                    } else {
                        playerScene = PlayerScene.INTERACT_NO_FRONT_AD;
                        break;
                    }
                case INSERT:
                case GASKET:
                    playerScene = PlayerScene.INTERACT_NO_ALL_AD;
                    break;
                case INSERT_MAIN:
                    playerScene = PlayerScene.INTERACT_NO_FRONT_AD;
                    break;
                default:
                    playerScene = PlayerScene.UNKNOWN;
                    break;
            }
        }
        return playerScene;
    }

    /**
     * In end status the player is restarted on media right away, and media must then be non-null.
     * Otherwise media becomes the next source, and an end time of -1 leaves the current end time
     * unchanged.
     */
    private void setNextInteractVideo(InteractMedia media, int endTime) {
        LogUtils.d(this.TAG, "setNextInteractVideo current_end_time=" + endTime + ", " + media);
        if (this.mEndStatus) {
            invokeAdScene(getPlayerScene(media));

            media.setFullStateCycle(true);
            this.mPlayer.stop();
            this.mPlayer.setDataSource(media);
            this.mPlayer.prepareAsync();
            this.mPlayer.start();
        } else {
            this.mPlayer.setNextDataSource(media);
            if (endTime >= 0) {
                setCurrentEndTime(endTime);
            }
        }
    }

    /**
     * Insert clips are shown to callers as themselves; every other item as its origin media.
     */
    private IMedia getExternalMedia(InteractMedia interactMedia) {
        IMedia externalMedia;
        if (interactMedia != null) {
            externalMedia = interactMedia.getInteractMediaType() == InteractMediaType.INSERT ? interactMedia.getMedia() : interactMedia.getOriginMedia().get();
        } else {
            externalMedia = null;
        }
        return externalMedia;
    }

    /**
     * Full-state-cycle items report preparing, prepared, ad and start events to the external
     * listener.
     */
    private boolean notifyExternalEvent(InteractMedia current) {
        return current.isFullStateCycle();
    }

    protected void notifyStatePreparing(IMedia media) {
        LogUtils.d(this.TAG, "notifyStatePreparing media=" + media);
        if (media == null) {
            LogUtils.e(this.TAG, "notifyStatePreparing media is null");
        } else {
            // Leaves end status so later chain changes are queued instead of restarting the
            // player.
            this.mEndStatus = false;
            if (this.mEngineController != null) {
                this.mEngineController.setCurrentMedia(media);
            }

            this.adDataComing = false;
            InteractMedia current = (InteractMedia) media;
            if (notifyExternalEvent(current) && this.mStateListener != null) {
                this.mStateListener.onPreparing(this, getExternalMedia(current));
            }
            // Picks the item that follows: a chained next for inserts and gaskets, else the
            // external next item; an UNKNOWN item becomes the new data source.
            switch (current.getInteractMediaType()) {
                case INSERT:
                case GASKET:
                    InteractMedia nextMedia = current.getNextMedia();
                    LogUtils.d(this.TAG, "onPreparing nextMedia=" + nextMedia);
                    if (nextMedia != null) {
                        this.mPlayer.setNextDataSource(nextMedia);
                        break;
                    }
                    setNextInteractVideo(this.mNextDataSource, -1);
                    break;
                case BRANCH:
                    setNextInteractVideo(this.mNextDataSource, -1);
                    break;
                case INSERT_MAIN:
                    setNextInteractVideo(this.mNextDataSource, -1);
                    break;
                default:
                    this.mDataSource = current;
                    putMediaToCache(current.getTvId(), current);
                    break;
            }
        }
    }

    /**
     * Marks an ad start forwarded with position 2 for an item that does not report full state, so
     * the matching ad end is forwarded too.
     */
    private boolean adDataComing;

    protected void notifyStatePrepared(IMedia media) {
        LogUtils.d(this.TAG, "notifyStatePrepared media=" + media);
        if (media == null) {
            LogUtils.e(this.TAG, "notifyStatePrepared media is null");
            return;
        }
        this.adDataComing = false;
        InteractMedia current = (InteractMedia) media;
        if (notifyExternalEvent(current) && this.mStateListener != null) {
            this.mStateListener.onPrepared(this, getExternalMedia(current));
        }
    }


    protected void notifyStateAdStarted(int position, boolean showAdPause, IMedia media) {
        LogUtils.d(this.TAG, "notifyStateAdStarted media=" + media);
        if (media == null) {
            LogUtils.e(this.TAG, "notifyStateAdStarted media is null");
            return;
        }
        this.adDataComing = false;
        InteractMedia current = (InteractMedia) media;
        if (notifyExternalEvent(current) && this.mStateListener != null) {
            this.mStateListener.onAdStarted(this, getExternalMedia(current), position);
        } else if (showAdPause && this.mStateListener != null) {
            this.adDataComing = true;
            this.mStateListener.onAdStarted(this, getExternalMedia(current), 2);
        }
    }

    protected void notifyStateAdEnd(int position, IMedia media) {
        LogUtils.d(this.TAG, "notifyStateAdEnd media=" + media);
        if (media == null) {
            LogUtils.e(this.TAG, "notifyStateAdEnd media is null");
            return;
        }
        InteractMedia current = (InteractMedia) media;
        if (notifyExternalEvent(current) && this.mStateListener != null) {
            this.mStateListener.onAdEnd(this, getExternalMedia(current), position);
        } else if (this.adDataComing && this.mStateListener != null) {
            this.mStateListener.onAdEnd(this, getExternalMedia(current), 2);
        }
        this.adDataComing = false;
    }

    /**
     * Ad pause, resume, pause, sleep and wake are forwarded whatever the item's full-state flag,
     * and the engine's timer follows them.
     */
    protected void notifyStateAdPaused(IMedia media) {
        LogUtils.d(this.TAG, "notifyStateAdPaused media=" + media);
        if (media == null) {
            LogUtils.e(this.TAG, "notifyStateAdPaused media is null");
            return;
        }
        if (this.mEngineController != null) {
            this.mEngineController.pause();
        }
        if (this.mStateListener != null) {
            this.mStateListener.onAdPaused(this, getExternalMedia((InteractMedia) media));
        }
    }

    protected void notifyStateAdResumed(IMedia media) {
        LogUtils.d(this.TAG, "notifyStateAdResumed media=" + media);
        if (media == null) {
            LogUtils.e(this.TAG, "notifyStateAdResumed media is null");
            return;
        }
        if (this.mEngineController != null) {
            this.mEngineController.resume();
        }

        if (this.mStateListener != null) {
            this.mStateListener.onAdResumed(this, getExternalMedia((InteractMedia) media));
        }
    }

    private void debugLuaView(ISEInteractBlock block) {
        String asset = "test" + File.separator + "tv-2491422400.zip";


        String luaContent = "file:///android_asset/" + asset;
    }

    /**
     * The engine learns the current item and its duration on every start before it resumes.
     */
    protected void notifyStateStarted(boolean isFirstStart, IMedia media) {
        LogUtils.d(this.TAG, "notifyStateStarted first=" + isFirstStart + ", media=" + media);
        if (media == null) {
            LogUtils.e(this.TAG, "notifyStateStarted media is null");
            return;
        }
        InteractMedia current = (InteractMedia) media;
        if (this.mEngineController != null) {
            this.mEngineController.setCurrentMedia(current);
            this.mEngineController.setDuration((int) getDuration());
            this.mEngineController.resume();
        }

        // Non-first starts, such as after a seek, are always forwarded, with false as the flag.
        if (notifyExternalEvent(current) && this.mStateListener != null) {
            this.mStateListener.onStarted(this, getExternalMedia(current), isFirstStart);
        } else if (!isFirstStart && this.mStateListener != null) {
            this.mStateListener.onStarted(this, getExternalMedia(current), false);
        }

        // First start of a branch or insert reports a play-block start and tells the engine which
        // block began; a gasket reports the gasket start.
        if (isFirstStart) {
            switch (current.getInteractMediaType()) {
                case BRANCH:
                case INSERT:
                    this.mOnPlayBlockPlayObservable.onPlayBlockPlayStart(current.getMedia());
                    if (this.mEngineController != null) {
                        this.mEngineController.setPlayBlockStarted(current.getISEPlayBlock());
                        break;
                    }
                    break;
                case GASKET:
                    this.mOnInsertGasketPlayObservable.onInsertGasketPlayStart();
                    break;
            }
        }
    }


    protected void notifyStatePaused(IMedia media) {
        LogUtils.d(this.TAG, "notifyStatePaused media=" + media);
        if (media == null) {
            LogUtils.e(this.TAG, "notifyStatePaused media is null");
            return;
        }
        if (this.mEngineController != null) {
            this.mEngineController.pause();
        }

        if (this.mStateListener != null) {
            this.mStateListener.onPaused(this, getExternalMedia((InteractMedia) media));
        }
    }

    protected void notifyStateSleeped(IMedia media) {
        LogUtils.d(this.TAG, "notifyStateSleeped media=" + media);
        if (media == null) {
            LogUtils.e(this.TAG, "notifyStateSleeped media is null");
            return;
        }
        if (this.mEngineController != null) {
            this.mEngineController.pause();
        }

        if (this.mStateListener != null) {
            this.mStateListener.onSleeped(this, getExternalMedia((InteractMedia) media));
        }
    }

    protected void notifyStateWakeuped(IMedia media) {
        LogUtils.d(this.TAG, "notifyStateWakeuped media=" + media);
        if (media == null) {
            LogUtils.e(this.TAG, "notifyStateWakeuped media is null");
            return;
        }
        if (this.mEngineController != null) {
            this.mEngineController.resume();
        }

        if (this.mStateListener != null) {
            this.mStateListener.onWakeuped(this, getExternalMedia((InteractMedia) media));
        }
    }

    /**
     * Playback is over when nothing interactive follows; the engine is then told the branch block
     * completed and released, and the preloader and cache are dropped.
     */
    protected void notifyStateCompleted(IMedia media) {
        LogUtils.d(this.TAG, "notifyStateCompleted " + media);
        if (media == null) {
            LogUtils.e(this.TAG, "notifyStateCompleted media is null");
            return;
        }
        InteractMedia interactMedia = (InteractMedia) media;
        if (this.mEngineController != null) {
            this.mEngineController.pause();
        }
        if (interactMedia.getInteractMediaType() != InteractMediaType.UNKNOWN) {
            boolean isPlayOver = false;
            InteractMedia nextMedia = getNextInteractMedia();
            if (nextMedia == null || nextMedia.getInteractMediaType() == InteractMediaType.UNKNOWN) {
                isPlayOver = true;
                if (this.mEngineController != null) {
                    if (interactMedia.getInteractMediaType() == InteractMediaType.BRANCH) {
                        this.mEngineController.setPlayBlockCompleted(interactMedia.getISEPlayBlock());
                    }
                    this.mEngineController.release();
                }
                if (this.mVideoPreloader != null) {
                    this.mVideoPreloader.clearAllVideos();
                    this.mVideoPreloader = null;
                }
                clearMediaCache();
            }
            if (interactMedia.getInteractMediaType() == InteractMediaType.GASKET) {
                this.mOnInsertGasketPlayObservable.onInsertGasketPlayStop();
            } else if (interactMedia.getInteractMediaType() == InteractMediaType.BRANCH) {
                this.mOnPlayBlockPlayObservable.onPlayBlockPlayEnd(interactMedia.getMedia());
                if (isPlayOver && this.mStateListener != null) {
                    this.mStateListener.onCompleted(this, interactMedia.getOriginMedia().get(), null);
                }
            } else if (interactMedia.getInteractMediaType() == InteractMediaType.INSERT) {
                if (this.mStateListener != null) {
                    this.mOnPlayBlockPlayObservable.onPlayBlockPlayEnd(interactMedia.getMedia());
                    this.mStateListener.onCompleted(this, interactMedia.getMedia(), null);
                }
            } else if (interactMedia.getInteractMediaType() == InteractMediaType.INSERT_MAIN &&
                    this.mStateListener != null) {
                // An INSERT_MAIN item that hands over to a queued item is reported as stopping and
                // stopped instead of completed.
                if (!isPlayOver) {
                    this.mStateListener.onStopping(this, interactMedia.getOriginMedia().get());
                    this.mStateListener.onStopped(this, interactMedia.getOriginMedia().get());
                } else {
                    this.mStateListener.onCompleted(this, interactMedia.getOriginMedia().get(), null);
                }
            }

            if (isPlayOver) {
                this.mOnInteractMediaPlayObservable.onInteractMediaEnd(interactMedia.getOriginMedia().get(), interactMedia.getInteractType());
            }
            return;
        }
        // A plain UNKNOWN item reports completion of its origin and empties the cache.
        if (this.mStateListener != null) {
            this.mStateListener.onCompleted(this, interactMedia.getOriginMedia().get(), null);
        }
        clearMediaCache();

    }


    protected void notifyStateStopping(IMedia media) {
        LogUtils.d(this.TAG, "notifyStateStopping media=" + media);
        if (media == null) {
            LogUtils.e(this.TAG, "notifyStateStopping media is null");
        } else {
            InteractMedia current = (InteractMedia) media;
            // releaseInteract empties the cache, then the data source is put back so it can still
            // be found by tvId.
            releaseInteract();
            if (this.mDataSource != null) {
                putMediaToCache(this.mDataSource.getTvId(), this.mDataSource);
            }
            if (current.getInteractMediaType() != InteractMediaType.UNKNOWN) {
                this.mOnInteractMediaPlayObservable.onInteractMediaEnd(current.getOriginMedia().get(), current.getInteractMediaType().interactType());
                // The type is reset to UNKNOWN, so later events for this item are handled as for a
                // plain video.
                current.setInteractMediaType(InteractMediaType.UNKNOWN);
            }
            this.mEndStatus = true;
            if (this.mStateListener != null) {
                this.mStateListener.onStopping(this, current.getOriginMedia().get());
            }
        }
    }

    protected void notifyStateStopped(IMedia media) {
        LogUtils.d(this.TAG, "notifyStateStopped media=" + media);
        if (media == null) {
            LogUtils.e(this.TAG, "notifyStateStopped media is null");
        } else if (this.mStateListener != null) {
            this.mStateListener.onStopped(this, ((InteractMedia) media).getOriginMedia().get());
        }
    }

    protected void notifyStateError(ISdkError error, IMedia media) {
        LogUtils.i(this.TAG, "notifyStateError media=" + media);
        if (media == null) {
            LogUtils.e(this.TAG, "notifyStateError media is null");
            return;
        }
        // End status is set first, so later chain changes restart the player directly.
        this.mEndStatus = true;
        InteractMedia current = (InteractMedia) media;
        // A failed gasket is skipped: the gasket URL is cleared and playback moves to the gasket's
        // next item.
        if (current.getInteractMediaType() == InteractMediaType.GASKET) {
            this.mGasketVideoUrl = null;
            this.mOnInsertGasketPlayObservable.onInsertGasketPlayStop();
            InteractMedia nextMedia = current.getNextMedia();
            if (nextMedia != null) {
                if (nextMedia.getInteractMediaType() == InteractMediaType.INSERT) {
                    InteractMedia backGasketMedia = nextMedia.getNextMedia();
                    // Chain front gasket, insert, back gasket, main becomes insert, main, so the
                    // back gasket is skipped too.
                    if (backGasketMedia != null && backGasketMedia.getNextMedia() != null) {
                        LogUtils.d(this.TAG, "notifyStateError update next media=" + backGasketMedia.getNextMedia());
                        nextMedia.setNextMedia(backGasketMedia.getNextMedia());
                    } else {
                        LogUtils.w(this.TAG, "notifyStateError back gasket media is null");
                    }
                    this.mOnPlayBlockPlayObservable.onPlayBlockPlayStart(nextMedia.getMedia());
                } else {
                    LogUtils.w(this.TAG, "notifyStateError gasket next media=" + nextMedia);
                }
                superSetDataSource(nextMedia);
                this.mPlayer.setNextDataSource((IMedia) null);
                this.mPlayer.prepareAsync();
                if (this.mBackPlayRate != 100) {
                    this.mPlayer.setRate(this.mBackPlayRate);
                    this.mBackPlayRate = 100;
                }
                start();
                // End status is cleared before queueing the following item so it is queued rather
                // than started at once. No external error is reported.
                this.mEndStatus = false;
                setNextInteractVideo(nextMedia.getNextMedia(), -1);
                return;
            }
            this.mIsPlayingInsert = false;
            LogUtils.w(this.TAG, "notifyStateError no next media");
        } else if (current.getInteractMediaType() == InteractMediaType.INSERT) {
            // A failed insert is recorded for setOriginDataSource and the engine stops without
            // releasing it.
            this.mIsPlayingInsert = false;
            this.mErrorStatusInsertMedia = current;
            if (this.mEngineController != null) {
                this.mEngineController.stop(false);
            }
        } else if (this.mEngineController != null && current.getInteractMediaType() == InteractMediaType.BRANCH) {
            // For a branch, history is reverted to the last valid block before the engine stops.
            this.mEngineController.revertValidBlockHistory();
            this.mEngineController.stop(false);
        }
        if (this.mStateListener != null) {
            this.mStateListener.onError(this, getExternalMedia(current), error);
        }
    }

    /**
     * Stream lists are not forwarded for inserts, so callers keep the main video's lists.
     */
    protected void notifyVideoStreamListUpdated(List<VideoStream> streams, IMedia media) {
        LogUtils.i(this.TAG, "notifyVideoStreamListUpdated media=" + media);
        if (media == null) {
            LogUtils.e(this.TAG, "notifyVideoStreamListUpdated media is null");
        } else if (((InteractMedia) media).getInteractMediaType() != InteractMediaType.INSERT && this.mOnBitStreamInfoListener != null) {
            this.mOnBitStreamInfoListener.onVideoStreamListUpdated(this, getExternalMedia((InteractMedia) media), streams);
        }
    }

    protected void notifyAudioStreamListUpdated(List<AudioStream> streams, IMedia media) {
        LogUtils.i(this.TAG, "notifyAudioStreamListUpdated media=" + media);
        if (media == null) {
            LogUtils.e(this.TAG, "notifyAudioStreamListUpdated media is null");
            return;
        }
        if (((InteractMedia) media).getInteractMediaType() != InteractMediaType.INSERT && this.mOnBitStreamInfoListener != null) {
            this.mOnBitStreamInfoListener.onAudioStreamListUpdated(this, getExternalMedia((InteractMedia) media), streams);
        }
    }

    protected void notifyBitStreamSelected(BitStream bitStream, IMedia media) {
        if (this.mOnBitStreamInfoListener != null) {
            InteractMedia current = (InteractMedia) media;
            this.mOnBitStreamInfoListener.onBitStreamSelected(this, getExternalMedia(current), bitStream);
        }
    }

    protected void notifyHeaderTailerInfoReady(IHeaderTailerInfo info, IMedia media) {
        if (this.mOnHeaderTailerInfoListener != null) {
            this.mOnHeaderTailerInfoListener.onHeaderTailerInfoReady(this, getExternalMedia((InteractMedia) media), info);
        }
    }

    protected void notifyBufferStarted(IMedia media) {
        if (this.mOnBufferChangedInfoListener != null) {
            this.mOnBufferChangedInfoListener.onBufferStarted(this, getExternalMedia((InteractMedia) media));
        }
    }

    protected void notifyBufferEnd(BufferInfo info, IMedia media) {
        if (this.mOnBufferChangedInfoListener != null) {
            this.mOnBufferChangedInfoListener.onBufferEnd(this, getExternalMedia((InteractMedia) media), info);
        }
    }

    protected void notifyVideoSizeChanged(int width, int height, IMedia media) {
        if (this.mOnVideoSizeChangedListener != null) {
            this.mOnVideoSizeChangedListener.onVideoSizeChanged(this, getExternalMedia((InteractMedia) media), width, height);
        }
    }

    /**
     * Preview info is dropped for gaskets.
     */
    protected void notifyPreviewInfoReady(int slotIndex, int slotStart, int itemDuration, IMedia media) {
        InteractMedia current = (InteractMedia) media;
        if (current.getInteractMediaType() != InteractMediaType.GASKET && this.mOnPreviewInfoListener != null) {
            this.mOnPreviewInfoListener.onPreviewInfoReady(this, getExternalMedia(current), slotIndex, slotStart, itemDuration);
        }
    }

    /**
     * Gaskets need no info from outside; for other items the inner media, not the origin, is
     * passed on.
     */
    protected void notifyPreparingNeedInfo(IMedia media) {
        LogUtils.d(this.TAG, "notifyPreparingNeedInfo " + media);
        if (media == null) {
            LogUtils.e(this.TAG, "notifyPreparingNeedInfo media is null");
            return;
        }
        InteractMedia current = (InteractMedia) media;
        if (current.getInteractMediaType() != InteractMediaType.GASKET && this.mOnPlayerNeedInfosListener != null) {
            this.mOnPlayerNeedInfosListener.onPreparingNeedInfo(this, current.getMedia());
        }
    }

    protected void notifyInfo(int what, Object obj, IMedia media) {
        if (this.mOnInfoListener != null) {
            this.mOnInfoListener.onInfo(this, getExternalMedia((InteractMedia) media), what, obj);
        }
    }

    protected void notifyOnBitStreamChanging(BitStream oldBitStream, BitStream newBitstream, int reason, IMedia media) {
        if (this.mOnBitStreamChangedListener != null) {
            this.mOnBitStreamChangedListener.OnBitStreamChanging(this, getExternalMedia((InteractMedia) media), oldBitStream, newBitstream, reason);
        }
    }

    protected void notifyOnBitStreamChanged(BitStream bitStream, IMedia media, int reason) {
        if (this.mOnBitStreamChangedListener != null) {
            this.mOnBitStreamChangedListener.OnBitStreamChanged(this, getExternalMedia((InteractMedia) media), bitStream, reason);
        }
    }

    protected void notifyStarValuePointReady(List<IStarValuePoint> list, IMedia media) {
        if (this.mOnStarValuePointsInfoListener != null) {
            this.mOnStarValuePointsInfoListener.onStarValuePointsInfoReady(this, getExternalMedia((InteractMedia) media), list);
        }
    }

    protected void notifyStarsCutPlaybackStarted(String cutVideoPlayId, long startTime, IMedia media) {
        if (this.mOnStarCutPlaybackStateChangedListener != null) {
            this.mOnStarCutPlaybackStateChangedListener.onStarted(this, getExternalMedia((InteractMedia) media), cutVideoPlayId, startTime);
        }
    }

    protected void notifyStarsCutPlaybackStopped(String cutVideoPlayId, long stopTime, IMedia media) {
        if (this.mOnStarCutPlaybackStateChangedListener != null) {
            this.mOnStarCutPlaybackStateChangedListener.onStopped(this, getExternalMedia((InteractMedia) media), cutVideoPlayId, stopTime);
        }
    }

    protected void notifyStarsCutPlaybackCompleted(String cutVideoPlayId, long completedTime, IMedia media) {
        if (this.mOnStarCutPlaybackStateChangedListener != null) {
            this.mOnStarCutPlaybackStateChangedListener.onCompleted(this, getExternalMedia((InteractMedia) media), cutVideoPlayId, completedTime);
        }
    }

    protected void notifySeekStarted(int msec, IMedia media) {
        if (this.mOnSeekChangedListener != null) {
            this.mOnSeekChangedListener.onSeekStarted(this, getExternalMedia((InteractMedia) media), msec);
        }
    }

    protected void notifySeekCompleted(int msec, IMedia media) {
        if (this.mOnSeekChangedListener != null) {
            this.mOnSeekChangedListener.onSeekCompleted(this, getExternalMedia((InteractMedia) media), msec);
        }
    }

    protected void notifyPlayNext(IMedia media) {
        LogUtils.d(this.TAG, "notifyPlayNext " + media);
        if (media == null) {
            LogUtils.e(this.TAG, "notifyPlayNext media is null");
            return;
        }
        InteractMedia current = (InteractMedia) media;
        // Inserts, gaskets and branches never report play-next. An INSERT_MAIN item alternates,
        // swallowing one event when the flag is false and reporting the next; UNKNOWN items pass
        // their own media.
        switch (current.getInteractMediaType()) {
            case INSERT:
            case GASKET:
                break;
            case INSERT_MAIN:
                if (!current.isNotifyOnPlayNext()) {
                    current.setNotifyOnPlayNext(true);
                    break;
                } else if (this.mOnPlayNextListener != null) {
                    this.mOnPlayNextListener.onPlayNext(this, current.getOriginMedia().get());
                    current.setNotifyOnPlayNext(false);
                    break;
                }
                break;
            case BRANCH:
                break;
            default:
                if (this.mOnPlayNextListener != null) {
                    this.mOnPlayNextListener.onPlayNext(this, current.getMedia());
                    break;
                }
                break;
        }
    }

    protected void notifyQiBubbleInfo(IMedia media) {
        if (this.mOnQiBubbleInfoListener != null) {
            this.mOnQiBubbleInfoListener.onQibubbleInfo(this, getExternalMedia((InteractMedia) media));
        }
    }

    /**
     * Only items that report full state tell callers that rendering started.
     */
    protected void notifyVideoStartRendering(IMedia media) {
        LogUtils.d(this.TAG, "notifyVideoStartRendering " + media);
        if (media == null) {
            LogUtils.e(this.TAG, "notifyVideoStartRendering media is null");
            return;
        }
        if (((InteractMedia) media).isFullStateCycle() && this.mOnVideoStartRenderingListener != null) {
            this.mOnVideoStartRenderingListener.onVideoStartRendering(this, getExternalMedia((InteractMedia) media));
        }
    }

    protected void notifyPlayNextNeedInfo(IMedia media) {
        LogUtils.d(this.TAG, "notifyPlayNextNeedInfo " + media);
        if (media == null) {
            LogUtils.e(this.TAG, "notifyPlayNextNeedInfo media is null");
            return;
        }
        InteractMedia current = (InteractMedia) media;
        // The gasket is flagged as an insert and is not reported to the need-info listener.
        if (current.getInteractMediaType() == InteractMediaType.GASKET) {
            // gaskets always play at normal speed, the rate is restored afterwards
            this.mBackPlayRate = this.mPlayer.getRate();
            if (this.mBackPlayRate != 100) {
                LogUtils.d(this.TAG, "notifyPlayNextNeedInfo close rate " + this.mBackPlayRate);
                this.mPlayer.setRate(100);
            }
            this.mIsPlayingInsert = true;
            return;
        }
        // Any rate saved for a gasket is restored when the next real item is ready, and the insert
        // flag follows the item's type.
        if (this.mBackPlayRate != 100) {
            this.mPlayer.setRate(this.mBackPlayRate);
            this.mBackPlayRate = 100;
        }
        this.mIsPlayingInsert = current.getInteractMediaType() == InteractMediaType.INSERT;
        if (this.mOnPlayerNeedInfosListener != null) {
            this.mOnPlayerNeedInfosListener.onPlayNextNeedInfo(this, current.getMedia());
        }
    }

    /**
     * Start is server time in seconds; a start of 1,000 s gives an end of 2,593,000 s, with type 8
     * and the URL as the task key.
     */
    private IAdCacheManager.AdCacheTaskInfo makeCacheItem(String url) {
        Long startTime = Long.valueOf(DeviceUtils.getServerTimeMillis() / 1000);
        Long endTime = Long.valueOf(startTime.longValue() + GASKET_CACHE_RELEASE_TIME_SECOND);
        IAdCacheManager.AdCacheTaskInfo taskInfo = new IAdCacheManager.AdCacheTaskInfo();
        taskInfo.setUrl(url);
        taskInfo.setAdCacheType(8);
        taskInfo.setStartTimeSecond(startTime);
        taskInfo.setEndTimeSecond(endTime);
        return taskInfo;
    }

    /**
     * A download task is added only when the file is not already cached.
     */
    private void startGasketCacheTask(String url) {
        LogUtils.d(this.TAG, "startGasketCacheTask url=" + url);
        if (!StringUtils.isEmpty(url)) {
            IAdCacheManager adCache = PlayerSdk.getInstance().getAdCacheManager();
            IAdCacheManager.AdCacheTaskInfo taskInfo = makeCacheItem(url);
            if (!adCache.isCached(taskInfo)) {
                adCache.addTask(taskInfo);
            }
        }
    }

    /**
     * Returns null for an empty URL or an unfinished cache, so callers then chain inserts without
     * a gasket.
     */
    private String getGasketCachedUrl(String url) {
        String cacheUrl = null;
        LogUtils.d(this.TAG, "getGasketCachedUrl url=" + url);
        if (!StringUtils.isEmpty(url)) {
            IAdCacheManager adCache = PlayerSdk.getInstance().getAdCacheManager();
            IAdCacheManager.AdCacheTaskInfo taskInfo = makeCacheItem(url);
            if (adCache.isCached(taskInfo)) {
                cacheUrl = adCache.getCacheFilePath(taskInfo);
                LogUtils.d(this.TAG, "getGasketCachedUrl cache url=" + cacheUrl);
            } else {
                LogUtils.w(this.TAG, "getGasketCachedUrl not cached");
            }
        }
        return cacheUrl;
    }

    private void getStoryHistoryBean(IMedia media, final DataConsumer<IIVPlaybackHistory> dataConsumer) {
        LogUtils.d(this.TAG, "getStoryBranchHistory media=" + media);
        IIVHistoryRecorder recorder = IVHistoryRecorderManager.getInstance().getRecorder();
        // Without a recorder the consumer is called with null synchronously, before this method
        // returns.
        if (recorder != null) {
            recorder.getVideoHistoryAsync(media.getAlbumId(), media.getTvId(), new IIVRecorderCallback<IIVPlaybackHistory>() {

                public void onSuccess(IIVPlaybackHistory iivPlaybackHistory) {
                    // After release the consumer is never called, but the recorder is still closed.
                    // The pending queue was already cleared by release.
                    if (!InteractVideoPlayer.this.mIsReleased) {
                        LogUtils.d(InteractVideoPlayer.this.TAG, "getStoryBranchHistory onSuccess tvId=" + iivPlaybackHistory.getTvid() + ", time=" + iivPlaybackHistory.getPlayTime());
                        dataConsumer.acceptData(iivPlaybackHistory);
                    }
                    IVHistoryRecorderManager.getInstance().closeRecorder();
                }


                public void onFail(int code, IIVPlaybackHistory iivPlaybackHistory) {
                    if (!InteractVideoPlayer.this.mIsReleased) {
                        LogUtils.e(InteractVideoPlayer.this.TAG, "getStoryBranchHistory onFailed code=" + code);
                        dataConsumer.acceptData(null);
                    }
                    IVHistoryRecorderManager.getInstance().closeRecorder();
                }
            });
        } else {
            LogUtils.e(this.TAG, "getStoryBranchHistory recorder is null");
            dataConsumer.acceptData(null);
        }
    }

    /**
     * True until updateShowInteractGuide has stored the flag.
     */
    private boolean isShowInteractGuide() {
        return !this.mAppContext.getSharedPreferences("interact_video", Context.MODE_PRIVATE).getBoolean("hasShowGuide", false);
    }

    /**
     * The flag is written once; apply saves it asynchronously.
     */
    private void updateShowInteractGuide() {
        SharedPreferences preferences = this.mAppContext.getSharedPreferences("interact_video", Context.MODE_PRIVATE);
        if (!preferences.getBoolean("hasShowGuide", false)) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("hasShowGuide", true);
            editor.apply();
        }
    }

    /**
     * Actions pre-parsed from the parameter file go straight to the engine.
     */
    private void preSetNextPlayInfo(String paraFile) {
        List<InteractAction> list = LuaFacade.preParseNextPlayInfo(paraFile, (this.mEngineController != null) ? this.mEngineController.getBundle() : null);
        doActionList(list);
    }

    /**
     * Falls back to the main looper on threads without a looper.
     */
    private Looper getPlayerLooper() {
        return (Looper.myLooper() != null) ? Looper.myLooper() : Looper.getMainLooper();
    }
}
