package com.dalsaria.media.player.subtitle;

/** The encodings that BytesEncodingDetect tells apart, as indexes into javaname. */
public class Encoding {

    public static final int GBK = 0;
    public static final int UTF8 = 1;
    public static final int UTF16LE = 2;
    public static final int UTF16BE = 3;
    public static final int BIG5 = 4;
    public static final int ASCII = 5;

    public static final String[] javaname = {"GBK", "UTF-8", "UTF-16LE", "UTF-16BE", "Big5", "US-ASCII"};
}
