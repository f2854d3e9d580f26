package com.norlelor.report.logs;

/**
 * Settings that XLog.init hands to the native xlog: block sizes, file, cache, compression mode
 * and the disk store.
 */
public class XLogConfig {

    public enum XLogMode {
        NO_COMPRESS,
        COMPRESS_NORMAL,
        COMPRESS_DISK
    }

    public int blockSize;
    public int totalBlockSize;
    public String logFileName;
    public boolean mmapCache;
    public String diskRootPath;
    public long maxDiskTotalSize;
    public int cacheMaxSize;
    public boolean isApkTest;
    public XLogSnapErrorListener xlogSnapErrorListener;
    public short compressLevel;
    public XLogMode mode = XLogMode.NO_COMPRESS;

    public void setCompressLevel(short compressLevel) {
        this.compressLevel = compressLevel;
    }

    public void setMode(XLogMode mode) {
        this.mode = mode;
    }
}
