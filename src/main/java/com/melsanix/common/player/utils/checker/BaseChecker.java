/*
 * Base of one step in a check chain run by CheckManager. handleCheck guards the manager and its
 * context, then hands off to the subclass's onHandleCheck. That method calls callNext to move to
 * the next step, or callError to report failure. Intercept calls are forwarded to the listener
 * that addCheck attached.
 */
package com.melsanix.common.player.utils.checker;

import android.util.Log;

public abstract class BaseChecker {

    public static final String TAG = "BaseChecker";

    public OnInterceptListener mOnInterceptListener;

    public void setOnInterceptListener(OnInterceptListener onInterceptListener) {
        mOnInterceptListener = onInterceptListener;
    }

    public abstract void onHandleCheck(CheckManager manager);

    /** 处理检查 */
    public final void handleCheck(CheckManager manager) {
        if (manager == null)
            throw new NullPointerException("manager不能为空");

        if (!manager.checkContext()) {
            Log.e(TAG, "handleCheck: context不能为空");
            callError(manager, 0, "handleCheck: context不能为空");
            return;
        }
        onHandleCheck(manager);
    }

    /** 进入下一个检查任务 */
    public final void callNext(CheckManager manager) {
        manager.startCheckInternal();
    }

    /** 回调错误信息 */
    public final void callError(CheckManager manager, int errorCode, String errorMsg) {
        if (manager == null) throw new NullPointerException("manager不能为空");
        manager.callError(errorCode, errorMsg);
    }

    /** 正向拦截（确认拦截） */
    public boolean callPositiveIntercept(CheckManager manager, Object obj) {
        if (mOnInterceptListener != null) {
            return mOnInterceptListener.onPositiveIntercept(manager, obj);
        }
        return false;
    }

    /** 负向拦截（否认拦截） */
    public boolean callNegativeIntercept(CheckManager manager, Object obj) {
        if (mOnInterceptListener != null) {
            return mOnInterceptListener.onNegativeIntercept(manager, obj);
        }
        return false;
    }

}
