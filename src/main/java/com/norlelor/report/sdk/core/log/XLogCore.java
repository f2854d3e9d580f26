/*
 * Singleton entry point for a log recorder that works either in the main process or in a
 * sub-process. In the main process, init copies a LogCoreConfig into ConfigHelper statics, starts
 * native logging through XLogUtils.init, then starts logcat capture. In a sub-process,
 * initXLogService turns mIsMainProcess off and binds to XLogService, so write and snapError are
 * forwarded over AIDL. Most entry points check XLogUtils.isInit() and return early when native
 * logging is not running. Host callbacks such as pingback, encryption and config go through the
 * ILogListener stored during init, and push work is delegated to a lazily created LogrecordPush.
 */
package com.norlelor.report.sdk.core.log;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.norlelor.report.IXLogAidlInterface;
import com.norlelor.report.sdk.XLogManager;
import com.norlelor.report.sdk.config.LogCoreConfig;
import com.norlelor.report.sdk.core.error.ErrorManager;
import com.norlelor.report.sdk.core.error.ErrorType;
import com.norlelor.report.sdk.core.system.LogrecordMemory;
import com.norlelor.report.sdk.core.system.LogrecordRuntimeStatus;
import com.norlelor.report.sdk.core.system.LogrecordStorage;
import com.norlelor.report.sdk.debug.DebugBroadcast;
import com.norlelor.report.sdk.domain.DomainProvider;
import com.norlelor.report.sdk.domain.ILogRecordDomainPrefix;
import com.norlelor.report.sdk.helper.ConfigHelper;
import com.norlelor.report.sdk.helper.FileHelper;
import com.norlelor.report.sdk.helper.ilog.GalaLogUtils;
import com.norlelor.report.sdk.helper.logcat.XLogUtils;
import com.norlelor.report.sdk.push.ILogrecordPush;
import com.norlelor.report.sdk.push.LogrecordPush;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Implements ILogrecordPush, so the push lifecycle methods below are part of this object's public
 * surface.
 */
public class XLogCore implements ILogrecordPush {
    public static final String TAG = "XLogCore";

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed instance
     * to other threads.
     */
    public static volatile XLogCore sInstance = null;

    /**
     * Mirrors the last initInner result and is cleared by release and releaseCrash; most methods
     * check XLogUtils.isInit() instead of this flag.
     */
    public static volatile boolean sIsInit = false;
    /**
     * Holds the native failure message after a failed init and null after a successful one;
     * initAfterDependenceOther reports it.
     */
    public static String sInitErrorMsg = "not init";


    /**
     * Stored before native init, so a failed init still keeps the listener and failure pingbacks
     * can reach the host; set to null by release.
     */
    public ILogListener sLogListener;
    /**
     * Assigned in onServiceConnected and used only while mIsMainProcess is false.
     */
    public IXLogAidlInterface mIXLogAidlInterface;

    public LogrecordPush mLogrecordPush = null;

    /**
     * Chooses between local writes and AIDL forwarding; init sets it true and initXLogService sets
     * it false.
     */
    public boolean mIsMainProcess = true;
    /**
     * Refreshed from the service on every connect; when true, sub-process writes are also echoed
     * to logcat.
     */
    public boolean mIsPrintToLogcatInSubProcess = true;
    /**
     * Null means memory-only mode is off; DEVICE means low storage forced it, and CONFIG means the
     * config asked for it.
     */
    public MemoryOnlyStatus mMemoryOnlyStatus = null;

    public enum MemoryOnlyStatus {
        DEVICE, CONFIG
    }

    @Keep
    public static XLogCore getInstance() {
        // The first check avoids locking once the instance exists, and the second check stops two
        // racing threads from both creating it.
        if (sInstance == null) {
            synchronized (XLogCore.class) {
                if (sInstance == null) {
                    sInstance = new XLogCore();
                }
            }
        }
        return sInstance;
    }

    public static XLogCore getInstanceInner() {
        return getInstance();
    }

    @Keep
    public boolean init(Context context, ILogListener listener) {
        return init(context, listener, null);
    }

