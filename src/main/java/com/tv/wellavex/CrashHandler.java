/*
 * Replaces the process's default uncaught-exception handler with one shared instance; once init()
 * has run, an uncaught exception on any thread prints its message and kills the process.
 */
package com.tv.wellavex;

import android.util.Log;

/**
 * 全局异常捕获
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static String TAG = CrashHandler.class.getSimpleName();
    // 系统默认的UncaughtException处理类
    private Thread.UncaughtExceptionHandler defaultHandler;
    //CrashHandler实例
    private static CrashHandler INSTANCE = new CrashHandler();

    private CrashHandler() {
    }

    /**
     * 获取CrashHandler实例
     */
    public static CrashHandler getInstance() {
        // The instance is created when the class loads, so every call returns the same handler.
        return INSTANCE;
    }

    /**
     * 获取系统默认的UncaughtException处理器,
     * 设置该CrashHandler为程序的默认处理器
     */
    public final void init() {
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     */
    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
       // With a non-null throwable the process ends here, so the three-second wait and the exits
       // below run only for a null one.
       if (throwable != null) {
           System.out.println(throwable.getMessage() + "...m");
           android.os.Process.killProcess(android.os.Process.myPid());
           System.exit(1);
       }
        try {
            Thread.sleep(3000L);
        } catch (InterruptedException e) {
            Log.e(TAG, "error : ", e);
        }
        //强制应用退出
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(1);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

}
