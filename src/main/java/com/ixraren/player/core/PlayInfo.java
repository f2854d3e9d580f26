/*
 * Holds the full state of one playback session: references to a config package, a package and a
 * program, a ProgramStatus and DataStatus, and any other properties in the inherited PropertySet.
 * getProp answers the three structural keys from fields. For any other key it asks the config
 * first, then the program, then its own set. The class works out the start position (init,
 * prepare), picks a play URL from the program's candidates and caches the choice, and turns errors
 * and exceptions into numeric IDs and summary strings. It also tracks status flags from engine
 * events and computes the display size for a zoom mode; most of these read mConfig, mPackage and
 * mProgram directly, so those must be set first.
 */
package com.ixraren.player.core;

import android.content.res.AssetFileDescriptor;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixraren.base.debug.Dumpable;
import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.debug.Log;
import com.ixraren.base.prop.PropConfigurableKey;
import com.ixraren.base.prop.PropKey;
import com.ixraren.base.prop.PropertySet;
import com.ixraren.base.prop.PropertySet.PropertySetCreattor;
import com.ixraren.base.util.network.HttpResponseException;
import com.ixraren.player.core.PlayPackage.ZoomMode;
import com.ixraren.player.core.PlayStatus.DataStatus;
import com.ixraren.player.core.PlayStatus.ProgramState;
import com.ixraren.player.core.PlayStatus.ProgramStatus;

import java.io.CharConversionException;
import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.ObjectStreamException;
import java.io.SyncFailedException;
import java.io.UTFDataFormatException;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.HttpRetryException;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;
import java.util.Arrays;
import java.util.Map;

/**
 * 播放器播放的完整信息，与某个播放会话关联
 * <p>
 * 完整信息包括几个部分：配置，启动包，节目以及播放事件；
 * 配置信息描述了播放这个节目的所有参数，包括剧集中的定义，用户侧的偏好，以及其它任何对它可见能够影响播放的参数；
 * 启动包是唯一标识一个节目源的所有信息，根据节目源同类可播放节目的数量，可能只包含一个节目，也可能是一个剧集；它主要包括了影响播放URL的那些参数；
 * 节目是唯一一个可播放的节目，也是向播放器提供真正可播放URL的唯一对象；
 * 播放事件描述了有关这个节目播放的状态，播放进度等
 * <p>
 * 播放信息的属性是分层级连接的，当且仅当当前层级无法应答某个特征属性，才会将这个属性的调用转发给下一个层级
 */
public class PlayInfo extends PropertySet
{
    /**
     * These three keys are never stored in the property map; setProp and getProp redirect them to
     * mConfig, mPackage and mProgram.
     */
    public static final PropKey<PlayPackage> PROP_CONFIG = new PropKey<PlayPackage>("配置");
    public static final PropKey<PlayPackage> PROP_PACKAGE = new PropKey<PlayPackage>("剧集");
    public static final PropKey<PlayProgram> PROP_PROGRAM = new PropKey<PlayProgram>("节目");
    public static final PropKey<Integer> PROP_INDEX = new PropKey<Integer>("节目索引");
    public static final PropKey<Integer> PROP_SEEK_TO = new PropKey<Integer>("拖动点");
    public static final PropKey<Integer> PROP_SEEK_BY = new PropKey<Integer>("拖动原因");
    /**
     * Start-position reasons written under PROP_SEEK_BY by setSeekTo, as chosen in
     * getSeekPosition.
     */
    public static final int SEEK_BY_NONE = 0;
    public static final int SEEK_BY_USER = 1;
    public static final int SEEK_BY_HISTORY = 2;
    public static final int SEEK_BY_RESUME = 3;
    public static final int SEEK_BY_SWITCH = 4;
    public static final int SEEK_BY_FORCE = 5;
    public static final int SEEK_BY_SKIP_HEAD = 6;
    public static final int SEEK_BY_SKIP_TAIL = 7;

