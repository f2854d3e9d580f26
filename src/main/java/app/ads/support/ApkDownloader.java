/*
 * Downloads a file from a URL into the app's cache directory on an AsyncTask, and launches the
 * system installer if the file is an APK. download starts at most one task at a time, guarded by
 * the downloading flag. The background task takes the file name from the URL and streams the body
 * to disk, reporting byte counts to the listener. It then installs the file and reports success,
 * or cleans up and reports failure. The single shared instance's fields are written by the caller
 * and read or written by the background thread.
 */
package app.ads.support;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dalsaria.euthenia.manager.DalsariaAdManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

import app.ad.error.ErrorCodeException;
import app.device2.IoUtils;
import app.device2.StorageUtils;

public class ApkDownloader {


    /**
     * Application context from the ad manager, used for the toast, the FileProvider lookup and
     * starting the installer.
     */
    public Context context;

    /**
     * downloaded is set only after install returns, and while it is true cleanup keeps the file.
     */
    public boolean downloaded = false; // 下载完成
    public boolean downloading = false; // 下载中

    public File apkFile;
    public String savePath;

    /**
     * The latest task; cancelTask and the cancellation checks in the download and write paths read
     * this field.
     */
    public DownloadTask task;

    public DownloadListener listener;

    public static final String KEY = "instanceof";


    public ApkDownloader() {
        context = DalsariaAdManager.getInstance().getApplicationContext();
    }

    public static ApkDownloader getInstance() {
        return InstanceHolder.getInstance();
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored while a download is running, so a second URL passed in the meantime is dropped
     * rather than queued.
     */
    public void download(String downloadUrl) {
        if (downloading) {
            return;
        }
        downloading = true;
        // The save path is resolved for each download before the task starts, and the background
        // thread reads it.
        savePath = StorageUtils.getCacheDirectory(context);
        task = new DownloadTask();
        task.execute(downloadUrl);
    }

    /**
     * 取消下载
     */
    public final void cancelTask() {
        // Only a running task is cancelled. cancel(true) may interrupt the worker thread, and the
        // write loop also checks isCancelled between reads.
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(true);
        }
    }

    /**
     * 终止
     */
    public void cleanup() {
        cancelTask();
        // A partial file is deleted unless the download finished; a file from a successful run is
        // kept.
        if (!downloaded && apkFile != null && apkFile.exists()) {
            apkFile.delete();
        }
    }

    public interface DownloadListener {
        void onProgress(long progress);

        void onSuccess();

        void onFailed(Throwable throwable);
    }

    /**
     * Declared as an inner class so it can reach the downloader's fields; the lint warning about
     * leaks is suppressed.
     */
    @SuppressLint("StaticFieldLeak")
    public class DownloadTask extends AsyncTask<String, Void, File> {