    @Keep
    public boolean init(final Context context, final ILogListener listener, LogCoreConfig config) {
        mIsMainProcess = true;
        final LogCoreConfig finalConfig = config == null ? new LogCoreConfig() : config;
        // A threadPriority of -1 runs init on the caller's thread; any other value runs it on a
        // named thread with that priority.
        if (finalConfig.threadPriority != -1) {
            ExecutorService executorService = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    Thread thread = new Thread(r);
                    thread.setName("T-logrecord-init");
                    thread.setPriority(finalConfig.threadPriority);
                    return thread;
                }
            });
            Future<Boolean> future = executorService.submit(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                     return initInner(context, listener, finalConfig);
                }
            });
            try {
                // The caller still blocks until initInner finishes, so init stays synchronous
                // either way; any exception from the worker returns false.
                return future.get();
            } catch (Exception e) {
                GalaLogUtils.e(TAG, e.getMessage(), finalConfig.isApkTest ? e : null);
                return false;
            }
        }
        return initInner(context, listener, finalConfig);
    }

    /**
     * Synchronized so concurrent init calls run one at a time. If native logging is already up,
     * config and listener are ignored and the result is true.
     */
    private synchronized boolean initInner(Context context, ILogListener listener, LogCoreConfig config) {
        GalaLogUtils.i(TAG, "init() ");
        boolean isSuccess = true;
        String failMsg = "init " + "start";
        if (XLogUtils.isInit()) {
            GalaLogUtils.i(TAG, "XLog has init");
        } else {
            sLogListener = listener;
            // A compressLevel of 0 keeps logSize as given; otherwise it is capped, so logSize
            // 2000000 with compressLevel 1 becomes 1075200.
            ConfigHelper.sLogSize = config.compressLevel == 0 ? config.logSize : Math.min(config.logSize, 1075200);
            ConfigHelper.sIsMemoryOnly = config.isMemoryOnly;
            long availableSize = LogrecordStorage.getAvailableStorageSpace(LogrecordStorage.getStats(Environment.getDataDirectory()));
            // Low free space forces memory-only mode even when the config said false; for example,
            // 50000 available sets sIsMemoryOnly true with status DEVICE.
            if (availableSize < 102400L) {
                ConfigHelper.sIsMemoryOnly = true;
                GalaLogUtils.w(TAG, "setting use mmap,but space is not enough");
                mMemoryOnlyStatus = MemoryOnlyStatus.DEVICE;
            } else if (ConfigHelper.sIsMemoryOnly) {
                mMemoryOnlyStatus = MemoryOnlyStatus.CONFIG;
            }
            // Writes the default back into the caller's config object when logFileName is null or
            // empty.
            config.logFileName = TextUtils.isEmpty(config.logFileName) ? "galalog.txt" : config.logFileName;
            ConfigHelper.isApkTest = config.isApkTest;
            ConfigHelper.sThreadPriority = config.threadPriority;
            // The disk total is never below one log's size; for example, maxDiskTotalSize 500000
            // with sLogSize 1075200 gives 1075200.
            ConfigHelper.sMaxDiskTotalSize = Math.max(config.maxDiskTotalSize, ConfigHelper.sLogSize);
            ConfigHelper.configFilePath(context, config.logFileName);
            ConfigHelper.forceWriteLogcatLocal = config.forceWriteLogcatLocal;
            GalaLogUtils.i(TAG, config.toString());
            File f = new File(ConfigHelper.sLogTempFilePath);
            boolean isTmpFileExist = f.exists();
            // A temp file left from an earlier run is moved to the last-temp path before native
            // init starts the new log.
            if (isTmpFileExist) {
                GalaLogUtils.i(TAG, "log temp file exist,rename");
                f.renameTo(new File(ConfigHelper.sLastLogTempFilePath));
            }
            failMsg = XLogUtils.init(context, ConfigHelper.sLogFilePath, ConfigHelper.sLogSize, ConfigHelper.sIsMemoryOnly, (short) config.compressLevel, config.compressFilter, config.isDiskSave);
            GalaLogUtils.i(TAG, "native init=", failMsg);
            // XLogUtils.init returns null on success and an error message on failure.
            if (failMsg == null) {
                isSuccess = true;
            } else {
                isSuccess = false;
            }
            // The listener's initSuccess fires before startRecord, which then fires
            // onStartRecordSuccess.
            if (isSuccess) {
                if (listener != null) {
                    listener.initSuccess();
                }
                startRecord(context);
            } else {
                if (listener != null) {
                    listener.initFail();
                }
            }
        }
        // Runs on both the fresh-init path and the already-initialized path.
        if (!isSuccess) {
            sInitErrorMsg = failMsg;
        } else {
            sInitErrorMsg = null;
        }
        sIsInit = isSuccess;
        return isSuccess;
    }

    @Keep
    public void initAfterDependenceOther(Context context) {
        GalaLogUtils.i(TAG, Thread.currentThread().getName(),
                " initAfterDependenceOther,init=", sIsInit,
            ",memoryStatus=", mMemoryOnlyStatus);
        if(!sIsInit) {
            pingback(LogRecordPingbackParam.create(LogRecordPingbackType.LOGRECORD_INIT).failed().errorReason(sInitErrorMsg));
        }
        if (mMemoryOnlyStatus != null) {
            switch (mMemoryOnlyStatus) {
                case DEVICE:
                    // The errorReason carries "1" or "0" for sIsInit; DEVICE is reported as failed
                    // and CONFIG as success.
                    pingback(LogRecordPingbackParam.create(LogRecordPingbackType.INIT_MEMORY_ONLY).errorReason(sIsInit ? "1" : "0").failed());
                    break;
                case CONFIG:
                    pingback(LogRecordPingbackParam.create(LogRecordPingbackType.INIT_MEMORY_ONLY).errorReason(sIsInit ? "1" : "0").success());
                    break;
            }
        }
        long beginElapsedRealtime = SystemClock.elapsedRealtime();
        LogrecordRuntimeStatus.sStartSystemMemoryInfo = LogrecordMemory.getSystemMemoryInfo("start system memoryInfo", context);
        LogrecordRuntimeStatus.sStartAppMemoryInfo = LogrecordMemory.getCurrentProcessInfo("start app memoryInfo", context);
        LogrecordRuntimeStatus.sStartStorageInfo = LogrecordStorage.getStorageInfo("start storageInfo", context);
        GalaLogUtils.i(TAG, "getInfo cost <<",
                (SystemClock.elapsedRealtime() - beginElapsedRealtime),
                ">>ms");
    }

    @Keep
    public synchronized boolean release() {
        GalaLogUtils.i(TAG, "release() ");
        if (!XLogUtils.isInit()) {
            return false;
        }
        try {
            stopRecord();
            stopPush(null, false);
            XLogUtils.release();
            sIsInit = false;
            sLogListener = null;
            return true;
        } catch (Throwable t) {
            GalaLogUtils.e(TAG, t.getMessage(), ConfigHelper.isApkTest ? t : null);
            return false;
        }
    }

    @Keep
    public synchronized boolean releaseCrash() {
        GalaLogUtils.i(TAG, "releaseCrash() ");
        if (!XLogUtils.isInit()) {
            return false;
        }
        try {
            stopRecord();
            stopPush(null, false);
            XLogManager.releaseCrash(ConfigHelper.sLogCrashFilePath);
            sIsInit = false;
            sLogListener = null;
            return true;
        } catch (Throwable t) {
            GalaLogUtils.e(TAG, t.getMessage(), ConfigHelper.isApkTest ? t : null);
            return false;
        }
    }

    @Keep
    public boolean isInit() {
        return sIsInit;
    }


    private void startRecord(Context context) {
        GalaLogUtils.i(TAG, "startRecord");
        LogcatController.getInstance().onStartCommand(context);
        if (sLogListener != null) {
            sLogListener.onStartRecordSuccess();
        }
    }

    private void stopRecord() {
        GalaLogUtils.i(TAG, "stopRecord");
        LogcatController.getInstance().onDestroy();
        if (sLogListener != null) {
            sLogListener.onStopRecordSuccess();
        }
    }

    @Keep
    public void accessForTest() {
        XLogManager.accessForTest();
    }

    @Keep
    public void accessForTestDisk() {
        XLogManager.accessForTestDisk();
    }

    @Keep
    public void startLogcat(Intent intent) {
        XLogManager.openLogcatServer(intent);
    }

    @Keep
    public void stopLogcat() {
        XLogManager.closeLogcatServer();
    }

    @Keep
    public String getLog(long memSize) {
        if (!XLogUtils.isInit()) {
            return "getLog isInit=false";
        }
        long readMemSize = memSize * 1024;
        readMemSize = readMemSize > Integer.MAX_VALUE ? Integer.MAX_VALUE : readMemSize;
        String s = XLogManager.getLog(readMemSize);

        return s;
    }

    @Keep
    public String getLogForApm(long memSize) {
        // The new xlog output is URL-encoded as ISO-8859-1, while old xlog output is passed
        // through raw. An encoding failure returns the exception's message.
        String log = getLog(memSize);
        if (log != null) {
            if (XLogManager.isUseOldXlog()) {
                return log;
            }
            try {
                return URLEncoder.encode(log, "ISO-8859-1");
            } catch (UnsupportedEncodingException e) {
                return e.getMessage();
            }
        }
        return "getLogForApm log=null";
    }


    @Deprecated
    @Keep
    public String getLog(long memSize, boolean restoreFirst, final boolean isFromStart) {
        if (!XLogUtils.isInit()) {
            return "getLog not init";
        }
        String str = "";
        if (restoreFirst) {
            snapShot();
        }
        long readMemSize = memSize * 1024;
        readMemSize = readMemSize > Integer.MAX_VALUE ? Integer.MAX_VALUE : readMemSize;
        // The cast cannot overflow because readMemSize was clamped just above.
        final int size = (int) readMemSize;
        // On the main thread the file read is bounded by a one-second timeout
        if (Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId()) {
            // A new single-thread pool is created for each call and shut down after the wait.
            ScheduledExecutorService getLogPool = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable r) {
                    return new Thread(r, "logrecord-getlog");
                }
            });
            Future<String> getLogFuture = getLogPool.submit(new Callable<String>() {
                @Override
                public String call() throws Exception {
                    return FileHelper.getAssignFile(ConfigHelper.sLogFilePath, size, isFromStart);

                }
            });
            try {
                // On timeout or failure str stays empty; an empty read result is replaced by the
                // same timeout message.
                str = getLogFuture.get(1, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (TimeoutException e) {
                e.printStackTrace();
            }
            // shutdown does not interrupt a read that timed out, so that read can keep running in
            // the background.
            getLogPool.shutdown();
            if (TextUtils.isEmpty(str)) {
                str = "fetch logcat buffer timeout";
                GalaLogUtils.i(TAG, str);
            }
        } else {
            // Off the main thread the read has no time limit.
            str = FileHelper.getAssignFile(ConfigHelper.sLogFilePath, (int) readMemSize, isFromStart);
        }
        return str;
    }

    @Keep
    public String getLogFromLogcatBuffer(long kb) {
        return getLog(kb);
    }

    @Keep
    public String getLogRecordInfo(Context context) {
        return LogrecordRuntimeStatus.getLogRecordInfo(context);
    }

    @Keep
    public void setDomainProvider(ILogRecordDomainPrefix domainProvider) {
        DomainProvider.getInstance().init(domainProvider);
    }


    @Keep
    public void sync() {
        // Quietly does nothing before native init; errors from the snapshot are logged, not
        // thrown.
        if (!XLogUtils.isInit()) {
            return;
        }
        try {
            XLogManager.snapshot();
        } catch (Throwable t) {
            GalaLogUtils.e(TAG, t.getMessage(), ConfigHelper.isApkTest ? t : null);
        }
    }

    @Keep
    public void snapShot() {
        GalaLogUtils.i(TAG, "snapShot()");
        sync();
    }

    @Keep
    public void snapError(ErrorType errorType) {
        snapError(errorType, null);
    }

    @Keep
    public void snapError(ErrorType errorType, String domain) {
        GalaLogUtils.i(TAG, "snapError ", errorType.toString());
        try {
            // In a sub-process the enum name is sent over AIDL and turned back into an enum by the
            // service; with no connection the snapshot is dropped.
            if (mIsMainProcess) {
                ErrorManager.snapError(errorType, domain);
            } else if (mIXLogAidlInterface != null) {
                mIXLogAidlInterface.snapError(errorType.name(), domain);
            }
        } catch (Throwable t) {
            GalaLogUtils.e(TAG, t.getMessage(), ConfigHelper.isApkTest ? t : null);
        }
    }

    @Keep
    public void setDebugOut(boolean isDebug) {
        XLogManager.setDebugOut(isDebug);
    }

    @Keep
    public void write(int prio, String tag, String text) {
        try {
            // Every throwable is swallowed, so logging never throws into the caller.
            if (mIsMainProcess) {
                XLogManager.write(prio, tag, text);
            } else {
                // The "/SUB" suffix marks entries from sub-processes, and the pid and tid identify
                // the writer in the service.
                String subTag = tag + "/SUB";
                if (mIXLogAidlInterface != null) {
                    mIXLogAidlInterface.write(Process.myPid(), Process.myTid(), prio, subTag, text);
                    if (mIsPrintToLogcatInSubProcess) {
                        Log.println(prio, subTag, text);
                    }
                } else {
                    // Without a bound service, sub-process logs go only to logcat.
                    Log.println(prio, subTag, text);
                }
            }
        } catch (Throwable t) {
        }
    }

    @Keep
    public boolean isUseOldXlog() {
        return XLogManager.isUseOldXlog();
    }

    /**
     * Each host-delegating method below returns a fixed default when no listener is set: nothing,
     * null, "1", null and "" in turn.
     */
    public void pingback(LogRecordPingbackParam pingbackParam) {
        if (sLogListener != null) {
            sLogListener.pingback(pingbackParam.getPingbackMap());
        }
    }

    public String encrypt(String value) {
        if (sLogListener != null) {
            return sLogListener.encrypt(value);
        }
        return null;
    }

    public String getEncryptVersion() {
        if (sLogListener != null) {
            return sLogListener.encrypeVersion();
        }
        return "1";
    }

    public Object getHostProperties(HostPropertiesKey key) {
        if (sLogListener != null) {
            return sLogListener.getHostProperties(key);
        }
        return null;
    }

    @Override
    @Keep
    public void initPush(LogrecordPushListener listener) {
        if (!XLogUtils.isInit()) {
            return;
        }
        if (mLogrecordPush == null) {
            synchronized (XLogCore.class) {
                if (mLogrecordPush == null) {
                    mLogrecordPush = new LogrecordPush();
                    mLogrecordPush.initPush(listener);
                }
            }
        }
    }

    @Override
    @Keep
    public boolean isPushEnable() {
        return mLogrecordPush != null && mLogrecordPush.isPushEnable();
    }

    @Override
    @Keep
    public void stopPush(LogrecordPush.Param param, boolean closeAll) {
        if (!XLogUtils.isInit()) {
            return;
        }
        if (mLogrecordPush != null) {
            mLogrecordPush.stopPush(param, closeAll);
            mLogrecordPush = null;
        }
    }

    @Override
    @Keep
    public void startPush(LogrecordPush.Param param) {
        if (!XLogUtils.isInit()) {
            return;
        }
        if (mLogrecordPush != null) {
            mLogrecordPush.startPush(param);
        }
    }

    @Keep
    public void releasePush() {
        if (mLogrecordPush != null) {
            mLogrecordPush = null;
        }
    }

    public String updateLogRecordConfig() {
        if (sLogListener != null) {
            return sLogListener.updateLogRecordConfig();
        }
        return "";
    }


    @Keep
    public 	String getInitErrorMsg() {
        return sInitErrorMsg;
    }

    @Keep
    public  DebugBroadcast getDebugBroadcast() {
        return mDebugBroadcast;
    }

    @Keep
    public void initXLogService(Context context, ILogServiceListener listener) {
        initXLogService(context, listener, false);
    }

    /**
     * Constructed with this while fields are initialized in the constructor, before any method
     * here can run.
     */
    public final DebugBroadcast mDebugBroadcast = new DebugBroadcast(this);
    /**
     * A single connection object is reused for every bind; updateParams keeps the context and
     * listener so a reconnect can reuse them.
     */
    public final XLogServiceConnection mXLogConn = new XLogServiceConnection() {
        Context context;
        ILogServiceListener listener;

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            GalaLogUtils.i(TAG, "initXLogService, onServiceConnected, binder=", service);
            try {
                mIXLogAidlInterface = IXLogAidlInterface.Stub.asInterface(service);
                // Echoing to logcat is turned on when the binder gives no interface, when the
                // service asks for it, or when the query throws.
                mIsPrintToLogcatInSubProcess = mIXLogAidlInterface == null || mIXLogAidlInterface.isPrintToLogcat();
            } catch (Throwable t) {
                mIsPrintToLogcatInSubProcess = true;
                GalaLogUtils.e(TAG, t.getMessage(), ConfigHelper.isApkTest ? t : null);
            }
            // Bind success is reported only when an interface was obtained.
            if (listener != null) {
                if (mIXLogAidlInterface != null) {
                    listener.onBindSuccess();
                } else {
                    listener.onBindFailure();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            GalaLogUtils.i(TAG, "initXLogService, onServiceDisconnected");
            // Rebinds with the stored context and listener; mIXLogAidlInterface keeps its old
            // value until the next onServiceConnected replaces it.
            initXLogService(context, listener, true);
        }

        @Override
        public void updateParams(Context context, ILogServiceListener listener) {
            this.context = context;
            this.listener = listener;
        }
    };

    private void initXLogService(Context context, ILogServiceListener listener, boolean isReconnect) {
        // Set before the null check, so a null context still switches writes to the sub-process
        // path, where they fall back to logcat.
        mIsMainProcess = false;
        if (context == null) {
            GalaLogUtils.i(TAG, "initXLogService, context is null");
            return;
        }
        GalaLogUtils.i(TAG, "initXLogService, retry=", isReconnect);
        mXLogConn.updateParams(context, listener);
        Intent intent = new Intent(context, XLogService.class);

        // The service is both started and bound, and BIND_AUTO_CREATE creates it if it is not
        // running.
        context.startService(intent);
        context.bindService(intent, mXLogConn, Context.BIND_AUTO_CREATE);
    }
}