    public static final PropKey<Integer> PROP_SWITCH_BY = new PropKey<Integer>("切换原因");
    public static final PropKey<String[]> PROP_CAPS = new PropKey<String[]>("引擎能力");
    public static final PropKey<Integer> PROP_VIDEO_WIDTH = new PropKey<Integer>("图像长度");
    public static final PropKey<Integer> PROP_VIDEO_HEIGHT = new PropKey<Integer>("图像宽度");
    public static final PropKey<Integer> PROP_DURATION = new PropKey<Integer>("时长");
    public static final PropKey<Boolean> PROP_NOT_SEEKABLE = new PropKey<Boolean>("不可拖动");
    public static final PropKey<TrackInfo[]> PROP_TRACKS = new PropKey<TrackInfo[]>("媒体轨道集");
    /**
     * Both hold an index into the PROP_TRACKS array, which getAudioTrack and getTextTrack use
     * directly.
     */
    public static final PropConfigurableKey<Integer> PROP_AUDIO_TRACK = new PropConfigurableKey<Integer>("声音轨道");
    public static final PropConfigurableKey<Integer> PROP_TEXT_TRACK = new PropConfigurableKey<Integer>("字幕轨道");
    public static final PropKey<Integer> PROP_AUDIO_SESSION_ID = new PropKey<Integer>("声音会话");
    /**
     * Caches the index of the chosen entry in the program's PROP_PLAY_URLS; getPlayUrl probes
     * again whenever the value is missing or out of range.
     */
    public static final PropConfigurableKey<Integer> PROP_URL_SELECT = new PropConfigurableKey<Integer>("播放串选择");
    public static final PropKey<Rect> PROP_RECTANGLE = new PropKey<Rect>("显示区域");
    public static final PropKey<Boolean> PROP_FULL_SCREEN = new PropKey<Boolean>("全屏");
    /**
     * PROP_ERROR through PROP_ERROR_MESSAGE are written together by onError(String, int, String).
     */
    public static final PropKey<String> PROP_ERROR = new PropKey<String>("错误汇总");
    public static final PropKey<Integer> PROP_ERROR_ID = new PropKey<Integer>("错误ID");
    public static final PropKey<ProgramState> PROP_ERROR_STATE = new PropKey<ProgramState>("错误阶段");
    public static final PropKey<String> PROP_ERROR_CLASS = new PropKey<String>("错误主码");
    public static final PropKey<Integer> PROP_ERROR_EXTRA = new PropKey<Integer>("错误从码");
    public static final PropKey<String> PROP_ERROR_MESSAGE = new PropKey<String>("错误描述");
    public static final PropKey<Boolean> PROP_UPDATING = new PropKey<Boolean>("更新中");
    public static final PropKey<String> PROP_ENGINE = new PropKey<String>("引擎");

    /**
     * Error class names; onError lowercases the class and looks it up in sWellknownErrorClasses.
     * ERROR_MEDIA2 is not in that table, so it gets a derived index ("media2" gives 44).
     */
    public static final String ERROR_NONE = null;
    public static final String ERROR_SYSTEM = "system";
    public static final String ERROR_NETWORK = "network";
    public static final String ERROR_MEDIA = "media";
    public static final String ERROR_MEDIA2 = "media2";
    public static final String ERROR_PROVIDER = "provider";
    public static final String ERROR_UNKNOWN = "unknown";
    public static final String ERROR_HTTP = "http";
    public static final String ERROR_SIGNAL = "tvinput";

    /**
     * Event codes fall in three contiguous ranges (0-9, 16-20, 100-108), one for each of the
     * sEventNames arrays that getEventName indexes by offset.
     */
    public static final int EVENT_LOST = 0;
    public static final int EVENT_READY = 1;
    public static final int EVENT_BUFFERING_START = 2;
    public static final int EVENT_BUFFERING_END = 3;
    public static final int EVENT_SEEKING_START = 4;
    public static final int EVENT_SEEKING_END = 5;
    public static final int EVENT_ENGINE_SWITCHING_START = 6;
    public static final int EVENT_ENGINE_SWITCHING_END = 7;
    public static final int EVENT_URL_SWITCHING_START = 8;
    public static final int EVENT_URL_SWITCHING_END = 9;
    public static final int EVENT_INFO_CHANGED = 16;
    public static final int EVENT_CONFIG_CHANGED = 17;
    public static final int EVENT_URL_CONFIG_CHANGED = 18;
    public static final int EVENT_PROGRAM_CHANGED = 19;
    public static final int EVENT_PLAY_TIMER = 20;
    public static final int EVENT_WARNING_BEGIN = 100;
    public static final int EVENT_WARNING_UNKNOWN = EVENT_WARNING_BEGIN;
    public static final int EVENT_WARNING_TIMEOUT = EVENT_WARNING_BEGIN + 1;
    public static final int EVENT_WARNING_USPT_PROTO = EVENT_WARNING_BEGIN + 2;
    public static final int EVENT_WARNING_USPT_FORMAT = EVENT_WARNING_BEGIN + 3;
    public static final int EVENT_WARNING_USPT_CODEC = EVENT_WARNING_BEGIN + 4;
    public static final int EVENT_WARNING_LAGGING = EVENT_WARNING_BEGIN + 5;
    public static final int EVENT_WARNING_SOFT_DECODE = EVENT_WARNING_BEGIN + 6;
    public static final int EVENT_WARNING_INTERLEAVING = EVENT_WARNING_BEGIN + 7;
    public static final int EVENT_WARNING_NOT_SEEKABLE = EVENT_WARNING_BEGIN + 8;
    public static final int EVENT_WARNING_END = 200;

    /**
     * Negative markers stored under PROP_INDEX; getSeekPosition maps RESTORE, RESUME and REPLAY to
     * the HISTORY, RESUME and SWITCH seek reasons.
     */
    public static final int SEEK_INDEX_CURRENT = -1;
    public static final int SEEK_INDEX_RESTORE = -2;
    public static final int SEEK_INDEX_RESUME = -3;
    public static final int SEEK_INDEX_REPLAY = -4;
    public static final int SEEK_INDEX_NEXT = -5;
    public static final int SEEK_INDEX_PREV = -6;
    public static final int SEEK_INDEX_NEXT2 = -7;
    public static final int SEEK_INDEX_CLOSE = -8;

