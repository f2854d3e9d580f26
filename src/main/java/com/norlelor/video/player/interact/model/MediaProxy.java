/*
 * Adapts a plain IMedia to IInteractMedia by wrapping it and forwarding every getter and setter to
 * it unchanged. Reads therefore reflect the wrapped object's current state, and writes change that
 * object directly. The only member it adds is getPosterUrl, which always returns an empty string.
 * getMedia exposes the wrapped instance for callers that need the original type.
 */
package com.norlelor.video.player.interact.model;

import com.norlelor.sdk.player.IMedia;

import java.util.Map;

public class MediaProxy implements IInteractMedia {
    /**
     * Set once in the constructor and never replaced. A null here is not checked, so any forwarded
     * call would then throw NullPointerException.
     */
    private final IMedia mMedia;

    public MediaProxy(IMedia media) {
        mMedia = media;
    }

    /**
     * Returns the same instance passed to the constructor, so changes made through the proxy's
     * setters are visible on it and the other way round.
     */
    public IMedia getMedia() {
        return mMedia;
    }

    /**
     * Each getter asks the wrapped media on every call, so no value is cached in the proxy.
     */
    @Override
    public String getAlbumId() {
        return mMedia.getAlbumId();
    }

    @Override
    public String getTvId() {
        return mMedia.getTvId();
    }

    @Override
    public int getChannelId() {
        return mMedia.getChannelId();
    }

    @Override
    public long getStartPosition() {
        return mMedia.getStartPosition();
    }

    @Override
    public String getLiveChannelId() {
        return mMedia.getLiveChannelId();
    }

    @Override
    public String getLiveProgramId() {
        return mMedia.getLiveProgramId();
    }

    @Override
    public long getPlayLength() {
        return mMedia.getPlayLength();
    }

    @Override
    public int getLiveType() {
        return mMedia.getLiveType();
    }

    @Override
    public int getDrmType() {
        return mMedia.getDrmType();
    }

    @Override
    public boolean isVip() {
        return mMedia.isVip();
    }

    @Override
    public boolean isLive() {
        return mMedia.isLive();
    }

    @Override
    public int getMediaType() {
        return mMedia.getMediaType();
    }

    @Override
    public Map<String, Object> getExtra() {
        return mMedia.getExtra();
    }

    @Override
    public boolean isOffline() {
        return mMedia.isOffline();
    }

    /**
     * Setters write through to the wrapped media instead of keeping their own copy in the proxy.
     */
    @Override
    public void setAlbumId(String albumId) {
        mMedia.setAlbumId(albumId);
    }

    @Override
    public String getVid() {
        return mMedia.getVid();
    }

    @Override
    public String getDirectUrl() {
        return mMedia.getDirectUrl();
    }

    @Override
    public void setTvId(String tvId) {
        mMedia.setTvId(tvId);
    }

    @Override
    public void setVid(String vid) {
        mMedia.setVid(vid);
    }

    @Override
    public void setChannelId(int channelId) {
        mMedia.setChannelId(channelId);
    }

    @Override
    public void setStartPosition(long startPos) {
        mMedia.setStartPosition(startPos);
    }

    @Override
    public void setLiveChannelId(String channelId) {
        mMedia.setLiveChannelId(channelId);
    }

    @Override
    public void setLiveProgramId(String programId) {
        mMedia.setLiveProgramId(programId);
    }

    @Override
    public void setLiveType(int type) {
        mMedia.setLiveType(type);
    }

    @Override
    public void setDrmType(int type) {
        mMedia.setDrmType(type);
    }

    @Override
    public void setIsVip(boolean isVip) {
        mMedia.setIsVip(isVip);
    }

    @Override
    public void setIsLive(boolean isLive) {
        mMedia.setIsLive(isLive);
    }

    @Override
    public void setMediaType(int mediaType) {
        mMedia.setMediaType(mediaType);
    }

    @Override
    public void setExtra(Map<String, Object> extra) {
        mMedia.setExtra(extra);
    }

    @Override
    public void setPlayLength(long length) {
        mMedia.setPlayLength(length);
    }

    @Override
    public void setDirectUrl(String directUrl) {
        mMedia.setDirectUrl(directUrl);
    }

    @Override
    public int getMediaSource() {
        return mMedia.getMediaSource();
    }

    @Override
    public void setMediaSource(int from) {
        mMedia.setMediaSource(from);
    }

    @Override
    public int getInteractType() {
        return mMedia.getInteractType();
    }

    @Override
    public void setInteractType(int type) {
        mMedia.setInteractType(type);
    }

    /**
     * Always returns an empty string, whatever the wrapped media holds.
     */
    @Override
    public String getPosterUrl() {
        return "";
    }
}
