/*
 * Downloads one entry over HTTP on a background scheduler, resuming from the entry's currentLength
 * with a Range header. Once the file is whole it checks the MD5, then either unzips it into the
 * temp path or moves it there. start must come first: it injects storageLocator, fills the static
 * directories, assigns paths, sets maxTries from the mirror URLs present, then calls runDownload.
 * Failed attempts go to reportError, which reruns runDownload with the next URL until tryTimes
 * reaches maxTries. The paused flag makes the read loop stop and the run end as a pause.
 */
package app.download.worker;

import android.content.Context;
import android.text.TextUtils;

import com.wellavex.provider.dal.db.model.FitDownloadEntry;
import com.wellavex.provider.dal.file.FileStructure;
import com.wellavex.provider.dal.net.download.core.exception.FitDownloadException;

import app.provider.ProviderApplication;

import app.device.util.DigestUtils;
import app.device.util.FileSizeUtils;
import app.device.util.FileUtils;
import app.device.util.StringUtils2;
import app.device.util.UnzipUtil;
import app.download.DownloadTask;
import app.download.util.DownloadUtils;
import app.download.util2.RateLimiter;
import app.http.HttpClients;
import app.rx.thread.SchedulerRegistry;
import app.storage.StorageLocator;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.RandomAccessFile;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 负责单个下载任务的真正执行与文件管理
 */
public class DownloadWorker {
    /**
     * Written by setPaused and read by the read loop on the scheduler thread; volatile makes the
     * write visible there.
     */
    public volatile boolean paused;
    public DownloadTask task;
    public FitDownloadEntry entry;

    /**
     * Static and shared by all workers; every initPaths call overwrites them.
     */
    public static String cacheDownloadDir, planDownloadDir, videoDownloadDir;
    /**
     * Number of URLs to try, 1 to 3; initPaths raises it when url2 or url3 is non-empty.
     */
    public int maxTries = 1;
    /**
     * URL of the current attempt, chosen from tryTimes in runDownload.
     */
    public String currentUrl;
    /**
     * Expected byte count used for the percentage and end checks; it is 0 or negative when the
     * size is unknown.
     */
    public int totalLength;

    public StorageLocator storageLocator;

    public DownloadWorker() {
    }

    /**
     * Returns once the download is scheduled, not when it finishes.
     */
    public DownloadWorker start(Context context, DownloadTask task, FitDownloadEntry entry, DownloadManager2.DownloadCallback downloadListener) {
        this.task = task;
        this.entry = entry;
        initPaths();
        runDownload(context, task, downloadListener);
        return this;
    }

    /**
     * Restarts progress at zero and removes data on disk. For a zip that means the extracted
     * folder downloadPath plus planId, and the archive if it is a plain file; otherwise it is the
     * downloaded file. State is left unchanged, so callers set it.
     */
    public final void resetEntry() {
        entry.setCurrentLength(0);
        entry.setTotalLength(0);
        entry.setPercent(0);
        if (entry.isZip()) {
            FileUtils.delete(entry.getDownloadPath() + entry.getPlanId());
            if (new File(entry.getDownloadPath()).isFile()) {
                FileUtils.delete(entry.getDownloadPath());
            }
        } else {
            FileUtils.delete(entry.getDownloadPath());
        }
    }

