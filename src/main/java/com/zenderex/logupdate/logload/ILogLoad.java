package com.zenderex.logupdate.logload;

/**
 * Result of uploading one log file.
 */
public interface ILogLoad {

    void onProgress(long hasPosted, long total);

    void error(String filePath);

    void success(long time, String netUrl, String filePath);
}
