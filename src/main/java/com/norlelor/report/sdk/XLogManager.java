/*
 * Static front end that picks an xlog implementation by mode, initialises it, and routes logging
 * and control calls to it. setXLogMode must run first because it creates sInstance. init then
 * stores its result in the tri-state isInit: null means never tried or released, false means
 * failed, true means ready. Write calls fall back to android.util.Log when no initialised instance
 * exists. The logcat and debug settings go straight to XLog's static wrappers and are refused
 * before init. release and releaseCrash drop the instance and reset isInit to null, so setXLogMode
 * must run again before another init.
 */
package com.norlelor.report.sdk;

import android.content.Intent;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.norlelor.report.logs.XLog;
import com.norlelor.report.logs.XLogConfig;
import com.norlelor.report.sdk.core.error.ErrorType;
import com.norlelor.report.sdk.debug.LogcatServer;
import com.norlelor.report.sdk.helper.ConfigHelper;
import com.norlelor.report.sdk.helper.ilog.GalaLogUtils;
import com.norlelor.report.sdk.xlog.NewXlog;
import com.norlelor.report.sdk.xlog.OldXlog;
import com.norlelor.report.sdk.xlog.XlogProxy;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Title: XLogManager
 * Description:when want to use xlog function, "XLogManager.something" is the only way.
 */
public class XLogManager {
    public static final String TAG = "XLogManager";
    /**
     * Written under the class lock in setXLogMode but read without it, for example by
     * isUseOldXlog, init and accessForTestDisk.
     */
    public static volatile XLogConfig.XLogMode sMode = XLogConfig.XLogMode.NO_COMPRESS;
    /**
     * Replaced or cleared only in synchronized methods. snapshot, snapError and write copy it to a
     * local first, so a concurrent release cannot null it between their check and their call.
     */
    public static volatile XlogProxy sInstance = null;
    /**
     * Boxed Boolean; isInit() and getCurrentMode unbox it only after the null check.
     */
    public static volatile Boolean isInit = null;
    /**
     * Created lazily by openLogcatServer and cleared by closeLogcatServer; no lock guards it.
     */
    public static LogcatServer mLogcatServer = null;


    public static boolean isUseOldXlog() {
        return sMode == XLogConfig.XLogMode.NO_COMPRESS;
    }

    /**
     * Releases the old instance only if it exists and reports itself initialised. An uninitialised
     * one is simply replaced.
     */
    public static synchronized void setXLogMode(XLogConfig.XLogMode mode) {
        sMode = mode;

        if (sInstance != null && sInstance.isInit()) {
            GalaLogUtils.e(TAG, "instance not null and has inited");
            sInstance.release();
        }

        // NO_COMPRESS selects OldXlog; every other mode selects NewXlog.
        sInstance = (mode == XLogConfig.XLogMode.NO_COMPRESS) ?
                new OldXlog() :
                new NewXlog();
    }

    public static boolean isInit() {
        return isInit != null && isInit;
    }

    public static Boolean getInitStatus() {
        return isInit;
    }

    /**
     * Returns null unless the last init succeeded, so callers never see a mode that did not take
     * effect.
     */
    public static XLogConfig.XLogMode getCurrentMode() {
        return (isInit != null && isInit) ?  sMode : null;
    }

    /**
     * Returns null on success, otherwise an error text. That text is "native init false" when the
     * instance reports failure, the exception message (or toString if the message is null) when it
     * throws, or a fixed text when setXLogMode was never called.
     */
    public static String init(String path, int maxLogSize, boolean debugMode, short deviceId){
        if (sInstance != null) {
            try{
                // Passes the current sMode, the same value setXLogMode used to choose sInstance.
                isInit = sInstance.init(path, maxLogSize, debugMode, deviceId, sMode);
                return (isInit) ? null : "native init false";
            }catch (Throwable e){
                isInit = false;
                return (e.getMessage() != null) ? e.getMessage() : e.toString();
            }
        }else{
            isInit = false;
            return "XLogManager sInstance is null";
        }

    }