    public final void runDownload(final Context context, DownloadTask task, final DownloadManager2.DownloadCallback callback) {
        // tryTimes 1, 2 and 3 select url, url2 and url3; any other value keeps the previous
        // currentUrl.
        int tryTimes = entry.getTryTimes();
        if (tryTimes == 1) {
            currentUrl = entry.getUrl();
        } else if (tryTimes == 2) {
            currentUrl = entry.getUrl2();
        } else if (tryTimes == 3) {
            currentUrl = entry.getUrl3();
        }
        String log = "download url :" + currentUrl + "===============times:" + tryTimes;
        // State 2 marks downloading, and onDownloading fires synchronously before any network
        // work.
        entry.setState(2);
        callback.onDownloading(context, entry);

        // scheduleDirect returns at once; everything below runs on the scheduler's thread.
        SchedulerRegistry.getInstance().getScheduler(34694)
                .scheduleDirect(() -> {
                    Request.Builder requestBuilder = DownloadJobBuilder.create();
                    File file;
                    Response response = null;
                    ResponseBody body = null;
                    BufferedInputStream streamReader = null;
                    RandomAccessFile fileWriter = null;
                    int done = -1;
                    try {
                        String url = DownloadUtils.encodeUrl(currentUrl);
                        requestBuilder.url(url);
                        file = new File(entry.getDownloadPath());

                        // A missing file or zero progress means a fresh start: progress is
                        // cleared, leftovers are deleted and an empty file is created to write
                        // into.
                        if ((!file.exists()) || (entry.getCurrentLength() == 0)) {
                            resetEntry();
                            file.createNewFile();
                        }
                        DownloadUtils.makeWorldWritable(file.getPath());

                        // Resume request for the bytes after those already saved; for example,
                        // 4096 saved bytes gives "bytes=4096-".
                        if (entry.getCurrentLength() != 0) {
                            requestBuilder.addHeader("RANGE", "bytes=" + entry.getCurrentLength() + "-");
                        }
                        OkHttpClient client = HttpClients.getPlainClient();
                        Call call = client.newCall(requestBuilder.build());

                        response = call.execute();
                        int responseCode = response.code();

                        // Any other status counts as a failed attempt; reportError may schedule a
                        // retry before this task returns.
                        if (responseCode != 206 && responseCode != 200) {
                            String errorLog = "response code is not 200 or 206 --- url:" + currentUrl;
                            entry.setState(5);
                            resetEntry();
                            reportError("response code is not 200 or 206 url：" + currentUrl, callback, context);
                            return;
                        }

                        // A 200 reply carries the whole body, so writing restarts at 0 and the
                        // total comes from the content length. With 206 the stored offset and
                        // total are kept.
                        if (responseCode == 200) {
                            entry.setCurrentLength(0);
                            entry.setTotalLength((int) response.body().contentLength());
                        }
                        body = response.body();

                        streamReader = new BufferedInputStream(response.body().byteStream());
                        int start = entry.getCurrentLength();
                        totalLength = entry.getTotalLength();

                        // Seek to the resume offset so new bytes follow those already on disk.
                        fileWriter = new RandomAccessFile(file, "rw");
                        fileWriter.seek(start);

                        int readSize = 0;
                        byte[] buffer = new byte[3072];
                        // done is -1, the value read returns at end of stream.
                        while ((readSize = streamReader.read(buffer)) != done) {
                            fileWriter.write(buffer, 0, readSize);
                            start += readSize;
                            // Percent of the known total; for example, 1536 of 3072 bytes gives
                            // 50. onDownloading fires only when the value changes and the
                            // RateLimiter allows it.
                            int per = (int) (start * 1.0f / totalLength * 100);
                            if (entry.getPercent() != per && RateLimiter.getInstance().tryAcquire()) {
                                callback.onDownloading(context, entry);
                            }
                            entry.setPercent(per);
                            entry.setCurrentLength(start);
                            // Stop once the known total is reached, even if the stream has more.
                            if (totalLength > 0 && start >= totalLength) {
                                break;
                            }
                            // The pause check comes after the chunk is written and counted, so
                            // currentLength matches the bytes on disk.
                            if (paused) {
                                break;
                            }
                        }
                        // Unknown size and a fully read stream: the total becomes the bytes
                        // received, so onDownloadFinished treats the download as complete.
                        if (totalLength <= 0 && readSize == done) {
                            entry.setTotalLength(start);
                        }
                        // Completion or pause is decided there by comparing lengths.
                        onDownloadFinished(context, callback, entry, file);
                    } catch (Throwable e) {
                        // Any exception, including HTTP and I/O errors, resets progress and counts
                        // as a failed attempt.
                        resetEntry();
                        entry.setState(5);
                        reportError(e.getMessage(), callback, context);
                    } finally {
                        // Runs on every exit, including the early return after a bad status.
                        closeQuietly(response, body, streamReader, fileWriter);
                    }
                });
    }


    /**
     * The report is sent first. If the last URL has been tried, onError ends the run; otherwise
     * tryTimes advances and runDownload schedules a new task. Example: with url2 set and url3
     * empty, maxTries is 2. The first failure moves tryTimes from 1 to 2 and retries url2, and the
     * second failure calls onError.
     */
    public void reportError(String msg, DownloadManager2.DownloadCallback callback, Context context) {
        callback.onReport(context, DownloadUtils.buildReportMessage(msg, entry));
        if (maxTries == entry.getTryTimes()) {
            callback.onError(context, entry);
        } else {
            entry.setTryTimes(entry.getTryTimes() + 1);
            runDownload(context, task, callback);
        }
    }

    /**
     * storageLocator is field-injected, so inject must run before the directories are resolved.
     */
    public final void initPaths() {
        if (entry == null) {
            return;
        }
        //注入creater
        ProviderApplication.getInstance().interactorInjector.inject(this);
        //文件下载前的缓存目录，下载失败时可通过此目录进行清除
        cacheDownloadDir = storageLocator.resolve(FileStructure.APP_CACHE_DOWNLOAD).getPath();
        // 方案下载路径
        planDownloadDir = storageLocator.resolve(FileStructure.APP_CACHE_DOWNLOAD_PLAN).getPath();
        //视频下载路径
        videoDownloadDir = storageLocator.resolve(FileStructure.APP_CACHE_DOWNLOAD_VIDEO).getPath();

        // resolvePaths builds from the static directories, so it must follow their assignment.
        resolvePaths(entry);

        if (!TextUtils.isEmpty(entry.getUrl2())) {
            maxTries = 2;
        }
        // A non-empty url3 alone sets three tries.
        if (!TextUtils.isEmpty(entry.getUrl3())) {
            maxTries = 3;
        }
    }

