/*
 * A horizontal, non-focusable strip that loops danmu comments without end. The first showDanmus
 * call shuffles and installs the list, then fades the strip in over 1000 ms; when the fade ends,
 * scrolling starts. Later calls whose items are already present, and reattachment to a window,
 * restart scrolling. Scrolling is a posted ScrollToEndTask that smooth-scrolls toward the
 * adapter's Integer.MAX_VALUE count while the scrolling and scrollPending flags are both set.
 * stopScroll clears the flags and removes the task, and release also drops it.
 */
package com.tv.wellavex.ui.video.detail.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.dalsaria.gonzalez.view.GonRecyclerView;
import com.wellavex.provider.dal.net.http.entity.video.detail.DanmuEntity;

import app.autosize.ScreenScaler;
import app.recycler.position.RightSpaceDecoration;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class DanmuRecyclerView extends GonRecyclerView {
    public ScrollToEndTask scrollTask;
    public ValueAnimator scrollAnimator;
    public AlphaAnimation alphaAnimation;

    public List<DanmuEntity> danmuList;
    public DanmuAdapter danmuAdapter;
    /**
     * Stays true until the first fade ends. It decides whether showDanmus installs data or only
     * restarts scrolling, and whether attaching restarts scrolling.
     */
    public boolean firstShow = true;

    /**
     * startScroll sets both flags together and stopScroll clears both; ScrollToEndTask only
     * scrolls while both are true.
     */
    public boolean scrolling = false;
    public boolean scrollPending = false;

    public DanmuRecyclerView(Context context) {
        this(context, null);
    }

    public DanmuRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DanmuRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setFocusable(false);
        // Adds a gap of 100 scaled pixels after each bubble.
        addItemDecoration(new RightSpaceDecoration(ScreenScaler.scaleWidth(100)));
        danmuAdapter = new DanmuAdapter();
        setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        setAdapter(danmuAdapter);
    }

    public void showDanmus(List<DanmuEntity> danmus) {
        // After the first show, a list whose items are all already present only restarts
        // scrolling. A list with new items matches neither branch, so nothing changes.
        if (danmuList != null && danmuList.containsAll(danmus) && !firstShow) {
            startScroll(2);
            return;
        }
        if (danmuAdapter != null && danmus != null && firstShow) {
            scrollTask = new ScrollToEndTask(this, danmus.size());
            // Shuffles the caller's list in place, and that same list object becomes both this
            // view's danmuList and the adapter's data.
            Collections.shuffle(danmus);
            danmuList = danmus;
            danmuAdapter.setData(danmus);
            danmuAdapter.notifyDataSetChanged();
            setShown(true);
        }
    }

    /**
     * false hides the strip at once. true makes it visible, but the fade and its scroll start are
     * built only when alphaAnimation is still null, so only the first true runs them.
     */
    public void setShown(boolean shown) {
        if (!shown) {
            setVisibility(GONE);
            return;
        }
        if (shown) {
            setVisibility(VISIBLE);
        }
        if (alphaAnimation == null) {
            alphaAnimation = new AlphaAnimation(0f, 1f);
            alphaAnimation.setDuration(1000);
            alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The scroll start is posted rather than run here, so it runs after this
                    // callback returns; firstShow is already false by then.
                    post(() -> startScroll(1));
                    firstShow = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            startAnimation(alphaAnimation);
        }
    }

    /**
     * Callers pass 1 after the fade, 2 for a repeated showDanmus and 3 on reattach; the type only
     * feeds the local message string. A running scroll is stopped first, so its queued task is
     * removed before the new one is posted.
     */
    public void startScroll(int type) {
        String logMessage = "开始滚动" + type;
        if (scrolling) {
            stopScroll();
        }
        scrollPending = true;
        scrolling = true;
        post(scrollTask);
    }

    /**
     * Extends RecyclerView's stopScroll to also clear both flags, cancel a running scrollAnimator
     * and remove the queued task.
     */
    public void stopScroll() {
        super.stopScroll();
        scrolling = false;
        scrollPending = false;
        if (scrollAnimator != null && scrollAnimator.isRunning()) {
            scrollAnimator.cancel();
        }
        removeCallbacks(scrollTask);
    }

    /**
     * Once scrollTask is null, later startScroll calls have no task to post.
     */
    public void release() {
        stopScroll();
        scrollTask = null;
        scrollAnimator = null;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the loop after reattachment, but only once the first fade has finished.
        if (!firstShow) {
            startScroll(3);
        }
    }

    public class DanmuAdapter extends RecyclerView.Adapter {

        public List<DanmuEntity> danmuList;

        public void setData(List<DanmuEntity> list) {
            danmuList = list;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            DanmuItemView itemView = new DanmuItemView(parent.getContext());
            return new DanmuViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // With a null or empty list, nothing is bound and the recycled bubble keeps its old
            // content.
            if (danmuList != null && !danmuList.isEmpty()) {
                // The adapter reports an endless count, so positions wrap around the list
                int newPos = position % danmuList.size();
                DanmuEntity danmuEntity = danmuList.get(newPos);
                DanmuItemView itemView = (DanmuItemView) holder.itemView;
                itemView.setDanmuContent(danmuEntity.getContent());
                itemView.setHeadImg(danmuEntity.getAvatar());
            }
        }

        @Override
        public int getItemCount() {
            // The endless count lets the strip scroll far ahead without running out of positions.
            return Integer.MAX_VALUE;
        }

        public class DanmuViewHolder extends RecyclerView.ViewHolder {

            public DanmuViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

    public class ScrollToEndTask implements Runnable {

        /**
         * A weak reference, so a queued task does not hold the view.
         */
        public WeakReference<DanmuRecyclerView> viewRef;

        public ScrollToEndTask(DanmuRecyclerView view, int count) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            if (viewRef == null) {
                return;
            }
            DanmuRecyclerView view = this.viewRef.get();
            LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
            // A stopScroll between posting and running clears the flags, so the task returns
            // without scrolling.
            if (view == null || !isScrollPending(view) || !isScrolling(view)) {
                return;
            }
            try {
                LinearSmoothScroller scroller = new LinearSmoothScroller(view.getContext()) {
                    @Override
                    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // This value is milliseconds per pixel, so the scroll is slow: 1000 pixels
                        // take 8000 ms.
                        return 8F;
                    }
                };
                // The target is the item count, Integer.MAX_VALUE, which lies past the last
                // position; the scroll therefore keeps moving with no real end.
                scroller.setTargetPosition(view.getAdapter().getItemCount());
                layoutManager.startSmoothScroll(scroller);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Static accessors that read the two flags from the view the task resolved.
     */
    public static boolean isScrollPending(DanmuRecyclerView view) {
        return view.scrollPending;
    }

    public static boolean isScrolling(DanmuRecyclerView view) {
        return view.scrolling;
    }
}
