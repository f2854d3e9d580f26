/*
 * Exposes the native xlog library to Java as static native methods for setup, writing records,
 * reading, compressing and snapshotting logs, plus a log server and a monitor. The static
 * initializer loads the library once and ignores a failure, so later native calls then throw
 * UnsatisfiedLinkError. The level helpers v, d, i, w and e pass fixed priorities to write. The
 * setting and status wrappers catch every Throwable and either do nothing or return null, so
 * callers can tell "unknown" apart from false. Read methods push data back through DataStream
 * callbacks, and monitor data arrives as XLogMonitorStream handles.
 */
package com.norlelor.report.logs;

public final class XLog
{

    static
    {
        try{
            System.loadLibrary("xlog");
        }catch(Throwable ignored){
            //ignored
        }

    }

    /**
     * Priority numbers passed to write. When xlog is not ready, XLogManager.write hands the same
     * int to android.util.Log.println, where 2 to 7 also mean VERBOSE to ASSERT.
     */
    public static final int VERBOSE = 2;
    public static final int DEBUG = 3;
    public static final int INFO = 4;
    public static final int WARN = 5;
    public static final int ERROR = 6;
    public static final int ASSERT = 7;

    /**
     * Passed to monitorStart; notify receives a wrapper around a native buffer address.
     */
    public static interface MonitorListener
    {
        void notify(XLogMonitorStream stream);
    };

    /**
     * Implementations treat only data[0..size) as valid, as the file writer in
     * XLogManager.accessForTestDisk does.
     */
    public static interface DataStream
    {
        /**
         * @param data: native call back for data
         * @param size: data block size
         */
        void readData(byte[] data, int size) throws Exception;
    };

    public static native boolean init(XLogConfig config);

    public static native void  release();

    public static native void  sync();

    public static native void  _snapError(int errorcode, String errormsg);

    public static native void  write(int level, String tagStr, String msgStr);
    public static native void  write1(int pid, int tid, int level, String tagStr, String msgStr);

    public static native void  writeByte(byte[] data, int len);

    public static native void _setUseLogcat(boolean isUseLocat);
    public static native boolean  _isUseLogcat();

    public static native void _setEnableLogcat(boolean isEnableLogcat);
    public static native boolean _isEnableLogcat();

    public static native int  _getXLogWorkMode();

    public static native void  _setDebugOut(boolean isOut);
    public static native boolean _isDebugOut();

    public static native String getXLoginfo();

    public static native byte[] compressData(byte[] data, long len);

    public static native void getLogStream(int offset, byte[] srcBytes, DataStream dataStream, boolean isForceReadAll);
    public static native int  getLogFromFile(String flies, int fd, byte[] destBytes, DataStream dataStream, boolean needHead);

    // for test
    public static native int  readXlogFile(String logFilePath, byte[] srcToBytes, DataStream dataStream);
    public static native void accessForTest(String encFilePath);

    public static native byte[] getLog(int encryptMode);
    public static native void   snapshot(String logFilePath);
    public static native void   snapshotCrash(String logFilePath);
    public static native void   snapshotOffset(String logFilePath, int size, int encryptMode);

    /* **************all xlog unified native method**************** */
    public static native void closeLogServer();
    public static native boolean openLogServer(String filePath, int size, XLogServerCallback callback);

    public static native boolean monitorStart(int seconds, MonitorListener listener);
    public static native void monitorStop();

    /**
     * Returns null for null or empty input without calling native code. Otherwise it compresses
     * the whole array, with its length widened to long.
     */
    public static byte[] compressAllData(byte[] data)
    {
        if (data == null || data.length<=0)
        {
            return null;
        }

        return XLog.compressData(data, data.length);
    }

    /**
     * Skips the native call unless maxSize is positive, destBytes is non-empty and a stream is
     * given. maxSize goes into the native offset parameter, and isForceReadAll is always false
     * here.
     */
    public static void getLogStream(int maxSize, byte[] destBytes, SimpleDataStream dataStream)
    {
        if (maxSize > 0 && destBytes != null && destBytes.length != 0 && dataStream != null)
        {
            getLogStream(maxSize, destBytes, dataStream, false);
        }
    }

    /**
     * The level helpers catch nothing, so a failed library load reaches the caller as an Error.
     */
    public static void v(String tagStr, String msgStr)
    {
        write(VERBOSE, tagStr, msgStr);
    }

    public static void d(String tagStr, String msgStr)
    {
        write(DEBUG, tagStr, msgStr);
    }

    public static void i(String tagStr, String msgStr)
    {
        write(INFO, tagStr, msgStr);
    }

    public static void w(String tagStr, String msgStr)
    {
        write(WARN, tagStr, msgStr);
    }

    public static void e(String tagStr, String msgStr)
    {
        write(ERROR, tagStr, msgStr);
    }

    /**
     * The result is boxed so that null can report a Throwable from the native query.
     */
    public static Integer getXLogWorkMode() {
        try {
            return XLog._getXLogWorkMode();
        } catch (Throwable t) {
            return null;
        }
    }


    public static void setDebugOut(boolean isOut) {
        try {
            XLog._setDebugOut(isOut);
        } catch (Throwable t) {

        }
    }

    public static Boolean isDebugOut() {
        try {
            return XLog._isDebugOut();
        } catch (Throwable t) {
            return null;
        }
    }

    public static void setUseLogcat(boolean isUseLogcat) {
        try {
            XLog._setUseLogcat(isUseLogcat);
        } catch (Throwable t) {
            //ignore
        }
    }

    public static Boolean isUseLogcat() {
       try {
            return XLog._isUseLogcat();
        } catch (Throwable t) {
            return null;
        }
    }

    public static void setEnableLogcat(boolean isEnableLogcat) {
        try {
            XLog._setEnableLogcat(isEnableLogcat);
        } catch (Throwable t) {
            //ignore
        }
    }

    public static Boolean isEnableLogcat() {
        try {
            return XLog._isEnableLogcat();
        } catch (Throwable t) {
            return null;
        }
    }

    /**
     * Any Throwable from the native report is dropped.
     */
    public static void snapError(int errorcode, String errormsg) {
        try {
            XLog._snapError(errorcode, errormsg);
        } catch (Throwable t) {
            // ignore
        }
    }

}