        @Override
        public File doInBackground(String... params) {
            String downloadUrl = params[0];
            InputStream inputStream = null;
            HttpURLConnection conn = null;
            try {
                // Query and fragment are cut off before the last path segment is taken, so
                // …/dir/app.apk?x=1 gives app.apk, while a URL ending in a slash gives an empty
                // name and fails.
                String filePath = downloadUrl.split("[?#]", 2)[0];
                String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);
                if (TextUtils.isEmpty(fileName)) {
                    throw new ErrorCodeException("Invalid fileName !!!");
                }
                if (TextUtils.isEmpty(savePath)) {
                    throw new ErrorCodeException("Storage path empty !!!");
                }
                apkFile = new File(savePath, fileName);
                // Deleting an earlier copy lets writeStream's existence check pass, so the body is
                // written again.
                if (apkFile.exists()) {
                    apkFile.delete();
                }
                showStartToast();
                URL url = new URL(downloadUrl);

                conn = (HttpURLConnection) url.openConnection();
                // Connect and read each time out after 15 seconds; a timeout arrives as an
                // exception handled by the catch below.
                conn.setConnectTimeout(15000);
                conn.setReadTimeout(15000);
                conn.setRequestMethod("GET");

                int responseCode = conn.getResponseCode();
                // Both 200 and 206 count as success; any other status throws into the failure
                // path.
                if (responseCode != HttpURLConnection.HTTP_OK &&
                        responseCode != HttpURLConnection.HTTP_PARTIAL) {
                    ErrorCodeException error = new ErrorCodeException("responseCode not 200 or 206");
                    throw error;
                }
                inputStream = conn.getInputStream();

                apkFile = writeStream(fileName, inputStream);
                // After a cancel, the partial file is returned without installing or notifying the
                // listener, and downloaded stays false.
                if (task.isCancelled()) {
                    //Not handle download cancel
                    return apkFile;
                }
                // Install runs on this background thread and throws RuntimeException on failure;
                // downloaded is then still false, so the catch deletes the file.
                install(apkFile);
                downloaded = true;
                if (listener != null) {
                    // Listener callbacks, onProgress included, run on the background thread and
                    // not on the main thread.
                    listener.onSuccess();
                }
            } catch (Throwable e) {
                // cleanup also cancels this still-running task and removes the file, since
                // downloaded is false at this point.
                cleanup();
                if (listener != null) {
                    listener.onFailed(e);
                }
                return null;
            } finally {
                // Cleared on every exit path so that a later download call can start.
                downloading = false;
                if (inputStream != null) {
                    IoUtils.close(inputStream);
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
            return apkFile;
        }

        /**
         * Resets downloaded before the transfer and posts the toast to the main looper, because
         * Toast needs a thread with a Looper.
         */
        public final void showStartToast() {
            downloaded = false;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, "文件已开始下载", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Writes only when the target is missing or empty; a non-empty existing file is returned
     * untouched and the stream is not read.
     */
    public final File writeStream(String fileName, InputStream inputStream) throws IOException {
        if (TextUtils.isEmpty(savePath)) {
            throw new ErrorCodeException("Storage path empty !!!");
        }
        File file = new File(savePath, fileName);
        if (!file.exists() || file.length() == 0) {
            file.delete();
            file.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // Copies in 1024-byte chunks and reports a running total; a 2560-byte body read in
                // full chunks reports 1024, 2048, then 2560.
                byte[] buffer = new byte[1024];
                int read;
                int total = 0;
                while ((read = inputStream.read(buffer)) != -1) {
                    // The check comes before the write, so the chunk just read is dropped and the
                    // file ends at the last completed write.
                    if (task.isCancelled()) {
                        break;
                    }
                    fileOutputStream.write(buffer, 0, read);
                    total += read;
                    if (listener != null) {
                        listener.onProgress(total);
                    }
                }
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
        }
        return file;
    }


    /**
     * Returns without acting on a null or empty file, and silently skips any extension other than
     * apk.
     */
    public final void install(File apkFile) {
        try {
            if (apkFile == null || apkFile.length() == 0) {
                return;
            }
            StorageUtils.grantPermissions(apkFile.getAbsolutePath());
            Uri uri = Uri.fromFile(apkFile);
            String name = apkFile.getName();
            // The extension is the text after the last dot, lowercased with a fixed locale; a name
            // with no dot yields the whole name.
            String extension = name.substring(name.lastIndexOf('.') + 1, name.length()).toLowerCase(Locale.ENGLISH);
            if (TextUtils.isEmpty(extension)) {
                throw new ErrorCodeException("Invalid extension !!!");
            }
            if ("apk".equals(extension)) {
                Intent intent = new Intent("android.intent.action.VIEW");
                // NEW_TASK is required because the context is the application context, not an
                // activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // From API 24 file URIs cannot be shared with other apps, so a content URI from
                // the FileProvider under this authority is used, with read access granted.
                if (Build.VERSION.SDK_INT >= 24) {
                    uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".dbfileprovider", apkFile);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                context.startActivity(intent);
            }
        } catch (Throwable e) {
            // Every failure is rethrown unchecked so that doInBackground's catch handles it.
            throw new RuntimeException(e);
        }
    }


    /**
     * The holder class is initialised on first access, which gives one shared instance for the
     * process.
     */
    public static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static ApkDownloader INSTANCE = new ApkDownloader();

        public static ApkDownloader getInstance() {
            return INSTANCE;
        }
    }

}
