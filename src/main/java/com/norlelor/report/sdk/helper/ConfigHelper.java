package com.norlelor.report.sdk.helper;

import android.content.Context;

import com.norlelor.report.sdk.config.Constants;
import com.norlelor.report.sdk.config.UploadCoreConfig;

import java.io.File;

/**
 * The log SDK's settings for the whole process, set by XLogCore.init and XUploadCore.init, and
 * the paths of its files under the app's files folder.
 */
public class ConfigHelper {
    public static volatile int sLogSize = Constants.DEFAULT_UPLOAD_LOGCATFILE_SIZE;
    public static volatile boolean sIsMemoryOnly;
    public static volatile boolean isApkTest;
    public static volatile int sThreadPriority = -1;
    public static volatile int sMaxDiskTotalSize;
    public static volatile boolean forceWriteLogcatLocal;

    public static volatile int sTraceSize = new UploadCoreConfig().traceSize;
    public static volatile int sSendToTrackerMaxTimes = new UploadCoreConfig().sendToTrackerMaxTimes;
    public static volatile int sIntervalTime = new UploadCoreConfig().intervalTime;
    public static volatile String sMacSampling = new UploadCoreConfig().macSampling;
    public static volatile boolean sIsUploadBufferOnly;

    public static String sPackageName = "";
    public static String sFilesDir = "";
    public static String sLogFilePath = "";
    public static String sLogTempFilePath = "";
    public static String sLastLogTempFilePath = "";
    public static String sLogCrashFilePath = "";
    public static String sDiskRootPath = "";

    /** The log file, its temp and last-temp copies, the crash copy and the disk folder. */
    public static void configFilePath(Context context, String logFileName) {
        sPackageName = context.getPackageName();
        sFilesDir = context.getFilesDir().getAbsolutePath();
        File dir = new File(sFilesDir, "logrecord");
        dir.mkdirs();
        sLogFilePath = new File(dir, logFileName).getAbsolutePath();
        sLogTempFilePath = sLogFilePath + ".tmp";
        sLastLogTempFilePath = sLogFilePath + ".last";
        sLogCrashFilePath = sLogFilePath + ".crash";
        sDiskRootPath = new File(dir, "disk").getAbsolutePath();
    }
}
