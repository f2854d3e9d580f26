/*
 * Wraps a native subtitle parser behind ISubtitleParser. open() may first detect a text file's
 * charset, then stores the native handle in mNativeInstance, with -1 meaning nothing is open.
 * Every later call passes that handle to its native counterpart. Subtitle data and read errors
 * arrive through the private onGetSubtitleData and onReadError methods, which post to the
 * main-thread handler so the callback runs on the main looper. close() frees the handle and drops
 * any posts still queued.
 */
package com.dalsaria.media.player.subtitle;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalsaria.media.utils.NativeLibLoader;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class SubtitleParser implements ISubtitleParser {
    /**
     * A value of 1 turns on charset detection in open(); the value is also passed on to
     * nativeOpen.
     */
    public int parseType = 0;
    public long mNativeInstance = -1;
    /**
     * Bound to the main looper, so SubtitleCallback methods always run on the main thread,
     * whichever thread produces the data.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    public SubtitleCallback mSubtitleCallback;
    public String fontPath;
    /**
     * Set only by open() when parseType is 1; null means onGetSubtitleData passes bytes through
     * unchanged.
     */
    public Charset originCharSet = null;
    public String mPath;

    static {
        // Runs when the class loads, before any native method can be called.
        NativeLibLoader.loadLibrary(NativeLibLoader.NativeLib.MEDIA);
    }

    public SubtitleParser(int parseType) {
        this.parseType = parseType;
    }


    /**
     * Converts text-like payloads (type other than 0) from the detected charset to UTF-8. For
     * example, with originCharSet of GBK, the bytes are decoded as GBK and re-encoded as UTF-8.
     * Data already in UTF-8 or UTF-16, empty or null data, or data with no detected charset is
     * kept as is.
     */
    private void onGetSubtitleData(int type, int startTimeUs, int endTimeUs, byte[] data, int x, int y, int with, int height) {
        final SubtitleData subtitleData = new SubtitleData();

        subtitleData.setType(type);
        subtitleData.setStartTimeUs(startTimeUs);
        subtitleData.setEndTimeUs(endTimeUs);
        if (type != 0 && originCharSet != null
                && !originCharSet.equals(StandardCharsets.UTF_16)
                && !originCharSet.equals(StandardCharsets.UTF_16BE)
                && !originCharSet.equals(StandardCharsets.UTF_16LE)
                && !originCharSet.equals(StandardCharsets.UTF_8)
                && data != null && data.length > 0) {
            byte[] temp = new String(data, originCharSet).getBytes(StandardCharsets.UTF_8);
            if (temp != null) {
                data = temp;
            }
        }
        subtitleData.setData(data);
        subtitleData.setX(x);
        subtitleData.setY(y);
        subtitleData.setWidth(with);
        subtitleData.setHeight(height);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked when the post runs rather than when it is queued, so clearing the
                // callback also drops posts still pending.
                if (mSubtitleCallback != null) {
                    mSubtitleCallback.onSubtitleData(subtitleData);
                }
            }
        });
    }

    private void onReadError() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (mSubtitleCallback != null) {
                    mSubtitleCallback.onReadError();
                }
            }
        });
    }


    @Override
    public int open(String path) {
        // -1L is the begin time used when the caller gives none.
        return open(path, -1L);
    }

    @Override
    public int open(String path, long beginTimUs) {
        if (parseType == 1) {
            originCharSet = null;
            try {
                File file = new File(path);
                // Larger files keep originCharSet null and so get no UTF-8 conversion.
                if (file.length() <= 10 * 1024 * 1024) { // only detect the encoding of files up to 10 MB
                    String encoding = EncodingDetect.getJavaEncode(path);
                    if (!TextUtils.isEmpty(encoding)) {
                        originCharSet = Charset.forName(encoding);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        mPath = path;
        // fontPath is read only here, so setFontPath must be called before open to take effect.
        mNativeInstance = nativeOpen(path, parseType, beginTimUs, fontPath);
        return mNativeInstance == -1 ? -1 : 0;
    }

    @Override
    public int close() {
        int ret = nativeClose(mNativeInstance);
        mNativeInstance = -1;
        // Removes posted subtitle and error runnables, so none reach the callback after close.
        handler.removeCallbacksAndMessages(null);
        return ret;
    }

    /**
     * The int is widened to long and handled the same as setTime(long).
     */
    public void setTime(int msec) {
        nativeSetTime(msec, mNativeInstance);
    }

    @Override
    public void setTime(long msec) {
        nativeSetTime(msec, mNativeInstance);
    }

    @Override
    public void setFontPath(String fontPath) {
        this.fontPath = fontPath;
    }


    @Override
    public boolean hasSubtitleStream() {
        return nativeGetSubtitleTrackCount(mNativeInstance) > 0;
    }

    @Override
    public String[] getSubtitleTrackLanguage() {
        return nativeGetSubtitleTrackLanguage(mNativeInstance);
    }

    @Override
    public int getSelectedSubtitleTrack() {
        return nativeGetSelectedSubtitleTrack(mNativeInstance);
    }

    @Override
    public int getSubtitleTrackCount() {
        return nativeGetSubtitleTrackCount(mNativeInstance);
    }

    @Override
    public int setSubtitleTrack(int track, long offsetUs) {
        // With no open instance, returns -1 without calling native code.
        return mNativeInstance == -1 ? -1 : nativeSubtitleTrack(track, offsetUs, mNativeInstance);
    }


    @Override
    public void pause(boolean isPause) {
        nativePause(isPause, mNativeInstance);
    }

    @Override
    public void seek(int msec) {
        nativeSeek(msec, mNativeInstance);
    }


    @Override
    public void setSubtitleCallback(SubtitleCallback subtitleCallback) {
        this.mSubtitleCallback = subtitleCallback;
    }


    private native long nativeOpen(String path, int parseType, long beginTimeUs, String fontPath);

    private native int nativeClose(long instance);

    private native void nativeSetTime(long time, long instance);

    private native String[] nativeGetSubtitleTrackLanguage(long instance);

    private native int nativeGetSelectedSubtitleTrack(long instance);

    private native int nativeGetSubtitleTrackCount(long instance);

    private native int nativeSubtitleTrack(int track, long timeUs, long instance);

    private native void nativePause(boolean isPause, long instance);

    private native void nativeSeek(int msec, long instance);


}
