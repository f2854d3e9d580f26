/*
 * Holds fixed build identifiers and logs them; WallpaperPlayerManager.play calls dump.
 */
package com.ixraren.player;

import com.ixraren.base.debug.Log;

import java.util.Date;

public class WallpaperVersion {

    public static final long TIME = 1508132593;
    public static final Date DATE = new Date(1508132593000L);
    public static final String TYPE = "ppos";
    public static final String PRODUCT = "1.2.0";
    public static final String BUILD = "64";
    /**
     * A literal, not built from PRODUCT, TYPE and BUILD, so it must be changed together with them.
     */
    public static final String NAME = "1.2.0_ppos_64";

    public static final String string() {
        return "WallpaperVersion DATE: " + DATE + ", NAME: " + NAME;
    }

    public static final void dump() {
        Log.d("WallpaperVersion", "DATE: " + DATE);
        Log.d("WallpaperVersion", "NAME: " + NAME);
    }
}
