package com.tv.wellavex.ui.smallvideo.carousel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The small-video screen's carousel (written from SmallVideoPlayActivity): items of one size in a
 * row along the horizontal axis, the one at the scroll position centred, up to maxVisibleItems
 * on each side of it. Each laid out item is handed to the post-layout listener with its distance
 * from the centre (in items); once the list rests on a new centre item, the selection listeners
 * are told its position.
 */
public class CarouselLayoutManager extends RecyclerView.LayoutManager {

    public interface PostLayoutListener {
        void transformChild(View child, float offsetFromCenter);
    }

    public interface OnCenterItemSelectionListener {
        void onCenterItemChanged(int adapterPosition);
    }

    public final List<OnCenterItemSelectionListener> selectionListeners = new ArrayList<>();
    public PostLayoutListener postLayoutListener;
    public int maxVisibleItems = 2;
    /** Pixels the row has scrolled: item i is centred at scrollOffset == i * itemWidth. */
    public int scrollOffset;
    public int itemWidth;
    public int itemHeight;
    public int centerPosition = RecyclerView.NO_POSITION;
    public int scrollState = RecyclerView.SCROLL_STATE_IDLE;
    private int pendingPosition = RecyclerView.NO_POSITION;

    /** orientation: the callers' is horizontal; circleLayout: the callers' row has ends (false). */
    public CarouselLayoutManager(int orientation, boolean circleLayout) {
    }

    public void setPostLayoutListener(PostLayoutListener postLayoutListener) {
        this.postLayoutListener = postLayoutListener;
        requestLayout();
    }

    public void setMaxVisibleItems(int maxVisibleItems) {
        this.maxVisibleItems = maxVisibleItems;
        requestLayout();
    }

    public void addOnItemSelectionListener(OnCenterItemSelectionListener listener) {
        selectionListeners.add(listener);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        if (itemWidth == 0) {
            View first = recycler.getViewForPosition(0);
            addView(first);
            measureChildWithMargins(first, 0, 0);
            itemWidth = getDecoratedMeasuredWidth(first);
            itemHeight = getDecoratedMeasuredHeight(first);
            removeAndRecycleView(first, recycler);
        }
        if (pendingPosition != RecyclerView.NO_POSITION) {
            scrollOffset = pendingPosition * itemWidth;
            pendingPosition = RecyclerView.NO_POSITION;
        }
        scrollOffset = Math.max(0, Math.min(scrollOffset, maxScrollOffset(state.getItemCount())));
        fill(recycler, state.getItemCount());
        notifyCenterItem();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (getChildCount() == 0 || itemWidth == 0) {
            return 0;
        }
        int offset = Math.max(0, Math.min(scrollOffset + dx, maxScrollOffset(state.getItemCount())));
        int consumed = offset - scrollOffset;
        scrollOffset = offset;
        fill(recycler, state.getItemCount());
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        scrollOffset = position * itemWidth;
        pendingPosition = position;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        recyclerView.smoothScrollBy(position * itemWidth - scrollOffset, 0);
    }

    @Override
    public void onScrollStateChanged(int state) {
        scrollState = state;
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            notifyCenterItem();
        }
    }

    public int maxScrollOffset(int itemCount) {
        return Math.max(0, itemCount - 1) * itemWidth;
    }

    /** Lays out the items around the centre, recycling the rest. */
    public void fill(RecyclerView.Recycler recycler, int itemCount) {
        detachAndScrapAttachedViews(recycler);
        float center = scrollOffset / (float) itemWidth;
        int first = Math.max(0, (int) Math.floor(center) - maxVisibleItems);
        int last = Math.min(itemCount - 1, (int) Math.ceil(center) + maxVisibleItems);
        int left0 = (getWidth() - itemWidth) / 2 - scrollOffset;
        int top = (getHeight() - itemHeight) / 2;
        for (int i = first; i <= last; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            int left = left0 + i * itemWidth;
            layoutDecorated(child, left, top, left + itemWidth, top + itemHeight);
            if (postLayoutListener != null) {
                postLayoutListener.transformChild(child, i - center);
            }
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    public void notifyCenterItem() {
        if (itemWidth == 0 || getItemCount() == 0 || scrollState != RecyclerView.SCROLL_STATE_IDLE) {
            return;
        }
        int position = Math.round(scrollOffset / (float) itemWidth);
        if (position != centerPosition) {
            centerPosition = position;
            for (OnCenterItemSelectionListener listener : selectionListeners) {
                listener.onCenterItemChanged(position);
            }
        }
    }
}
