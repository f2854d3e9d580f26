package com.dorrolia.datatranshub;

import android.os.Handler;
import android.os.HandlerThread;

import com.dorrolia.ILog;
import com.dorrolia.datatranshub.callback.IUploadCallback;
import com.dorrolia.datatranshub.callback.IUploadImp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Buffers pushed data in memory, writes it to data files under the data directory (every write
 * period, or when the buffer is full), and hands finished files to the upload implementation:
 * every reporting interval, or only on manualTriggerUpload with the manual trigger way. An
 * uploaded file is deleted; a failed one is retried after the retry interval; files older than
 * the expiry time (seconds) are dropped. Sizes are bytes, intervals and periods milliseconds.
 */
public class DataTransHub implements ILog {

    public static final int UploadTriggerWayWayAuto = 0;
    public static final int UploadTriggerWayWayManual = 1;

    private final File mDataDir;
    private final HandlerThread mThread = new HandlerThread("DataTransHub");
    private Handler mHandler;
    private final ByteArrayOutputStream mBuffer = new ByteArrayOutputStream();
    private File mCurrentFile;
    private IUploadImp mUploadImp;
    private String mPrefix = "data";
    private int mTriggerWay = UploadTriggerWayWayAuto;
    private long mBufferSize = 1024 * 1024;
    private long mFileMaxSize = 4 * 1024 * 1024;
    private long mExpiredTime = 7 * 24 * 60 * 60;
    private long mReportingInterval = 60 * 1000;
    private long mRetryInterval = 60 * 1000;
    private long mWriteDiskPeriod = 5 * 1000;

    private DataTransHub(String dataPath) {
        mDataDir = new File(dataPath);
    }

    /**
     * @param bufferPath where the buffer would be mapped; the buffer is kept in memory here
     * @param dataPath   directory of the data files
     * @param stackPath  where native crash stacks would go; unused without the native part
     */
    public static DataTransHub makeDataTransHub(String bufferPath, String dataPath, String stackPath) {
        return new DataTransHub(dataPath);
    }

    @Override
    public void start() {
        mDataDir.mkdirs();
        mThread.start();
        mHandler = new Handler(mThread.getLooper());
        mHandler.postDelayed(mWriteTask, mWriteDiskPeriod);
        if (mTriggerWay == UploadTriggerWayWayAuto) {
            mHandler.postDelayed(mReportTask, mReportingInterval);
        }
    }

    public void push(byte[] data) {
        boolean full;
        synchronized (mBuffer) {
            mBuffer.write(data, 0, data.length);
            full = mBuffer.size() >= mBufferSize;
        }
        if (full && mHandler != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    writeToDisk();
                }
            });
        }
    }

    @Override
    public void manualTriggerUpload(final IUploadCallback callback) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                writeToDisk();
                mCurrentFile = null;
                uploadFiles();
                if (callback != null) {
                    callback.finish();
                }
            }
        });
    }

    @Override
    public void notifyUploadSuccess(String fileName) {
        new File(fileName).delete();
    }

    @Override
    public void notifyUploadFailed(final String fileName) {
        if (mHandler != null) {
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (new File(fileName).exists() && mUploadImp != null) {
                        mUploadImp.upload(fileName);
                    }
                }
            }, mRetryInterval);
        }
    }

    /**
     * Hands out the waiting files now instead of at the next interval.
     */
    @Override
    public void reaWaken() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                uploadFiles();
            }
        });
    }

    @Override
    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                writeToDisk();
                mThread.quit();
            }
        });
    }

    @Override
    public void setBufferSize(long size) {
        mBufferSize = size;
    }

    @Override
    public void setDataFilePrefix(String prefix) {
        mPrefix = prefix;
    }

    @Override
    public void setExpiredTime(long time) {
        mExpiredTime = time;
    }

    @Override
    public void setFileMaxSize(long maxSize) {
        mFileMaxSize = maxSize;
    }

    @Override
    public void setReportingInterval(long interval) {
        mReportingInterval = interval;
    }

    @Override
    public void setRetryInterval(long interval) {
        mRetryInterval = interval;
    }

    @Override
    public void setUploadImp(IUploadImp uploadImp) {
        mUploadImp = uploadImp;
    }

    @Override
    public void setUploadTriggerWayWay(int way) {
        mTriggerWay = way;
    }

    @Override
    public void setWriteDiskPeriod(long period) {
        mWriteDiskPeriod = period;
    }

    private final Runnable mWriteTask = new Runnable() {
        @Override
        public void run() {
            writeToDisk();
            mHandler.postDelayed(this, mWriteDiskPeriod);
        }
    };

    private final Runnable mReportTask = new Runnable() {
        @Override
        public void run() {
            writeToDisk();
            mCurrentFile = null;
            uploadFiles();
            mHandler.postDelayed(this, mReportingInterval);
        }
    };

    /**
     * Appends the buffer to the current data file, starting a new file when it is full.
     */
    private void writeToDisk() {
        byte[] data;
        synchronized (mBuffer) {
            data = mBuffer.toByteArray();
            mBuffer.reset();
        }
        if (data.length == 0) {
            return;
        }
        if (mCurrentFile == null || mCurrentFile.length() >= mFileMaxSize) {
            mCurrentFile = new File(mDataDir, mPrefix + "_" + System.currentTimeMillis());
        }
        try (FileOutputStream out = new FileOutputStream(mCurrentFile, true)) {
            out.write(data);
        } catch (IOException e) {
            e.printStackTrace();
            synchronized (mBuffer) {
                byte[] newer = mBuffer.toByteArray();
                mBuffer.reset();
                mBuffer.write(data, 0, data.length);
                mBuffer.write(newer, 0, newer.length);
            }
        }
    }

    /**
     * Hands every finished data file (not the one being written) to the uploader, oldest first,
     * after dropping expired ones.
     */
    private void uploadFiles() {
        File[] files = mDataDir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        long now = System.currentTimeMillis();
        for (File file : files) {
            if (!file.getName().startsWith(mPrefix) || file.equals(mCurrentFile)) {
                continue;
            }
            if (now - file.lastModified() > mExpiredTime * 1000) {
                file.delete();
            } else if (mUploadImp != null) {
                mUploadImp.upload(file.getAbsolutePath());
            }
        }
    }
}
