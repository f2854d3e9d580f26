/*
 * Appends logcat-style text lines to a file opened for random access, starting with a banner that
 * holds the version info. checkLogSize is meant to run before each writing session. If the write
 * position is at zero or past 3 MiB, it rewinds to the start and writes the banner again, so older
 * text gets overwritten. Otherwise it writes a separator line. It also cuts the file to 4 MiB.
 * saveLog formats each line through a shared buffer and writes it at the current position. IO
 * errors are only logged.
 */
package com.ixraren.base.debug;

import android.annotation.SuppressLint;

import com.ixraren.base.util.thread.Threads;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.SimpleDateFormat;

/**
 * 日志文件的封装
 */
public class LogFile {
    private static final String TAG = "LogFile";
    private RandomAccessFile mRandomFile = null;
    private String mVersionInfo = " ";
    private SimpleDateFormat mSdf;
    private StringBuffer mSb;

    /**
     * Leaves the file, date format and buffer unset; only the other constructor prepares them.
     */
    LogFile() {

    }


    /**
     * 构造器
     *
     * @param randomfile 要写日志的文件
     * @param verInfo 版本
     */
    @SuppressLint("SdCardPath")
    public LogFile(File randomfile, String verInfo) {
        try {
            mSdf = new SimpleDateFormat("MM-dd HH:mm:ss:SSS");
            mSb = new StringBuffer();
            // Mode "rw" creates a missing file but does not truncate it, and the position starts
            // at zero. The banner therefore overwrites the start of an existing file, and the
            // first checkLogSize sees a nonzero position and writes a separator.
            mRandomFile = new RandomAccessFile(randomfile, "rw");

            mVersionInfo = "*********************************\r\n" + verInfo + "\r\n" + "*********************************\r\n";
            mRandomFile.write(mVersionInfo.getBytes());
        } catch (IOException e) {
            android.util.Log.e(TAG, "LogFile init RandomAccessFile Exception  ", e);
        }
    }

    /**
     * 保持日志
     *
     * @param level Log.level
     * @param tag 日志的tag
     * @param logmsg 日志的内容
     */
    public void saveLog(int level, String tag, String logmsg) {
        String content = getSaveContent(level, tag, logmsg);
        try {
            mRandomFile.write(content.getBytes());
        } catch (IOException e) {
            android.util.Log.e(TAG, "saveLog异常：  ", e);
        }
    }


    /**
     * 开始保存的时候，对日志文件进行处理
     */
    public synchronized void checkLogSize() {
        try {
            final long maxFileSize = 3 * 1024 * 1024;
            final long lastFileSize = 1 * 1024 * 1024;
            String posstr;
            // Example: a position of 3.5 MiB is above 3 MiB, so writing restarts at offset zero
            // with the banner, and later lines overwrite earlier ones in place.
            long editPoint = mRandomFile.getFilePointer();
            if (editPoint == 0 || editPoint > maxFileSize) {
                // 判断是否超过了最大长度
                posstr = mVersionInfo;
                mRandomFile.seek(0);
                editPoint = 0;
            } else {
                //继续写一个任务
                posstr = "\r\n-------------------another playing task------------------\r\n\r\n";
            }

            // 日志文件的限制
            if (mRandomFile.length() > (lastFileSize + maxFileSize)) {
                mRandomFile.getChannel().truncate(lastFileSize + maxFileSize);
            }

            android.util.Log.d(TAG, " mRandomFile  size is: " + mRandomFile.length());
            android.util.Log.d(TAG, "editPoint  is: " + editPoint);

            mRandomFile.write(posstr.getBytes());

        } catch (IOException e) {
            android.util.Log.e(TAG, "startSaveLog发生异常：  ", e);
        }
    }

    /** 写完日志了  */
    public void stopSaveLog() {

    }

    private String getSaveContent(int pri, String tag, String msg) {
        // One buffer is reused for every line, so it is emptied first.
        mSb.delete(0, mSb.length());
        mSb.append(mSdf.format(System.currentTimeMillis()));

        Object[] values = new Object[]{android.os.Process.myPid(), Threads.getCurrentThreadId(), stringFromPrioriry(pri), tag};
        // Each number is padded with spaces to width six. Example: pid 1234, thread 5, INFO and
        // tag "Net" give "  1234     5 I Net: " right after the timestamp.
        mSb.append(String.format("% 6d% 6d %c %s: ", values));
        mSb.append(msg);
        mSb.append("\r\n");

        return mSb.toString();
    }

    private char stringFromPrioriry(int pri) {
        char ch;
        // Any level outside the six Android constants is written as 'D'.
        switch (pri) {
            case android.util.Log.VERBOSE:
                ch = 'V';
                break;
            case android.util.Log.DEBUG:
                ch = 'D';
                break;
            case android.util.Log.INFO:
                ch = 'I';
                break;
            case android.util.Log.WARN:
                ch = 'W';
                break;
            case android.util.Log.ERROR:
                ch = 'E';
                break;
            case android.util.Log.ASSERT:
                ch = 'A';
                break;
            default:
                ch = 'D';
        }

        return ch;
    }

}
