/*
 * Collects log items grouped by key and sends them to a LogChannel as one LogBatch with a packet
 * for each key. A send happens in three cases: when the total held reaches maxBatchSize, when a
 * timer task fires flushDelayMs after the first item reaches an empty queue, or at once through
 * addAndFlush, which uses the channel's sendNow instead of send. Every read and write of pending
 * is guarded by the static lock. Delayed flushes run on the Timer's daemon thread.
 */
package app.logupload;

import app.logmodel.LogBatch;
import app.logmodel.LogItem;
import app.logmodel.LogPacket;
import app.logutil.AppLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public final class LogBatchQueue {

    public final Timer timer;
    public static int maxBatchSize = 50;
    public static int flushDelayMs = 15 * 1000;
    /**
     * Static, so it is shared by every LogBatchQueue instance, not just this one.
     */
    public static final Object lock = new Object();
    public final HashMap<String, List<LogItem>> pending = new HashMap<String, List<LogItem>>();
    public FlushTask flushTask;

    public final LogChannel listener;

    public class FlushTask extends TimerTask {
        @Override
        public void run() {
            flush();
        }
    }

    public LogBatchQueue(LogChannel listener) {
        this.listener = listener;
        // A daemon timer thread does not keep the JVM alive for a flush that is still waiting.
        timer = new Timer("Log Sender Queue", true);
    }

    public void flush() {
        if (flushTask != null) {
            // Cancelling first stops an earlier delayed flush from firing later on items added
            // after this send.
            flushTask.cancel();
        }

        synchronized (lock) {
            if (!pending.isEmpty()) {
                Iterator<String> iter = pending.keySet().iterator();
                LogBatch batch = new LogBatch();
                while (iter.hasNext()) {
                    String key = iter.next();
                    LogPacket packet = LogPacket.fromItems(key, pending.get(key));
                    batch.addPacket(packet);
                }

                // The map is cleared even when there is no listener, so the items are then
                // discarded.
                pending.clear();
                if (listener != null) {
                    listener.send(batch);
                }
            }
        }
    }

    public void add(LogItem logItem) {
        if(logItem == null){
            return;
        }
        synchronized (lock) {
            String key = logItem.getKey();
            List<LogItem> packets = pending.get(key);
            boolean result = false;
            if (packets == null) {
                packets = new LinkedList<LogItem>();
                result = packets.add(logItem);
                pending.put(key, packets);
            } else {
                result = packets.add(logItem);
            }
            if (result) {
                // count is the total across all lists; for example, three keys holding 20, 20 and
                // 10 items give 50, which flushes at once.
                int count = 0;

                Iterator<String> iter = pending.keySet().iterator();
                while (iter.hasNext()) {
                    packets = pending.get(iter.next());
                    count += packets.size();
                }
                // A full queue is sent at once; the first item starts the delayed flush.
                if (count >= maxBatchSize) {
                    // flush() takes the same lock again; Java monitors are reentrant, so this does
                    // not block.
                    flush();
                } else {
                    if (count == 1) {
                        scheduleFlush();
                    }
                }

            } else {
                AppLog.debug("HockeyApp-Metrics", "Unable to add item to queue");
            }
        }
    }
    public  void enqueue(LogItem logItem) {
        if (logItem == null) {
            // Unlike add, which silently ignores null, this rejects it.
            throw new NullPointerException("enqueue logItem is null");
        }
        add(logItem);
    }

    public void scheduleFlush() {
        // A TimerTask cannot be scheduled twice, so each delay needs a new instance.
        flushTask = new FlushTask();
        timer.schedule(flushTask, flushDelayMs);
    }
    public void addAndFlush(LogItem logItem){
        synchronized (lock) {
            String key = logItem.getKey();
            List<LogItem> packets = pending.get(key);
            if (packets == null) {
                packets = new LinkedList<LogItem>();
                packets.add(logItem);
                pending.put(key, packets);
            } else {
                packets.add(logItem);
            }

            // Unlike add, this neither cancels a scheduled flush nor checks the size limit. A
            // timer flush that fires later sends only the items added since.
            if (!pending.isEmpty()) {
                Iterator<String> iter = pending.keySet().iterator();
                LogBatch batch = new LogBatch();
                while (iter.hasNext()) {
                    String k = iter.next();
                    LogPacket packet = LogPacket.fromItems(k, pending.get(k));
                    batch.addPacket(packet);
                }
                pending.clear();
                if (listener != null) {
                    listener.sendNow(batch);
                }
            }
        }

    }
}
