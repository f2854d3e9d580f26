package com.dalsaria.animplayer.mix;

/** A slot of an animation into which a picture or a text is mixed. */
public class Src {

    public enum SrcType {
        IMG, TXT
    }

    public final String srcId;
    public final SrcType srcType;

    public Src(String srcId, SrcType srcType) {
        this.srcId = srcId;
        this.srcType = srcType;
    }
}
