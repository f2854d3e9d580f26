/*
 * Runs queued checkers one after another and reports the outcome to an OnCheckListener. Each step
 * is taken off the front of the queue before it runs, so one run uses up the queue. The next step
 * starts only when the current checker calls callNext, which re-enters startCheckInternal. For
 * example, with A and B added, startCheck runs A, A's callNext runs B, and B's callNext finds the
 * queue empty and fires onAllPass.
 */
package com.melsanix.common.player.utils.checker;

import android.content.Context;

import java.util.LinkedList;

public class CheckManager {

    public Context mContext;
    public LinkedList<BaseChecker> mCheckTasks;
    public OnCheckListener mOnCheckListener;

    public CheckManager(Context context) {
        mContext = context;
        mCheckTasks = new LinkedList<>();
    }

    public static CheckManager with(Context context) {
        return new CheckManager(context);
    }

    public CheckManager addCheck(BaseChecker checker) {
        return addCheck(checker, null);
    }

    /**
     * A null checker is still queued; when it is reached, it reports code 0 and ends the run.
     */
    public CheckManager addCheck(BaseChecker checker, OnInterceptListener onInterceptListener) {
        if (checker != null)
            checker.setOnInterceptListener(onInterceptListener);
        mCheckTasks.add(checker);
        return this;
    }

    /** 开始执行链接检查动作 */
    public void startCheck(OnCheckListener listener) {
        // Replaces any earlier listener; with none set, results are dropped.
        this.mOnCheckListener = listener;
        startCheckInternal();
    }

    /** 开始内部检查逻辑 */
    public void startCheckInternal() {
        // 所有任务不为空并且任务个数大于0
        if (mCheckTasks != null && mCheckTasks.size() > 0) {
            BaseChecker checker = mCheckTasks.removeFirst(); // 取出队列中的第一个任务
            if (checker == null) {
                callError(0, "checker不能为空");
                return;
            }
            checker.handleCheck(this); // 处理任务执行
        } else {
            // 全部任务结束，返回结果
            callAllPass();
        }
    }

    /** 回调所有检查均通过 */
    private void callAllPass() {
        if (mOnCheckListener != null) {
            mOnCheckListener.onAllPass();
        }
    }

    /** 回调检查失败 */
    public void callError(int errorCode, String errorMsg) {
        if (mOnCheckListener != null) {
            mOnCheckListener.onError(errorCode, errorMsg);
        }
    }

    /** 获取上下文 */
    public Context getContext() {
        return mContext;
    }

    public boolean checkContext() {
        return getContext() != null;
    }

    public void clearCheck() {
        if (mCheckTasks != null) {
            mCheckTasks.clear();
        }
    }

}
