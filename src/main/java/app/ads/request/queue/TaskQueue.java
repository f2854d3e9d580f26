/*
 * Base for stored queues that have a single worker. enqueue saves each item through save, keeps it
 * in an in-memory linked list and starts one background thread. That thread runs process once per
 * pass, with at least intervalMillis between passes. The worker calls load at start and whenever
 * the list empties, and stops when the network is down or the list stays empty. reset then either
 * starts a new worker or clears memory. Changes to the list and the running flag happen under the
 * instance lock.
 */
package app.ads.request.queue;

import androidx.annotation.Nullable;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import app.device2.DeviceIdUtils;

/**
 * 本地化保存 线程请求队列
 * 规定时刻 1个任务 单线程
 */
public abstract class TaskQueue<T> implements Runnable {

    /**
     * enqueue adds at the front and refill adds at the back; poll takes from the front.
     */
    protected LinkedList<T> _this = new LinkedList<T>();

    /**
     * 一个请求 6秒中 间隔1次
     */
    private long intervalMillis = 1000 * 6;

    /**
     * Read and written only under the instance lock; while it is true, startWorker launches no
     * further thread.
     */
    private boolean running = false;



    /**
     * Time of the last process call; the initial zero lets the first pass run without waiting.
     */
    AtomicLong lastRunTime = new AtomicLong(0l);


    boolean isEmpty() {
        return _this == null || _this.isEmpty();
    }

    /**
     * 初始化队列
     * 从本地化拿到之前缓存的数据  继续队列处理
     */
    public void startWorker() {

        synchronized (this) {
            try {
                if (!running) {
 
                    running = true;
                    new Thread(this).start();
                }
            } catch (Throwable e) {
                // If creating or starting the thread throws, running is cleared so a later call
                // can try again.
                running = false;
            }
        }
    }

    /**
     * 添加 任务
     */
    public void enqueue(T t) {

        if (t == null) {
            return;
        }
        //添加 队列中
        synchronized (this) {

            try {
                // The item is saved before it enters memory, and save errors are ignored.
                save(t);
            } catch (Throwable e) {

            }
            // contains uses equals: an item already queued is not added twice, though it is still
            // saved again.
            if (!_this.contains(t)) {
                _this.addFirst(t);
            }
            startWorker();
        }
    }

    /**
     * 从本地化加载 数据
     */
    private void refill() {
        synchronized (this) {

            List<T> list = load();
            if (list == null) {
                return;
            }

            for (T t : list) {
                // Loaded items already in memory are skipped by equals, so stored rows do not
                // duplicate enqueued ones.
                if (_this.contains(t)) {
                    continue;
                }
                //添加 到尾部
                _this.add(t);
            }
        }
    }

    /**
     * 取出队首
     */
    T poll() {

        synchronized (this) {
            if (isEmpty()) {
                return null;
            }
            try {
                return _this.removeFirst();
            } catch (Throwable e) {
 
                return null;

            }
        }
    }

    public int size() {
        if (isEmpty()) {
            return 0;
        }
        return _this.size();
    }


    /**
     * Items still in memory are dropped when the network is down or the pass failed; refill
     * reloads stored ones on the next start. If items arrived while the network is up, a new
     * worker is started.
     */
    private void reset(boolean failed) {
        synchronized (this) {
            if (_this == null) {
                return;
            }
 
            // running is cleared first so startWorker below can launch a new thread.
            running = false;
            if (!failed && !_this.isEmpty() && DeviceIdUtils.isNetworkConnected()) {
                startWorker();
                return;
            }
            _this.clear();
        }
    }

    /**
     * 请求
     * 1.根据上次执行时间 计算间隔时长
     * 2.当前网络不可用 停止上报
     */
    @Override
    public void run() {
        boolean failed = false;
        try {

            refill();
            //判断网络状态 不可以不请求
            while (!isEmpty() && DeviceIdUtils.isNetworkConnected()) {
                //处理此次请求的时候 开始计算间隔
                long ttime = lastRunTime.get();
                long now = System.currentTimeMillis();
                long elapsed = now - ttime;
                // Example with a 6000 ms interval: after 5000 ms it waits 1000 ms; after 5950 ms
                // the 50 ms gap is raised to the 100 ms minimum.
                if (elapsed < intervalMillis) {
                    //说明 间隔不够 等待
                    //计算时长 至少等待100毫秒
                    long waitTime = intervalMillis - elapsed;
                    waitTime = Math.max(100, waitTime);
                    try {
                        // An interrupt only shortens the wait; the pass still runs.
                        Thread.sleep(waitTime);
                    } catch (InterruptedException e) {
 
                    }
                }
                //处理任务
                process();
                //拿到本次请求时刻
                lastRunTime.set(System.currentTimeMillis());
                //每次queue 都重新检测 网络状态可用
                if (!DeviceIdUtils.isNetworkConnected()) {
                    break;
                }
 
                //队列空的时候去本地获取数据
                if (isEmpty()) {
                    refill();
                }
            }
        } catch (Throwable e) {
            // Any throwable from refill or process ends the loop and marks the run failed, so
            // reset clears the in-memory list.
            failed = true;
        }
        reset(failed);
    }


    abstract void save(T item) throws Throwable;

    @Nullable
    abstract List<T> load();

    abstract void process();

    /**
     * 设置上报间隔
     */
    public void setInterval(Long intervalMillis) {

        // Subclasses call this from process, so a new value applies to the wait before the next
        // pass.
        this.intervalMillis = intervalMillis;
    }
}