    /**
     * A length that has reached the total leads to MD5 verification; anything shorter is a pause.
     */
    public final void onDownloadFinished(Context context, DownloadManager2.DownloadCallback listener,
                                         FitDownloadEntry fitEntry, File file) {
        if (fitEntry.getCurrentLength() >= fitEntry.getTotalLength()) {
            String log = "complete fitEntry:" + fitEntry;
            File file1 = new File(fitEntry.getDownloadPath());
            DownloadUtils.makeWorldWritable(file1.getPath());
            String mdCode = DigestUtils.fileMd5(file1);
            // The expected MD5 stored on the entry is compared with DigestUtils.fileMd5 of the
            // downloaded file.
            if (fitEntry.getMd5().equals(mdCode)) {// 文件与服务器的MD5匹配
                if (fitEntry.isZip()) {
                    try {
                        // 删除解压文件
                        FileUtils.delete(fitEntry.getTempPath() + fitEntry.getPlanId());
                        // The old extraction was removed first; the archive is then extracted into
                        // the temp path and deleted. downloadPath then points at the temp
                        // directory, and the size is measured on its planId folder.
                        UnzipUtil.unzip(file1, fitEntry.getTempPath());// 解压缩下载的zip
                        FileUtils.delete(file1); // 删除zip文件
                        fitEntry.setDownloadPath(fitEntry.getTempPath());
                        fitEntry.setFileSize(FileSizeUtils.getFileSize(fitEntry.getDownloadPath() + fitEntry.getPlanId(), 3));
                    } catch (FitDownloadException e) {
                        e.printStackTrace();
                        // Extraction failure is final: onError is called directly, so no other URL
                        // is tried.
                        resetEntry();
                        fitEntry.setState(5);
                        listener.onError(context, fitEntry);
                        listener.onReport(context, DownloadUtils.buildReportMessage("素材解压错误", fitEntry));
                        return;
                    }
                } else {
                    // A non-zip file is moved into the temp path under its own name, and
                    // downloadPath follows it.
                    file1.renameTo(new File(fitEntry.getTempPath() + file1.getName()));
                    fitEntry.setDownloadPath(fitEntry.getTempPath() + file1.getName());
                    fitEntry.setFileSize(FileSizeUtils.getFileSize(fitEntry.getDownloadPath(), 3));
                }
                // State 4 marks completion; onComplete fires before the success report.
                fitEntry.setState(4);
                listener.onComplete(context, fitEntry);
                listener.onReport(context, DownloadUtils.buildReportMessage("download success", fitEntry));
            } else {// 文件MD5自身不匹配
                // A mismatch resets progress and goes through reportError, so another URL may be
                // tried.
                resetEntry();
                fitEntry.setState(5);
                String msg = ("MD5 不匹配 当前文件长度为：" + totalLength);
                reportError(msg, listener, context);
            }
        } else {
            // Fewer bytes than the total means the loop stopped on paused. State 3 and onPause let
            // the manager free the slot.
            String log = "pause fitEntry:" + fitEntry;
            fitEntry.setState(3);
            listener.onReport(context, DownloadUtils.buildReportMessage("download pause", fitEntry));
            listener.onPause(context, fitEntry);
        }

    }

    /**
     * Paths are filled only when downloadPath is empty, so a stored entry keeps its earlier file
     * and can resume. A zip gets a ".zip" archive in the cache directory named from
     * DigestUtils.md5Hex of the URL, with the plan directory as its target. Other files use the
     * same name without an extension and target the video directory. Exceptions are swallowed.
     */
    public final void resolvePaths(FitDownloadEntry fitEntry) {
        try {
            if (fitEntry != null) {
                if (StringUtils2.isEmpty(fitEntry.getDownloadPath())) {
                    if (fitEntry.isZip()) {
                        fitEntry.setTempPath(new StringBuilder().append(planDownloadDir).append(File.separator).toString());
                        fitEntry.setDownloadPath(new StringBuilder().append(cacheDownloadDir).append(File.separator).append(DigestUtils.md5Hex(fitEntry.getUrl())).append(".zip").toString());
                    } else {
                        fitEntry.setDownloadPath(new StringBuilder().append(cacheDownloadDir).append(File.separator).append(DigestUtils.md5Hex(fitEntry.getUrl())).toString());
                        fitEntry.setTempPath(new StringBuilder().append(videoDownloadDir).append(File.separator).toString());
                    }
                }
            }
        } catch (Throwable e) {
        }
    }

    /**
     * Only sets the flag; the running loop notices it after its current chunk.
     */
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Null arguments are skipped and close errors ignored, so one failing close does not stop the
     * rest.
     */
    public static void closeQuietly(final Closeable... closeables) {
        for (final Closeable closeable : closeables) {
            if (closeable == null) continue;
            try {
                closeable.close();
            } catch (Throwable e) {
            } // silence
        }
    }

}
