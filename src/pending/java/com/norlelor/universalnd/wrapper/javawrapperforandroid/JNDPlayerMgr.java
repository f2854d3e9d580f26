/*
 * Exposes the check methods to Java, each public method a thin call into a private native overload
 * of the same name with the stored nativeMgr handle appended. Every check comes as a pair: one
 * form taking a JNDBaseResult and an Async form taking a JNDPlayerCallback, both carrying a
 * JNDOperationCallback. Most checks exist in two shapes: a base config with a oneChangeRequestUrl
 * string, or a narrower config, sometimes with an Android Context. Outside this class, instances
 * come only from the nested friend class, whose initializer rejects any runtime class other than
 * JNDMgr.JNDPlayerMgr_Friend.
 */
package com.norlelor.universalnd.wrapper.javawrapperforandroid;

import android.content.Context;

public class JNDPlayerMgr {
    /**
     * Gate for the private constructor. As a nested class it may call that constructor, and
     * because it is abstract with the checking initializer below, it yields instances only when
     * the runtime class is exactly friend, so CreateJNDPlayerMgr is reachable only through that
     * class.
     */
    public static abstract class JNdMgr_Friend {
        /**
         * The bounded type forces JNDMgr.JNDPlayerMgr_Friend to extend this class at compile time,
         * and the initializer compares getClass() against this exact Class object.
         */
        public static final Class<? extends JNdMgr_Friend> friend = JNDMgr.JNDPlayerMgr_Friend.class;
        {
            if (getClass() != friend) {
                throw new UnsupportedOperationException();
            }
        }
        /**
         * Each call builds a new wrapper around the given handle, so two calls with the same value
         * yield two objects holding the same native handle.
         */
        public JNDPlayerMgr CreateJNDPlayerMgr(long createJNDPlayerMgr){
            return new JNDPlayerMgr(createJNDPlayerMgr);
        }
    }