    /**
     * Does nothing before a successful init. One LogcatServer is reused across calls and started
     * with the given intent each time.
     */
    public static void openLogcatServer(Intent intent)
    {
        if (!isInit())
        {
            return;
        }

        GalaLogUtils.d(TAG, "openLogcatServer:", mLogcatServer);
        if (mLogcatServer == null)
        {
            mLogcatServer = new LogcatServer();
        }
        mLogcatServer.startServer(intent);
    }

    public static void closeLogcatServer()
    {
        if (!isInit())
        {
            return;
        }

        GalaLogUtils.d(TAG, "closeLogcatServer:", mLogcatServer);
        // Stops and discards the server, so the next openLogcatServer creates a fresh one.
        if (mLogcatServer != null)
        {
            mLogcatServer.stopServer();
            mLogcatServer = null;
        }

        GalaLogUtils.d(TAG, "closeLogcatServer-end:", mLogcatServer);
    }

    /**
     * Makes no init check, and any Throwable from the instance is swallowed.
     */
    public static void sync(){
        if(null != sInstance){
            try {
                sInstance.sync();
            }catch (Throwable throwable){}

        }
    }

    /**
     * Clearing both fields makes isInit() false and getInitStatus() null, and getLog then answers
     * "call before init".
     */
    public static synchronized void release(){
        if (null != sInstance) {
            sInstance.release();
            sInstance = null;
            isInit = null;
        }
    }

    public static void accessForTest(){
        if (sInstance != null)
            sInstance.accessForTest();
    }

