/*
 * Base for the transport that sends tracker logs: subclasses supply the HTTP calls, and the shared
 * code here assembles what goes into an upload. TrackerContentCallback builds one byte buffer from
 * the XLog info, a compressed header, optional log and trace data, then hands it out in chunks
 * through onReadContent. TrackerUploadCallback adds the file-part description to the request
 * params. The write helpers pick CDN info, log source and trace output by the tracker's business
 * type; initContext must be called before writeMmapLog or writeTraceInfo, which pass mContext on.
 */
package com.norlelor.report.sdk.core.upload.tracker;

import android.content.Context;
import android.text.TextUtils;

import com.norlelor.report.logs.SimpleDataStream;
import com.norlelor.report.logs.XLog;
import com.norlelor.report.logs.XLogMonitorStream;
import com.norlelor.report.sdk.core.upload.ResponseEntity;
import com.norlelor.report.sdk.core.upload.config.UploadExtraInfo;
import com.norlelor.report.sdk.core.upload.config.UploadExtraInfoImpl;
import com.norlelor.report.sdk.core.upload.config.UploadOption;
import com.norlelor.report.sdk.core.upload.config.UploadOptionImpl;
import com.norlelor.report.sdk.helper.ConfigHelper;
import com.norlelor.report.sdk.helper.FileHelper;
import com.norlelor.report.sdk.helper.StringUtils;
import com.norlelor.report.sdk.helper.TraceHelper;
import com.norlelor.report.sdk.helper.ilog.GalaLogUtils;
import com.norlelor.report.sdk.network.HttpResult;
import com.norlelor.report.sdk.network.HttpUtils;
import com.norlelor.report.sdk.network.UniversalApiHttpUtils;
import com.norlelor.universalapi.wrapper.javawrapperforandroid.JAPIReadContentCallback;
import com.norlelor.video.log.ZipLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class TrackerNetProxy {
    public Context mContext;
    /**
     * TAG is assigned during base-class field initialization, before subclass fields are set, so
     * getTag must not depend on subclass instance fields.
     */
    public final String TAG = getTag();

    public abstract String getTag();

    public abstract HttpResult pushUploadForm(String url, Map<String, String> postParams, Map<String, String> headers, int timeout);

    public abstract HttpResult pushUploadOld(String url, TrackerBIZType bizType, String xlog, final ZipLog zipLog);

    public abstract HttpResult pushUploadNew(String url, final XLogMonitorStream zipLog);

    public abstract HttpResult post(String url, Map<String, String> postParams);

    public abstract HttpResult updateTrackerContent(Tracker tracker,
                                                    ResponseEntity responseEntity,
                                                    final UploadExtraInfo extraInfo,
                                                    UploadOption oneUploadConfig,
                                                    File crashFile);

    public abstract HttpResult updateTrackerContent2(Tracker tracker,
                                                     ResponseEntity responseEntity,
                                                     final UploadExtraInfo extraInfo,
                                                     final UploadOption oneUploadConfig,
                                                     File crashFile, boolean bCompress,
                                                     int minLen);


    /**
     * Either prepareData or setSourceData must fill mByteArray before the upload reads;
     * onReadContent then hands out bytes from mStartPos onward.
     */
    public static class TrackerContentCallback extends JAPIReadContentCallback {
        public ByteArrayOutputStream mGzipOutputStream;
        public byte[] mByteArray = null;
        public int mStartPos;

        public void setSourceData(byte[] sourceData) {
            mByteArray = sourceData;
        }

        /**
         * When minLen is not positive, uptimes divides the log budget, so it must be non-zero
         * then. extraInfo and oneUploadConfig, when non-null, must be the Impl classes, because
         * both are cast.
         */
        public void prepareData(int uptimes,
                                final UploadExtraInfo extraInfo,
                                UploadOption oneUploadConfig,
                                boolean bCompress,
                                File crashFile,
                                int minLen) throws IOException {
            // Counts the raw XLog info bytes and, later, the compressed trace; the compressed
            // header written in between is not added to it.
            int logcatLength = 0;
            mGzipOutputStream = new ByteArrayOutputStream();

            String xlogInfo = XLog.getXLoginfo();

            byte[] xlogBytes = xlogInfo.getBytes();
            mGzipOutputStream.write(xlogBytes);
            logcatLength += xlogBytes.length;

            StringBuilder sbHead = new StringBuilder();
            sbHead.append("upTimes").append(uptimes).append('\n');
            // The timestamp uses Locale.CHINA formatting and the device's default time zone.
            sbHead.append("Time:").append(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale
                    .CHINA).format(new Date())).append('\n');

            if (extraInfo != null) {
                // Appended through the object's toString; any other UploadExtraInfo implementation
                // throws ClassCastException here.
                sbHead.append(((UploadExtraInfoImpl) extraInfo));

            }
            // With bCompress the crash file's contents are copied into the header. The deletion
            // below runs whether or not bCompress is set, so the file cannot be read again from
            // disk.
            if (bCompress) {
                sbHead.append(">>>>>>>>>>>>>>>>>>>>>>Crash File Info Begin>>>>>>>>>>>>>>>>>>>>>>>>\n");
                sbHead.append(FileHelper.getCrashFileData(crashFile));
                sbHead.append("\n<<<<<<<<<<<<<<<<<<<<<<Crash File Info End<<<<<<<<<<<<<<<<<<<<<<\n");
            }

            if (crashFile != null) {
                if (crashFile.exists()) {
                    crashFile.delete();
                }
            }

            byte[] uploadHead = sbHead.toString().getBytes();

            // Only this header goes through compressAllData; the XLog info written before it stays
            // uncompressed.
            byte[] compressDatas = XLog.compressAllData(uploadHead);

            mGzipOutputStream.write(compressDatas);

            byte[] traceTmp = null;
            // Casting null is allowed, and the null test in each condition below keeps a null
            // config from being dereferenced.
            UploadOptionImpl oneUploadConfigImpl = (UploadOptionImpl) oneUploadConfig;
            if (oneUploadConfig != null && oneUploadConfigImpl.isUploadTrace()) {
                StringBuilder sb = new StringBuilder();
                String msgStart = "*************************Trace Begin*************************\n";
                String msgEnd = "*************************Trace End*************************\n";

                sb.append(msgStart);
                sb.append(TraceHelper.getTraceString());
                sb.append("\n");
                sb.append(msgEnd);

                traceTmp = sb.toString().getBytes();

                // The trace is compressed now but written only after the log data, so it forms the
                // end of the buffer.
                byte[] traceCompressed = XLog.compressData(traceTmp, traceTmp.length);
                traceTmp = traceCompressed;
                logcatLength += traceTmp.length;
            }

            if (oneUploadConfig != null && oneUploadConfigImpl.isUploadLogcat()) {
                // without a positive minimum, share the 512 KB budget across upload attempts
                int maxLength = minLen;
                if (maxLength <= 0) {
                    // Integer arithmetic: with uptimes 2 and 1000 bytes counted, 524288 / 2 - 1000
                    // = 261144 bytes for log data. uptimes 0 throws ArithmeticException.
                    maxLength = 524288 / uptimes - logcatLength;
                }

                byte[] buffer = new byte[128];
                // With bCompress the crash log file at sLogCrashFilePath is read; otherwise the
                // current log stream is read. Both callbacks append into the same buffer after the
                // header, through a 128-byte scratch buffer.
                if (bCompress) {
                    XLog.getLogFromFile(ConfigHelper.sLogCrashFilePath, maxLength, buffer,

                            new XLog.DataStream() {
                                @Override
                                public void readData(byte[] data, int len) throws Exception {
                                    mGzipOutputStream.write(data, 0, len);
                                }
                            }, true);
                } else {
                    XLog.getLogStream(maxLength, buffer, new SimpleDataStream() {

                        @Override
                        public void readDatas(byte[] buffer, int n) throws IOException {
                            mGzipOutputStream.write(buffer, 0, n);
                        }

                    });
                }

            }

            if (traceTmp != null) {
                mGzipOutputStream.write(traceTmp);
            }
            mGzipOutputStream.flush();
            // toByteArray takes the finished bytes, and mStartPos resets so reading starts from
            // the first byte.
            mByteArray = mGzipOutputStream.toByteArray();
            mStartPos = 0;

            mGzipOutputStream.close();
        }

        @Override
        public int onReadContent(String fileName, byte[] value, int len) {

            if (null == mByteArray) {
                return -1;
            }

            if (null == value) {
                return -1;
            }

            int readLength = mByteArray.length - mStartPos;
            if (readLength > value.length) {
                readLength = value.length;
            } else if (readLength == 0) {
                mByteArray = null;
                return -1;
            }

            System.arraycopy(mByteArray, mStartPos, value, 0, readLength);
            mStartPos += readLength;
            return readLength;
        }

    }

    /**
     * The JSON objects are built with double-brace initializers. The nested header goes in as a
     * JSON string, not an object. A JSONException only prints its stack trace, which can leave the
     * object partly filled.
     */
    public static final class TrackerUploadCallback implements UniversalApiHttpUtils.UploadCallback {

        @Override
        public void orgFile(Map<String, String> params) {
            final JSONObject jsonFile = new JSONObject() {
                {
                    try {
                        put("name", "file");
                        put("filename", "logfile");
                        put("needReadCallback", true);
                        JSONObject header = new JSONObject() {
                            {
                                put("Content-Type", HttpUtils.FileType
                                        .OCTET_STREAM.getValue());
                            }
                        };
                        put("header", header.toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            };

            // Replaces any existing "file" entry in params.
            params.put("file", jsonFile.toString());
        }
    }

    /**
     * A new map is built on each call, so callers can change it without touching other requests.
     * It declares a gzip-encoded octet-stream body and asks for a JSON reply.
     */
    public Map<String, String> getUniApiHeader() {
        return new HashMap<String, String>() {
            {
                put("Content-Type", HttpUtils.FileType
                        .OCTET_STREAM.getValue());
                put("Connection", "Keep-Alive");
                put("Charset", "UTF-8");
                put("Content-Encoding", "gzip");
                put("Accept", "application/json");
            }
        };
    }

    public void initContext(Context context) {
        mContext = context;
    }

    /**
     * Crash and feedback trackers get no CDN info. Any other type takes it from TrackerSender only
     * when extraInfo has none yet, so a non-empty value already set is kept.
     */
    public void writeCDNinfo(Tracker tracker, UploadExtraInfoImpl extraInfo) {
        GalaLogUtils.i(TAG,"writeCDNinfo ");
        switch (tracker.getBizType()) {
            case _BIZTYPE_CRASH:
            case _BIZTYPE_FEEDBACK:
                //crashlog or feedback not need cndinfo
                GalaLogUtils.i(TAG,"crash not save cdninfo ");
                break;
            default:
                if (TextUtils.isEmpty(extraInfo.getCDNInfo())) {
                    extraInfo.setCDNInfo(TrackerSender.getInstance().getCDNInfo());
                }
                break;
        }
    }

    public void writeMmapLog(Tracker tracker, OutputStream outStream) {
        GalaLogUtils.i(TAG,"writeMmapLog ");
        // A crash writes either a note that logcat is not sent, when sIsUploadBufferOnly is set,
        // or the crash log file. A feedback writes the tracker's own log content, or nothing when
        // it is empty. Any other type writes the regular log file; the return in the crash branch
        // ends the method just as break would.
        switch (tracker.getBizType()) {
            case _BIZTYPE_CRASH:
                boolean isUploadOnlyBuffer = ConfigHelper.sIsUploadBufferOnly;
                GalaLogUtils.i(TAG,"isUploadOnlyBuffer " + isUploadOnlyBuffer);
                if (isUploadOnlyBuffer) {
                    FileHelper.writeStringToOutputStream("isUploadOnlyBuffer is true ," +
                            "so not send logcat", outStream);
                    return;
                } else {
                    FileHelper.writeLogFileToOutputStream(mContext, outStream, ConfigHelper
                            .sLogCrashFilePath);
                }
                break;

            case _BIZTYPE_FEEDBACK: {
                String xlogBuffers = tracker.getLogContent();
                if (!StringUtils.isEmpty(xlogBuffers)) {
                    FileHelper.writeStringToOutputStream(xlogBuffers, outStream);
                }
            }
            break;
            default:
                FileHelper.writeLogFileToOutputStream(mContext, outStream, ConfigHelper
                        .sLogFilePath);
                break;
        }
    }

    /**
     * Feedback writes nothing and returns 0; every other type writes the trace file and returns
     * the length reported by FileHelper.
     */
    public long writeTraceInfo(Tracker tracker, OutputStream outStream) {
        GalaLogUtils.i(TAG,"writeTraceFileToOutputStream");
        long length = 0;
        switch (tracker.getBizType()) {
            case _BIZTYPE_FEEDBACK:
                GalaLogUtils.i(TAG,"no need to save trace info");
                break;
            case _BIZTYPE_CRASH:
            default:
                length = FileHelper.writeTraceFileToOutputStream(mContext, outStream);
                break;
        }
        return length;
    }

}