    /**
     * Each public method calls the private native of the same name with nativeMgr appended. That
     * extra long is what selects the native overload, since the same argument list without it
     * would resolve to this method and recurse. Sync forms take a JNDBaseResult and Async forms a
     * JNDPlayerCallback.
     */
    public void checkDefVod(String startStrategy, JNDBaseResult result, JNDOperationCallback operationCallback){
        checkDefVod(startStrategy, result, operationCallback, nativeMgr);
    }
    public void checkDefVodAsync(String startStrategy, JNDPlayerCallback callback, JNDOperationCallback operationCallback){
        checkDefVodAsync(startStrategy, callback, operationCallback, nativeMgr);
    }
    /**
     * Single shape only: a JNDDownloadConfig, with no URL string or Context variant.
     */
    public void checkDownload(JNDDownloadConfig config, JNDBaseResult result, JNDOperationCallback operationCallback){
        checkDownload(config, result, operationCallback, nativeMgr);
    }
    public void checkDownloadAsync(JNDDownloadConfig config, JNDPlayerCallback callback, JNDOperationCallback operationCallback){
        checkDownloadAsync(config, callback, operationCallback, nativeMgr);
    }
    /**
     * Overload choice is fixed at compile time. A String second argument binds to the native
     * checkLive taking JNDLiveBaseConfig and String, never to the Context form, even when
     * oneChangeRequestUrl is null.
     */
    public void checkLive(JNDLiveBaseConfig config, String oneChangeRequestUrl, JNDBaseResult result, JNDOperationCallback operationCallback){
        checkLive(config, oneChangeRequestUrl, result, operationCallback, nativeMgr);
    }
    public void checkLiveAsync(JNDLiveBaseConfig config, String oneChangeRequestUrl, JNDPlayerCallback callback, JNDOperationCallback operationCallback){
        checkLiveAsync(config, oneChangeRequestUrl, callback, operationCallback, nativeMgr);
    }
    /**
     * The URL forms of the Aut and M3u8File checks type config as plain JNDBaseConfig, so any
     * subclass compiles here; for example, checkLiveAut accepts a JNDVodAutConfig.
     */
    public void checkLiveAut(JNDBaseConfig config, String oneChangeRequestUrl, JNDBaseResult result, JNDOperationCallback operationCallback){
        checkLiveAut(config, oneChangeRequestUrl, result, operationCallback, nativeMgr);
    }
    public void checkLiveAutAsync(JNDBaseConfig config, String oneChangeRequestUrl, JNDPlayerCallback callback, JNDOperationCallback operationCallback){
        checkLiveAutAsync(config, oneChangeRequestUrl, callback, operationCallback, nativeMgr);
    }
    /**
     * The Live and Vod Boss URL forms share JNDBossBaseConfig, while their config-only forms split
     * into JNDLiveBossConfig and JNDVodBossConfig.
     */
    public void checkLiveBoss(JNDBossBaseConfig config, String oneChangeRequestUrl, JNDBaseResult result, JNDOperationCallback operationCallback){
        checkLiveBoss(config, oneChangeRequestUrl, result, operationCallback, nativeMgr);
    }
    public void checkLiveBossAsync(JNDBossBaseConfig config, String oneChangeRequestUrl, JNDPlayerCallback callback, JNDOperationCallback operationCallback){
        checkLiveBossAsync(config, oneChangeRequestUrl, callback, operationCallback, nativeMgr);
    }
    public void checkLiveM3u8File(JNDBaseConfig config, String oneChangeRequestUrl, JNDBaseResult result, JNDOperationCallback operationCallback){
        checkLiveM3u8File(config, oneChangeRequestUrl, result, operationCallback, nativeMgr);
    }
    public void checkLiveM3u8FileAsync(JNDBaseConfig config, String oneChangeRequestUrl, JNDPlayerCallback callback, JNDOperationCallback operationCallback){
        checkLiveM3u8FileAsync(config, oneChangeRequestUrl, callback, operationCallback, nativeMgr);
    }
    /**
     * The URL form takes JNDLiveVrsBaseConfig; the Context form below takes JNDLiveVrsConfig
     * instead.
     */
    public void checkLiveVrs(JNDLiveVrsBaseConfig config, String oneChangeRequestUrl, JNDBaseResult result, JNDOperationCallback operationCallback){
        checkLiveVrs(config, oneChangeRequestUrl, result, operationCallback, nativeMgr);
    }
    public void checkLiveVrsAsync(JNDLiveVrsBaseConfig config, String oneChangeRequestUrl, JNDPlayerCallback callback, JNDOperationCallback operationCallback){
        checkLiveVrsAsync(config, oneChangeRequestUrl, callback, operationCallback, nativeMgr);
    }
    /**
     * Same static selection as checkLive: the String argument binds to the native taking
     * JNDVodBaseConfig and String.
     */
    public void checkVod(JNDVodBaseConfig config, String oneChangeRequestUrl, JNDBaseResult result, JNDOperationCallback operationCallback){
        checkVod(config, oneChangeRequestUrl, result, operationCallback, nativeMgr);
    }
    public void checkVodAsync(JNDVodBaseConfig config, String oneChangeRequestUrl, JNDPlayerCallback callback, JNDOperationCallback operationCallback){
        checkVodAsync(config, oneChangeRequestUrl, callback, operationCallback, nativeMgr);
    }
    /**
     * A JNDVodAutConfig passed here still takes this URL path, because four arguments match only
     * this overload and not the three-argument JNDVodAutConfig form.
     */
    public void checkVodAut(JNDBaseConfig config, String oneChangeRequestUrl, JNDBaseResult result, JNDOperationCallback operationCallback){
        checkVodAut(config, oneChangeRequestUrl, result, operationCallback, nativeMgr);
    }
    public void checkVodAutAsync(JNDBaseConfig config, String oneChangeRequestUrl, JNDPlayerCallback callback, JNDOperationCallback operationCallback){
        checkVodAutAsync(config, oneChangeRequestUrl, callback, operationCallback, nativeMgr);
    }
    public void checkVodBoss(JNDBossBaseConfig config, String oneChangeRequestUrl, JNDBaseResult result, JNDOperationCallback operationCallback){
        checkVodBoss(config, oneChangeRequestUrl, result, operationCallback, nativeMgr);
    }
    public void checkVodBossAsync(JNDBossBaseConfig config, String oneChangeRequestUrl, JNDPlayerCallback callback, JNDOperationCallback operationCallback){
        checkVodBossAsync(config, oneChangeRequestUrl, callback, operationCallback, nativeMgr);
    }
    /**
     * Vod M3u8File has only this config-based pair, unlike checkLiveM3u8File, which also has a
     * JNDBaseConfig plus URL form.
     */
    public void checkVodM3u8File(JNDVodM3u8FileConfig config, JNDBaseResult result, JNDOperationCallback operationCallback){
        checkVodM3u8File(config, result, operationCallback, nativeMgr);
    }
    public void checkVodM3u8FileAsync(JNDVodM3u8FileConfig config, JNDPlayerCallback callback, JNDOperationCallback operationCallback){
        checkVodM3u8FileAsync(config, callback, operationCallback, nativeMgr);
    }
    /**
     * The URL form takes JNDVodVrsBaseConfig; the Context form below takes JNDVodVrsConfig.
     */
    public void checkVodVrs(JNDVodVrsBaseConfig config, String oneChangeRequestUrl, JNDBaseResult result, JNDOperationCallback operationCallback){
        checkVodVrs(config, oneChangeRequestUrl, result, operationCallback, nativeMgr);
    }
    public void checkVodVrsAsync(JNDVodVrsBaseConfig config, String oneChangeRequestUrl, JNDPlayerCallback callback, JNDOperationCallback operationCallback){
        checkVodVrsAsync(config, oneChangeRequestUrl, callback, operationCallback, nativeMgr);
    }