    private PlayPackage mConfig;
    private PlayPackage mPackage;
    private PlayProgram mProgram;
    /**
     * Holds state, index, position and the flags that onEvent compares; the copy constructor
     * copies it instead of sharing it.
     */
    private ProgramStatus mStatus;
    private DataStatus mDataStatus;
    /**
     * Indexed directly by event code 0 to 9, so the order must match the EVENT_ constants.
     */
    private static final String[] sEventNames =  {"LOST",
                                            "READY",
                                            "BUFFERING_START",
                                            "BUFFERING_END",
                                            "SEEKING_START",
                                            "SEEKING_END",
                                            "ENGINE_SWITCHING_START",
                                            "ENGINE_SWITCHING_END",
                                            "URL_SWITCHING_START",
                                            "URL_SWITCHING_END"};
    /**
     * Indexed by event minus EVENT_INFO_CHANGED, so 16 maps to entry 0.
     */
    private static final String[] sEventNames2 =  {"INFO_CHANGED",
                                             "CONFIG_CHANGED",
                                             "URL_CONFIG_CHANGED",
                                             "PROGRAM_CHANGED",
                                             "PLAY_TIMER"};
    /**
     * Indexed by event minus EVENT_WARNING_BEGIN, so 100 maps to entry 0.
     */
    private static final String[] sEventNames3 =  {"WARNING_UNKNOWN",
                                             "WARNING_TIMEOUT",
                                             "WARNING_USPT_PROTO",
                                             "WARNING_USPT_FORMAT",
                                             "WARNING_USPT_CODEC",
                                             "WARNING_LAGGING",
                                             "WARNING_SOFT_DECODE",
                                             "WARNING_INTERLEAVING",
                                             "WARNING_NOT_SEEKABLE"};
    /**
     * One probe helper shared by all instances; getPlayUrl attaches mConfig as its superset just
     * for the probe, then detaches it again.
     */
    private static final PlayURL sPlayURL = new PlayURL();

    /**
     * Delegates to PropertySet's per-class key registry, so the index is tied to PlayInfo's key
     * set.
     */
    public static int getPropIndex(PropKey<?> key)
    {
        return PropertySet.getKeyIndex(PlayInfo.class, key);
    }

    public static PropKey<?> getPropAt(int index)
    {
        return PropertySet.getKeyAt(PlayInfo.class, index);
    }

    /**
     * Maps a code to its name, or to a label for the gap it falls in. For example, 18 gives
     * "URL_CONFIG_CHANGED", 12 gives "RESERVED 12" and 150 gives "RESERVED WARNING 150".
     */
    public static String getEventName(int event)
    {
           return (event < 0) ? "INVALID " + event
                : (event <= EVENT_URL_SWITCHING_END) ? sEventNames[event]
                : (event < EVENT_INFO_CHANGED) ? "RESERVED " + event
                : (event <= EVENT_PLAY_TIMER) ? sEventNames2[event - EVENT_INFO_CHANGED]
                : (event < EVENT_WARNING_BEGIN) ? "RESERVED EXTEND " + event
                : (event <= EVENT_WARNING_NOT_SEEKABLE) ? sEventNames3[event - EVENT_WARNING_BEGIN]
                : (event < EVENT_WARNING_END) ? "RESERVED WARNING " + event
                : "UNKNOWN " + event;
    }

    /**
     * Config, package and program start as null, so they must be set before init, prepare or any
     * URL call.
     */
    public PlayInfo()
    {
        mStatus = new ProgramStatus();
        mDataStatus = new DataStatus();
    }

    /**
     * Config, package and program are shared by reference, while both status objects are copied so
     * the two sessions track state on their own.
     */
    public PlayInfo(PlayInfo play)
    {
        super(play);
        mConfig = play.mConfig;
        mPackage = play.mPackage;
        mProgram = play.mProgram;
        mStatus = new ProgramStatus(play.mStatus);
        mDataStatus = new DataStatus(play.mDataStatus);
    }

    /**
     * this() runs first so both status objects exist before readFromParcel fills the properties.
     */
    public PlayInfo(Parcel in)
    {
        this();
        readFromParcel(in);
    }

    @Override
    public <E> void setProp(PropKey<E> key, E value)
    {
        // Intercepts the structural keys so they live in fields; every other key goes into the
        // inherited map.
        if (key == PROP_CONFIG)
            mConfig = (PlayPackage) value;
        else if (key == PROP_PACKAGE)
            mPackage = (PlayPackage) value;
        else if (key == PROP_PROGRAM)
            mProgram = (PlayProgram) value;
        else
            super.setProp(key, value);
    }

    @Override
    public <E> E getProp(PropKey<E> key)
    {
        // Order of lookup: structural fields, then the config if it has the key, then the program
        // if it has the key, then this set. A key the config holds therefore hides the same key
        // set here.
        return (key == PROP_CONFIG) ? (E) mConfig
                : (key == PROP_PACKAGE) ? (E) mPackage
                : (key == PROP_PROGRAM) ? (E) mProgram
                : (mConfig != null && mConfig.hasKey(key)) ? mConfig.getProp(key)
                : (mProgram != null && mProgram.hasKey(key)) ? mProgram.getProp(key)
                : super.getProp(key);
    }

