/*
 * Picks a cache root once and holds app-wide static settings. When external storage is mounted,
 * initCacheDir tries a folder under it, creating the folder if needed and then creating and
 * deleting a probe file there. If storage is unmounted, mkdirs fails, the probe fails or it
 * throws, it falls back to the context's cache directory plus "/". The chosen path is kept for
 * getCacheDir. The screen size fields default to 1920 by 1080, and other classes read them to size
 * full-screen views.
 */
package base.cache;

import android.content.Context;
import android.os.Environment;

import com.tv.wellavex.bean.ExitMoivesBean;
import com.tv.wellavex.bean.HistoryListData;

import java.io.File;
import java.util.List;

/**
 * SD卡及缓存目录统一定义类
 */
public final class CacheDirectory {

    /**
     * 存储卡状态标识符
     */
    private static boolean storageMounted;
    /**
     * SD卡缓存路径(不在SD卡时, 为应用默认缓存路径)
     */
    private static String cacheDir;

    /**
     * 屏幕宽度
     */
    public static int screenWidth = 1920;

    /**
     * 屏幕高度
     */
    public static int screenHeight = 1080;

    public static String currentTag = "";

    public static boolean inited;

    public static boolean enabled = false;

    public static List<ExitMoivesBean> exitMovies;

    public static HistoryListData historyList = null;

    public static boolean fullScreen = false;

    public static boolean debugEnabled = false;

    /**
     * 存储卡是否可用 (set at start-up by CacheInitTask)
     */
    public static boolean sdCardAvailable;

    /**
     * 初始化SD卡的缓存根目录
     *
     * @param context 上下文对象
     */
    public static void initCacheDir(Context context) {
        // 只处理一次
        if (cacheDir != null) return;
        // 存储卡可用时
        if (storageMounted = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 使用SD卡
            cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/MVWellaVex/";
            // Both branches below check that the directory is writable by creating a probe file,
            // because a directory can exist and still reject writes.
            File cacheDirFile = new File(cacheDir);
            if (!cacheDirFile.exists()) {
                // 目录创建失败时
                if (!cacheDirFile.mkdirs()) {
                    // 替代应用默认缓存目录作为SD卡缓存目录
                    cacheDir = context.getCacheDir().toString() + "/";
                } else {
                    File createTestFile = null;
                    try {
                        createTestFile = new File(cacheDir, "temp");
                        // createNewFile returns false when a "temp" file is already there, so a
                        // leftover probe also sends the path to the fallback directory.
                        if (createTestFile.createNewFile()) createTestFile.delete();
                        else cacheDir = context.getCacheDir().toString() + "/";
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Any error from the probe falls back the same way, so cacheDir is never
                        // left null once initCacheDir has run.
                        cacheDir = context.getCacheDir().toString() + "/";
                    }
                }
            } else {
                File createTestFile = null;
                try {
                    createTestFile = new File(cacheDir, "temp");
                    // This is the same probe as above, used when the external folder already
                    // existed.
                    if (createTestFile.createNewFile()) createTestFile.delete();
                    else cacheDir = context.getCacheDir().toString() + "/";
                } catch (Exception e) {
                    e.printStackTrace();
                    cacheDir = context.getCacheDir().toString() + "/";
                }
            }
        } else cacheDir = context.getCacheDir().toString() + "/";
    }

    /**
     * 经过initCacheDir之后, 获得SD卡目录或应用默认缓存目录
     */
    public static String getCacheDir() {
        // Returns null until initCacheDir has been called, and the first result is returned after
        // that.
        return cacheDir;
    }

}
