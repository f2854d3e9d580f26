/*
 * Wraps a LinkedList FIFO queue so that each operation holds the instance lock. Threads can then
 * offer, poll, size and clear without interleaving inside a single call.
 */
package com.norlelor.video.player.interact.player;

import java.util.LinkedList;
import java.util.Queue;

public class ConcurrentQueue<T> {

    private final Queue<T> mQueue;

    public ConcurrentQueue() {
        mQueue = new LinkedList<>();
    }

    public synchronized boolean offer(T t) {
        return mQueue.offer(t);
    }


    /**
     * Returns null when the queue is empty. A stored null element therefore looks the same as an
     * empty queue.
     */
    public synchronized T poll() {
        return mQueue.poll();
    }

    public synchronized int size() {
        return mQueue.size();
    }

    public synchronized void clear() {
        mQueue.clear();
    }
}