    public PlayPackage getConfig()
    {
        return mConfig;
    }

    public PlayPackage getPackage()
    {
        return mPackage;
    }

    public PlayProgram getProgram()
    {
        return mProgram;
    }

    public void setConfig(PlayPackage play)
    {
        mConfig = play;
    }

    public void setPackage(PlayPackage plist)
    {
        mPackage = plist;
    }

    public void setProgram(PlayProgram program)
    {
        mProgram = program;
    }

    public ProgramStatus getStatus()
    {
        return mStatus;
    }

    public ProgramState getState()
    {
        return mStatus.getState();
    }

    public DataStatus getDataStatus()
    {
        return mDataStatus;
    }

    public void setState(ProgramState state)
    {
        mStatus.setState(state);
    }

    public int getIndex()
    {
        return mStatus.getIndex();
    }

    public void setIndex(int index)
    {
        mStatus.setIndex(index);
    }

    public int getPosition()
    {
        return mStatus.getPosition();
    }

    public void setPosition(int pos)
    {
        mStatus.setPosition(pos);
    }

    public boolean isIdle()
    {
        return mStatus.getState() == ProgramState.IDLE;
    }

    /**
     * True when the program offers a file descriptor, a single URL, or a non-empty URL list; an
     * empty list does not count.
     */
    public boolean hasPlayUrl()
    {
        return (mProgram == null)?false
                : mProgram.hasProp(PlayProgram.PROP_PLAY_FD) || mProgram.hasProp(PlayProgram.PROP_PLAY_URL)
                || (mProgram.hasProp(PlayProgram.PROP_PLAY_URLS) && mProgram.getProp(PlayProgram.PROP_PLAY_URLS).length > 0);
    }

    public AssetFileDescriptor getPlayFd()
    {
        return getPlayFd(null);
    }

    /**
     * When headers are given, copies the properties of the config, the program and this object
     * into them with an "X-" prefix, in that order, and adds Content-Type from the program's
     * PROP_MINE_TYPE. mConfig and mProgram must be non-null in that case.
     */
    public AssetFileDescriptor getPlayFd(Map<String, String> headers)
    {
        if (headers != null)
        {
            mConfig.toStringMap("X-", headers);
            mProgram.toStringMap("X-", headers);
            if (mProgram.hasProp(PlayProgram.PROP_MINE_TYPE))
                headers.put("Content-Type", mProgram.getProp(PlayProgram.PROP_MINE_TYPE));
            toStringMap("X-", headers);
        }
        return mProgram.getProp(PlayProgram.PROP_PLAY_FD);
    }

    public String getPlayUrl()
    {
        return getPlayUrl(null);
    }

    /**
     * A single PROP_PLAY_URL takes priority. Otherwise a URL is picked from PROP_PLAY_URLS, and
     * the headers gain the chosen entry's own "X-" properties. Returns null when neither is
     * present, or when the probe picks no index in range.
     */
    public String getPlayUrl(Map<String, String> headers)
    {
        String url = mProgram.getProp(PlayProgram.PROP_PLAY_URL);
        PlayURL[] urls = mProgram.getProp(PlayProgram.PROP_PLAY_URLS);
        if (url == null && urls != null)
        {
            // Reuses getPlayFd only for its header filling; its return value is ignored here.
            if (headers != null)
                getPlayFd(headers);
            // Read through this class's getProp, so a config that holds PROP_URL_SELECT takes
            // priority over the cached value.
            int sel = getProp(PROP_URL_SELECT, -1);
            // A missing selection (-1) or a stale one, such as 3 when there are only 3 URLs,
            // triggers a new probe against the config. The result is cached so later calls skip
            // the probe.
            if (sel < 0 || sel >= urls.length)
            {
                sPlayURL.setSuperSet(mConfig);
                sel = sPlayURL.probe(urls);
                sPlayURL.setSuperSet(null);
                setProp(PROP_URL_SELECT, sel);
            }
            // The probe may return an index past the list; the URL then stays null.
            if (sel < urls.length)
            {
                if (headers != null)
                    urls[sel].toStringMap("X-", headers);
                url = urls[sel].getUrl();
            }
        }
        return url;
    }

    /**
     * Gets the video size from PROP_VIDEO_WIDTH/HEIGHT, or else from the first video track that
     * supplies it. It then scales that size by the surface-to-panel ratio and stores it back. For
     * example, width 1920 with surface.x 1280 and panel.x 1920 becomes 1280. Nothing happens when
     * PROP_TRACKS is absent.
     */
    public void setupMoreInfo()
    {
        TrackInfo[] infos = getProp(PROP_TRACKS);
        if (infos != null)
        {
            Integer w = getProp(PROP_VIDEO_WIDTH);
            Integer h = getProp(PROP_VIDEO_HEIGHT);
            for (int i = 0; i < infos.length; ++i)
            {
                TrackInfo info = infos[i];
                // Once both sizes are non-null, later video tracks are ignored.
                if (info.getType() == TrackInfo.Type.VIDEO && (w == null || h == null))
                {
                    w = info.getFormat().getProp(MediaFormat.PROP_VIDEO_WIDTH);
                    h = info.getFormat().getProp(MediaFormat.PROP_VIDEO_HEIGHT);
                }
            }
            Point panel = PlayerInfo.getInstance().getProp(PlayerInfo.PROP_PANEL_SIZE);
            Point surface = PlayerInfo.getInstance().getProp(PlayerInfo.PROP_SURFACE_SIZE);
            if (w != null && h != null && panel != null && surface != null)
            {
                w = w * surface.x / panel.x;
                h = h * surface.y / panel.y;
            }
            // Stored even when still null, which clears any earlier size.
            setProp(PROP_VIDEO_WIDTH, w);
            setProp(PROP_VIDEO_HEIGHT, h);
        }
    }

