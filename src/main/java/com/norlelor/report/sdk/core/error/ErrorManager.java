/*
 * Captures error snapshots. Each snap writes the XLog header, optional extra info and recent log
 * data to a timestamped file in a per-ErrorType directory, trying external storage first, then
 * internal storage, then a remote upload when dynamic config allows it. Work runs on a cached
 * thread pool, and snaps of one ErrorType are serialized by locking on that enum constant. After a
 * local write, older files of that type in both locations are deleted oldest-first until their
 * total fits the type's byte budget. Construction also queues a cleanup that removes anything
 * under the error roots not named after an ErrorType.
 */
package com.norlelor.report.sdk.core.error;

import android.os.Environment;
import android.text.TextUtils;

import com.norlelor.report.logs.SimpleDataStream;
import com.norlelor.report.logs.XLog;
import com.norlelor.report.sdk.XLogManager;
import com.norlelor.report.sdk.config.Constants;
import com.norlelor.report.sdk.core.log.HostPropertiesKey;
import com.norlelor.report.sdk.core.log.LogRecordPingbackType;
import com.norlelor.report.sdk.core.log.XLogCore;
import com.norlelor.report.sdk.core.upload.IFeedbackResultListener;
import com.norlelor.report.sdk.core.upload.XUploadCore;
import com.norlelor.report.sdk.core.upload.config.UploadOptionImpl;
import com.norlelor.report.sdk.core.upload.recorder.Recorder;
import com.norlelor.report.sdk.core.upload.recorder.RecorderLogType;
import com.norlelor.report.sdk.core.upload.recorder.RecorderType;
import com.norlelor.report.sdk.helper.ConfigHelper;
import com.norlelor.report.sdk.helper.EnvironmentUtils;
import com.norlelor.report.sdk.helper.FileHelper;
import com.norlelor.report.sdk.helper.ilog.GalaLogUtils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.json.JSONObject;

public class ErrorManager {
    public static final String ERROR_DIR = "xlog_error";
    /**
     * Cached pool whose threads are all named logrecord-error; snapshot writes and the startup
     * cleanup run on it, off the caller's thread.
     */
    public final ExecutorService mService;
    /**
     * 32 hex characters (a random UUID without hyphens), fixed for this instance and sent as the
     * group id of every upload it makes.
     */
    public final String mId;
    public final String TAG = "ErrorManager";

    /**
     * InternalPath and ExternalPath are per-type directories; InternalRoot and ExternalRoot are
     * the shared xlog_error parents and ignore the errorType argument.
     */
    public enum FileType {
        InternalPath,
        InternalRoot,
        ExternalPath,
        ExternalRoot
    }

