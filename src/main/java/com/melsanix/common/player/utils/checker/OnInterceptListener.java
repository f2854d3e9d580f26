/*
 * Per-checker hooks; BaseChecker forwards its intercept calls here with the object the checker
 * passes.
 */
package com.melsanix.common.player.utils.checker;

public interface OnInterceptListener {

    /** 正向拦截（确认拦截） */
    boolean onPositiveIntercept(CheckManager manager, Object obj);

    /** 负向拦截（否认拦截） */
    boolean onNegativeIntercept(CheckManager manager, Object obj);

}