    /**
     * init only fixes the start position; prepare also resolves the URL, so PROP_URL_SELECT is
     * cached before playback starts.
     */
    public void init()
    {
        setSeekTo();
    }

    public void prepare()
    {
        setSeekTo();
        getPlayUrl();
    }

    /**
     * Always sets the status position. PROP_SEEK_TO is kept only when there is a reason and is
     * cleared otherwise. PROP_SEEK_BY is not cleared on the no-reason path.
     */
    private void setSeekTo()
    {
        int[] seek = getSeekPosition();
        setPosition(seek[0]);
        if (seek[1] != SEEK_BY_NONE)
        {
            setProp(PROP_SEEK_TO, seek[0]);
            setProp(PROP_SEEK_BY, seek[1]);
        }
        else
            setProp(PROP_SEEK_TO, null);
    }

    /**
     * Returns {position, reason}. Priority order: live mode, time-shift restore, the program's
     * forced seek position, a stored PROP_SEEK_TO, then skipping the head. Any result is then
     * checked against the tail.
     */
    private int[] getSeekPosition()
    {
        int seek_to = 0;
        int seek_by = SEEK_BY_NONE;
        if (mPackage.getProp(PlayPackage.PROP_MODE) == PlayPackage.Mode.LIVE)
            Log.d(TAG, "getSeekPosition: live no seek");
        else if (mPackage.getProp(PlayPackage.PROP_MODE) == PlayPackage.Mode.SHIFT_LIVE && getProp(PROP_INDEX) == SEEK_INDEX_RESTORE)
        {
            // Starts at the distance between the current live time and the live start, for example
            // 4000 - 1000 = 3000. The reason stays NONE, so setSeekTo applies it but clears
            // PROP_SEEK_TO.
            Log.d(TAG, "getSeekPosition: live no restore");
            long ltime = mProgram.getProp(PlayProgram.PROP_LIVE_TIME, 0L);
            long lcurr = mProgram.getProp(PlayProgram.PROP_LIVE_CURRENT, 0L);
            seek_to = (int)(lcurr - ltime);
        }
        else if (mProgram.hasProp(PlayProgram.PROP_SEEK_POS))
        {
            // A seek position set on the program overrides any stored PROP_SEEK_TO.
            seek_to = mProgram.getProp(PlayProgram.PROP_SEEK_POS);
            seek_by = SEEK_BY_FORCE;
            Log.d(TAG, "getSeekPosition: seek force " + seek_to);
        }
        else if (hasProp(PROP_SEEK_TO))
        {
            // With a PROP_INDEX other than the three special markers the reason stays NONE, so
            // this value is applied once and then cleared by setSeekTo.
            seek_to = getProp(PROP_SEEK_TO);
            int index = getProp(PROP_INDEX);
            if (index == SEEK_INDEX_RESTORE)
                seek_by = SEEK_BY_HISTORY;
            else if (index == SEEK_INDEX_RESUME)
                seek_by = SEEK_BY_RESUME;
            else if (index == SEEK_INDEX_REPLAY)
                seek_by = SEEK_BY_SWITCH;
            Log.d(TAG, "getSeekPosition: seek auto " + seek_to);
        }
        else
        {
            // Skips the head only when the config enables it and the head position is positive;
            // otherwise playback starts at 0.
            boolean skip = mConfig.getProp(PlayPackage.PROP_SKIP_HEAD_TAIL, false);
            seek_to = mProgram.getProp(PlayProgram.PROP_HEAD_POS, 0);
            if (skip && seek_to > 0)
            {
                seek_by = SEEK_BY_SKIP_HEAD;
                Log.d(TAG, "getSeekPosition: seek skip " + seek_to);
            }
            else
                seek_to = 0;
        }
        // A negative tail position is compared by magnitude. With tail -600, any start of 600 or
        // more resets to 0 with no reason.
        int tail_to = mProgram.getProp(PlayProgram.PROP_TAIL_POS, 0);
        if (tail_to < 0 && seek_to >= -tail_to)
        {
            seek_to = 0;
            seek_by = SEEK_BY_NONE;
            Log.d(TAG, "getSeekPosition: not seek exceed tail " + tail_to);
        }
        return new int[] { seek_to, seek_by };
    }

    /**
     * Returns the first VIDEO track; PROP_AUDIO_TRACK and PROP_TEXT_TRACK play no part.
     */
    public TrackInfo getVideoTrack()
    {
        TrackInfo[] tracks = getProp(PROP_TRACKS);
        if (tracks != null)
        {
            for (TrackInfo i : tracks)
                if (i.mType == TrackInfo.Type.VIDEO)
                    return i;
            return null;
        }
        return null;
    }

