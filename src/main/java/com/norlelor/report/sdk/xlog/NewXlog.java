/*
 * Implements XlogProxy over the static XLog calls, with the static sIsInit flag as the state they
 * all share. init builds an XLogConfig from its arguments and ConfigHelper values, deletes old log
 * files, starts XLog and stores the result in that flag. Most later methods check the flag first
 * and do nothing while it is false. release and releaseCrash clear it, so init must succeed again
 * before those calls take effect.
 */
package com.norlelor.report.sdk.xlog;

import android.util.Base64;

import com.norlelor.report.logs.XLog;
import com.norlelor.report.logs.XLogConfig;
import com.norlelor.report.logs.XLogSnapErrorListener;
import com.norlelor.report.sdk.core.error.ErrorManager;
import com.norlelor.report.sdk.core.error.ErrorType;
import com.norlelor.report.sdk.helper.ConfigHelper;
import com.norlelor.report.sdk.helper.FileHelper;
import com.norlelor.report.sdk.helper.ilog.GalaLogUtils;

/**
 * Adapter over com.norlelor.report.logs.XLog. It also listens for that library's snapshot error
 * callbacks and passes them to its ErrorManager.
 */
public class NewXlog implements XlogProxy, XLogSnapErrorListener {
    public static final String TAG = "NewXlog";
    /**
     * Static, so every NewXlog instance shares one init state, kept apart from OldXlog.sIsInit.
     */
    public static boolean sIsInit;
    public final ErrorManager errorManager = new ErrorManager();

    /**
     * COMPRESS_DISK mode also uses the two temp files, so those are deleted too; the main log file
     * is deleted in every mode.
     */
    private void cleanFile(XLogConfig.XLogMode xLogMode) {
        if (xLogMode == XLogConfig.XLogMode.COMPRESS_DISK) {
            FileHelper.deleteFile(ConfigHelper.sLogTempFilePath);
            FileHelper.deleteFile(ConfigHelper.sLastLogTempFilePath);
        }
        FileHelper.deleteFile(ConfigHelper.sLogFilePath);
    }

    /**
     * Goes straight to XLog with no isInit check, as does the five-argument write.
     */
    @Override // com.norlelor.report.sdk.xlog.XlogProxy
    public void write(int i, String str, String str2) {
        XLog.write(i, str, str2);
    }

    @Override // com.norlelor.report.sdk.xlog.XlogProxy
    public void writeByte(byte[] bArr, int i) {
        if (!isInit()) {
            return;
        }
        XLog.writeByte(bArr, i);
    }

    @Override // com.norlelor.report.sdk.xlog.XlogProxy
    public boolean init(String str, int i, boolean z, short s, XLogConfig.XLogMode xLogMode) {
        XLogConfig xLogConfig = new XLogConfig();
        xLogConfig.blockSize = 51200;
        xLogConfig.totalBlockSize = i;
        xLogConfig.logFileName = str;
        // Inverted: passing true for z turns the mmap cache off.
        xLogConfig.mmapCache = !z;
        xLogConfig.setCompressLevel(s);
        xLogConfig.setMode(xLogMode);
        xLogConfig.diskRootPath = ConfigHelper.sDiskRootPath;
        xLogConfig.maxDiskTotalSize = ConfigHelper.sMaxDiskTotalSize;
        // Test builds get 5242880 (5 × 1024 × 1024) and other builds get 1048576 (1024 × 1024).
        xLogConfig.cacheMaxSize = ConfigHelper.isApkTest ? 5242880 : 1048576;
        xLogConfig.isApkTest = ConfigHelper.isApkTest;
        // Registering this object is what routes XLog's snapshot errors to snapErrorCallback.
        xLogConfig.xlogSnapErrorListener = this;
        cleanFile(xLogMode);
        boolean isInitSuccess = XLog.init(xLogConfig);
        // A failed init leaves the flag false, which turns the guarded methods into no-ops.
        sIsInit = isInitSuccess;
        return isInitSuccess;
    }

