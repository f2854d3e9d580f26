/*
 * Holds download settings created through DownloadConfigBuilder and chooses where a download's
 * file lives. prepareFile picks a directory, stores it in filePathDir, creates it, runs chmod, and
 * creates an empty file named by FileUtil.hashedFileName for the url. filePathDir is shared state
 * overwritten on every call, so getFilePathDir reports the directory of the latest prepareFile, or
 * an empty string before the first one.
 */
package app.download2;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalsaria.update.util.StorageUtil;

import app.download.util2.FileUtil;

import java.io.File;
import java.io.IOException;

public class DownloadConfig2 {
    public String filePathDir = "";
    public String folderName = "/DBDownload";
    public int maxDownloadTasks = 2;
    public int maxDownloadThreads = 1;
    public int minOperateInterval = 1000;
    public boolean recoverDownloadWhenStart = true;
    public Context mContext;
    private static final long SDCARD_RESERVER = 200; //内存或sd卡的保留阈值,如果存储可用空间小于200MB，则使用cache目录

    /**
     * Every field default above is overwritten here, so a builder that never calls setFolderName
     * yields a null folderName.
     */
    public DownloadConfig2(String folderName, int maxDownloadTasks, int maxDownloadThreads, int minOperateInterval, boolean recoverDownloadWhenStart, Context context) {
        this.folderName = folderName;
        this.maxDownloadTasks = maxDownloadTasks;
        this.maxDownloadThreads = maxDownloadThreads;
        this.minOperateInterval = minOperateInterval;
        this.recoverDownloadWhenStart = recoverDownloadWhenStart;
        this.mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public int getMinOperateInterval() {
        return minOperateInterval;
    }

    public int getMaxDownloadTasks() {
        return maxDownloadTasks;
    }


    /**
     * The division happens after the multiply. For example, 51200 available blocks of 4096 bytes
     * give 209715200 bytes, which is exactly 200 and too little to pass the strictly-greater test
     * in prepareFile. Any exception yields 0.
     */
    public long getFreeSpaceMb() {
        try {
            String path = Environment.getExternalStorageDirectory().getPath();
            StatFs stat = new StatFs(path);
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return availableBlocks * blockSize / 1024 / 1024;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public String getFilePathDir() {
        return filePathDir;
    }

    @Override
    public String toString() {
        return "DownloadConfig{" +
                "filePathDir='" + filePathDir + '\'' +
                ", folderName='" + folderName + '\'' +
                ", max_download_tasks=" + maxDownloadTasks +
                ", max_download_threads=" + maxDownloadThreads +
                ", min_operate_interval=" + minOperateInterval +
                ", recoverDownloadWhenStart=" + recoverDownloadWhenStart +
                ", mContext=" + mContext +
                ", SDCARD_RESERVER=" + SDCARD_RESERVER +
                '}';
    }

    public File prepareFile(String downloadUrl, Context context) {
        // A null context falls back to the one held since construction.
        if (context == null) {
            context = mContext;
        }
        String state = Environment.getExternalStorageState();
        boolean mExternalStorageWriteable = false;
        if (!TextUtils.isEmpty(state)) {
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                mExternalStorageWriteable = true;
            }
        }
        String rootDir = Environment.getExternalStorageDirectory().toString().trim();
        String tmpDir = rootDir + File.separator + folderName;
        // The write probe runs on every call, so tmpDir is created even when the newer-platform
        // branch never uses it.
        boolean isWrite = FileUtil.checkWritable(tmpDir);
        //false表示没有可读写得存储
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            long availableSram = StorageUtil.getAvailableBytes();
            // 1048576 bytes make one megabyte, and the integer division rounds down, so 200.9 MB
            // counts as 200 and fails the strictly-greater test.
            long MB = availableSram / 1048576;
            if (MB > SDCARD_RESERVER) {
                filePathDir = context.getCacheDir().toString() + File.separator;
            } else {
                Toast.makeText(context, "内存不足", Toast.LENGTH_SHORT).show();
                filePathDir = context.getCacheDir().toString() + File.separator;
            }
        } else {
            //优先使用sd卡下的目录
            if (!mExternalStorageWriteable) {
                // Below Android 7.0 the external folder needs a mounted state, a passing write
                // probe and more than the threshold of free space. Failing any one of these
                // selects the cache directory.
                filePathDir = context.getCacheDir().toString() + File.separator;
            } else {
                //判断是否有写权限以及可用空间是否大于阈值
                if (!isWrite || getFreeSpaceMb() <= SDCARD_RESERVER) {
                    filePathDir = context.getCacheDir().toString() + File.separator;
                } else {
                    filePathDir = tmpDir + File.separator;
                }
            }
        }
        File fileDir = new File(filePathDir);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }
        makeWorldWritable(fileDir.getPath());
        // The same url always maps to the same file name, so a repeated call returns the file
        // created earlier instead of a new one.
        String targetFileName = FileUtil.hashedFileName(downloadUrl);
        File downloadFile = new File(filePathDir, targetFileName);
        try {
            if (!downloadFile.exists()) {
                downloadFile.createNewFile();
            }
            makeWorldWritable(downloadFile.getPath());
        } catch (Exception e) {
            // A failure to create the file is only printed, and the File object is returned either
            // way, whether or not it exists on disk.
            e.printStackTrace();
        }
        return downloadFile;
    }



    public File getDownloadFile(String downloadUrl) {
        // Uses the stored context, so the directory choice matches prepareFile called with a null
        // context.
        return prepareFile(downloadUrl, mContext);
    }

    /**
     * Runs chmod 755 as a separate process and waits for it, without checking its exit status.
     * Only a failure to start is logged.
     */
    public void makeWorldWritable(String path) {
        String CHMOD_CMD = "chmod 755 ";
        String changeChMod = CHMOD_CMD + path;
        try {
            Process process = Runtime.getRuntime().exec(changeChMod);
            try {
                process.waitFor();
            } catch (InterruptedException e) {
                // Restores the interrupt flag so that code further up can still see the
                // interruption. The process is destroyed in every case.
                Thread.currentThread().interrupt();
            } finally {
                process.destroy();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    public static class DownloadConfigBuilder {
        public String folderName;
        public int maxDownloadTasks;
        public int maxDownloadThreads;
        public int minOperateInterval;
        public boolean recoverDownloadWhenStart;
        public Context context;


        public DownloadConfigBuilder(Context context) {
            // Defaults are 2 tasks, 1 thread, 1000 ms between operations and recovery on start.
            // folderName stays null until setFolderName is called.
            configure(context, 2, 1, 1000, true);
        }


        /**
         * Because it is final it cannot be overridden, so the constructor always runs this
         * version.
         */
        public final void configure(Context cxt, int maxTask, int mThreads, int operatorInterval, boolean recoverDownload) {
            this.context = cxt;
            this.maxDownloadTasks = maxTask;
            this.maxDownloadThreads = mThreads;
            this.minOperateInterval = operatorInterval;
            this.recoverDownloadWhenStart = recoverDownload;
        }

        public DownloadConfigBuilder setFolderName(String folderName) {
            this.folderName = folderName;
            return this;
        }


        public DownloadConfig2 build() {
            return new DownloadConfig2(this.folderName,
                    this.maxDownloadTasks,
                    this.maxDownloadThreads,
                    this.minOperateInterval,
                    this.recoverDownloadWhenStart,
                    this.context);
        }

    }

}