    /**
     * Private, so outside this class only JNdMgr_Friend.CreateJNDPlayerMgr reaches it. The handle
     * is stored unchecked and forwarded as is, zero included.
     */
    private JNDPlayerMgr(long nativeMgr){
        this.nativeMgr = nativeMgr;
    }

    /**
     * The native side declares context as Object. Since an Android Context is not a String, this
     * call can bind only to the native checkLive taking JNDLiveConfig and Object. Only checkLive,
     * checkLiveVrs, checkVod, checkVodVrs and their Async forms take a Context.
     */
    public void checkLive(JNDLiveConfig config, Context context, JNDBaseResult result, JNDOperationCallback operationCallback){
        checkLive(config, context, result, operationCallback, nativeMgr);
    }
    public void checkLiveAsync(JNDLiveConfig config, Context context, JNDPlayerCallback callback, JNDOperationCallback operationCallback){
        checkLiveAsync(config, context, callback, operationCallback, nativeMgr);
    }
    /**
     * Config-only form: with no URL or Context the call has four arguments, which picks the native
     * checkLiveAut taking JNDLiveAutConfig by arity alone.
     */
    public void checkLiveAut(JNDLiveAutConfig config, JNDBaseResult result, JNDOperationCallback operationCallback){
        checkLiveAut(config, result, operationCallback, nativeMgr);
    }
    public void checkLiveAutAsync(JNDLiveAutConfig config, JNDPlayerCallback callback, JNDOperationCallback operationCallback){
        checkLiveAutAsync(config, callback, operationCallback, nativeMgr);
    }
    /**
     * Config-only Boss form, typed to JNDLiveBossConfig rather than the shared JNDBossBaseConfig.
     */
    public void checkLiveBoss(JNDLiveBossConfig config, JNDBaseResult result, JNDOperationCallback operationCallback){
        checkLiveBoss(config, result, operationCallback, nativeMgr);
    }
    public void checkLiveBossAsync(JNDLiveBossConfig config, JNDPlayerCallback callback, JNDOperationCallback operationCallback){
        checkLiveBossAsync(config, callback, operationCallback, nativeMgr);
    }
    /**
     * Config-only form typed to JNDLiveM3u8FileConfig, narrower than the JNDBaseConfig accepted by
     * the URL form.
     */
    public void checkLiveM3u8File(JNDLiveM3u8FileConfig config, JNDBaseResult result, JNDOperationCallback operationCallback){
        checkLiveM3u8File(config, result, operationCallback, nativeMgr);
    }
    public void checkLiveM3u8FileAsync(JNDLiveM3u8FileConfig config, JNDPlayerCallback callback, JNDOperationCallback operationCallback){
        checkLiveM3u8FileAsync(config, callback, operationCallback, nativeMgr);
    }
    /**
     * Context form for Live VRS; it binds to the native taking JNDLiveVrsConfig and Object.
     */
    public void checkLiveVrs(JNDLiveVrsConfig config, Context context, JNDBaseResult result, JNDOperationCallback operationCallback){
        checkLiveVrs(config, context, result, operationCallback, nativeMgr);
    }
    public void checkLiveVrsAsync(JNDLiveVrsConfig config, Context context, JNDPlayerCallback callback, JNDOperationCallback operationCallback){
        checkLiveVrsAsync(config, context, callback, operationCallback, nativeMgr);
    }
    /**
     * Same Context-to-Object binding as checkLive, with JNDVodConfig selecting the native form.
     */
    public void checkVod(JNDVodConfig config, Context context, JNDBaseResult result, JNDOperationCallback operationCallback){
        checkVod(config, context, result, operationCallback, nativeMgr);
    }
    public void checkVodAsync(JNDVodConfig config, Context context, JNDPlayerCallback callback, JNDOperationCallback operationCallback){
        checkVodAsync(config, context, callback, operationCallback, nativeMgr);
    }
    /**
     * Takes the JNDVodAutConfig holder of eight strings and bVipRes; no field is checked here
     * before the native call.
     */
    public void checkVodAut(JNDVodAutConfig config, JNDBaseResult result, JNDOperationCallback operationCallback){
        checkVodAut(config, result, operationCallback, nativeMgr);
    }
    public void checkVodAutAsync(JNDVodAutConfig config, JNDPlayerCallback callback, JNDOperationCallback operationCallback){
        checkVodAutAsync(config, callback, operationCallback, nativeMgr);
    }
    public void checkVodBoss(JNDVodBossConfig config, JNDBaseResult result, JNDOperationCallback operationCallback){
        checkVodBoss(config, result, operationCallback, nativeMgr);
    }
    public void checkVodBossAsync(JNDVodBossConfig config, JNDPlayerCallback callback, JNDOperationCallback operationCallback){
        checkVodBossAsync(config, callback, operationCallback, nativeMgr);
    }
    /**
     * Context form for Vod VRS; as with checkVod, the Context lands in an Object parameter.
     */
    public void checkVodVrs(JNDVodVrsConfig config, Context context, JNDBaseResult result, JNDOperationCallback operationCallback){
        checkVodVrs(config, context, result, operationCallback, nativeMgr);
    }
    public void checkVodVrsAsync(JNDVodVrsConfig config, Context context, JNDPlayerCallback callback, JNDOperationCallback operationCallback){
        checkVodVrsAsync(config, context, callback, operationCallback, nativeMgr);
    }

