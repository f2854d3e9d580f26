package com.ixraren.protocols.databean;

import com.ixraren.dataservice.entity.play.UpperPlayObj;
import com.ixraren.dataservice.model.PlayURL;
import com.ixraren.ottplayer.data.bean.SimpleVideoBean;
import com.ixraren.protocols.error.SdkError;
import com.ixraren.protocols.iplayer.IPlayer;
import com.ixraren.protocols.iplayer.MediaType;

import java.util.TreeMap;

/**
 * The newer engine's description of one play. It extends the older player's MediaPlayInfo, so
 * the status callbacks (IPlayerStatusCallback, IControlProgress) hear both engines; startPos,
 * videoBean and playObj take their newer types here.
 */
public class MediaPlayInfo extends com.ixraren.playerservice.iplayer.MediaPlayInfo implements Cloneable {
    /** 1 main video, 3 ad. */
    public int viewType;
    public MediaType mediaType = MediaType.VOD;
    public StartPos startPos = StartPos.NULL;
    public EndPos endPos = EndPos.NULL;
    public SimpleVideoBean videoBean = new SimpleVideoBean();
    public UpperPlayObj playObj;
    /** The play's addresses by definition (PPTV's ft, the Definition ordinal). */
    public TreeMap<Integer, PlayURL> urls;
    /** The current definition's url is DRM protected; a program with head and tail points. */
    public boolean isDrm;
    public boolean hasHeadOrTail;
    /** A DRM play's address (through the DRM client's proxy). */
    public String drmPlayUrl;
    /** Why the play stopped; the media list's load time and the first key frame's decode time (ms). */
    public IPlayer.StopType stopType;
    public long mediaFileLoadTimeMs;
    public long firstIDRLoadtimeMs;
    /** How far the media is buffered (s). */
    public int bufferedPos;
    /** The address the play was asked with (the play url before it is resolved). */
    public String sourceUrl;
    /** 0 an EPG source, 1 a plain url. */
    public int sourceType;
    public int currentScaleIndex;
    public int seekType;
    public int retryCount;
    public boolean loopMode;
    /** The engine's own position (ms) and whether it is buffering. */
    public int engPos;
    public boolean buffering;
    public SdkError sdkError;
    public P2PSdkTime p2pSdkTime;

    /** Buffer times (ms) that the P2P SDK was set to and that it measured. */
    public static class P2PSdkTime {
        public long setBufferTime;
        public long calBufferTime;
        public boolean isError;
    }

    @Override
    public MediaPlayInfo clone() throws CloneNotSupportedException {
        return (MediaPlayInfo) super.clone();
    }
}
