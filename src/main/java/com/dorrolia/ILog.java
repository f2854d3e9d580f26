/*
 * Declares the controls of an upload component: lifecycle calls (start, reaWaken, release),
 * setters for buffer size, file prefix and size, expiry, report, retry and disk-write timing, the
 * upload implementation and trigger way, plus per-file success or failure reports.
 */
package com.dorrolia;

import com.dorrolia.datatranshub.callback.IUploadCallback;
import com.dorrolia.datatranshub.callback.IUploadImp;

public interface ILog {
    void manualTriggerUpload(IUploadCallback iUploadCallback);

    void notifyUploadFailed(String fileName);

    void notifyUploadSuccess(String fileName);

    void reaWaken();

    void release();

    void setBufferSize(long size);

    void setDataFilePrefix(String prefix);

    void setExpiredTime(long time);

    void setFileMaxSize(long maxSize);

    void setReportingInterval(long interval);

    void setRetryInterval(long interval);

    void setUploadImp(IUploadImp iUploadImp);

    void setUploadTriggerWayWay(int way);

    void setWriteDiskPeriod(long period);

    void start();
}