    /**
     * Most of these natives are overloaded among themselves, so JNI must bind each by its full
     * parameter signature. Changing any parameter type here changes which native symbol or
     * registration it needs.
     */
    private native void checkLive(JNDLiveBaseConfig config, String oneChangeRequestUrl, JNDBaseResult result, JNDOperationCallback operationCallback, long nativeMgr);
    private native void checkLive(JNDLiveConfig config, Object context, JNDBaseResult result, JNDOperationCallback operationCallback, long nativeMgr);
    private native void checkLiveAsync(JNDLiveBaseConfig config, String oneChangeRequestUrl, JNDPlayerCallback callback, JNDOperationCallback operationCallback, long nativeMgr);
    private native void checkLiveAsync(JNDLiveConfig config, Object context, JNDPlayerCallback callback, JNDOperationCallback operationCallback, long nativeMgr);
    private native void checkVod(JNDVodBaseConfig config, String oneChangeRequestUrl, JNDBaseResult result, JNDOperationCallback operationCallback, long nativeMgr);
    private native void checkVod(JNDVodConfig config, Object context, JNDBaseResult result, JNDOperationCallback operationCallback, long nativeMgr);
    private native void checkVodAsync(JNDVodBaseConfig config, String oneChangeRequestUrl, JNDPlayerCallback callback, JNDOperationCallback operationCallback, long nativeMgr);
    private native void checkVodAsync(JNDVodConfig config, Object context, JNDPlayerCallback callback, JNDOperationCallback operationCallback, long nativeMgr);
    /**
     * Aut natives: the URL form takes JNDBaseConfig plus String, and the specific form takes a
     * JNDLiveAutConfig with no String, so they differ in arity as well as types.
     */
    private native void checkLiveAut(JNDBaseConfig config, String oneChangeRequestUrl, JNDBaseResult result, JNDOperationCallback operationCallback, long nativeMgr);
    private native void checkLiveAut(JNDLiveAutConfig config, JNDBaseResult result, JNDOperationCallback operationCallback, long nativeMgr);
    private native void checkLiveAutAsync(JNDBaseConfig config, String oneChangeRequestUrl, JNDPlayerCallback callback, JNDOperationCallback operationCallback, long nativeMgr);
    private native void checkLiveAutAsync(JNDLiveAutConfig config, JNDPlayerCallback callback, JNDOperationCallback operationCallback, long nativeMgr);
    private native void checkVodAut(JNDBaseConfig config, String oneChangeRequestUrl, JNDBaseResult result, JNDOperationCallback operationCallback, long nativeMgr);
    private native void checkVodAut(JNDVodAutConfig config, JNDBaseResult result, JNDOperationCallback operationCallback, long nativeMgr);
    private native void checkVodAutAsync(JNDBaseConfig config, String oneChangeRequestUrl, JNDPlayerCallback callback, JNDOperationCallback operationCallback, long nativeMgr);
    private native void checkVodAutAsync(JNDVodAutConfig config, JNDPlayerCallback callback, JNDOperationCallback operationCallback, long nativeMgr);
    private native void checkLiveBoss(JNDBossBaseConfig config, String oneChangeRequestUrl, JNDBaseResult result, JNDOperationCallback operationCallback, long nativeMgr);
    private native void checkLiveBoss(JNDLiveBossConfig config, JNDBaseResult result, JNDOperationCallback operationCallback, long nativeMgr);
    private native void checkLiveBossAsync(JNDBossBaseConfig config, String oneChangeRequestUrl, JNDPlayerCallback callback, JNDOperationCallback operationCallback, long nativeMgr);
    private native void checkLiveBossAsync(JNDLiveBossConfig config, JNDPlayerCallback callback, JNDOperationCallback operationCallback, long nativeMgr);
    private native void checkVodBoss(JNDBossBaseConfig config, String oneChangeRequestUrl, JNDBaseResult result, JNDOperationCallback operationCallback, long nativeMgr);
    private native void checkVodBoss(JNDVodBossConfig config, JNDBaseResult result, JNDOperationCallback operationCallback, long nativeMgr);
    private native void checkVodBossAsync(JNDBossBaseConfig config, String oneChangeRequestUrl, JNDPlayerCallback callback, JNDOperationCallback operationCallback, long nativeMgr);
    private native void checkVodBossAsync(JNDVodBossConfig config, JNDPlayerCallback callback, JNDOperationCallback operationCallback, long nativeMgr);
    /**
     * Only a config form exists for Vod M3u8File, matching its single public pair.
     */
    private native void checkVodM3u8File(JNDVodM3u8FileConfig config, JNDBaseResult result, JNDOperationCallback operationCallback, long nativeMgr);
    private native void checkVodM3u8FileAsync(JNDVodM3u8FileConfig config, JNDPlayerCallback callback, JNDOperationCallback operationCallback, long nativeMgr);
    private native void checkVodVrs(JNDVodVrsBaseConfig config, String oneChangeRequestUrl, JNDBaseResult result, JNDOperationCallback operationCallback, long nativeMgr);
    private native void checkVodVrs(JNDVodVrsConfig config, Object context, JNDBaseResult result, JNDOperationCallback operationCallback, long nativeMgr);
    private native void checkVodVrsAsync(JNDVodVrsBaseConfig config, String oneChangeRequestUrl, JNDPlayerCallback callback, JNDOperationCallback operationCallback, long nativeMgr);
    private native void checkVodVrsAsync(JNDVodVrsConfig config, Object context, JNDPlayerCallback callback, JNDOperationCallback operationCallback, long nativeMgr);
    /**
     * The checkDefVod and checkDownload natives have one overload each and differ from their
     * public wrappers only by the trailing long.
     */
    private native void checkDefVod(String startStrategy, JNDBaseResult result, JNDOperationCallback operationCallback, long nativeMgr);
    private native void checkDefVodAsync(String startStrategy, JNDPlayerCallback callback, JNDOperationCallback operationCallback, long nativeMgr);
    private native void checkDownload(JNDDownloadConfig config, JNDBaseResult result, JNDOperationCallback operationCallback, long nativeMgr);
    private native void checkDownloadAsync(JNDDownloadConfig config, JNDPlayerCallback callback, JNDOperationCallback operationCallback, long nativeMgr);

