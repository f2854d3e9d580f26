/*
 * Wraps MobclickAgent in an eagerly created singleton. Its setters return the instance so calls
 * can be chained. The debug flag set by setDebugModel suppresses the activity and page tracking
 * calls while it is true. postEvent sends events whatever that flag says.
 */
package com.dalsaria.zenith.library.provider.util.analytics;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 描述：友盟统计类
 * 功能：友盟调用api统一管理
 * <p>
 * 1.页面统计
 * 2.事件统计
 */
public class AnalyticsManager {

    private static AnalyticsManager instance = new AnalyticsManager();

    /**
     * When true, onActivityResume, onActivityPause, onPageStart and onPageEnd do nothing.
     */
    private boolean isDebug = false;

    public static AnalyticsManager getInstance() {
        return instance;
    }

    /**
     * 配置友盟appKey和渠道
     *
     * @param context
     * @param id
     * @param channel
     */
    public AnalyticsManager initUMCount(Context context, AnalyticsID id, String channel) {

        // Starts the agent with the appKey taken from the AnalyticsID and the given channel.
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(context, id.getKeyString(), channel));

        MobclickAgent.b(false);
        return this;
    }

    /**
     * 设置是否采取debug模式，在日志模式采取日志模式，在线模式采用在线模式
     *
     * @param isDebug
     */
    public AnalyticsManager setDebugModel(boolean isDebug) {
        this.isDebug = isDebug;
        MobclickAgent.a(!this.isDebug);
        MobclickAgent.c(this.isDebug);
        return this;
    }

    //--------------------------------------页面统计

    /**
     * 在onResume函数中调用onResume方法和onStart方法
     *
     * @param activity
     */
    public void onActivityResume(Activity activity) {
        if (!isDebug) {
            MobclickAgent.onResume(activity);
        }
    }

    /**
     * 在onPause函数中调用onPause方法和onStop方法
     *
     * @param activity
     */
    public void onActivityPause(Activity activity) {
        if (!isDebug) {
            MobclickAgent.onPause(activity);
        }
    }

    /**
     * 开始统计一个计时事件(页面，fragment)
     */
    public void onPageStart(String tag) {
        if (!isDebug) {
            MobclickAgent.onPageStart(tag);
        }
    }

    /**
     * 结束一个计时事件(页面，fragment)
     */
    public void onPageEnd(String tag) {
        if (!isDebug) {
            MobclickAgent.onPageEnd(tag);
        }
    }
    //--------------------------------------事件统计

    public void postEvent(Context context, HashMap<String, String> map, String eventId) {
        if (map != null && !map.isEmpty()) {
            // A null or empty map sends the event id with no attributes.
            MobclickAgent.onEvent(context, eventId, map);
        } else {
            MobclickAgent.onEvent(context, eventId);
        }
        // Logs this manager's toString, not the event id or its attributes.
        Log.i(getClass().getSimpleName(), "post: " + this);
    }


}
