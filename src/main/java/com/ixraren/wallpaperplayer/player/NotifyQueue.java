/*
 * Delivers queued notifications one at a time. push only enqueues an item, and poll or sync
 * removes a single item, marks the calling thread as the notify thread, snapshots the listeners,
 * and runs the item outside the lock, looping until the queue is empty. mNotifyThread is the
 * shared ownership flag for poll, lock/unlock and removeListener. While it is set, an async poll
 * returns at once, and sync callers wait on mLock until it is cleared and notifyAll runs. syncWith
 * can hold this queue closed until a Runnable pushed onto another queue is delivered there.
 */
package com.ixraren.wallpaperplayer.player;

import com.ixraren.base.debug.Log;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import static java.lang.Thread.currentThread;

/**
 * 事件队列, 在监听器抛出事件, 监听器不能确保返回之前, 某些事情不能发生.
 * 该对象可以确保之前的通知完成再通知新的事件.
 * 通知通过 #push 压入队列. 完成通知需调用 #poll().
 *
 * @param <Listener> 监听器类型
 */
public class NotifyQueue<Listener> {

    private static final String TAG = "NotifyQueue";

    /**
     * Put in place of a removed listener inside the current snapshot, so a removal during delivery
     * does not shift the array.
     */
    private Listener mNoopListener;
    /**
     * Listener snapshot reused across polls; toArray replaces it with a larger array once there
     * are more listeners than it can hold.
     */
    private Listener[] mListenerCopy;
    /**
     * Number of valid snapshot entries; it is non-zero only while an item is being invoked.
     */
    private int mListenerCopyCount = 0;
    private List<Object> mPendingNotifies = new ArrayList<Object>();
    private List<Listener> mListeners = new ArrayList<Listener>();
    private Object mLock = new Object();
    /**
     * The thread delivering an item, or the thread holding the queue through lock(); null when the
     * queue is idle.
     */
    private Thread mNotifyThread;

    @SuppressWarnings("unchecked")
    NotifyQueue(Listener noopListener) {
        mNoopListener = noopListener;
        // The array element type is the first interface of the no-op listener's class, so that
        // object must implement the Listener interface first. A class with no interfaces makes the
        // index throw. The starting capacity is 4.
        mListenerCopy = (Listener[]) Array.newInstance(noopListener.getClass().getInterfaces()[0], 4);
    }

    /**
     * 添加一个事件监听器
     *
     * @param listener 监听器
     */
    public void addListener(Listener listener) {
        synchronized (mLock) {
            if (!mListeners.contains(listener)) {
                mListeners.add(listener);
            }
        }
    }

    /**
     * 移除一个事件监听器
     */
    public void removeListener(Listener listener) {
        removeListener(listener, true);
    }

    /**
     * 以同步|异步的方式移除一个监听器
     *
     * @param listener 监听器
     * @param sync     指明是否同步
     */
    public void removeListener(Listener listener, boolean sync) {
        synchronized (mLock) {
            mListeners.remove(listener);
            // No delivery is running, so removing the listener from the list is enough.
            if (mListenerCopyCount == 0) return;
            // The removal comes from inside a callback on the delivering thread. Waiting there
            // would block on itself, so the listener is swapped out of the live snapshot instead.
            if (mNotifyThread == currentThread()) {
                for (int id = 0; id < mListenerCopyCount; id++) {
                    if (mListenerCopy[id] == listener) mListenerCopy[id] = mNoopListener;
                }
            } else if (sync) {
                while (mNotifyThread != null) {
                    try {
                        mLock.wait();
                    } catch (InterruptedException e) {
                        Log.w(TAG, "removeTaskStateChangeListener", e);
                    }
                }
            }
        }
    }

    /**
     * 将另一个通知队列加入上下文(使用该方法可以确保在当前通知完成后加入通知)
     *
     * @param syncTo 队列
     * @return 成功执行返回 true, 否则返回 false
     */
    public boolean syncWith(final NotifyQueue<Listener> syncTo) {
        // Claims this queue for the caller and fails if it is already delivering or held. The
        // Runnable releases the claim when syncTo delivers it, and unlock then drains the items
        // pushed here in the meantime.
        final Thread thread = currentThread();
        if (!lock(thread)) {
            return false;
        }
        syncTo.push(new Runnable() {

            @Override
            public void run() {
                NotifyQueue.this.unlock(thread);
            }
        });
        return true;
    }

    /**
     * 使用调用队列事件
     *
     * @param notify 队列事件(Runnable)
     */
    public void push(Object notify) {
        synchronized (mLock) {
            mPendingNotifies.add(notify);
        }
    }

    /**
     * 异步事件轮询(执行 push 进来的事件)
     */
    public void poll() {
        poll(false);
    }

    /**
     * 同步事件轮询(执行 push 进来的事件)
     */
    public void sync() {
        poll(true);
    }

    protected void poll(boolean sync) {
        while (true) {
            Object waitingNotification;
            synchronized (mLock) {
                if (mNotifyThread != null) {
                    // Another thread owns the queue; its poll loop, or unlock's poll, picks up the
                    // pending items.
                    if (!sync) {
                        return;
                    }
                    while (mNotifyThread != null) {
                        try {
                            mLock.wait();
                        } catch (InterruptedException e) {
                            Log.w(TAG, "poll", e);
                        }
                    }
                }
                if (mPendingNotifies.isEmpty()) return;
                mNotifyThread = currentThread();
                // The snapshot is taken under the lock, so listeners added or removed while invoke
                // runs do not change who receives this item.
                mListenerCopy = mListeners.toArray(mListenerCopy);
                mListenerCopyCount = mListeners.size();
                waitingNotification = mPendingNotifies.remove(0);
            }
            // Runs without holding mLock, so callbacks can push, add or remove listeners without
            // blocking other threads.
            invoke(mListenerCopy, mListenerCopyCount, waitingNotification);
            synchronized (mLock) {
                // Releases ownership and wakes sync pollers and synchronous removeListener callers
                // waiting on mLock.
                mListenerCopyCount = 0;
                mNotifyThread = null;
                mLock.notifyAll();
            }
        }
    }

    protected boolean lock(Thread thread) {
        Log.d(TAG, "lock");
        synchronized (mLock) {
            if (mNotifyThread == null) {
                mNotifyThread = thread;
                return true;
            }
            return false;
        }
    }

    protected boolean unlock(Thread thread) {
        Log.d(TAG, "unlock");
        synchronized (mLock) {
            // Only the exact Thread object recorded by lock() can release the queue.
            if (mNotifyThread != thread) return false;
            mNotifyThread = null;
            mLock.notifyAll();
        }
        poll();
        return true;
    }

    /**
     * The base implementation runs Runnable items and silently drops every other kind of item.
     * Overrides can dispatch to the first cnt entries of the listeners array.
     */
    protected void invoke(Listener[] listeners, int cnt, Object notify) {
        if (notify instanceof Runnable) ((Runnable) notify).run();
    }
}
