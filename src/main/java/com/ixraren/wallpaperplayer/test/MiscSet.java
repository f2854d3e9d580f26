/*
 * Holds the test bed's miscellaneous actions as a PropertySet. Setting one of the enum-valued keys
 * stores the value and then performs the matching action at once. Debug values run an
 * exception-cost benchmark, dump the heap or show the first line of a log file. Versions values
 * either download an APK and open it for install, or update plugins from that version's URL. Extra
 * values restart the app, kill one of its processes or finish the activity. The Activity taken
 * from the TestBed provides the context for toasts, files, system services and intents.
 */
package com.ixraren.wallpaperplayer.test;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.widget.Toast;

import com.ixraren.base.debug.Hprof;
import com.ixraren.base.debug.Log;
import com.ixraren.base.plugin.PluginManager;
import com.ixraren.base.prop.PropKey;
import com.ixraren.base.prop.PropertySet;
import com.ixraren.base.util.network.HttpHelper;
import com.ixraren.base.util.network.HttpHelper.OnDownloadListener;
import com.ixraren.base.util.reflect.ClassWrapper;
import com.ixraren.base.util.thread.WorkThread;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

@SuppressLint("SdCardPath")
public class MiscSet extends PropertySet
{
    private static final String TAG = "MiscSet";

    /**
     * Calls android.os.SystemProperties.get with a default value through reflection. This runs
     * once when the class loads, and Versions reuses the result for WORK.
     */
    static final String WORK_URL = (String) new ClassWrapper<String>("android.os.SystemProperties")
            .invoke("get", "persist.wplayer.workurl", "file:///data/cifs/data/app/");

    public static final PropKey<Debug> PROP_DEBUG     = new PropKey<Debug>("调试");
    public static final PropKey<Versions> PROP_UPDATE = new PropKey<Versions>("更新",
            new Versions[] {
                Versions.RELEASE,
                Versions.DEVELOP,
                Versions.DAILY,
                Versions.TEST,
                Versions.WORK});
    public static final PropKey<Versions> PROP_PLUGIN = new PropKey<Versions>("插件");
    public static final PropKey<Extra> PROP_EXTRA     = new PropKey<Extra>("其他");
    public static final PropKey<String> PROP_VERSION  = new PropKey<String>("版本");

    Activity mActivity;
    private TestBed mTestBed;

    MiscSet(TestBed testBed)
    {
        mTestBed = testBed;
        mActivity = mTestBed.mActivity;
        setProp(PROP_VERSION, "1.2.0_ppos_33");
    }

