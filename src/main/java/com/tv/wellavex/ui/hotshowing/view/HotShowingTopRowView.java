/*
 * Lays out the header's featured movies again on each setData call. A list of exactly one becomes
 * a single HotShowingTopOneItemView; any other count fills a horizontal recycler of
 * HotShowingTopTwoItemView cards. The recycler and its adapter are built once in initView but are
 * added as a child only when needed. setData first removes every child, so the two layouts never
 * stack.
 */
package com.tv.wellavex.ui.hotshowing.view;

import android.content.Context;
import android.os.Build;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.ui.hotshowing.vm.HotShowingTopVM;

import java.util.ArrayList;
import java.util.List;

import app.autosize.ScreenScaler;

/**
 * 首映头部Row：单条数据显示单图，多条数据显示横向列表
 */
public class HotShowingTopRowView extends RelativeLayout {
    /**
     * Created once and reused across setData calls; it is a child only after setData receives a
     * list whose size is not one.
     */
    public DalsariaHorizontalRecyclerView recyclerView;
    public TopRowAdapter adapter;

    public HotShowingTopRowView(Context context) {
        super(context);
        initView();
    }

    public HotShowingTopRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HotShowingTopRowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public HotShowingTopRowView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public final void initView() {
        recyclerView = new DalsariaHorizontalRecyclerView(getContext());
        // Horizontal margin of 22 scaled units.
        recyclerView.setHorizontalMargin(ScreenScaler.scale(22));
        // -1 for both sizes is MATCH_PARENT, so the list fills this row.
        ScreenScaler.setLayoutSize(recyclerView, -1, -1);
        adapter = new TopRowAdapter();
        recyclerView.setAdapter(adapter);
        // Clipping is off so focused cards can zoom past the list's bounds and padding.
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
    }

    public void setData(List<HotShowingTopVM> topVMList) {
        // Clears the previous layout, including the recycler if an earlier call added it.
        removeAllViews();
        // An empty list takes the else branch and adds a recycler with no cards.
        if (topVMList.size() == 1) {
            // 如果就一个single
            HotShowingTopOneItemView oneView = new HotShowingTopOneItemView(getContext());
            // A new single view is created on every call rather than reused.
            oneView.setData(topVMList.get(0));
            this.addView(oneView);
            oneView.setClipChildren(false);
        } else {
            // Example: a list of three is copied into the adapter and shown as three cards.
            adapter.setItems(topVMList);
            this.addView(recyclerView);
        }
    }

    private class TopRowAdapter extends RecyclerView.Adapter {
        /**
         * The adapter keeps its own list; setItems clears and refills it, so later changes to the
         * caller's list are not seen.
         */
        public List<HotShowingTopVM> items = new ArrayList<>();

        public void setItems(List<HotShowingTopVM> items) {
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Every holder wraps a HotShowingTopTwoItemView, because onCreateViewHolder creates only
         * that type.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((HotShowingTopTwoItemView) holder.itemView).setData(items.get(position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            HotShowingTopTwoItemView itemView = new HotShowingTopTwoItemView(getContext());
            return new TopRowViewHolder(itemView);
        }

        /**
         * Plain holder; its view field repeats itemView.
         */
        private class TopRowViewHolder extends RecyclerView.ViewHolder {
            public View view;

            public TopRowViewHolder(View itemView) {
                super(itemView);
                this.view = itemView;
            }
        }
    }
}
