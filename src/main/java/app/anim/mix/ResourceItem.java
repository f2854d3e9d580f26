package app.anim.mix;

import com.dalsaria.animplayer.mix.Src;

/** A resource mixed into an animation: which slot it fills, and with what kind of content. */
public class ResourceItem {

    public final String id;
    public final Src.SrcType type;

    public ResourceItem(Src src) {
        this.id = src.srcId;
        this.type = src.srcType;
    }
}