    // 将xlog内容写入SD卡指定目录下,从而可以观察到日志的持久化效果
    public static void accessForTestDisk() {
        // Runs only in COMPRESS_DISK mode. It copies each file under ConfigHelper.sDiskRootPath
        // into xlog_disk on external storage, and each copy starts with the getXLoginfo text
        // followed by the data that readXlogFile streams back.
        if (sMode == XLogConfig.XLogMode.COMPRESS_DISK) {
            //第一步创建目录
            if (!TextUtils.equals("mounted", Environment.getExternalStorageState())) {
                GalaLogUtils.e(TAG, "accessForTestDisk error:", Environment.getExternalStorageState());
                return;
            }

            String xlogTestRoot = Environment.getExternalStorageDirectory().getAbsolutePath() + "/xlog_disk";
            File file = new File(xlogTestRoot);
            // Deletes the direct children left from earlier runs and keeps the folder itself.
            if (file.exists()) {
                //文件夹已经存在,那么删除其中所有的文件
                File[] files = file.listFiles();
                if (files != null && files.length > 0) {
                    for (File currect : files) {
                        currect.delete();
                    }
                }
            } else {
                file.mkdirs();
            }

            //第二步将rawbuffer 中数据写入到指定的文件中
            File rawFiles = new File(ConfigHelper.sDiskRootPath);
            if (rawFiles.exists() && rawFiles.isDirectory()) {
                File[] files = rawFiles.listFiles();

                // This 128-byte buffer is handed to every native read and shared across all files.
                // The callback writes only the first size bytes of each block it receives.
                byte[] bytes = new byte[128];
                for (final File currentFile : files) {
                    String newFileName = xlogTestRoot + "/" + currentFile.getName();
                    BufferedOutputStream finalBufferedOutputStream = null;
                    try {
                        finalBufferedOutputStream = new BufferedOutputStream(new FileOutputStream(newFileName));
                        // The native header text goes first, then the decoded file content.
                        byte[] headInfo = XLog.getXLoginfo().getBytes();
                        finalBufferedOutputStream.write(headInfo);
                        finalBufferedOutputStream.flush();

                        // The anonymous class can only capture an effectively final variable,
                        // hence this copy of the reassigned stream.
                        final BufferedOutputStream finalBufferedOutputStream1 = finalBufferedOutputStream;
                        XLog.readXlogFile(currentFile.getAbsolutePath(), bytes, new XLog.DataStream() {
                            @Override
                            public void readData(byte[] data, int size) throws Exception {
                                finalBufferedOutputStream1.write(data, 0, size);
                            }

                        });
                        finalBufferedOutputStream.flush();
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (finalBufferedOutputStream != null) {
                            try {
                                finalBufferedOutputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else {
                GalaLogUtils.e(TAG, "accessForTestDisk file is empty");
            }
        }
    }

    /**
     * Same as release, but the instance is shut down through releaseCrash with the given message.
     */
    public static synchronized void  releaseCrash(String msg){
        if (null != sInstance) {
            sInstance.releaseCrash(msg);
            sInstance = null;
            isInit = null;
        }
    }

    public static void  snapshot(){
        // Reads the volatile field once, so the null check and the call use the same object.
        XlogProxy instance = sInstance;
        if (null != instance) {
            instance.snapshot();
        }
    }

    public static void  snapError(ErrorType errorType, String errorMessage){
        XlogProxy instance = sInstance;
        // Unlike snapshot, this also requires the instance to be initialised.
        if (null != instance && instance.isInit()) {
            instance.snapError(errorType, errorMessage);
        }
    }

    public static void  write(int logLevel, String logTag, String logMessage){
        XlogProxy instance = sInstance;
        if (null != instance && instance.isInit()) {
            try {
                instance.write(logLevel, logTag, logMessage);
            } catch (Throwable e) {}
        } else {
            // Without an initialised instance the record goes to logcat, which uses the same
            // priority numbers as XLog's levels.
            Log.println(logLevel, logTag, logMessage);
        }
    }

    public static void  write(int pid, int tid, int level, String tagStr, String msgStr){
        XlogProxy instance = sInstance;
        if (null != instance && instance.isInit()) {
            try {
                instance.write(pid, tid, level, tagStr, msgStr);
            } catch (Throwable e) {

            }
        } else {
            // The fallback prefixes the message; for example, pid 120 and tid 7 give "child
            // process:120 7 " before the text.
            Log.println(level, tagStr, "child process:" + pid + " " + tid + " " + msgStr);
        }
    }

    /**
     * Unlike write, there is no isInit check and no fallback, so without an instance the bytes are
     * dropped.
     */
    public static void  writeByte(byte[] logData, int size){
        if (null != sInstance) {
            try {
                sInstance.writeByte(logData, size);
            } catch (Throwable e) {

            }
        }
    }

    public static void  setUseLogcat(boolean isUseLogcat){
        // These settings act on XLog's static native state rather than on sInstance, and they are
        // refused until init has succeeded.
        if (!isInit()) {
            GalaLogUtils.e(TAG, "setUseLogcat failed,xlog not init");
            return;
        }

        XLog.setUseLogcat(isUseLogcat);
    }

    public static Boolean isUseLogcat(){
        // null means either not initialised, or the native query threw inside XLog.
        return  (!isInit()) ? null : XLog.isUseLogcat();
    }

    public static void  setEnableLogcat(boolean isEnableLogcat){
        if (!isInit()) {
            GalaLogUtils.e(TAG, "setEnableLogcat failed,xlog not init");
            return;
        }

        XLog.setEnableLogcat(isEnableLogcat);
    }

    public static Boolean isEnableLogcat(){
        return  (!isInit()) ? null : XLog.isEnableLogcat();
    }

    public static Integer getXLogWorkMode(){
        return  (!isInit()) ? null : XLog.getXLogWorkMode();
    }

    public static void  setDebugOut(boolean isOut){
        if (!isInit()) {
            GalaLogUtils.e(TAG, "setDebugOut failed,xlog not init");
            return;
        }

        XLog.setDebugOut(isOut);
    }

    public static Boolean isDebugOut(){
        return  (!isInit()) ? null : XLog.isDebugOut();
    }

    /**
     * Delegates whenever an instance exists, even if its init failed. Otherwise the text separates
     * isInit null (never tried, or released) from false (failed with no instance).
     */
    public static String getLog(long encryptMode){
        if (sInstance != null) {
            return sInstance.getLog(encryptMode);
        }

        return ((isInit == null) ? "call before init" : "logrecord init failed");
    }
}