    @Override // com.norlelor.report.sdk.xlog.XlogProxy
    public void release() {
        if (!isInit()) {
            return;
        }
        sIsInit = false;
        XLog.release();
    }

    /**
     * The crash snapshot is taken while still initialised; release() then clears sIsInit and shuts
     * XLog down.
     */
    @Override // com.norlelor.report.sdk.xlog.XlogProxy
    public void releaseCrash(String str) {
        if (!isInit()) {
            return;
        }
        XLog.snapshotCrash(str);
        release();
    }

    /**
     * Sends the int from errorType.getType(); snapErrorCallback later maps such ints back with
     * ErrorType.getByType.
     */
    @Override // com.norlelor.report.sdk.xlog.XlogProxy
    public void snapError(ErrorType errorType, String str) {
        if (!isInit()) {
            GalaLogUtils.e(TAG, "logrecord not init,return");
        } else {
            XLog.snapError(errorType.getType(), str);
        }
    }

    @Override // com.norlelor.report.logs.XLogSnapErrorListener
    public void snapErrorCallback(int i, String str) {
        GalaLogUtils.i(TAG, "snapErrorCallback ", Integer.valueOf(i));
        try {
            // getByType gives null for a code with no matching ErrorType, and that case is logged
            // instead of dispatched; the Throwable catch keeps failures from propagating out of
            // the callback.
            ErrorType byType = ErrorType.getByType(i);
            if (byType != null) {
                this.errorManager.snapErrorImp(byType, str);
            } else {
                GalaLogUtils.e(TAG, "unknown errortype ", Integer.valueOf(i));
            }
        } catch (Throwable th) {
            GalaLogUtils.e(TAG, th.getMessage());
        }
    }

    @Override // com.norlelor.report.sdk.xlog.XlogProxy
    public boolean isInit() {
        return sIsInit;
    }

    @Override // com.norlelor.report.sdk.xlog.XlogProxy
    public void sync() {
        if (!isInit()) {
            return;
        }
        XLog.sync();
    }

    @Override // com.norlelor.report.sdk.xlog.XlogProxy
    public void snapshot() {
        if (!isInit()) {
            return;
        }
        XLog.snapshot(ConfigHelper.sLogFilePath);
    }

    @Override // com.norlelor.report.sdk.xlog.XlogProxy
    public void accessForTest() {
        if (!isInit()) {
            return;
        }
        XLog.accessForTest(ConfigHelper.sLogFilePath);
    }

    @Override // com.norlelor.report.sdk.xlog.XlogProxy
    public String getLog(long j) {
        if (!isInit()) {
            return "not init or init failed";
        }
        // Base64 output is 4/3 of the raw size, so only 3/4 of the budget is raw log
        long floor = (long) Math.floor((1.0f * ((float) j)) / 4.0f * 3.0f);
        StringBuilder sb = new StringBuilder();
        sb.append("XLOG_GETLOG_START\n");
        sb.append(XLog.getXLoginfo());
        // The 16 reserves room for the trailer "\nXLOG_GETLOG_END" (a newline plus 15 characters).
        // Example: j = 1000 gives floor = 750; with the 18-character start marker and a
        // 32-character info string, 750 − 18 − 32 − 16 = 684 raw bytes are requested.
        long length = (floor - sb.length()) - 16;
        if (length <= 0) {
            GalaLogUtils.e(TAG, "getLog size not enough");
            return "";
        }
        byte[] log = XLog.getLog((int) length);
        GalaLogUtils.i(TAG, "getLog,size=", Long.valueOf(length), ",logLength=", log == null ? "null" : Integer.valueOf(log.length));
        // Flag 2 is Base64.NO_WRAP, so the encoded body has no line breaks; a null log returns an
        // empty string and the header is dropped.
        return log != null ? sb.append(Base64.encodeToString(log, 2)).append("\nXLOG_GETLOG_END").toString() : "";
    }

    @Override // com.norlelor.report.sdk.xlog.XlogProxy
    public void write(int i, int i2, int i3, String str, String str2) {
        XLog.write1(i, i2, i3, str, str2);
    }
}
