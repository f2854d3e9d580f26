/*
 * Polls a caller-supplied position on a Handler's looper and fires listeners once the position
 * reaches registered checkpoints. start() posts the first check; each handleMessage reads the
 * provider, scans the checkpoint list, drops reached ONCE checkpoints, then notifies each reached
 * checkpoint's listener and reposts itself after mInterval ms while running with checkpoints left.
 * An optional state listener brackets every pass with onCheckPreparing, a per-checkpoint
 * onPositionCheckStart and onCheckFinish. All public methods and handleMessage synchronize on the
 * instance, so checkpoints can be added or removed from other threads while the looper thread runs
 * checks.
 */
package com.norlelor.video.player.interact.script.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.norlelor.video.lib.framework.core.utils.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class InteractPositionChecker<T extends Number & Comparable<T>> extends Handler {
    private static final int MSG_CHECK = 0;
    /**
     * Lower bound in milliseconds that setCheckInterval and reset apply to the polling delay;
     * setCheckIntervalUnlimited bypasses it.
     */
    private static final int MIN_INTERVAL = 400;

    /**
     * Carries the instance's hash in hex so log lines from different checkers can be told apart;
     * toString returns it as well.
     */
    private final String TAG = "Player/Lib/Utils/PositionChecker@" + Integer.toHexString(hashCode());

    private final IPositionProvider<T> mProvider;
    /**
     * Registration order is scan order, and therefore notification order within one pass.
     */
    private final List<CheckPoint<T>> mCheckPointList = new ArrayList<CheckPoint<T>>();
    private int mInterval = MIN_INTERVAL;
    /**
     * Set only by start and cleared by stop and reset; handleMessage reschedules only while it is
     * true.
     */
    private boolean mRunning;
    private PositionCheckStateListener<T> positionCheckListener;

    /**
     * 用于在每个checkpoint，确保满足了所有(时间<=position)的checkpoint的回调
     */
    private List<CheckPoint<T>> reachedList = new ArrayList<CheckPoint<T>>(10);

    /**
     * The looper decides which thread runs handleMessage and so every listener callback; the
     * checker stays idle until start() is called.
     */
    public InteractPositionChecker(IPositionProvider<T> provider, Looper looper) {
        super(looper);

        mProvider = provider;
        mRunning = false;
    }

    public synchronized void registerPositionCheckListener(PositionCheckStateListener<T> positionCheckListener) {
        this.positionCheckListener = positionCheckListener;
    }

    /**
     * 检查点
     */
    public static class CheckPoint<T extends Number & Comparable> {
        private T mPosition;
        private OnCheckPointReachListener<T> mListener;
        private CheckType mType;
        private Object mObj;

        /**
         * Package-private, so checkpoints are created through addCheckPoint; a null listener
         * throws IllegalArgumentException, so every registered checkpoint has a listener. obj is
         * carried along for the listener to read back via getObject.
         */
        CheckPoint(T position, final CheckType type, OnCheckPointReachListener<T> listener, final Object obj) {
            mPosition = position;
            mType = type;
            mListener = listener;
            if (mListener == null) {
                throw new IllegalArgumentException("OnCheckPointReachListener can't be null");
            }
            mObj = obj;
        }

        public T getPosition() {
            return mPosition;
        }

        public OnCheckPointReachListener<T> getListener() {
            return mListener;
        }

        public CheckType getType() {
            return mType;
        }

        public Object getObject() {
            return mObj;
        }

        @Override
        public String toString() {
            return "CheckPoint@" + Integer.toHexString(hashCode()) + "(mPosition=" + mPosition + ", mType=" + mType + ", mListener=" + mListener;
        }
    }

    /**
     * 检查类型
     */
    public enum CheckType {

        ONCE,    //触发过一次后，不会再触发

        /**
         * Fires on every pass while the position is at or past the checkpoint, and stays
         * registered until removed.
         */
        PERSIST,
    }

    ;

    /**
     * 位置提供者，通常由调用者实现
     */
    public interface IPositionProvider<T extends Number & Comparable> {
        public T getPosition();
    }

    /**
     * 检查点触发监听器
     */
    public interface OnCheckPointReachListener<T extends Number & Comparable> {
        public void onCheckPointReach(CheckPoint<T> checkPoint, final T position);
    }

    /**
     * 位置检查事件监听器
     */
    public interface PositionCheckStateListener<T extends Number & Comparable<T>> {

        void onPositionCheckStart(final T position, final CheckPoint<T> checkPoint);

        void onCheckFinish();

        void onCheckPreparing(final T position);
    }

    @Override
    public String toString() {
        return TAG;
    }

    @Override
    public synchronized void handleMessage(Message msg) {
        T position = mProvider.getPosition();

        if (null != positionCheckListener) {
            positionCheckListener.onCheckPreparing(position);
        }

        // reachedList is reused across passes, so it is emptied before this pass collects into it.
        reachedList.clear();
        if (mRunning && !mCheckPointList.isEmpty()) {
            for (int index = 0; index < mCheckPointList.size(); index++) {
                CheckPoint<T> checkPoint = mCheckPointList.get(index);

                if (null != positionCheckListener) {
                    positionCheckListener.onPositionCheckStart(position, checkPoint);
                }

                // The checkpoint position is parsed into a Long from its string form and compared
                // with the current position; e.g. position 5200 against checkpoint 5000 gives a
                // non-negative result, so the checkpoint counts as reached, and so does position
                // 5000 itself.
                if (((Comparable) position).compareTo(Long.valueOf(checkPoint.getPosition().toString())) >= 0) {
                    if (checkPoint.getType() == CheckType.ONCE) {
                        // Removing at index shifts the next checkpoint into this slot, so index
                        // steps back to test it; with [A(ONCE), B] and A reached, index goes from
                        // 0 to -1 and the loop's increment revisits 0, now B.
                        mCheckPointList.remove(index);
                        index--;
                    }
                    reachedList.add(checkPoint);
                }

            }
        }

        //遍历通知列表
        for (int i = 0; i < reachedList.size(); i++) {
            // Listeners run only after the scan has finished, so one that adds or removes
            // checkpoints does not change mCheckPointList mid-scan; they run on the looper thread
            // while this object's lock is held.
            OnCheckPointReachListener<T> listener = reachedList.get(i).getListener();
            if (LogUtils.mIsDebug) {
                LogUtils.d(TAG, "handleMessage() position=" + position + ", notify listener " + listener + ", item=" + reachedList.get(i));
            }
            if (listener != null) {
                listener.onCheckPointReach(reachedList.get(i), position);
            }
        }

        if (null != positionCheckListener) {
            positionCheckListener.onCheckFinish();
        }

        // Polling ends itself when stopped or once the list is empty; after that addCheckPoint
        // alone schedules nothing and start() does nothing while mRunning is still true, so
        // addCheckPointAndCheck is what restarts it.
        if (!mRunning || mCheckPointList.isEmpty()) {
            removeMessages(MSG_CHECK);
        } else {
            // The delay counts from the end of this pass, so pass spacing is the interval plus the
            // time the pass took.
            Message checkMsg = obtainMessage(MSG_CHECK);
            sendMessageDelayed(checkMsg, mInterval);
        }
    }

    /**
     * 添加检查点并立刻触发一次检查
     *
     * @param position 播放位置
     * @param type     checkpoint类型
     * @param listener 监听器
     * @return 返回插入的checkpoint对象
     */
    public synchronized CheckPoint<T> addCheckPointAndCheck(T position, CheckType type, OnCheckPointReachListener<T> listener, Object obj) {
        if (LogUtils.mIsDebug) {
            LogUtils.d(TAG, "addCheckPointAndCheck(", position, ", ", type, ", ", listener, ") mRunning=", mRunning);
        }

        CheckPoint<T> checkPoint = addCheckPoint(position, type, listener, obj);

        if (mRunning) {
            // Pending delayed checks are dropped before posting an immediate one, so the new
            // checkpoint is tested on the next looper turn; while stopped it is only stored.
            removeMessages(MSG_CHECK);
            Message checkMsg = obtainMessage(MSG_CHECK);
            checkMsg.sendToTarget();
        }

        return checkPoint;
    }

    /**
     * 添加一个检查点(不执行检查)
     *
     * @param position 播放位置
     * @param type     检查点类型
     * @param listener 监听器
     * @return 返回插入的checkpoint对象
     */
    public synchronized CheckPoint<T> addCheckPoint(T position, CheckType type, OnCheckPointReachListener<T> listener, Object obj) {
        if (LogUtils.mIsDebug) {
            LogUtils.d(TAG, "addCheckPoint(", position, ", ", type, ", ", listener, ") mRunning=", mRunning);
        }

        CheckPoint<T> checkPoint = new CheckPoint<T>(position, type, listener, obj);
        // No check is scheduled here; the checkpoint is first tested by whatever pass is already
        // queued, if any.
        mCheckPointList.add(checkPoint);

        return checkPoint;
    }

    /**
     * 删除检查点
     *
     * @param checkPoint 条目
     * @return 是否成功删除
     */
    public synchronized boolean removeCheckPoint(CheckPoint<T> checkPoint) {
        if (LogUtils.mIsDebug) {
            LogUtils.d(TAG, "removeCheckPoint(", checkPoint, ") mRunning=", mRunning);
        }

        // CheckPoint does not override equals, so only the same instance returned by addCheckPoint
        // is removed.
        return mCheckPointList.remove(checkPoint);
    }

    /**
     * 删除同一listener注册的所有检查点
     *
     * @param listener 要删除的监听器
     */
    public synchronized void removeCheckPointListener(OnCheckPointReachListener<T> listener) {
        if (LogUtils.mIsDebug) {
            LogUtils.d(TAG, "removeCheckPointListener(", listener, ") mRunning=", mRunning);
        }

        Iterator<CheckPoint<T>> it = mCheckPointList.iterator();
        while (it.hasNext()) {
            // Compared by reference, so only checkpoints registered with this exact listener
            // object are removed.
            if (it.next().getListener() == listener) {
                it.remove();
            }
        }
    }

    public synchronized void clearCheckpoints() {
        if (LogUtils.mIsDebug) {
            LogUtils.d(TAG, "clearCheckpoints()");
        }

        // Polling is not stopped here; the next pass finds the list empty and stops rescheduling
        // while mRunning stays true.
        mCheckPointList.clear();
    }

    /**
     * 设置刷新位置时间间隔
     */
    public synchronized void setCheckInterval(int interval) {
        if (LogUtils.mIsDebug) {
            LogUtils.d(TAG, "setCheckInterval(" + interval + ")");
        }

        mInterval = interval;
        // Values under 400 are raised to it, e.g. 100 becomes 400; a message already queued keeps
        // its old delay.
        if (mInterval < MIN_INTERVAL) {
            mInterval = MIN_INTERVAL;
        }
    }

    public synchronized void setCheckIntervalUnlimited(int interval) {
        if (LogUtils.mIsDebug) {
            LogUtils.d(TAG, "setCheckInterval(" + interval + ")");
        }

        mInterval = interval;
    }

    /**
     * 开始检查
     */
    public synchronized void start() {
        if (LogUtils.mIsDebug) {
            LogUtils.d(TAG, "start() mRunning=" + mRunning);
        }

        // Calling start while running does nothing; otherwise pending checks are removed and one
        // immediate pass is posted, which then keeps itself going.
        if (!mRunning) {
            mRunning = true;
            removeMessages(MSG_CHECK);
            Message checkMsg = obtainMessage(MSG_CHECK);
            checkMsg.sendToTarget();
        }
    }

    /**
     * 停止检查
     */
    public synchronized void stop() {
        if (LogUtils.mIsDebug) {
            LogUtils.d(TAG, "stop() mRunning=" + mRunning);
        }

        // handleMessage holds the same lock, so stop cannot interleave with a pass, and removing
        // MSG_CHECK drops the next one.
        mRunning = false;
        removeMessages(MSG_CHECK);
    }

    /**
     * 复位到初始状态
     */
    public synchronized void reset() {
        if (LogUtils.mIsDebug) {
            LogUtils.d(TAG, "reset()");
        }

        // Passing null removes every pending message and posted callback on this handler, not only
        // MSG_CHECK; the state listener stays registered.
        removeCallbacksAndMessages(null);
        mInterval = MIN_INTERVAL;
        mRunning = false;
        mCheckPointList.clear();
    }

    /**
     * 是否正在开启检查
     */
    public synchronized boolean isRunning() {
        if (LogUtils.mIsDebug) {
            LogUtils.d(TAG, "isRunning() return " + mRunning);
        }

        return mRunning;
    }
}
