/*
 * Sends tracker and log data to the report server over HTTP. Plain posts and multipart uploads go
 * through HttpUtils. pushUploadOld streams a gzip-compressed, Base64-encoded body over a raw
 * HttpURLConnection, and updateTrackerContent compresses its whole body in memory before
 * uploadCrashLogFile posts it. pushUploadOld and updateTrackerContent both open the body with
 * header fields joined by the "&=naja=&" separator. Both updateTrackerContent paths turn a
 * transport success into a failure unless the JSON reply carries the expected code, so a fallback
 * caller sees success only for an accepted upload.
 */
package com.norlelor.report.sdk.core.upload.tracker;

import android.text.TextUtils;
import android.util.Base64;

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
import com.norlelor.report.sdk.helper.TraceHelper;
import com.norlelor.report.sdk.helper.ilog.GalaLogUtils;
import com.norlelor.report.sdk.network.HttpResult;
import com.norlelor.report.sdk.network.HttpUtils;
import com.norlelor.video.log.ZipLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackerNetProxySystem extends TrackerNetProxy {
    @Override
    public String getTag() {
        // The identity hash makes the log tag differ between instances, which matters because the
        // priority proxy creates a new instance for each request.
        return "TrackerNetProxySystem@" + Integer.toHexString(hashCode());
    }

    @Override
    public HttpResult post(final String bodyData, final Map<String, String> headerPara) {
        // Always posts to TrackerConfig's report URL. The map goes into the same argument slot
        // that pushUploadForm fills with handlesMap.
        return HttpUtils.requestByPost(TrackerConfig.getTrackerReportUrl(), null, headerPara);
    }

    @Override
    public HttpResult pushUploadForm(final String url, final Map<String, String> paramsMap, final Map<String, String> handlesMap, final int timeout) {
        return HttpUtils.requestByPost(url, paramsMap, handlesMap, timeout);
    }

    @Override
    public HttpResult pushUploadNew(final String url, final XLogMonitorStream ms) {
        // Sends a multipart form with one part named logfile. HttpUtils calls upload with the
        // part's stream, and the body is the XLog info string followed by everything ms yields
        // until read returns -1.
        return HttpUtils.postMultipartForm(url, 0, null, true,
                new HttpUtils.FileInfo[]{new HttpUtils.FileInfo("logfile", HttpUtils.FileType.OCTET_STREAM) {
                    @Override
                    public void upload(OutputStream outputStream, int upTimes) {
                        try {
                            // A failure while writing the info prefix is swallowed, so the stream
                            // data is still sent.
                            outputStream.write(XLog.getXLoginfo().getBytes());// 写标识
                        } catch (Exception e) {
                            // any exception don't handle
                        }
                        // Copies in 128-byte reads. An IOException on one write is only printed,
                        // and the loop goes on with the next chunk, so a partial body can still be
                        // sent.
                        byte[] buffer = new byte[128];
                        int readCount;
                        while ((readCount = ms.read(buffer)) != -1) {
                            try {
                                outputStream.write(buffer, 0, readCount);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }});
    }

    @Override
    public HttpResult pushUploadOld(final String url, final TrackerBIZType bizType, final String id, ZipLog zs) {
        // Errors are gathered into result instead of being thrown. result gets data only when the
        // server answers 200.
        HttpResult result = HttpResult.create();
        HttpURLConnection ucon = null;
        GZIPOutputStream gzos = null;

        try {
            // trim removes whitespace around the URL. A null url throws here and is caught below
            // as a Throwable.
            URL destlet = new URL(url.trim());
            ucon = (HttpURLConnection) destlet.openConnection();
            // 30-second read and connect timeouts.
            ucon.setReadTimeout(30000);
            ucon.setConnectTimeout(30000);
            // The gzip Content-Encoding matches the GZIPOutputStream wrapped around the connection
            // output below. Every body byte, the header included, is compressed.
            ucon.setRequestProperty("Content-Encoding", "gzip");
            ucon.setRequestProperty("Content-Type", "application/octet-stream");
            ucon.setRequestMethod("POST");
            ucon.setDoOutput(true);
            ucon.setDoInput(true);
            ucon.setUseCaches(false);
            gzos = new GZIPOutputStream(ucon.getOutputStream());

            // to the post body write a header
            StringBuilder sb = new StringBuilder();
            // Header order is bizType, id, then the literal log_content, each followed by the
            // separator. For an id of 42 the header ends with 42&=naja=&log_content&=naja=&.
            sb.append(bizType).append("&=naja=&")
                    .append(id).append("&=naja=&")
                    .append("log_content").append("&=naja=&");

            FileHelper.writeStringToOutputStream(sb.toString(), gzos);

            // 96 raw bytes per chunk, a multiple of 3, so each chunk encodes to Base64 without padding
            int base64UnitSize = 96;
            // Collects raw bytes from zs, with index counting how many slots are filled.
            byte[] base64Unit = new byte[base64UnitSize];
            int index = 0;

            if (zs != null) {
                GalaLogUtils.i(TAG, "start upload native data totalSize = " + zs.getSize());
                // A full buffer is flushed before the next byte is stored. So 200 bytes go out as
                // chunks of 96, 96 and a last 8, which the check after the loop writes. getSize is
                // read again on every pass.
                for (int i = 0; i < zs.getSize(); i++) {
                    if (index == base64UnitSize) {
                        gzos.write(Base64.encode(base64Unit, 0, index, Base64.NO_WRAP));
                        index = 0;
                    }
                    base64Unit[index++] = zs.read();
                }
                // Writes the remainder. Only this last chunk can end in Base64 padding.
                if (index != 0) {
                    gzos.write(Base64.encode(base64Unit, 0, index, Base64.NO_WRAP));
                }
            }
            GalaLogUtils.i(TAG, "end upload native data");

            // finish writes the gzip trailer before the response is requested. Without it the
            // server would receive an unterminated gzip stream.
            gzos.finish();
            gzos.close();

            // read the post printing the response
            int code = ucon.getResponseCode();
            GalaLogUtils.i(TAG, "code: " + code);

            if (code == 200) {
                GalaLogUtils.i(TAG, ucon.getResponseMessage()); //OK

                // Reads the whole reply into memory in 128-byte steps.
                InputStream ins = ucon.getInputStream();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[128];
                int readTimes;
                while ((readTimes = ins.read(buffer)) != -1) {
                    bos.write(buffer, 0, readTimes);
                }
                result.setData(bos.toByteArray());
                bos.close();
                GalaLogUtils.i(TAG, "upload file response is ", result.getStringData());
            }
        } catch (Throwable throwable) {
            // Every failure, Errors included, only appends its message. The connection is still
            // released in finally.
            result.appendErrorMsg(throwable.getMessage());
        } finally {
            // Closes again here so the stream is also released when an exception skipped the close
            // above.
            if (gzos != null) {
                try {
                    gzos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (ucon != null) {
                ucon.disconnect();
            }
        }

        return result;
    }

    @Override
    public HttpResult updateTrackerContent(Tracker tracker, ResponseEntity entity, UploadExtraInfo info, UploadOption option, File crashFile) {
        GalaLogUtils.i(TAG, "updateTrackerContent()");
        // The whole body is gzip-compressed into bos in memory. Nothing goes over the network
        // until uploadCrashLogFile.
        HttpResult result = HttpResult.create();
        StringBuilder builder;
        ByteArrayOutputStream bos = null;
        GZIPOutputStream gzos = null;
        try {
            builder = new StringBuilder();
            bos = new ByteArrayOutputStream();
            gzos = new GZIPOutputStream(bos);

            // Header fields are the biz type, the id from entity.getInfo(), then log_content, each
            // followed by the separator.
            builder.append(tracker.getBizType()).append("&=naja=&") //业务类型
                    .append(entity.getInfo()).append("&=naja=&")
                    .append("log_content").append("&=naja=&");         //日志内容类型

            String bodyStr = builder.toString();
            FileHelper.writeStringToOutputStream(bodyStr, gzos); //写头

            // Only crash trackers append the crash file content, and it comes right after the
            // header.
            if (tracker.getBizType() == TrackerBIZType._BIZTYPE_CRASH)
                FileHelper.writeCrashFileToOutputStream(crashFile, gzos); //上传崩溃的文件信息

            if (info != null) {
                // The cast expects the UploadExtraInfoImpl type. Any other type throws
                // ClassCastException, which the catch below turns into a failed result.
                // writeCDNinfo runs before toString, so whatever it changes on the object shows up
                // in the written text.
                UploadExtraInfoImpl extraInfoImpl = (UploadExtraInfoImpl) info;
                writeCDNinfo(tracker, extraInfoImpl);
                FileHelper.writeStringToOutputStream(extraInfoImpl.toString(), gzos);
            }

            // Always called, after the header, crash file and extra info have been written.
            writeMmapLog(tracker, gzos);

            // Trace is added only when option is non-null and its isUploadTrace is true.
            if (option != null && ((UploadOptionImpl) option).isUploadTrace())
                writeTraceInfo(tracker, gzos);

            // uploadCrashLogFile receives both streams and does the POST. Its result replaces the
            // local one.
            result = uploadCrashLogFile(result, entity, gzos, bos);
        } catch (Exception e) {
            // Any exception marks the result failed and records its message.
            GalaLogUtils.e(TAG, e.getMessage());
            result.success = false;
            result.setErrorMsg(e.getMessage());
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    // nothing
                }
            }
            if (gzos != null) {
                try {
                    gzos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    @Override
    public HttpResult updateTrackerContent2(Tracker tracker, ResponseEntity entity, final UploadExtraInfo extraInfo, final UploadOption option, final File passedFile, boolean streamType, int logSize) {
        GalaLogUtils.i(TAG, "updateTrackerContent2()");

        // The id and biz type go into the query string, for example <upload
        // url>?id=42&bizType=..., not into a body header as in the other paths.
        String requestUrl = String.format("%s?id=%s&bizType=%s",
                TrackerConfig.getTrackerUploadUrl(), entity.getInfo(), tracker.getBizType().toString());
        // When true, crash mode adds the crash file text to the metadata and reads logcat from the
        // crash log file instead of the live stream.
        final boolean isCrash = streamType;

        // Multipart upload with one part named logfile. upTimes comes from HttpUtils; it appears
        // in the metadata and divides the log budget.
        HttpResult result = HttpUtils.postMultipartForm(requestUrl, 2, null, true,
                new HttpUtils.FileInfo[]{new HttpUtils.FileInfo("logfile", HttpUtils.FileType.OCTET_STREAM) {
                    @Override
                    public void upload(OutputStream outputStream, int upTimes) {
                        try {
                            //info format
                            byte[] info = XLog.getXLoginfo().getBytes();
                            // total counts the bytes of the prefix, the compressed metadata and
                            // the compressed trace, so the logcat budget can subtract them.
                            int total = 0 + info.length;
                            outputStream.write(info);

                            StringBuilder infoBuilder = new StringBuilder();
                            infoBuilder.append("upTimes").append(upTimes).append('\n');
                            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA);
                            // The timestamp includes milliseconds and uses SimpleDateFormat's
                            // default time zone.
                            infoBuilder.append("Time:").append(sd.format(new Date())).append('\n');

                            if (extraInfo != null) {
                                UploadExtraInfoImpl extraInfoImpl = (UploadExtraInfoImpl) extraInfo;
                                // Calls the outer instance's writeCDNinfo before the extra info
                                // text is appended.
                                TrackerNetProxySystem.this.writeCDNinfo(tracker, extraInfoImpl);
                                infoBuilder.append(extraInfoImpl);
                            }
                            if (isCrash) {
                                infoBuilder.append(">>>>>>>>>>>>>>>>>>>>>>Crash File Info Begin>>>>>>>>>>>>>>>>>>>>>>>>\n");
                                infoBuilder.append(FileHelper.getCrashFileData(passedFile));
                                infoBuilder.append("\n<<<<<<<<<<<<<<<<<<<<<<Crash File Info End<<<<<<<<<<<<<<<<<<<<<<\n");
                            }

                            // The metadata block is compressed as one unit with compressAllData,
                            // while the trace below uses compressData. Both add their compressed
                            // size to total.
                            byte[] compressedInfo = XLog.compressAllData(infoBuilder.toString().getBytes());
                            total += compressedInfo.length;
                            outputStream.write(compressedInfo);

                            byte[] traceBytes = null;
                            if (option != null && ((UploadOptionImpl) option).isUploadTrace()) {
                                byte[] traceData = ("*************************Trace Begin*************************\n" +
                                        TraceHelper.getTraceString() +
                                        "\n*************************Trace End*************************\n").getBytes();

                                // Compressed now so its size counts against the log budget, but
                                // written last, after the logcat data.
                                traceBytes = XLog.compressData(traceData, traceData.length);
                                total += traceBytes.length;
                            }

                            // With logSize <= 0 the budget is 512 KB divided by upTimes, minus
                            // total. For upTimes 2 and total 10000 that gives 262144 - 10000 =
                            // 252144 bytes. A positive logSize is used as it is. An upTimes of 0
                            // throws ArithmeticException, which the catch below handles.
                            if (option != null && ((UploadOptionImpl) option).isUploadLogcat()) {
                                int totalRead = 0;
                                if (logSize <= 0)
                                    totalRead = 512 * 1024 / upTimes - total;
                                else
                                    totalRead = logSize;

                                byte[] buffer = new byte[128];
                                // Both branches feed the log bytes straight into the part stream
                                // through the callback.
                                if (isCrash) {
                                    XLog.getLogFromFile(ConfigHelper.sLogCrashFilePath, totalRead, buffer,
                                            new XLog.DataStream() {
                                                @Override
                                                public void readData(byte[] data, int len) throws Exception {
                                                    outputStream.write(data, 0, len);
                                                }
                                            }, true);
                                }
                                else {
                                        XLog.getLogStream(totalRead, buffer,
                                                new SimpleDataStream() {
                                                    @Override
                                                    public void readDatas(byte[] datas, int size) throws IOException {
                                                        outputStream.write(datas, 0, size);
                                                    }
                                                });
                                }
                            }
                            // The trace block is written last, so it follows the logcat data.
                            if (traceBytes != null)
                                outputStream.write(traceBytes);

                        } catch (Throwable throwable) {
                            // On any failure, the extra info and the error text are appended after
                            // whatever was already written, so the server still gets a body that
                            // records the failure.
                            throwable.printStackTrace();
                            try {
                                if (extraInfo != null) {
                                    outputStream.write(((UploadExtraInfoImpl) extraInfo).toString().getBytes());
                                }
                                outputStream.write("\n\n\nupload failed : \n".getBytes());
                                // String.valueOf turns a null message into the text "null" instead
                                // of throwing.
                                outputStream.write(String.valueOf(throwable.getLocalizedMessage()).getBytes());
                            } catch (IOException ignored) {
                            }
                        }
                    }
                }});

        // the server reports success with code A00000
        if (result.success) {
            try {
                // The reply is decoded as UTF-8. An empty body, non-JSON text or a missing code
                // key each make the result a failure.
                String response = new String(result.getData(), "utf-8");
                GalaLogUtils.i(TAG, "upload file response is ", response);
                if (!TextUtils.isEmpty(response)) {
                    // Any other code keeps the whole reply text as the error message.
                    if (!new JSONObject(response).getString("code").equals("A00000")) {
                        result.success = false;
                        result.setErrorMsg(response);
                    }
                } else {
                    result.success = false;
                    result.setErrorMsg("response is empty!");
                }
            } catch (Exception e) {
                GalaLogUtils.e(TAG, e.getMessage());
                result.success = false;
                result.setErrorMsg(e.getMessage());
            }
        }
        // The file is deleted once an upload has succeeded, whether or not this is a crash. After a
        // failure it stays for the uniapi fallback, which reads and deletes it.
        if (result.success && passedFile != null && passedFile.exists()) {
            passedFile.delete();
        }
        return result;
    }

    /**
     * Posts the gzip body held in bos to the update URL. HttpUtils fills result in place, and
     * success is then reversed unless the reply JSON has the expected code. A null result is
     * replaced with a new one first.
     */
    public HttpResult uploadCrashLogFile(HttpResult result, ResponseEntity entity, OutputStream gzos, OutputStream bos) {

        GalaLogUtils.i(TAG, "Has go into uploadlog");

        if (result == null) {
            result = HttpResult.create();
        }

        // The call's own return value is not used; the outcome is read from result afterwards.
        HttpUtils.requestUpdateByPost(TrackerConfig.getTrackerUpdateUrl(), result, gzos, bos);

        GalaLogUtils.i(TAG, "uploadCrashLogFile result:", result.toString());
        GalaLogUtils.i(TAG, "uploadCrashLogFile result:", result.getStringData());

        if (result.success) {
            try {
                // Text that is not JSON, or JSON without a code key, throws JSONException, and the
                // raw reply is kept as the error message.
                JSONObject jsonObject = new JSONObject(result.getStringData());
                if (!jsonObject.getString("code").equals("A00000")) {
                    result.success = false;
                    result.setErrorMsg(result.getStringData());
                }
            } catch (JSONException e) {
                result.success = false;
                result.setErrorMsg(result.getStringData());
            } catch (RuntimeException e) {
                // Other runtime failures record the exception message instead of the reply.
                result.success = false;
                result.setErrorMsg(e.getMessage());
            }
        }

        return result;
    }
}
