package com.zenderex.logupdate;

import com.zenderex.logupdate.logload.ErrorInfo;

/**
 * Hears how a log upload goes: started for a file, progress, uploaded (with its net url), or failed.
 */
public interface IProgressCallBack {

    void start(String filePath);

    void onProgress(long progress, long max);

    void success(String netUrl, String filePath);

    void error(ErrorInfo info);
}