    @Override
    public synchronized <E> void setProp(PropKey<E> key, E value)
    {
        // The value is stored before the action runs, so the key keeps the last choice even if the
        // action below throws.
        super.setProp(key, value);

        if (key == PROP_DEBUG)
        {
            // The value must be non-null for the enum keys, because switching on a null enum
            // throws NullPointerException.
            switch ((Debug) value)
            {
                case EXCEPTION:
                    // The benchmark is posted to the WorkThread handler rather than run on the
                    // caller's thread.
                    WorkThread.getHandler().post(new Runnable() {
                        @Override
                        public void run()
                        {
                            testException();
                        }
                    });
                    break;
                case READ_LOG:
                    try
                    {
                        // Only the first line is shown. Any failure while opening or reading the
                        // file is logged and otherwise ignored.
                        InputStream is = new FileInputStream("/data/data/com.ixraren.launcher/cache/ppbox.log");
                        BufferedReader br = new BufferedReader(new InputStreamReader(is));
                        String line = br.readLine();
                        Toast.makeText(mActivity, line, Toast.LENGTH_SHORT).show();
                        is.close();
                    }
                    catch (Exception e)
                    {
                        Log.w(TAG, "READ_LOG", e);
                    }
                    break;
                case HPROF:
                    Hprof.dump(mActivity);
                    break;
            }
        }
        else if (key == PROP_UPDATE)
        {
            String apk = null;
            // Example: for RELEASE and a uid other than 1000, the download URL is RELEASE's base
            // URL with WallpaperPlayerServiceDemo.apk appended. The file is saved under that same
            // name in the app's files directory.
            int uid = android.os.Process.myUid();
            if (uid == 1000) // system uid
            {
                apk = "WallpaperPlayerService.apk";
            }
            else
            {
                apk = "WallpaperPlayerServiceDemo.apk";
            }
            String url = ((Versions)value).getUrl() + apk;
            final File file = new File(mActivity.getFilesDir(), apk);
            try
            {
                // Creates the file and makes it readable by all users before the download. The
                // package installer opened below runs outside this app and has to read it. A
                // failure here is only logged, and the download still starts.
                file.createNewFile();
                file.setReadable(true, false);
            }
            catch (Exception e)
            {
                Log.w(TAG, "UPDATE", e);
            }
            Log.d(TAG, "UPDATE file=" + file);
            // The download runs asynchronously and the listener fires later with the outcome.
            // Nothing is launched when succ is false.
            HttpHelper.downloadAsync(url, file, new OnDownloadListener() {
                @Override
                public void onDownload(boolean succ)
                {
                    Log.d(TAG, "UPDATE onDownload " + succ);
                    if (succ)
                    {
                        try
                        {
                            // Repeated after the download so the finished file is readable by all
                            // before it is handed to the installer.
                            file.createNewFile();
                            file.setReadable(true, false);
                        }
                        catch (Exception e)
                        {
                            Log.w(TAG, "UPDATE", e);
                        }
                        // A file Uri with the APK MIME type lets ACTION_VIEW open the system
                        // package installer.
                        Uri url = Uri.fromFile(file);
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(url, "application/vnd.android.package-archive");
                        mActivity.startActivity(intent);
                    }
                }
            });
        }
        else if (key == PROP_PLUGIN)
        {
            // The plugin manager gets the version's base URL as is, with no APK name appended.
            final String url = ((Versions)value).getUrl();
            PluginManager.getInstance().updatePlugins(url);
        }
        else if (key == PROP_EXTRA)
        {
            switch ((Extra)value)
            {
                case RESTART:
                    // Schedules this activity to relaunch one second later through an RTC alarm,
                    // then ends the whole process with System.exit. The alarm has to be set before
                    // the exit, or nothing would relaunch. FLAG_CANCEL_CURRENT replaces any
                    // earlier pending restart.
                    Intent launch = new Intent(mActivity, mActivity.getClass());
                    PendingIntent pi = PendingIntent.getActivity(mActivity,
                            123456,
                            launch, PendingIntent.FLAG_CANCEL_CURRENT);
                    AlarmManager am = (AlarmManager) mActivity.getSystemService(Context.ALARM_SERVICE);
                    am.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, pi);
                    System.exit(0);
                    break;
                case RESTART_SERVICE:
                case RESTART_PROVIDER:
                case RESTART_PLAYER:
                    // A short name starting with ':' is expanded with this app's package name:
                    // ":player" becomes the package name followed by ":player". RESTART_SERVICE
                    // already carries a full process name and is used unchanged.
                    String p = ((Extra)value).getExtra();
                    if (p.startsWith(":"))
                    {
                        p = mActivity.getPackageName() + p;
                    }
                    final String processName = p;
                    ActivityManager am2 = (ActivityManager) mActivity.getSystemService(Context.ACTIVITY_SERVICE);
                    List<RunningAppProcessInfo> list = am2.getRunningAppProcesses();
                    // Kills every running process whose name matches exactly; if none matches,
                    // nothing happens.
                    for (RunningAppProcessInfo rapi : list)
                    {
                        if (rapi.processName.equals(processName))
                        {
                            android.os.Process.killProcess(rapi.pid);
                        }
                    }
                    break;
                case EXIT:
                    mActivity.finish();
                    break;
            }
        }
    }

    /**
     * Variant with a try block inside each of the 10,000,000 iterations. Nothing throws, so it
     * returns 10,000,000.
     */
    int try1()
    {
        int count = 0;
        for (int i = 0; i < 10000000; ++i)
        {
            try
            {
                count++;
            }
            catch (Throwable e)
            {
            }
        }
        return count;
    }

    /**
     * The loop sits inside a try. After a caught throwable, the failing index is skipped and the
     * loop resumes from there. With no throw, the loop runs once and break exits with count
     * 10,000,000.
     */
    int try2()
    {
        int count = 0;
        int i = 0;
        while (true)
        {
            try
            {
                for (; i < 10000000; ++i)
                {
                    count++;
                }
                break;
            }
            catch (Throwable e)
            {
                i++;
            }
        }
        return count;
    }

    /**
     * A single try wraps the whole loop. Nothing throws, so it returns 10,000,000.
     */
    int try3()
    {
        int count = 0;
        try
        {
            for (int i = 0; i < 10000000; ++i)
            {
                count++;
            }
        }
        catch (Throwable e)
        {
        }
        return count;
    }

    int try4()
    {
        int count = 0;
        try
        {
            // 0 / 0 throws ArithmeticException before the loop starts. The loop never runs and the
            // method returns 0, so this variant times a single thrown exception.
            count = 0 / 0;
            for (int i = 0; i < 10000000; ++i)
            {
                count++;
            }
        }
        catch (Throwable e)
        {
        }
        return count;
    }

    int try5()
    {
        int count = 0;
        for (int i = 0; i < 100000; ++i)
        {
            try
            {
                // count starts at 0, so count / count throws ArithmeticException on every pass and
                // count is never updated. That makes 100,000 exceptions thrown and caught, and the
                // method returns 0.
                count = count / count + 1;
            }
            catch (Throwable e)
            {
            }
        }
        return count;
    }

    /**
     * Times each variant with uptimeMillis and shows each duration in its own toast. The variants
     * run one after another on the same thread, so each timing starts only after the previous
     * variant finishes.
     */
    void testException()
    {
        long start;
        long ms;

        start = SystemClock.uptimeMillis();
        try1();
        ms = SystemClock.uptimeMillis() - start;
        Toast.makeText(mActivity, "testException try1 " + ms + " milliseconds", Toast.LENGTH_SHORT).show();

        start = SystemClock.uptimeMillis();
        try2();
        ms = SystemClock.uptimeMillis() - start;
        Toast.makeText(mActivity, "testException try2 " + ms + " milliseconds", Toast.LENGTH_SHORT).show();

        start = SystemClock.uptimeMillis();
        try3();
        ms = SystemClock.uptimeMillis() - start;
        Toast.makeText(mActivity, "testException try3 " + ms + " milliseconds", Toast.LENGTH_SHORT).show();

        start = SystemClock.uptimeMillis();
        try4();
        ms = SystemClock.uptimeMillis() - start;
        Toast.makeText(mActivity, "testException try4 " + ms + " milliseconds", Toast.LENGTH_SHORT).show();

        start = SystemClock.uptimeMillis();
        try5();
        ms = SystemClock.uptimeMillis() - start;
        Toast.makeText(mActivity, "testException try5 " + ms + " milliseconds", Toast.LENGTH_SHORT).show();
    }

    /**
     * Actions for PROP_DEBUG; toString returns the label instead of the constant name.
     */
    public static enum Debug
    {
        EXCEPTION("异常性能"),
        HPROF("内存导出"),
        READ_LOG("读取日志");

        private String mDesc;

        private Debug(String desc)
        {
            mDesc = desc;
        }

        @Override
        public final String toString()
        {
            return mDesc;
        }
    }

    /**
     * Each constant pairs a label with a base URL. The update action appends an APK file name to
     * that URL, and the plugin action uses it as is.
     */
    public static enum Versions
    {
        /**
         * The condition compares two different string literals, so it is false and CURRENT takes
         * the built URL rather than WORK_URL.
         */
        CURRENT(
                "当前版本",
                ("<TEST>".equals("ppos") ?
                                WORK_URL
                                : "http://203.0.113.10/package/WallpaperPlayer/index.php?extra="
                                    + "ppos".toLowerCase() + "/33&path=")),
        RELEASE(
                "正式版本",
                "http://203.0.113.10/package/WallpaperPlayer/index.php?extra=release/last&path="),
        DEVELOP(
                "开发版本",
                "http://203.0.113.10/package/WallpaperPlayer/index.php?extra=develop/last&path="),
        DAILY(
                "日常版本",
                "http://203.0.113.10/package/WallpaperPlayer/index.php?extra=daily/last&path="),
        TEST(
                "测试版本",
                "http://203.0.113.10/package/WallpaperPlayer/index.php?extra=test/last&path="),
        WORK(
                "工作版本",
                WORK_URL);

        private String mDesc;
        private String mUrl;

        private Versions(String desc, String url)
        {
            mDesc = desc;
            mUrl = url;
        }

        @Override
        public final String toString()
        {
            return mDesc;
        }

        public final String getUrl()
        {
            return mUrl;
        }
    }

    /**
     * Actions for PROP_EXTRA. Constants built with the one-argument constructor have a null extra.
     * setProp reads getExtra only for the three RESTART_ values that take a process name, and all
     * three set it.
     */
    public static enum Extra
    {
        RESTART("重启应用"),
        RESTART_SERVICE("重启服务", "com.ixraren.wallpaperplayer.service"),
        RESTART_PROVIDER("重启内容", ":provider"),
        RESTART_PLAYER("重启引擎", ":player"),
        EXIT("退出");

        private String mDesc;
        private String mExtra;

        private Extra(String desc)
        {
            mDesc = desc;
        }

        private Extra(String desc, String extra)
        {
            mDesc = desc;
            mExtra = extra;
        }

        @Override
        public final String toString()
        {
            return mDesc;
        }

        public final String getExtra()
        {
            return mExtra;
        }
    }
}
