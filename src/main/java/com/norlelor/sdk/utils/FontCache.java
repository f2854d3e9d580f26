/*
 * Caches Typefaces loaded from app assets by name, so each font file is created once and reused.
 */
package com.norlelor.sdk.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.Hashtable;

public class FontCache {

    public static Hashtable<String, Typeface> mFontCache = new Hashtable<String, Typeface>();

    public static Typeface get(Context context, String name) {
        Typeface tf = mFontCache.get(name);
        // The unsynchronized lookup is a fast path; a miss goes to the synchronized loader, which
        // checks the map again before creating the font.
        if (tf == null) {
            tf = loadFromAsset(context, name);
        }
        return tf;
    }

    public static synchronized Typeface loadFromAsset(Context context, String name) {
        if (mFontCache.containsKey(name)) {
            return mFontCache.get(name);
        }

        Typeface tf = null;
        try {
            tf = Typeface.createFromAsset(context.getAssets(), name);
        } catch (Exception e) {
            // A failed load caches nothing, so the caller gets null and a later call tries again.
            return null;
        }

        mFontCache.put(name, tf);
        return tf;
    }
}