    /**
     * Uses PROP_AUDIO_TRACK as a direct array index into PROP_TRACKS; returns null if either is
     * missing.
     */
    public TrackInfo getAudioTrack()
    {
        TrackInfo[] tracks = getProp(PROP_TRACKS);
        Integer audio = getProp(PROP_AUDIO_TRACK);
        if (tracks != null && audio != null)
            return tracks[audio];
        return null;
    }

    public TrackInfo getTextTrack()
    {
        TrackInfo[] tracks = getProp(PROP_TRACKS);
        Integer text = getProp(PROP_TEXT_TRACK);
        if (tracks != null && text != null)
            return tracks[text];
        return null;
    }

    public void onError(String clazz, int extra)
    {
        onError(clazz, extra, null);
    }

    /**
     * Builds the error ID as state ordinal × 100 + class index. The index is the class's position
     * in sWellknownErrorClasses (0-6), or a value derived from its first two characters. A null or
     * one-character class gets 0, the same as "unknown".
     */
    public void onError(String clazz, int extra, String message)
    {
        ProgramState state = mStatus.getState();
        clazz = (clazz == null) ? null : clazz.toLowerCase();
        int index = Arrays.asList(sWellknownErrorClasses).indexOf(clazz);
        if (index < 0)
        {
            if (clazz != null && clazz.length() >= 2)
            {
                char alpha1 = clazz.charAt(0);
                char alpha2 = clazz.charAt(1);
                // For two lowercase letters this gives 10 to 99. For "media2": (12 % 9) × 10 + 4 +
                // 10 = 44.
                index = ((alpha1 - 'a') % 9) * 10 + (alpha2 - 'a') % 10 + 10;
            }
            else
                index = 0;
        }
        // For example, state ordinal 3 with "network" (index 2) gives ID 302.
        setProp(PROP_ERROR_ID, state.ordinal() * 100 + index);
        // Gives "3-02+100110" for a non-negative extra. A negative extra prints its own sign, as
        // in "3-02-5".
        setProp(PROP_ERROR, state.ordinal() + "-" + String.format("%02d", index) + ((extra<0) ? "" : "+") + extra);
        setProp(PROP_ERROR_STATE, state);
        setProp(PROP_ERROR_CLASS, clazz);
        setProp(PROP_ERROR_EXTRA, extra);
        setProp(PROP_ERROR_MESSAGE, message);
    }

    public void onError(Exception ex)
    {
        onError(null, ex);
    }

    /**
     * Walks up the superclass chain until some level's class appears exactly in the table. The
     * most specific listed ancestor wins; for example, ConnectException matches its own entry
     * before reaching SocketException. The Exception entry ends the walk for any exception.
     */
    private static ExceptionEntry findException(Class<? extends Exception> cls)
    {
        while (true)
        {
            for (ExceptionEntry en : sExceptionTable)
                if (en.exceptionType == cls)
                    return en;
            cls = (Class<? extends Exception>)cls.getSuperclass();
        }
    }

    /**
     * A PlayException supplies its own class, extra and message. Any other exception takes its
     * class from the table, unless that class is null or unknown, in which case the caller's clazz
     * is kept. Its extra is 100000 plus the table code: SocketTimeoutException gives "network" and
     * 100110.
     */
    public void onError(String clazz, Exception ex)
    {
        int extra;
        String message = ex.getMessage();
        if (ex instanceof PlayException)
        {
            clazz = ((PlayException)ex).clazz();
            extra = ((PlayException)ex).extra();
            message = ((PlayException)ex).message();
        }
        else
        {
            ExceptionEntry en = findException(ex.getClass());
            if (en.errorClass != null && en.errorClass != ERROR_UNKNOWN)
                clazz = en.errorClass;
            // Code 0 defers to computeExtra; an HTTP 404 response gives 100000 + 1404 = 101404.
            extra = (en.errorCode == 0) ? 100000 + en.computeExtra(ex) : 100000 + en.errorCode;
        }
        onError(clazz, extra, message);
    }

    /**
     * Updates the status flags for readiness, buffering, seeking and switching events. Returns
     * true only if the flags changed, so repeating an event returns false. NOT_SEEKABLE only sets
     * a property and other events are ignored, so both return false.
     */
    public boolean onEvent(int event, int extra)
    {
        int flag = mStatus.getFlags();
        switch (event)
        {
        case EVENT_LOST:        mStatus.setReady(false); break;
        case EVENT_READY:       mStatus.setReady(true); break;
        case EVENT_BUFFERING_START:     mStatus.setBuffering(true); break;
        case EVENT_BUFFERING_END:       mStatus.setBuffering(false); break;
        case EVENT_SEEKING_START:       mStatus.setSeeking(true); break;
        case EVENT_SEEKING_END:         mStatus.setSeeking(false); break;
        case EVENT_ENGINE_SWITCHING_START:
        case EVENT_URL_SWITCHING_START: mStatus.setSwitching(true); break;
        case EVENT_ENGINE_SWITCHING_END:
        case EVENT_URL_SWITCHING_END:   mStatus.setSwitching(false); break;
        case EVENT_WARNING_NOT_SEEKABLE:    setProp(PROP_NOT_SEEKABLE, true); break;
        }
        return (flag != mStatus.getFlags()) ? true : false;
    }

