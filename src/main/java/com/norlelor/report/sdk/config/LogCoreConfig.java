/*
 * Holds the tunable settings for the log core as public mutable fields that callers set directly.
 * They cover total log size, memory-only and direct-write modes, file name, gzip level and filter,
 * thread priority, and disk saving with its size cap. Defaults: logSize 1075200 bytes (1050 KB,
 * equal to Constants.DEFAULT_UPLOAD_LOGCATFILE_SIZE) and maxDiskTotalSize 10485760 bytes (10 MB).
 */
package com.norlelor.report.sdk.config;

/**
 * Has no validation or invariants; each field keeps whatever value was last assigned.
 */
public class LogCoreConfig {

    /** 总日志大小：单位：bytes  默认：1.05M */
    public int logSize = 1075200;

    /** 纯内存方式 */
    public boolean isMemoryOnly = false;

    /** 是否直接写SDCard   （1.直接写SDCard；2.先存内存再分小块写SDCard） */
    public boolean isDirectWriteLog = false;

    /**
     * 日志文件名
     */
    public String logFileName = Constants.DEFAULT_LOG_FILE_NAME;

    /**
     * 是否是apk
     */
    public boolean isApkTest = false;
    
    /**
     * 是否开启gzip压缩，如果不指定分片就按照初始压缩等级分片，如果有指定分片，就按照第一片压缩比率压缩；
     * performance(little)-5-4-3-2-1-0-1-2-3-4-5-6-7-8-9-throughput(high)-traffic(less)
     */
    public int compressLevel = -1;

    /**
     * 用于控制从JNI JAVA层main线程发送给C层的优先级
     */
    public int threadPriority = -1;
    
    /**
     * 不进行gzip压缩的字符串列表，使用换行分割
     */
    public String compressFilter = "";

    /** 是否落磁盘，默认不落磁盘 */
    public boolean isDiskSave = false;

    /** 最大磁盘使用空间 默认为10M */
    public int maxDiskTotalSize = 10485760;
    /** 强制写入本地文件 默认为false 即根据是否有读外部卡权限然后决定是否写入本地*/
    public boolean forceWriteLogcatLocal = false;

    @Override
    public String toString() {
        // Lists the fields in declaration order and quotes the two string fields;
        // forceWriteLogcatLocal is not part of the output.
        return "LogCoreConfig{" +
                "logSize=" + logSize +
                ", isMemoryOnly=" + isMemoryOnly +
                ", isDirectWriteLog=" + isDirectWriteLog +
                ", logFileName='" + logFileName + '\'' +
                ", isApkTest=" + isApkTest +
                ", compressLevel=" + compressLevel +
                ", threadPriority=" + threadPriority +
                ", compressFilter='" + compressFilter + '\'' +
                ", isDiskSave=" + isDiskSave +
                ", maxDiskTotalSize=" + maxDiskTotalSize +
                '}';
    }
}
