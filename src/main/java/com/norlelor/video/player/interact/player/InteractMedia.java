/*
 * Wraps a media through MediaProxy and adds interactive playback state: a type, a link to the next
 * media, an origin media, a notify flag and an ISEPlayBlock. The origin sits in a Container. The
 * second constructor accepts an existing Container, so several InteractMedia can share one origin
 * and all see a replacement made through set. toString reports the type, the full-state-cycle flag
 * and the wrapped media.
 */
package com.norlelor.video.player.interact.player;

import com.norlelor.sdk.player.IMedia;
import com.norlelor.video.player.interact.model.MediaProxy;
import com.norlelor.video.player.interact.script.data.ISEPlayBlock;

public class InteractMedia extends MediaProxy {

    /**
     * The identity hash in hex tells instances apart in log output.
     */
    private final String TAG = "InteractMedia@" + Integer.toHexString(hashCode());

    private InteractMediaType mMediaType;
    /**
     * Links the media into a singly linked chain. Null ends the chain.
     */
    private InteractMedia mNextMedia;
    private final Container<IMedia> mOriginMedia;

    private boolean mNotifyOnPlayNext = true;

    /**
     * volatile, so a change made on one thread is seen by readers on other threads. The other
     * fields have no such guarantee.
     */
    private volatile boolean mIsFullStateCycle = true;
    private ISEPlayBlock mISEPlayBlock;

    /**
     * Wraps originMedia in a new Container that no other instance holds.
     */
    InteractMedia(IMedia media, IMedia originMedia, InteractMediaType type) {
        super(media);
        mOriginMedia = new Container<IMedia>(originMedia);
        mMediaType = type;
    }

    InteractMedia(IMedia media, Container<IMedia> originMedia, InteractMediaType type) {
        super(media);

        mOriginMedia = originMedia;
        mMediaType = type;

    }

    public Container<IMedia> getOriginMedia() {
        return mOriginMedia;
    }

    public boolean isFullStateCycle() {
        return mIsFullStateCycle;
    }

    public void setFullStateCycle(boolean isFullStateCycle) {
        mIsFullStateCycle = isFullStateCycle;
    }

    public InteractMediaType getInteractMediaType() {
        return mMediaType;
    }

    public void setInteractMediaType(InteractMediaType type) {
        mMediaType = type;
    }

    public void setNextMedia(InteractMedia media) {
        mNextMedia = media;
    }

    public InteractMedia getNextMedia() {
        return mNextMedia;
    }


    public boolean isNotifyOnPlayNext() {
        return mNotifyOnPlayNext;
    }

    public void setNotifyOnPlayNext(boolean notifyOnPlayNext) {
        mNotifyOnPlayNext = notifyOnPlayNext;
    }

    public ISEPlayBlock getISEPlayBlock() {
        return mISEPlayBlock;
    }

    public void setISEPlayBlock(ISEPlayBlock ISEPlayBlock) {
        mISEPlayBlock = ISEPlayBlock;
    }

    @Override
    public String toString() {
        return TAG + "{ type=[" + mMediaType + " " + mIsFullStateCycle + "], media=" + getMedia() + "}";
    }
}
