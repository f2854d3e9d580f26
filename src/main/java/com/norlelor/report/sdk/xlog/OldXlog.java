/*
 * Implements XlogProxy with a fixed 4194304 log size and keeps its own static sIsInit, separate
 * from NewXlog's. Most calls become no-ops until init succeeds. Unlike NewXlog, getLog returns
 * plain log text with no markers or Base64, and snapshot only flushes through sync.
 */
package com.norlelor.report.sdk.xlog;

import com.norlelor.report.logs.XLog;
import com.norlelor.report.logs.XLogConfig;
import com.norlelor.report.sdk.core.error.ErrorType;
import com.norlelor.report.sdk.helper.ConfigHelper;
import com.norlelor.report.sdk.helper.FileHelper;

/**
 * Adapter over com.norlelor.video.log.XLog. Compression level, mode, error snapshots and sync are not
 * passed to it.
 */
public class OldXlog implements XlogProxy {
    public static boolean sIsInit;

    private void cleanFile() {
        FileHelper.deleteFile(ConfigHelper.sLogFilePath);
    }

    /**
     * Forwards with no isInit check, as the five-argument write does.
     */
    @Override // com.norlelor.report.sdk.xlog.XlogProxy
    public void write(int i, String str, String str2) {
        com.norlelor.video.log.XLog.write(i, str, str2);
    }

    @Override // com.norlelor.report.sdk.xlog.XlogProxy
    public void writeByte(byte[] bArr, int i) {
        if (!isInit()) {
            return;
        }
        com.norlelor.video.log.XLog.writeByte(bArr, i);
    }

    @Override // com.norlelor.report.sdk.xlog.XlogProxy
    public boolean init(String str, int i, boolean z, short s, XLogConfig.XLogMode xLogMode) {
        // The size argument i is ignored; 4194304 (4 × 1024 × 1024) is stored in
        // ConfigHelper.sLogSize and passed to init.
        ConfigHelper.sLogSize = 4194304;
        cleanFile();
        // z is passed through unchanged, whereas NewXlog inverts it into mmapCache.
        boolean isInitSuccess = com.norlelor.video.log.XLog.init(str, 4194304, z, ConfigHelper.isApkTest);
        sIsInit = isInitSuccess;
        return isInitSuccess;
    }

    @Override // com.norlelor.report.sdk.xlog.XlogProxy
    public void snapError(ErrorType errorType, String str) {
    }

    @Override // com.norlelor.report.sdk.xlog.XlogProxy
    public void release() {
        if (!isInit()) {
            return;
        }
        sIsInit = false;
        com.norlelor.video.log.XLog.release();
    }

    /**
     * The flag is cleared first, so XLog.release is called directly; calling release() here would
     * stop at its isInit check and skip the shutdown.
     */
    @Override // com.norlelor.report.sdk.xlog.XlogProxy
    public void releaseCrash(String str) {
        if (!isInit()) {
            return;
        }
        sIsInit = false;
        com.norlelor.video.log.XLog.crash(str);
        com.norlelor.video.log.XLog.release();
    }

    @Override // com.norlelor.report.sdk.xlog.XlogProxy
    public boolean isInit() {
        return sIsInit;
    }

    @Override // com.norlelor.report.sdk.xlog.XlogProxy
    public void sync() {
    }

    @Override // com.norlelor.report.sdk.xlog.XlogProxy
    public void snapshot() {
        if (!isInit()) {
            return;
        }
        com.norlelor.video.log.XLog.sync();
    }

    @Override // com.norlelor.report.sdk.xlog.XlogProxy
    public void accessForTest() {
        if (!isInit()) {
            return;
        }
        // This calls the imported com.norlelor.report.logs.XLog, not the logger used by the other
        // methods.
        XLog.accessForTest(ConfigHelper.sLogFilePath);
    }

    /**
     * The byte array becomes a String in the platform default charset; a null result gives an
     * empty string.
     */
    @Override // com.norlelor.report.sdk.xlog.XlogProxy
    public String getLog(long j) {
        if (!isInit()) {
            return "not init or init failed";
        }
        byte[] log = com.norlelor.video.log.XLog.getLog((int) j);
        return log == null ? "" : new String(log);
    }

    @Override // com.norlelor.report.sdk.xlog.XlogProxy
    public void write(int i, int i2, int i3, String str, String str2) {
        com.norlelor.video.log.XLog.write1(i, i2, i3, str, str2);
    }
}