    /**
     * scroll holds the available width and height on entry and receives the computed display size.
     * It is left unchanged when the video size is not positive.
     */
    public void meassure(int[] scroll)
    {
        final int oriw = scroll[0];
        final int orih = scroll[1];
        ZoomMode mMode = mConfig.getProp(PlayPackage.PROP_ZOOM_MODE, ZoomMode.SCALE);
        // Without stored video dimensions, the available area itself is used as the video size.
        int w = getProp(PROP_VIDEO_WIDTH, oriw);
        int h = getProp(PROP_VIDEO_HEIGHT, orih);
        if (w <= 0 || h <= 0)
        {
            Log.d(TAG, "video size get error:width=" + w + " height=" + h);
        }
        else
        {
            switch (mMode)
            {
            case FULL:
                w = oriw;
                h = orih;
                break;
            // NARROW, WIDE and THEATRE set an aspect ratio and fall through into SCALE, which fits
            // it to the area. NARROW in 1920×1080: 1080×4 = 4320 is not above 1920×3 = 5760, so
            // the result is 1440×1080.
            case NARROW:
                w = 4;
                h = 3;
            case WIDE:
                if (mMode == ZoomMode.WIDE)
                {
                    w = 16;
                    h = 9;
                }
            case THEATRE:
                if (mMode == ZoomMode.THEATRE)
                {
                    w = 21;
                    h = 9;
                }
            case SCALE:
                // Fits the longer relative side: 1280×720 into 1920×1080 compares 1382400 with
                // 1382400, takes the else branch and gives 1920×1080.
                if (orih * w > oriw * h)
                {
                    h = h * oriw / w;
                    w = oriw;
                }
                else
                {
                    w = w * orih / h;
                    h = orih;
                }
                break;
            // ORIGINAL keeps the video size; TWICE, HALF and QUARTER scale it by shifting, so odd
            // sizes round down.
            case ORIGINAL:
                break;
            case TWICE:
                w <<= 1;
                h <<= 1;
                break;
            case HALF:
                w >>= 1;
                h >>= 1;
                break;
            case QUARTER:
                w >>= 2;
                h >>= 2;
                break;
            // Any other zoom mode yields 0×0.
            default:
                w = h = 0;
                break;
            }
            scroll[0] = w;
            scroll[1] = h;
        }
    }

    @Override
    public String toString()
    {
        return mStatus.toString();
    }

    @Override
    public void dump(Dumpper d)
    {
        dumpProperties(d);
        d.dump("mStatus", mStatus);
    }

    /**
     * Pairs a track type with its media format; mType is package-visible and read directly by
     * getVideoTrack.
     */
    public static class TrackInfo implements Dumpable
    {
        public enum Type { VIDEO, AUDIO, TEXT };
        Type mType;
        private MediaFormat mFormat;

        public TrackInfo(Type type, MediaFormat format)
        {
            mType = type;
            mFormat = format;
        }

        public Type getType()
        {
            return mType;
        }

        public String getLanguage()
        {
            String value = mFormat.getProp(MediaFormat.PROP_LANGUAGE);
            // Falls back to "und" when the format has no language.
            return (value == null) ? "und" : value;
        }

        public String getMine()
        {
            return mFormat.getProp(MediaFormat.PROP_MINE);
        }

        public MediaFormat getFormat()
        {
            return mFormat;
        }

        @Override
        public String toString()
        {
            return mType + ", " + mFormat.deepToString();
        }

        @Override
        public void dump(Dumpper d)
        {
            d.dump("mType", mType);
            d.dump("mFormat", mFormat);
        }
    }

    /**
     * Property set describing one track's format; CREATOR rebuilds it from a Parcel through its
     * Parcel constructor.
     */
    public static class MediaFormat extends PropertySet
    {
        public static final PropKey<String> PROP_MINE = new PropKey<String>("Mine");
        public static final PropKey<String> PROP_LANGUAGE = new PropKey<String>("语言");

        public static final PropKey<Integer> PROP_VIDEO_WIDTH = new PropKey<Integer>("视频宽度");
        public static final PropKey<Integer> PROP_VIDEO_HEIGHT = new PropKey<Integer>("视频高度");
        public static final PropKey<Integer> PROP_FRAME_RATE = new PropKey<Integer>("视频帧率");
        public static final PropKey<Integer> PROP_SAMPLE_RATE = new PropKey<Integer>("音频采样率");
        public static final PropKey<Integer> PROP_CHANNEL_COUNT = new PropKey<Integer>("声道数");
        public static final PropKey<Boolean> PROP_AUDIO_DESCRIPTION = new PropKey<Boolean>("旁白解说");
        public static final PropKey<Boolean> PROP_INTERLACED = new PropKey<Boolean>("隔行扫描");

