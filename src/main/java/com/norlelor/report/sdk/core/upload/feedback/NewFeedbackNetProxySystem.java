/*
 * Sends feedback forms and log archives to the feedback server, implementing the
 * NewFeedbackNetProxy operations. Each upload builds a multipart form whose "id" field is the
 * feedback id, plus one ZIP part. The ZIP is written by a callback (an HttpUtils.FileInfo, or a
 * NewFeedbackHttpUtil callback on the old path) into the OutputStream the poster supplies. The
 * three log uploads cast their option and extra-info arguments to the Impl classes and fill in CDN
 * info when it is empty. The error-log upload reports its outcome through an XLogCore pingback and
 * deletes the uploaded files after success for menu and click feedback.
 */
package com.norlelor.report.sdk.core.upload.feedback;

import android.content.Context;
import android.text.TextUtils;

import com.norlelor.report.logs.SimpleDataStream;
import com.norlelor.report.logs.XLog;
import com.norlelor.report.sdk.XLogManager;
import com.norlelor.report.sdk.core.error.ErrorManager;
import com.norlelor.report.sdk.core.log.LogRecordPingbackParam;
import com.norlelor.report.sdk.core.log.LogRecordPingbackType;
import com.norlelor.report.sdk.core.log.XLogCore;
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
import com.norlelor.report.sdk.network.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class NewFeedbackNetProxySystem extends NewFeedbackNetProxy {
    @Override
    public String getTAG() {
        // Appending the hex identity hash gives each proxy instance its own tag, so log lines from
        // two instances can be told apart.
        return "NewFeedbackNetProxySystem@" + Integer.toHexString(hashCode());
    }

    @Override
    public String requestByGet(String url) {
        return HttpUtils.requestByGet(url);
    }

    @Override
    public String sendForm(String url, Map<String, String> params) {
        // Posts the params as a form to the save URL taken from NewFeedbackConfig.
        return NewFeedbackHttpUtil.requestByPost(
                NewFeedbackConfig.getFeedbackSaveUrl(), params);
    }

    @Override
    public HttpResult uploadErrorFile(final String id, final NewFeedbackEntry feedbackEntry) {
        // Created up front so the finally block always has a result to report, even when an
        // exception is thrown before the request is made.
        HttpResult result = HttpResult.create();

        try {
            // Files from the external error root are collected before those from the internal
            // root, which sets their order in the archive and in the later deletion loop.
            final List<File> fileList = new ArrayList<File>();
            orgFileList(fileList, ErrorManager.getFile(ErrorManager.FileType.ExternalRoot, null));
            orgFileList(fileList, ErrorManager.getFile(ErrorManager.FileType.InternalRoot, null));

            // With no error files, no request is sent and the call fails with a fixed message.
            if (fileList.size() <= 0) {
                result.success = false;
                result.setErrorMsg("error File size is 0");
                GalaLogUtils.i(TAG, "error File size is 0");
            } else {
                Map<String, String> paramMap = new HashMap<String, String>();
                paramMap.put("id", id);
                HttpUtils.FileInfo[] files = new HttpUtils.FileInfo[1];
                files[0] = new HttpUtils.FileInfo("logFiles", "errorlog.zip", HttpUtils.FileType.ZIP) {
                    @Override
                    public void upload(OutputStream os, int retryTimes) {
                        ZipOutputStream zos = new ZipOutputStream(os);
                        try {
                            for (File file : fileList) {
                                writeNormalFileToZipFile(zos, file);
                            }

                            zos.closeEntry();
                            zos.flush();
                            zos.finish();
                        } catch (Throwable e) {
                            e.printStackTrace();
                            throw new RuntimeException(e);
                        }
                    }
                };
                // Both timeouts are 2 * 60 * 1000 = 120000 ms, which is two minutes, and the retry
                // count is 2.
                result = HttpUtils.postMultipartForm(NewFeedbackConfig.getFeedbackUploadFileUrl(),
                        HttpUtils.ConnectionOption.ConnectionOptionBuilder.create().setConnectTime(2 * 60 * 1000).setReadTime(
                                2 * 60 * 1000).setRetryCount(2).build(),
                        paramMap, false, files);
                GalaLogUtils.i(TAG, "upload file result=", result.success, ",msg=", result.getErrMsg());
                // Response bytes are decoded as UTF-8 only for logging; null data is logged as a
                // fixed text.
                GalaLogUtils.i(TAG, "upload file data=", result.getData() == null ? "data is null" : (new String(result.getData(), "utf-8")));
                // 菜单或点击反馈上传成功后删除已上传的错误日志
                if (result.success && (feedbackEntry == NewFeedbackEntry.MENU_FEEDBACK || feedbackEntry == NewFeedbackEntry.CLICK_FEEDBACK)) {
                    // After deleting each file, its parent directory is also removed once it has
                    // become empty, so emptied folders under the error roots do not stay behind.
                    for (File file : fileList) {
                        file.delete();
                        if (file.getParentFile() != null
                                && file.getParentFile().list() != null
                                && file.getParentFile().list().length == 0) {
                            file.getParentFile().delete();
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            // Catches everything, including the wrapped RuntimeException from the zip callback,
            // and turns it into a failed result carrying the message.
            GalaLogUtils.e(TAG, throwable.getMessage(),
                    throwable.getCause() == null ? null : throwable.getCause().getMessage());
            result.success = false;
            result.setErrorMsg(throwable.getMessage());
        } finally {
            // Runs on every path, so each call sends exactly one FEEDBACK_SNAP_ERROR_LOG pingback
            // with the final result; feedbackEntry must not be null because getType is called on
            // it here.
            XLogCore.getInstanceInner().pingback(
                    LogRecordPingbackParam.create(
                            LogRecordPingbackType.FEEDBACK_SNAP_ERROR_LOG).fbid(id)
                                    .result(result.success).errorReason(result.getErrMsg())
                                    .feedbackType(feedbackEntry.getType()));
        }

        return result;
    }

    /**
     * Writes one entry named by entry: the raw XLog info, then one compressed block holding the
     * attempt count, a millisecond timestamp, the XLog info again and the extra info. The entry is
     * left open; the caller's next putNextEntry or closeEntry closes it.
     */
    private void writeBaseInfoToFile(ZipOutputStream zos, final String entry, int retryTimes, UploadExtraInfo extraInfo) throws IOException {
        ZipEntry zipEntry = new ZipEntry(entry);
        zos.putNextEntry(zipEntry);
        zos.write(XLog.getXLoginfo().getBytes());
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("upTimes:" + retryTimes + "\n");
        stringBuilder.append("Time:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + "\n");
        stringBuilder.append(XLog.getXLoginfo());
        stringBuilder.append(extraInfo.toString());
        zos.write(XLog.compressAllData(stringBuilder.toString().getBytes()));
    }

    @Override
    public HttpResult uploadMultiDiskFile(final String dir4UploadLog, final ResponseEntity resp,
                                          final UploadExtraInfo extraInfo, final UploadOption uploadOption) {
        // 将上传日志前首先进行缓存数据同步
        XLogManager.sync();
        // These casts throw ClassCastException if the caller passes other implementations of
        // UploadExtraInfo or UploadOption.
        final UploadExtraInfoImpl extraInfoTemp = (UploadExtraInfoImpl) extraInfo;
        final UploadOptionImpl optionTemp = (UploadOptionImpl) uploadOption;
        // CDN info is filled in only when empty, so a value the caller already set is kept; the
        // instance is changed in place.
        if (TextUtils.isEmpty(extraInfoTemp.getCDNInfo())) {
            extraInfoTemp.setCDNInfo(NetworkUtils.getCDNInfo());
        }
        Map<String, String> paramMap = new HashMap<String, String>();
        // The feedback id sent with the archive comes from the server response passed in.
        paramMap.put("id", resp.getInfo());
        HttpUtils.FileInfo[] files = new HttpUtils.FileInfo[1];
        files[0] = new HttpUtils.FileInfo("logFiles", "uploadlog.zip", HttpUtils.FileType.ZIP) {
            @Override
            public void upload(OutputStream os, int retryTimes) {
                // The archive holds an "otherInfo" entry first, then an optional trace, then
                // either one entry per disk file or one entry of in-memory log data.
                final ZipOutputStream zos = new ZipOutputStream(os);
                try {
                    writeBaseInfoToFile(zos, "otherInfo", retryTimes, extraInfo);
                    if (optionTemp.isUploadTrace()) {
                        writeTraceToFile(zos);
                    }
                    // Only when the directory yields no files does the method fall back to
                    // streaming in-memory log data.
                    File[] arrFile = getMultiDiskFile(dir4UploadLog);
                    if (arrFile != null && arrFile.length > 0) {
                        for (File file : arrFile) {
                            writeDiskFileToFile(zos, file);
                        }
                    } else {
                        GalaLogUtils.i(TAG, "multi disk file is empty,"
                                + "use memory data");
                        // A random UUID with the dashes removed gives the entry a 32-character hex
                        // name that cannot collide with another entry in the archive.
                        ZipEntry zipEntry = new ZipEntry(UUID
                                .randomUUID().toString().replace("-",
                                        ""));
                        zos.putNextEntry(zipEntry);

                        // The size argument is 2097152 bytes, which is 2 MiB; data arrives in
                        // chunks through the 128-byte buffer and each chunk is copied into the
                        // open entry.
                        XLog.getLogStream(
                                2097152, new byte[128],
                                new SimpleDataStream() {
                                    @Override
                                    public void readDatas(byte[] datas, int len) throws IOException {
                                        zos.write(datas, 0, len);
                                    }
                                });
                    }

                    zos.closeEntry();
                    zos.flush();
                    zos.finish();
                } catch (Throwable e) {
                    // On any failure, the exception message is written as an extra randomly named
                    // entry, so the server still gets an archive that records why it is
                    // incomplete. String.valueOf turns a null message into the text "null".
                    e.printStackTrace();
                    try {
                        ZipEntry zipEntry = new ZipEntry(UUID
                                .randomUUID().toString().replace("-", ""));
                        zos.putNextEntry(zipEntry);
                        zos.write(String.valueOf(e.getMessage()).getBytes());
                        zos.closeEntry();
                        zos.flush();
                        zos.finish();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        };
        // Uses the same two-minute connect and read timeouts and the same retry count of 2 as the
        // error-log upload.
        HttpResult result = HttpUtils.postMultipartForm(NewFeedbackConfig.getFeedbackUploadFileUrl(),
                HttpUtils.ConnectionOption.ConnectionOptionBuilder.create().setConnectTime(2 * 60 * 1000).setReadTime(
                        2 * 60 * 1000).setRetryCount(2).build(),
                paramMap, false, files);
        GalaLogUtils.i(TAG, "upload file result=", result.success, ",msg=", result.getErrMsg());
        GalaLogUtils.i(TAG, "upload file data=", result.getStringData());
        return result;
    }

    @Override
    public HttpResult uploadNormalFeedbackLogFile(final String fbid, final UploadExtraInfo extraInfo, final UploadOption option, String fileName) {
        GalaLogUtils.i(TAG, "uploadLogFile new ->", fbid);
        final UploadExtraInfoImpl extraInfoTemp = (UploadExtraInfoImpl) extraInfo;
        final UploadOptionImpl optionTemp = (UploadOptionImpl) option;

        if (TextUtils.isEmpty(extraInfoTemp.getCDNInfo())) {
            extraInfoTemp.setCDNInfo(NetworkUtils.getCDNInfo());
        }
        Map<String, String> paramMap = new HashMap<String, String>();
        paramMap.put("id", fbid);

        HttpUtils.FileInfo[] files = new HttpUtils.FileInfo[1];
        // An empty or null fileName falls back to "uploadlog.zip".
        files[0] = new HttpUtils.FileInfo("logFiles", TextUtils.isEmpty(fileName) ? "uploadlog.zip" : fileName, HttpUtils.FileType.ZIP) {
                    @Override
                    public void upload(OutputStream os, int retryTimes) {
                        final ZipOutputStream zos = new ZipOutputStream(os);
                        try {
                            // Everything goes into one randomly named entry: raw XLog info, a
                            // compressed header block, optional logcat data, then optional trace
                            // data.
                            zos.putNextEntry(new ZipEntry(UUID.randomUUID().toString().replace("-", "")));
                            // len counts the bytes already committed to the entry, so the logcat
                            // read below can be sized from what is left.
                            int len = 0;
                            byte[] datas = XLog.getXLoginfo().getBytes();
                            zos.write(datas);
                            len += datas.length;
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append("upTimes:" + retryTimes + "\n");
                            stringBuilder.append("Time:" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + "\n");
                            stringBuilder.append(extraInfo.toString());
                            datas = XLog.compressAllData(stringBuilder.toString().getBytes());
                            zos.write(datas);
                            len += datas.length;

                            byte[] traceData = null;
                            if (optionTemp.isUploadTrace()) {
                                StringBuilder traceB = new StringBuilder();
                                traceB.append("*************************Trace Begin*************************\n");
                                traceB.append(TraceHelper.getTraceString());
                                traceB.append("\n*************************Trace End*************************\n");
                                datas = traceB.toString().getBytes();
                                // The trace is compressed now, and its size is added to len before
                                // the log stream is read, but it is written after the logcat data.
                                traceData = XLog.compressData(datas, datas.length);
                                len += traceData.length;
                            }

                            if (optionTemp.isUploadLogcat()) {
                                byte[] logDatas = new byte[128];
                                // The budget shrinks as attempts rise. For example, with
                                // retryTimes 2 and len 300, the size passed is 1048576 / 2 - 300 =
                                // 523988 bytes.
                                XLog.getLogStream(1048576 / retryTimes - len, logDatas, new SimpleDataStream() {
                                    @Override
                                    public void readDatas(byte[] readBuffer, int readLen) throws IOException {
                                        zos.write(readBuffer, 0, readLen);
                                    }
                                });
                            }
                            if (traceData != null) {
                                zos.write(traceData);
                            }
                            zos.closeEntry();
                            zos.flush();
                            zos.finish();
                        } catch (Throwable e) {
                            // Logs only the first stack frame, then writes the message into a
                            // separate randomly named entry, as the multi-disk upload does.
                            GalaLogUtils.e(TAG, e.getMessage(), e.getStackTrace()[0]);
                            try {
                                ZipEntry zipEntry = new ZipEntry(UUID
                                        .randomUUID().toString().replace("-", ""));
                                zos.putNextEntry(zipEntry);
                                zos.write(String.valueOf(e.getMessage()).getBytes());
                                zos.closeEntry();
                                zos.flush();
                                zos.finish();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                    }
                };
        // This overload takes a plain retry count of 2 rather than a ConnectionOption, so timeouts
        // are left to HttpUtils.
        HttpResult result = HttpUtils.postMultipartForm(NewFeedbackConfig.getFeedbackUploadFileUrl(),
                2, paramMap, false, files);
        GalaLogUtils.i(TAG, "upload file result=", result.success, ",msg=", result.getErrMsg());
        GalaLogUtils.i(TAG, "upload file data=", result.getStringData());
        return result;
    }

    @Override
    public HttpResult uploadNormalFeedbackLogFileOld(final Context context,
                                                     final String feedbackEntry,
                                                     final String fbId,
                                                     final UploadExtraInfo extraInfo,
                                                     final UploadOption option,
                                                     final String fileName) {
        GalaLogUtils.i(TAG, "uploadLogFile old");
        final UploadExtraInfoImpl extraInfoTemp = (UploadExtraInfoImpl) extraInfo;
        final UploadOptionImpl optionTemp = (UploadOptionImpl) option;
        try {
            if (TextUtils.isEmpty(extraInfoTemp.getCDNInfo())) {
                extraInfoTemp.setCDNInfo(NetworkUtils.getCDNInfo());
            }
            // This older path hands the id, file name and a writer callback to NewFeedbackHttpUtil
            // instead of building a FileInfo.
            return NewFeedbackHttpUtil.requsetUploadFileByPost(
                    NewFeedbackConfig.getFeedbackUploadFileUrl(), fbId,
                    fileName, new NewFeedbackHttpUtil.UploadFileCallback() {
                        @Override
                        public void writeFile(OutputStream bos) throws IOException {
                            ZipOutputStream zos = new ZipOutputStream(bos);
                            // The fixed "log.txt" entry holds the extra info as text, and the log
                            // and trace streams from FileHelper follow it.
                            ZipEntry zEntry = new ZipEntry("log.txt");
                            zos.putNextEntry(zEntry);
                            String log = extraInfo.toString();
                            FileHelper.writeStringToOutputStream(log, zos);

                            // Additional feedback uploads the last temporary log file; every other
                            // entry string uploads the current log file. The comparison is against
                            // the enum constant's toString form.
                            String filepath = TextUtils.equals(feedbackEntry, NewFeedbackEntry.ADDTIONAL_FEEDBACK
                                    .toString()) ? ConfigHelper.sLastLogTempFilePath : ConfigHelper.sLogFilePath;
                            if (optionTemp.isUploadLogcat()) {
                                FileHelper.writeLogFileToOutputStream(context, zos, filepath);
                            }
                            if (optionTemp.isUploadTrace()) {
                                GalaLogUtils.i(TAG, "writeTraceFileToOutputStream ");
                                FileHelper.writeTraceFileToOutputStream(context, zos);
                            }
                            zos.flush();
                            // finish closes the entry still open, so no explicit closeEntry is
                            // needed here.
                            zos.finish();
                        }
                    });
        } catch (Exception e) {
            GalaLogUtils.e(TAG, "uploadLogFile exception ", e.toString());
            // Exceptions from the CDN lookup or from the upload become a fresh result carrying
            // only the error message.
            HttpResult result = HttpResult.create();
            result.setErrorMsg(e.getMessage());
            return result;
        }
    }

}
