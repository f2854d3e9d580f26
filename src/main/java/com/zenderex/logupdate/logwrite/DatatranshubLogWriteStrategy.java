/*
 * Adapts the DataTransHub library to the log-writing strategy: written strings are pushed as bytes
 * into a hub that buffers them on disk under baseDir, and uploads start when push() triggers them.
 * For each file the hub asks to upload, the call is forwarded to the ILogWrite given to init(),
 * and that upload's success or error is reported back to the hub by file path. init() must run
 * before write(), push(), tryAgainNow() or release(), because they all use the hub it creates.
 */
package com.zenderex.logupdate.logwrite;

import com.dorrolia.datatranshub.DataTransHub;
import com.dorrolia.datatranshub.callback.IUploadCallback;
import com.dorrolia.datatranshub.callback.IUploadImp;
import com.zenderex.logupdate.ALog;
import com.zenderex.logupdate.logload.ILogLoad;

public class DatatranshubLogWriteStrategy extends DefaultLogWriteStrategy {

    public String baseDir;
    public DataTransHub mDataTransHub;
    public ILogWrite uploadImp;
    public static final String TAG="Datatranshub";
    public DatatranshubLogWriteStrategy(String baseDir) {
        this.baseDir = baseDir;
    }

    @Override
    public void init(ILogWrite uploadImp) {
        ALog.d(TAG+":init");
        this.uploadImp = uploadImp;
        // Database files go under baseDir/cache and data files under baseDir/data, and the stack
        // path is left empty.
        final String dbPath = baseDir + "/cache";
        final String afPath = baseDir + "/data";
        final String stackPath = "";

        mDataTransHub = DataTransHub.makeDataTransHub(dbPath, afPath, stackPath);

        mDataTransHub.setUploadTriggerWayWay(DataTransHub.UploadTriggerWayWayManual);
        // The settings below are written as products: write-disk period 3000, buffer 10 MiB,
        // expiry 86400, reporting and retry intervals 10000, maximum file size 12 MiB.
        mDataTransHub.setWriteDiskPeriod(1000 * 3);

        mDataTransHub.setUploadImp(new IUploadImp() {
            @Override
            public void upload(String filePath) {
                ALog.d(TAG+":upload");
                // Without an ILogWrite, the hub is never told that this file succeeded or failed.
                if (DatatranshubLogWriteStrategy.this.uploadImp != null) {
                    DatatranshubLogWriteStrategy.this.uploadImp.upload(filePath, new ILogLoad() {
                        @Override
                        public void onProgress(long hasPosted, long total) {
                        }

                        @Override
                        public void error(String filePath) {
                            ALog.d(TAG+":上传失败：filePath"+filePath);
                            notifyFailed(filePath);
                        }

                        @Override
                        public void success(long size, String md5, String filePath) {
                            ALog.d(TAG+":上传成功：filePath"+filePath);
                            notifySucces(filePath);
                        }


                    });
                }
            }
        });
        mDataTransHub.setBufferSize(1024 * 1024 * 10);
        mDataTransHub.setDataFilePrefix("LOG_UPDATE");
        mDataTransHub.setExpiredTime(60 * 60 * 24);
        mDataTransHub.setReportingInterval(10 * 1000);
        mDataTransHub.setRetryInterval(10 * 1000);
        mDataTransHub.setFileMaxSize(12 * 1024 * 1024);

        if (mDataTransHub != null) {
            mDataTransHub.start();
        } else {
            throw new NullPointerException("mDataTransHub 实例为空");
        }

    }

    public void notifyFailed(String filePath) {
        mDataTransHub.notifyUploadFailed(filePath);
    }

    public void notifySucces(String filePath) {
        mDataTransHub.notifyUploadSuccess(filePath);
    }

    @Override
    public void start() {
        ALog.d(TAG+":start");

    }

    @Override
    public void push() {
        ALog.d(TAG+":push");
        mDataTransHub.manualTriggerUpload(new IUploadCallback() {
            @Override
            public void finish() {
                ALog.d(TAG+":manualTriggerUpload：finish");
                // uploadFinish reaches the ILogWrite only after the hub reports that the manual
                // upload has finished.
                if (uploadImp != null) {
                    uploadImp.uploadFinish();
                }
            }
        });
    }

    @Override
    public void tryAgainNow() {
        mDataTransHub.reaWaken();
    }

    @Override
    public void write(String content) {
        // getBytes() uses the platform default charset, and a null content throws
        // NullPointerException.
        mDataTransHub.push(content.getBytes());
    }

    @Override
    public void release() {
        ALog.d(TAG+":release");
        mDataTransHub.release();
    }
}
