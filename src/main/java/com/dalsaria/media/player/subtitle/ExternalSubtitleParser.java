/*
 * Opens a subtitle file through native code and returns the subtitle for a given time. The object
 * keeps the path and a native handle, where -1 means nothing is open. open stores the handle,
 * getExternalSubtitleInfo answers only while a handle is held, and close releases it and resets
 * it. ExternalSubtitleInfo carries one result as text, raw data or a positioned bitmap.
 */
package com.dalsaria.media.player.subtitle;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.dalsaria.media.utils.NativeLibLoader;

import java.util.Arrays;

@Deprecated
public class ExternalSubtitleParser implements IExternalSubtitleParser {

    public String mPath;
    /**
     * -1 marks that no native instance is open. Each successful open replaces it with the native
     * result, and close sets it back.
     */
    public long mNativeInstance = -1;

    static {
        NativeLibLoader.loadLibrary(NativeLibLoader.NativeLib.MEDIA);
    }

    public ExternalSubtitleParser(String path) {
        this.mPath = path;
    }

    @Override
    public int close() {
        // The native result is returned as is, and the handle becomes -1 afterwards whatever that
        // result was.
        int ret = nativeClose(mNativeInstance);
        mNativeInstance = -1;
        return ret;
    }

    @Override
    public ExternalSubtitleInfo getExternalSubtitleInfo(long timeMs) {
        // With no open instance this returns null instead of calling native code with -1.
        if (mNativeInstance == -1) {
            return null;
        }
        return nativeGetSubtitle(mNativeInstance, timeMs);
    }

    @Override
    public int open(String path) {
        // Replaces the path given to the constructor. Returns -1 if the native open gave back -1,
        // and 0 for any other handle.
        this.mPath = path;
        mNativeInstance = nativeOpen(mPath);
        return mNativeInstance == -1 ? -1 : 0;
    }

    @Override
    public int open() {
        // A null or empty stored path fails with -1 before any native call, leaving the current
        // handle unchanged.
        if (TextUtils.isEmpty(mPath)) {
            return -1;
        }
        mNativeInstance = nativeOpen(mPath);
        return mNativeInstance == -1 ? -1 : 0;
    }

    private native int nativeClose(long nativeInstance);

    private native ExternalSubtitleInfo nativeGetSubtitle(long nativeInstance, long timeMs);

    private native long nativeOpen(String path);

    public static class ExternalSubtitleInfo {
        public static final int TYPE_IMAGE = 0;

        public int type;

        /**
         * Start and end are in microseconds, while getExternalSubtitleInfo takes its query time in
         * milliseconds.
         */
        public long startTimeUs; // microseconds
        public long endTimeUs;  // microseconds

        public byte[] data;
        public String text;
        public Bitmap bitmap;

        // for image subtitle
        public int x;
        public int y;
        public int width;
        public int height;

        @Override
        public String toString() {
            return "ExternalSubtitleInfo{" +
                    "type=" + type +
                    ", startTimeUs=" + startTimeUs +
                    ", endTimeUs=" + endTimeUs +
                    ", data=" + Arrays.toString(data) +
                    ", text=" + text +
                    ", bitmap size =" + (bitmap != null ? bitmap.getByteCount() : "null") +
                    ", x=" + x +
                    ", y=" + y +
                    ", width=" + width +
                    ", height=" + height +
                    '}';
        }
    }
}
