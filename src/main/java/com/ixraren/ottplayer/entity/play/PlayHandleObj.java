package com.ixraren.ottplayer.entity.play;

/** A play request's answer from the streaming SDK: its play xml, its address and its stream handle. */
public class PlayHandleObj {
    public String playXml;
    public String originUrl;
    public long handle;
}
