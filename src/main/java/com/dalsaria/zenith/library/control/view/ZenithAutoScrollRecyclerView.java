/*
 * Scrolling list that shows queued items a few at a time at a set pace, or all at once when auto
 * scroll is disabled. addData queues new items and works out how many to reveal per tick and how
 * often. startAutoScroll posts a BarrageRunnable to the view's Handler; each run moves items from
 * the queue into the shown list, trims it, notifies the adapter and posts itself again until the
 * queue is empty. addDataNotifyDirect pauses that chain, shows one item at the bottom at once and
 * restarts the chain after one second. Everything runs on the looper of the thread that built the
 * view, and detaching cancels every pending post.
 */
package com.dalsaria.zenith.library.control.view;

import android.content.Context;
import android.os.Handler;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;

import com.dalsaria.zenith.library.provider.util.collection.CollectionUtil;
import com.wangjie.seizerecyclerview.a_2;
import com.wangjie.seizerecyclerview.e;

import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public abstract class ZenithAutoScrollRecyclerView<T> extends XZenithRecyclerview {

    public static final String TAG = ZenithAutoScrollRecyclerView.class.getSimpleName();


    private T dataToAdd;

    private a_2 adapter;

    private Handler handler;

    protected LinearLayoutManager linearLayoutManager;

    private List<T> data;

    private Queue<T> queueData;

    private long sizeShowOneTime;

    /**
     * 下一条信息时间显示间隔,默认800ms
     */
    private long nextBarrageInterval = 800;

    private OnAutoScrollRecyclerViewListener listener;

    private Runnable startAutoScroll;

    public void setOnAutoScrollListener(OnAutoScrollRecyclerViewListener listener) {
        this.listener = listener;
    }

    public interface OnAutoScrollRecyclerViewListener {
        void onScrollToHalfCount();
    }

    public ZenithAutoScrollRecyclerView(Context context) {
        super(context);
        init();
    }

    public ZenithAutoScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ZenithAutoScrollRecyclerView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, style);
        init();
    }

    /**
     * Runs from the constructors, so a subclass's requestSeizeAdapter runs before that subclass's
     * own field initializers have run.
     */
    protected void init() {
        // new Handler() binds to the looper of the constructing thread, so every run of the chain
        // happens on that thread.
        handler = new Handler();
        data = new ArrayList<>();
        queueData = new LinkedList<>();
        setFocusable(false);
        setItemAnimator(null);
        linearLayoutManager = new LinearLayoutManager(getContext());
        setLayoutManager(linearLayoutManager);
        adapter = new a_2();
        seizeAdapter = requestSeizeAdapter();
        seizeAdapter.setList(data);
        adapter.a(new e[]{seizeAdapter});
        setAdapter(adapter);
        initRunnable();
        // Stacking from the end keeps a short list pinned to the bottom, where new items appear.
        linearLayoutManager.setStackFromEnd(true);
    }

    /**
     * 创建弹幕任务
     */
    private void initRunnable() {
        // Adapter and view are held through weak references, so a pending post on the handler does
        // not keep them reachable; once either is collected the chain stops.
        barrageRunable = new BarrageRunnable<T>(queueData, new WeakReference<RecyclerView.Adapter>(getAdapter()), handler, data, new WeakReference<>(this));
    }

    /**
     * removeCallbacksAndMessages(null) clears everything posted on this handler, including a
     * pending one-second restart and the next barrage tick; items still in the queue stay there.
     */
    private void stopAutoScroll() {
        dispose();
        /* 之后添加数据后 1s后才开始滚动 */
        handler.removeCallbacks(barrageRunable);
        handler.removeCallbacks(scrollAndNotifyRunnable);
        handler.removeCallbacks(startAutoScroll);
        /* 避免中间旧的数据又添加进来 */
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 插入单条数据并滚动到该位置
     *
     * @param dataToAdd
     */
    private void addDataToInsert(T dataToAdd) {
        // Pausing first keeps a barrage tick from adding a batch between this insert and the
        // scroll.
        stopAutoScroll();
        data.add(dataToAdd);
        int pos = data.size() - 1;
        getAdapter().notifyItemInserted(pos);
        linearLayoutManager.scrollToPositionWithOffset(pos, 0);

        // The method reference is stored so that stopAutoScroll can remove this exact pending
        // restart, because a new reference object would not match it.
        startAutoScroll = this::startAutoScroll;
        handler.postDelayed(startAutoScroll, 1000);
    }

    /**
     * 开启自动播放
     */
    public void startAutoScroll() {
        // Removing any queued tick first keeps only one self-posting chain alive, so calling this
        // twice does not double the pace.
        handler.removeCallbacks(barrageRunable);
        barrageRunable.setBarrageInterval(nextBarrageInterval);
        barrageRunable.setShowCount(sizeShowOneTime);
        handler.post(barrageRunable);
    }

    /**
     * 添加数据,默认间隔6000ms
     */
    public void addData(List<T> newData, long nextInterval) {
        if (!CollectionUtil.isEmpty(newData)) {
            // A zero or negative interval falls back to 6000 ms.
            if (nextInterval <= 0) {
                nextInterval = 6000;
            }
            /* 禁止自动滚动时直接刷新全部数据 */
            if (autoScrollDisable) {
                data.clear();
                data.addAll(newData);
                seizeAdapter.notifyDataSetChanged();
            } else {
                this.nextTime = nextInterval;
                queueData.addAll(newData);
                /* 预计间隔时间，单位毫秒 //默认上次的：800ms */
                nextBarrageInterval = 800;
                /* 计算次数 */
                long count = nextInterval / nextBarrageInterval;
                // An interval under 800 ms gives zero ticks, so at least one tick is forced and
                // the whole queue shows at once.
                if (count == 0) {
                    count = 1;
                }
                // Worked example: with 6000 ms and 20 queued items, count is 6000/800 = 7 and 20/7
                // = 2 items per tick, by integer division.
                sizeShowOneTime = queueData.size() / count;
                if (sizeShowOneTime <= 0) {
                    sizeShowOneTime = 1;
                    // With 6000 ms and 3 items, 3/7 is 0, so one item per tick is shown every
                    // 6000/3 = 2000 ms; the queue cannot be empty here because newData was just
                    // added.
                    nextBarrageInterval = nextInterval / queueData.size();
                }
                startAutoScroll();
            }
        }
    }

    /**
     * 增加数据并 马上显示最底部
     */
    public void addDataNotifyDirect(T item) {
        // With auto scroll off the item is shown without scrolling; otherwise it is inserted at
        // the bottom and the barrage restarts after one second.
        if (autoScrollDisable) {
            data.add(item);
            seizeAdapter.notifyDataSetChanged();
        } else {
            addDataToInsert(item);
        }
    }

    /**
     * 下一批数据到来前的时间间隔
     */
    private long nextTime;

    /**
     * Checked on each addData and addDataNotifyDirect call; turning it on does not stop a chain
     * that is already running.
     */
    public void setAutoScrollDisable(boolean autoScrollDisable) {
        this.autoScrollDisable = autoScrollDisable;
    }

    /**
     * 是否禁止自动滚动
     */
    private boolean autoScrollDisable;


    /**
     * 数据对应的adapter
     */
    private com.wangjie.seizerecyclerview.a.a_2<T> seizeAdapter;

    /**
     * Static class, so it holds no hidden link to the view; it reaches the view only through the
     * weak reference.
     */
    static class BarrageRunnable<T> implements Runnable {

        private WeakReference<RecyclerView.Adapter> adapterWeakReference;

        private WeakReference<RecyclerView> recyclerViewWeakReference;

        private Handler handler;

        private Queue<T> queueData;

        private List<T> data;

        /**
         * Delay in ms before the next run posts itself; it is read anew each time, so
         * startAutoScroll can change the pace mid-chain.
         */
        private long barrageInterval;

        /**
         * 一个弹幕里显示多少条
         */
        private long showCount = 1;

        BarrageRunnable(Queue<T> queueData, WeakReference<RecyclerView.Adapter> adapterWeakReference, Handler handler, List<T> data,
                WeakReference<RecyclerView> recyclerViewWeakReference) {
            this.queueData = queueData;
            this.adapterWeakReference = adapterWeakReference;
            this.handler = handler;
            this.data = data;
            this.recyclerViewWeakReference = recyclerViewWeakReference;
        }

        void setShowCount(long showCount) {
            this.showCount = showCount;
        }

        /**
         * 设置两条弹幕之间的时间间隔
         */
        void setBarrageInterval(long barrageInterval) {
            this.barrageInterval = barrageInterval;
        }

        @Override
        public void run() {
            RecyclerView.Adapter adapter = adapterWeakReference.get();
            // An empty queue ends the chain without a repost; the next addData starts it again.
            if (adapter != null && queueData.size() > 0) {
                List<T> tempData = new ArrayList<>();

                T peekData;
                // Takes at most showCount items and stops early when the queue runs dry.
                for (int i = 0; i < showCount; i++) {
                    peekData = queueData.poll();
                    if (peekData != null) {
                        tempData.add(peekData);
                    } else {
                        break;
                    }
                }
                int start = data.size();
                int count = tempData.size();
                data.addAll(tempData);
                int size = data.size();
                int delete = -1;
                // 超过50条时移除最早的30条
                if (size > 50) {
                    for (int i = 0; i < 30; i++) {
                        data.remove(0);
                    }
                    // Only the rows shown before this batch count as removed; the rest of the 30
                    // came from the batch itself and are never reported as inserted.
                    delete = Math.min(30, start);
                    count = count - (30 - delete);
                    start = start - delete;
                }
                // Worked example: 48 rows shown plus a batch of 5 gives 53, so 30 are removed;
                // delete is 30, count stays 5 and start becomes 18, so rows 18 to 22 are reported
                // as inserted in the 23-row list.
                if (delete > 0) {
                    adapter.notifyItemRangeRemoved(0, delete);
                }
                adapter.notifyItemRangeInserted(start, count);
                RecyclerView recyclerView = recyclerViewWeakReference.get();
                // The next tick is posted only while the view still exists, so a collected view
                // ends the chain.
                if (recyclerView != null) {
                    recyclerView.smoothScrollToPosition(data.size() - 1);
                    handler.postDelayed(this, barrageInterval);
                }
            }
        }
    }

    /**
     * 获取基础的adapter
     *
     * @return 写好的adapter
     */
    protected abstract com.wangjie.seizerecyclerview.a.a_2<T> requestSeizeAdapter();


    public Runnable scrollAndNotifyRunnable;

    /**
     * 一次刷新的位置信息
     */
    class NotifyData {
        private int start;
        private int count;
        private int deleteCount;

        public NotifyData(int start, int count, int deleteCount) {
            this.start = start;
            this.count = count;
            this.deleteCount = deleteCount;
        }
    }

    private BarrageRunnable<T> barrageRunable;

    private static final int maxCount = 30;

    public Disposable disposable;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pending ticks and restarts are dropped here, and reattaching does not resume them;
        // addData or startAutoScroll must run again.
        super.onDetachedFromWindow();
        dispose();
        handler.removeCallbacks(barrageRunable);
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void dispose() {
        // Disposes only a live subscription, so calling this repeatedly, or with no disposable
        // set, does nothing.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }


}
