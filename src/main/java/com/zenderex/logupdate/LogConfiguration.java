/*
 * Fluent builder for the logging setup: callers chain create() and the setters to supply the app
 * key, the app secret and the collect, load and write strategies, then call init with a Context.
 * init checks every value and hands this configuration to the LogLoader singleton, returning that
 * instance. The setters can run in any order and more than once, the last value wins, and nothing
 * is checked until init.
 */
package com.zenderex.logupdate;

import android.content.Context;
import android.text.TextUtils;

import com.zenderex.logupdate.logcollect.ILogCollectStrategy;
import com.zenderex.logupdate.logload.ILogLoadStrategy;
import com.zenderex.logupdate.logwrite.ILogWriteStrategy;

public class LogConfiguration {


    public String appkey;
    public String appSecret;
    public ILogCollectStrategy logCollectStrategy;
    public ILogLoadStrategy logLoadStrategy;
    public ILogWriteStrategy logWriteStrategy;


    /**
     * Returns a new instance on each call, so settings are not shared between builders.
     */
    public static LogConfiguration create() {
        return new LogConfiguration();
    }


    /**
     * 设置AppKey ,必须有
     */
    public LogConfiguration setAppkey(String appkey) {
        this.appkey = appkey;
        return this;
    }

    /**
     * 设置AppSecret，必须有
     */
    public LogConfiguration setAppSecret(String appSecret) {
        this.appSecret = appSecret;
        return this;
    }

    /**
     * 设置日志收集的策略，可以自己决定哪些数据需要上报到日志中。
     */
    public LogConfiguration setLogCollectStrategy(ILogCollectStrategy logCollectStrategy) {
        this.logCollectStrategy = logCollectStrategy;
        return this;
    }

    /**
     * 设置日志上传统计，自己去写上传的逻辑
     */
    public LogConfiguration setLogLoadStrategy(ILogLoadStrategy logLoadStrategy) {
        this.logLoadStrategy = logLoadStrategy;
        return this;
    }

    /**
     * 设置日志写入的策略
     */
    public LogConfiguration setLogWriteStrategy(ILogWriteStrategy logWriteStrategy) {
        this.logWriteStrategy = logWriteStrategy;
        return this;
    }

    /**
     * Synchronized on this builder only, so init calls on different builders can still reach the
     * shared LogLoader at the same time. The checks run in a fixed order, and the first missing
     * item throws NullPointerException; an empty key or secret fails the same way as null.
     */
    public synchronized LogLoader init(Context context) {
        if (context == null) {
            throw new NullPointerException("context 必须有");
        }
        if (TextUtils.isEmpty(appkey)) {
            throw new NullPointerException("appkey 不能为空！！！");
        }
        if (TextUtils.isEmpty(appSecret)) {
            throw new NullPointerException("appSecret 不能为空！！！");
        }
        if (logCollectStrategy == null) {
            throw new NullPointerException("日志收集的策略必须有一个");
        }
        if (logLoadStrategy == null) {
            throw new NullPointerException("日志上报的策略必须有一个");
        }

        if (logWriteStrategy == null) {
            throw new NullPointerException("日志写入的策略必须有一个");
        }
        LogLoader logLoader = LogLoader.getInstance();
        logLoader.initLog(context, this);

        return logLoader;


    }


}