    /**
     * Declared apart from the other Live VRS natives; declaration order has no effect on binding.
     */
    private native void checkLiveVrs(JNDLiveVrsConfig config, Object context, JNDBaseResult result, JNDOperationCallback operationCallback, long nativeMgr);

    private native void checkLiveVrs(JNDLiveVrsBaseConfig config, String oneChangeRequestUrl, JNDBaseResult result, JNDOperationCallback operationCallback, long nativeMgr);
    private native void checkLiveVrsAsync(JNDLiveVrsBaseConfig config, String oneChangeRequestUrl, JNDPlayerCallback callback, JNDOperationCallback operationCallback, long nativeMgr);
    private native void checkLiveVrsAsync(JNDLiveVrsConfig config, Object context, JNDPlayerCallback callback, JNDOperationCallback operationCallback, long nativeMgr);

    /**
     * Live M3u8File natives: a URL form with JNDBaseConfig and String, and a config form with
     * JNDLiveM3u8FileConfig.
     */
    private native void checkLiveM3u8File(JNDBaseConfig config, String oneChangeRequestUrl, JNDBaseResult result, JNDOperationCallback operationCallback, long nativeMgr);
    private native void checkLiveM3u8File(JNDLiveM3u8FileConfig config, JNDBaseResult result, JNDOperationCallback operationCallback, long nativeMgr);
    private native void checkLiveM3u8FileAsync(JNDBaseConfig config, String oneChangeRequestUrl, JNDPlayerCallback callback, JNDOperationCallback operationCallback, long nativeMgr);
    private native void checkLiveM3u8FileAsync(JNDLiveM3u8FileConfig config, JNDPlayerCallback callback, JNDOperationCallback operationCallback, long nativeMgr);

    /**
     * Public and non-final; every wrapper reads it at call time, so reassigning it redirects all
     * later calls on this object.
     */
    public long nativeMgr;
}
