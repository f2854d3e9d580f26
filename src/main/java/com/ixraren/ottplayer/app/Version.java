/*
 * Compile-time build metadata for the library, inlined into readers: name, version code and name,
 * build time, build type and three boolean flags.
 */
package com.ixraren.ottplayer.app;

public class Version {
    public static final String name = "ottplayerlib";
    public static final int versionCode = 6;
    public static final String vername = "2.0.05";
    public static final String buildTime = "2017-11-06 14:52:22";
    public static final boolean isRelease = true;
    public static final boolean API_ENV = true;
    public static final boolean FAKE = true;
    public static final String buildType = "release";
}
