/*
 * Property set describing one playable element, with keys for URL, expiry, title, poster and icon
 * images, description and an extra Bundle. String lookups fall back from the element's own
 * properties to the extra bundle. putExtra creates that bundle on demand so callers can add loose
 * values.
 */
package com.ixraren.player.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixraren.base.debug.Dumpper;
import com.ixraren.base.prop.PropKey;
import com.ixraren.base.prop.PropertySet;

public class PlayElement extends com.ixraren.base.prop.PropertySet {

    public static final PropKey<String> PROP_URL          = new PropKey<String>("链接");
    public static final PropKey<Long>   PROP_EXPIRE       = new PropKey<Long>("有效期");
    public static final PropKey<String> PROP_TITLE        = new PropKey<String>("标题");
    public static final PropKey<String> PROP_IMAGE_URL    = new PropKey<String>("海报");
    public static final PropKey<String> PROP_ICON_URL     = new PropKey<String>("图标");
    public static final PropKey<String> PROP_DESCRIPTION  = new PropKey<String>("描述");
    public static final PropKey<Bundle> PROP_EXTRA        = new PropKey<Bundle>("附加信息");

    public PlayElement() {
    }

    public PlayElement(Parcel in) {
        readFromParcel(in);
    }

    public PlayElement(PlayElement copy) {
        super(copy);
    }

    public PlayElement(String url) {
        this.setProp(PROP_URL, url);
    }

    public PlayElement(String title, String url) {
        this.setProp(PROP_URL, url);
        this.setProp(PROP_TITLE, title);
    }

    public String getTitle() {
        return getProp(PROP_TITLE);
    }

    public String getUrl() {
        return getProp(PROP_URL);
    }

    public Bundle getExtra() {
        // With no extra set this returns the shared static empty bundle, which callers must not
        // write into; putExtra gives a bundle that is stored on the element.
        return getProp(PROP_EXTRA, sEmptyBundle);
    }

    public Bundle putExtra() {
        Bundle extra = getProp(PROP_EXTRA);
        if (extra == null) {
            extra = new Bundle();
            setProp(PROP_EXTRA, extra);
        }
        return extra;
    }

    // Keys not set as properties are looked up in the extra bundle
    @Override
    public String getProp(String category) {
        // Example: with no property "id" and extras holding "id" mapped to "7", this returns "7";
        // with no extras at all it returns null from the empty bundle.
        if (hasKey(category)) {
            return super.getProp(category);
        } else {
            return getExtra().getString(category);
        }
    }

    @Override
    public <E> E getProp(String category, E dflt) {
        if (hasKey(category)) {
            return super.getProp(category, dflt);
        } else {
            // Unchecked cast: a stored value of another type fails with ClassCastException where
            // the caller uses the result, not here.
            E last = (E) getExtra().get(category);
            return last == null ? dflt : last;
        }
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + " {" + getProp(PROP_TITLE) + "}";
    }

    @Override
    public void dump(Dumpper s) {
        dumpProperties(s);
    }

    /**
     * Shared by every element that has no extras, so it must stay empty.
     */
    private static final Bundle sEmptyBundle = new Bundle();

    public static final Parcelable.Creator<PlayElement> CREATOR = PropertySet.PropertySetCreattor.get(PlayElement.class);

    private static final long serialVersionUID = -370004061720351487L;
}