        public static final Parcelable.Creator<MediaFormat> CREATOR = new Parcelable.Creator<MediaFormat>()
        {
            @Override
            public MediaFormat createFromParcel(Parcel in)
            {
                return new MediaFormat(in);
            }

            @Override
            public MediaFormat[] newArray(int size)
            {
                return new MediaFormat[size];
            }
        };

        public MediaFormat()
        {
        }

        public MediaFormat(Parcel in)
        {
            readFromParcel(in);
        }
    }

    private static final String TAG = "PlayInfo";
    /**
     * Array position is the class index used in error IDs, so reordering changes every ID. The
     * lookup uses List.indexOf, so a null class is not found and falls to index 0.
     */
    private static String[] sWellknownErrorClasses =
    {
            ERROR_UNKNOWN,
            ERROR_SYSTEM,
            ERROR_NETWORK,
            ERROR_MEDIA,
            ERROR_SIGNAL,
            ERROR_PROVIDER,
            ERROR_HTTP
    };

    /**
     * Searched level by level by exact class, not by order alone. A code of 0 means the extra
     * comes from computeExtra. The final Exception entry ensures every lookup ends in a match.
     */
    private static ExceptionEntry[] sExceptionTable =
    {
            new ExceptionEntry(IllegalStateException.class, ERROR_SYSTEM, 1),
            new ExceptionEntry(IllegalAccessException.class, ERROR_SYSTEM, 13),
            new ExceptionEntry(IllegalArgumentException.class, ERROR_SYSTEM, 22),
            new ExceptionEntry(InterruptedException.class, ERROR_SYSTEM, 4),
            new ExceptionEntry(IndexOutOfBoundsException.class, ERROR_SYSTEM, 14),
            new ExceptionEntry(NullPointerException.class, ERROR_SYSTEM, 14),  /* EFAULT */
            new ExceptionEntry(UnsupportedOperationException.class, ERROR_SYSTEM, 38),
            new ExceptionEntry(BindException.class, ERROR_NETWORK, 98),
            new ExceptionEntry(ConnectException.class, ERROR_NETWORK, 104),
            new ExceptionEntry(HttpRetryException.class, ERROR_NETWORK, 512),
            new ExceptionEntry(MalformedURLException.class, ERROR_NETWORK, 513),
            new ExceptionEntry(NoRouteToHostException.class, ERROR_NETWORK, 113),
            new ExceptionEntry(PortUnreachableException.class, ERROR_NETWORK, 104), /* ERROR_NETWORK reset */
            new ExceptionEntry(ProtocolException.class, ERROR_NETWORK, 71), /* PROTOCAL_ERROR */
            new ExceptionEntry(SocketException.class, ERROR_NETWORK, 88),
            new ExceptionEntry(SocketTimeoutException.class, ERROR_NETWORK, 110), /* TIME_OUT */
            new ExceptionEntry(UnknownHostException.class, ERROR_NETWORK, 256),
            new ExceptionEntry(UnknownServiceException.class, ERROR_NETWORK, 257),
            new ExceptionEntry(URISyntaxException.class, ERROR_NETWORK, 514),
            new ExceptionEntry(CharConversionException.class, ERROR_SYSTEM, 515),
            new ExceptionEntry(HttpResponseException.class, ERROR_NETWORK, 0) {
                // Extra comes from the HTTP status, offset by 1000, for example 404 becomes 1404.
                @Override
                final int computeExtra(Exception ex) { return ((HttpResponseException)ex).getStatusCode() + 1000; }
            },
            new ExceptionEntry(EOFException.class, ERROR_SYSTEM, 71),
            new ExceptionEntry(FileNotFoundException.class, ERROR_SYSTEM, 2),
            new ExceptionEntry(InterruptedIOException.class, ERROR_SYSTEM, 4),
            new ExceptionEntry(ObjectStreamException.class, ERROR_SYSTEM, 516),
            new ExceptionEntry(SyncFailedException.class, ERROR_SYSTEM, 32),
            new ExceptionEntry(UnsupportedEncodingException.class, ERROR_SYSTEM, 517),
            new ExceptionEntry(UTFDataFormatException.class, ERROR_SYSTEM, 518),
            new ExceptionEntry(IOException.class, ERROR_SYSTEM, 5),
            new ExceptionEntry(Exception.class, ERROR_UNKNOWN, 9999),
    };

    /* maps an exception type to an error class and extra code */
    static class ExceptionEntry
    {
        /**
         * Compared by identity against each class in an exception's superclass chain.
         */
        Class<? extends Exception> exceptionType;
        String errorClass;
        int errorCode;

        ExceptionEntry(Class<? extends Exception> cls, String cat, int code)
        {
            exceptionType = cls;
            errorClass = cat;
            errorCode = code;
        }

        /**
         * Default returns the fixed code; onError(String, Exception) calls it only when errorCode
         * is 0.
         */
        int computeExtra(Exception ex)
        {
            return errorCode;
        }
    }

    /**
     * Creator built by PropertySetCreattor for PlayInfo, which lets sessions be passed through a
     * Parcel.
     */
    public static final Parcelable.Creator<PlayInfo> CREATOR = PropertySetCreattor.get(PlayInfo.class);
}