    public ErrorManager() {
        mId = UUID.randomUUID().toString().replace("-", "");
        mService = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread temp = new Thread(r);
                temp.setName("logrecord-error");
                return temp;
            }
        });
        // Cleanup runs asynchronously, so the constructor returns before stale directories are
        // removed; external storage is cleaned only when the permission is held.
        mService.execute(new Runnable() {
            @Override
            public void run() {
                if (EnvironmentUtils.hasExternalPermission()) {
                    syncErrorType(getFile(FileType.ExternalRoot, null));
                }
                syncErrorType(getFile(FileType.InternalRoot, null));
            }
        });
    }

    /** 删除不属于任何ErrorType的子目录 */
    private void syncErrorType(File target) {
        // A missing root, or a root that is a plain file, means there is nothing to clean.
        if (target == null || !target.exists() || !target.isDirectory()) {
            return;
        }
        File[] paths = target.listFiles();
        if (paths != null && paths.length > 0) {
            for (File child : paths) {
                boolean canfind = false;
                for (ErrorType type : ErrorType.values()) {
                    // Exact, case-sensitive name match; any child file or directory that matches
                    // no ErrorType.errorType is deleted with its contents.
                    if (TextUtils.equals(type.errorType, child.getName())) {
                        canfind = true;
                        break;
                    }
                }
                if (!canfind) {
                    FileHelper.deleteFile(child);
                }
            }
        }
    }

    public static File getFile(FileType type, String errorType) {
        switch (type) {
            case InternalPath:
                // Resolves to filesDir/xlog_error/errorType, so the root variants may pass null
                // but the path variants need a real type name.
                return new File(ConfigHelper.sFilesDir, ERROR_DIR.concat("/").concat(errorType));
            case InternalRoot:
                return new File(ConfigHelper.sFilesDir, ERROR_DIR);
            case ExternalPath: {
                File root = Environment.getExternalStorageDirectory();
                // Dots in the package name become underscores; for example, package a.b.c gives
                // a_b_c/xlog_error/errorType under the external storage directory.
                return new File(root, ConfigHelper.sPackageName.replace(".", "_").concat("/").concat(ERROR_DIR).concat("/").concat(errorType));
            }
            case ExternalRoot: {
                File root = Environment.getExternalStorageDirectory();
                return new File(root, ConfigHelper.sPackageName.replace(".", "_").concat("/").concat(ERROR_DIR));
            }
        }
        return null;
    }

    /**
     * A null type is ignored; otherwise the request goes to XLogManager.snapError.
     */
    public static void snapError(ErrorType type, String extraInfo) {
        if ( type != null ) {
            XLogManager.snapError(type, extraInfo);
        }
    }

    /**
     * Returns at once; the snapshot is written later on a pool thread.
     */
    public void snapErrorImp(final ErrorType type, final String extraInfo) {
        mService.submit(new Runnable() {
            @Override
            public void run() {
                // Locking on the enum constant lets different types run in parallel, while two
                // snaps of the same type cannot interleave their listing, writing and pruning.
                synchronized (type) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
                    String date = format.format(Calendar.getInstance().getTime());
                    // New file name is the errorType, an underscore and a 14-digit timestamp; two
                    // snaps of one type in the same second get the same name, and the second
                    // overwrites the first.
                    String current = type.errorType.concat("_").concat(date);
                    GalaLogUtils.i(TAG, "start ", type.toString());
                    List<ErrorFile> fileList = new LinkedList<>();
                    FilenameFilter filter = new FilenameFilter() {
                        @Override
                        public boolean accept(File dir, String filename) {
                            // Accepts only names of the exact form errorType_ followed by 14
                            // digits, so stray files in the directory are neither counted nor
                            // pruned.
                            return filename.matches(String.format("^%s_\\d{14}$", type.errorType));
                        }
                    };
                    int totalSize = 0;
                    totalSize += addFileToList(fileList, getFile(FileType.InternalPath, type.errorType), filter, type, current);
                    if (EnvironmentUtils.hasExternalPermission()) {
                        totalSize += addFileToList(fileList, getFile(FileType.ExternalPath, type.errorType), filter, type, current);
                    }
                    // Sorts oldest first through ErrorFile.compareTo, which sets the order in
                    // which files are deleted.
                    Collections.sort(fileList);
                    boolean result = false;
                    // Outcome code: 1 start, 2 no external permission, 3 written externally, 4
                    // written internally, 5 handed to upload. Only codes 3 and 4 lead to pruning.
                    int code = 1;
                    if (!EnvironmentUtils.hasExternalPermission()) {
                        code = 2;
                    }
                    if (code != 2 && writeToStorage(type, getFile(FileType.ExternalPath, type.errorType), current, extraInfo)) {
                        code = 3;
                        result = true;
                    }
                    // Internal storage is the fallback whenever the external write was skipped or
                    // failed.
                    if (!result && writeToStorage(type, getFile(FileType.InternalPath, type.errorType), current, extraInfo)) {
                        code = 4;
                        result = true;
                    }
                    // Upload is the last resort and leaves no local file, so there is nothing to
                    // prune afterwards.
                    if (!result) {
                        if (uploadFileToTracker(type)) {
                            code = 5;
                            result = true;
                        }
                    }
                    if (result && (code == 3 || code == 4)) {
                        // Counts the just-written file toward the total; it is not in fileList, so
                        // pruning never deletes it.
                        File recent = new File(getFile(code == 3 ? FileType.ExternalPath : FileType.InternalPath, type.errorType), current);
                        if (recent.exists()) {
                            totalSize += recent.length();
                        }
                        // 超出总大小时从最旧的文件开始删除
                        if (totalSize > type.getTotalByteSize()) {
                            // Example with a 250-byte budget: three old files of 100 bytes plus a
                            // new one of 100 give 400; deleting the oldest leaves 300 and the next
                            // leaves 200, which fits, so the loop stops. If the list runs out
                            // first, the total stays over.
                            for (ErrorFile child : fileList) {
                                child.delete();
                                totalSize -= child.getFileSize();
                                if (totalSize <= type.getTotalByteSize()) {
                                    break;
                                }
                            }
                        }
                    }
                    GalaLogUtils.i(TAG, "stop ", type.toString());
                }
            }
        });
    }

    /**
     * Returns the combined size of matching files in dir other than current, and appends an
     * ErrorFile for each one; a missing directory adds nothing and returns 0.
     */
    public static long addFileToList(List<ErrorFile> fileList, File dir, FilenameFilter filter, ErrorType type, String current) {
        long size = 0;
        if (dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles(filter);
            if (files != null && files.length > 0) {
                for (File child : files) {
                    // Skips the file about to be written so it is neither counted twice nor queued
                    // for deletion.
                    if (TextUtils.equals(child.getName(), current)) {
                        continue;
                    }
                    // The date is the text after the first underscore in the name, and it is the
                    // key ErrorFile sorts on.
                    ErrorFile errorChild = new ErrorFile(child.length(), child.getAbsolutePath(), child.getName(), type.errorType, child.getName().substring(child.getName().indexOf("_") + 1));
                    size += child.length();
                    fileList.add(errorChild);
                }
            }
        }
        return size;
    }

    /**
     * Returns true only when the snapshot file is fully written. On false, writeDataToFile has
     * already removed any partial file it created, so callers can safely try the next location.
     */
    public boolean writeToStorage(ErrorType type, File dir, String name, String extraInfo) {
        if ((dir.exists() && dir.isDirectory()) || dir.mkdirs()) {
            // Requires free space of the single-file size plus 1024 bytes; for example, a
            // 102400-byte size needs at least 103424 bytes available.
            if (EnvironmentUtils.getAvailableSpace(dir) < type.getSingleFileByteSize() + 1024) {
                GalaLogUtils.e(TAG, dir.getAbsolutePath(), "=", EnvironmentUtils.getAvailableSpace(dir), ",need=", type.getSingleFileByteSize() + 10 * 1024);
                return false;
            }
            File target = new File(dir, name);
            if (!target.exists()) {
                try {
                    if (!target.createNewFile()) {
                        GalaLogUtils.e(TAG, dir.getAbsolutePath(), " create failed");
                        return false;
                    }
                } catch (IOException e) {
                    GalaLogUtils.e(TAG, "writeToStorage,", dir.getAbsolutePath(), "  ", e.getMessage());
                    return false;
                }
            }
            // An existing file of this name is reused; FileOutputStream truncates it, so the old
            // content is replaced, not appended to.
            return writeDataToFile(target, type.getSingleFileByteSize(), extraInfo);
        } else {
            GalaLogUtils.e(TAG, dir.getAbsolutePath(), " mkdirs failed");
            return false;
        }
    }

    /**
     * Despite its name, the int parameter is the byte size of log data to copy, which the caller
     * takes from type.getSingleFileByteSize().
     */
    private boolean writeDataToFile(File target, final int type,final String extraInfo) {
        boolean result = false;
        GalaLogUtils.i(TAG, "writeDataToFile=", target.getAbsolutePath(), "  ", type);
        BufferedOutputStream finalOutputStream = null;
        try {
            finalOutputStream = new BufferedOutputStream(new FileOutputStream(target));
            // The anonymous callback below needs an effectively final reference, and
            // finalOutputStream is assigned twice, so this copy is made.
            final BufferedOutputStream outputStream = finalOutputStream;
            finalOutputStream.write(XLog.getXLoginfo().getBytes());
            if ( !TextUtils.isEmpty(extraInfo) ){
                // Only the extra info block goes through XLog.compressAllData; the header before
                // it and the log stream after it are written as returned.
                finalOutputStream.write(XLog.compressAllData(
                        ("*************************Extra Info Begin*************************\n\n"
                                + extraInfo
                                + "\n\n*************************Extra Info End*************************\n\n")
                                .getBytes()));
            }
            // Sizes above 51200 are used as given, and smaller ones become 102400; for example,
            // 30000 copies 102400 bytes, while 200000 copies 200000. Data arrives through the
            // callback in chunks read into the 128-byte buffer.
            XLog.getLogStream(type > Constants.DEFAULT_BLOCK_SIZE ? type : Constants.DEFAULT_UPLOAD_TRACE_SIZE, new byte[128], new SimpleDataStream() {
                @Override
                public void readDatas(byte[] bytes, int len) throws IOException {
                    outputStream.write(bytes, 0, len);
                }
            });
            finalOutputStream.flush();
            result = true;
        } catch (IOException e) {
            GalaLogUtils.e(TAG, e.getMessage());
        } finally {
            if (finalOutputStream != null) {
                try {
                    finalOutputStream.close();
                } catch (IOException e) {
                }
            }
            // Any IOException leaves result false, so the partial file is deleted and the caller's
            // fallback order can continue.
            if (!result) {
                target.delete();
            }
        }
        return result;
    }

    private boolean uploadFileToTracker(ErrorType type) {
        return uploadFileToTracker(type, null);
    }

    /**
     * Returns true once the recorder is passed to XUploadCore.sendRecorder, and false when config
     * is empty, snap upload is off, or anything throws; the listener is passed through unchanged.
     */
    public boolean uploadFileToTracker(ErrorType type, IFeedbackResultListener listener) {
        try {
            // A null or empty config disables upload, because the snapUpload switch cannot be read
            // from it.
            String configJson = XLogCore.getInstance().updateLogRecordConfig();
            if (TextUtils.isEmpty(configJson)) {
                return false;
            }
            JSONObject json = new JSONObject(configJson);
            boolean needSnapUpload = json.optInt(Constants.DYNAMIC_snapUpload, 0) != 0;
            if (needSnapUpload) {
                // Builds a crash recorder of type SNAP_UPLOAD that carries the error type, the
                // same byte size used for local files, the runtime log and this manager's group
                // id. Host properties are cast to String.
                final Recorder recorder = new Recorder.RecorderBuilder(
                        RecorderType._CRASH, 
                        RecorderLogType.SNAP_UPLOAD, 
                        (String) XLogCore.getInstanceInner().getHostProperties(HostPropertiesKey.VERSIONCODE),
                        (String) XLogCore.getInstanceInner().getHostProperties(HostPropertiesKey.HARDINFO),
                        (String) XLogCore.getInstanceInner().getHostProperties(HostPropertiesKey.UUID),
                        (String) XLogCore.getInstanceInner().getHostProperties(HostPropertiesKey.MAC))
                        .setCrashType(type.errorType)
                        .setUploadLogSize(type.getSingleFileByteSize())
                        .setUpRuntimeLog()
                        .setGroupId(mId)
                        .setPingback(
                                LogRecordPingbackType.SNAP_UPLOAD_FORM,
                                LogRecordPingbackType.SNAP_UPLOAD_LOG)
                        .build();
                XUploadCore.sendRecorder(null, new UploadOptionImpl(), recorder, listener);
                return true;
            } else {
                GalaLogUtils.e(TAG,"upload break");
                return false;
            }
        }catch (Throwable e){
            return false;
        }
    }
}
