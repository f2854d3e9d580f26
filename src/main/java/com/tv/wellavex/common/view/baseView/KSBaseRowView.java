/*
 * Vertical row container that inflates a title TextView above a horizontal recycler view, both
 * taken from ks_item_frame_view and scaled through ScreenScaler. Callers configure it fluently
 * with setItemHeight, setItemSpacing, setScrollable and setAdapter, then call applyAdapter to size
 * the list and attach the adapter. applyAdapter does nothing until both a positive height and an
 * adapter are set. setData stores the list, shows or collapses the title, and schedules
 * refreshTask to push the list into the adapter 200 ms later; pending refreshes are dropped when
 * the view leaves the window. RowAdapter is a base adapter that subclasses extend with view
 * creation and binding, and it can cap the item count.
 */
package com.tv.wellavex.common.view.baseView;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;

import app.device.util.StringUtils2;
import app.zip.collection.CollectionUtils;
import app.recycler.position.RightSpaceDecoration;
import app.util.ResourceUtil;
import app.autosize.ScreenScaler;

import java.util.ArrayList;
import java.util.List;

/**
 * Base 行item数据容器
 * 完成 标题view  | recyclerview
 * <p>
 * 1、修改标题view的显示隐藏；2、recycler的数据适配器
 */
public class KSBaseRowView<T> extends LinearLayout {
    public static final String TAG = KSBaseRowView.class.getSimpleName();
    public TextView titleView;
    public com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView recyclerView;
    public RowAdapter adapter;

    /**
     * Raw List held until refreshTask hands it to the adapter. The adapter receives this same list
     * reference through setItems.
     */
    public List dataList;

    public int itemHeight;
    public Handler handler;

    public boolean scrollable = true;
    /**
     * Spacing in unscaled units. applyAdapter negates it before scaling, so the default of 24
     * becomes ScreenScaler.scaleWidth(-24).
     */
    public int itemSpacing = 24;

    public String navId;

    public String pageName;
    public String blockName;
    public String itemName;
    public String extraInfo;
    public String position;

    public KSBaseRowView(Context context) {
        super(context);
        initView();
    }

    public KSBaseRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public KSBaseRowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public KSBaseRowView<T> setItemHeight(int height) {
        itemHeight = height;
        return this;
    }

    public String getNavId() {
        return navId;
    }

    public com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * Runs on the handler's thread after the delay. A null or empty list, or a missing adapter,
     * leaves the adapter's current items untouched.
     */
    public final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {

            if (adapter != null && !CollectionUtils.isEmpty(dataList)) {
                adapter.setItems(dataList);
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes any refresh still pending, so it does not reach the adapter after the view is
        // detached.
        if (handler != null) {
            handler.removeCallbacks(refreshTask);
        }
    }

    public void setData(String title, List<T> data) {
        dataList = data;

        if (handler == null) {
            handler = new Handler();
        }
        // Each call posts another run without cancelling earlier ones. Because every run reads
        // dataList when it fires, several calls within 200 ms all apply the latest list.
        handler.postDelayed(refreshTask, 200);

        if (titleView != null) {
            // A null or empty title hides the text but keeps a small gap. INVISIBLE still reserves
            // layout space, so the text size is cut to 1 and the margins are reduced to a scaled
            // 22 on top and 0 below.
            if (title == null) {
                titleView.setTextSize(1);
                titleView.setText("");
                titleView.setVisibility(INVISIBLE);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
                layoutParams.topMargin = ScreenScaler.scaleHeight(22);
                layoutParams.bottomMargin = 0;

                titleView.setLayoutParams(layoutParams);

            } else if (title.length() == 0) {
                titleView.setVisibility(INVISIBLE);
                titleView.setText("");
                titleView.setTextSize(1);
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
                layoutParams.topMargin = ScreenScaler.scaleHeight(22);
                layoutParams.bottomMargin = 0;

                titleView.setLayoutParams(layoutParams);
            } else {
                // A non-empty title gets scaled margins of 43 above and 29 below, becomes visible,
                // and is given a scaled text size of 38.
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) titleView.getLayoutParams();
                layoutParams.topMargin = ScreenScaler.scaleHeight(43);
                layoutParams.bottomMargin = ScreenScaler.scaleHeight(29);
                titleView.setLayoutParams(layoutParams);
                titleView.setVisibility(VISIBLE);
                titleView.setText(title);
                ScreenScaler.setScaledTextSize(titleView, 38);
            }
        }
    }

    public void setNavId(String navId) {
        this.navId = navId;
    }

    /**
     * extraInfo falls back to the empty string when StringUtils2 reports move as empty. The int
     * position is stored as its decimal string, so 3 becomes "3".
     */
    public void setStatisticsData(String navId, String pageName, String blockName, String itemName, String move, int position) {
        this.navId = navId;
        this.pageName = pageName;
        this.blockName = blockName;
        this.itemName = itemName;
        if (!StringUtils2.isEmpty(move)) {
            this.extraInfo = move;
        }else {
            this.extraInfo = "";
        }
        this.position = String.valueOf(position);

    }

    public class RowAdapter extends RecyclerView.Adapter {
        /**
         * -1, or any other non-positive value, means no cap. Only a positive maxCount limits
         * getItemCount.
         */
        public int maxCount = -1;
        public List<T> items = new ArrayList<>();

        public void setItems(List<T> items) {
            this.items = items;
        }

        public List<T> getItems() {
            return items;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            if (items == null) {
                return 0;
            }

            // Example: maxCount 5 with 8 items gives 5, and with 3 items gives 3. maxCount -1 with
            // 8 items gives 8.
            if (maxCount > 0 && items.size() >= maxCount) {
                return maxCount;
            } else {
                return items.size();
            }
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public T itemData;

            public ItemViewHolder(View itemView) {
                super(itemView);

            }

        }

        public RowAdapter setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public void bindStatistics(String blockName, String itemName) {
        }
    }

    /**
     * Called from every constructor. It inflates the layout with this view as root, so the title
     * and list become direct children of this row.
     */
    public final void initView() {
        if (handler == null) {
            handler = new Handler();
        }

        View rootView = View.inflate(getContext(), R.layout.ks_item_frame_view, this);
        ScreenScaler.scaleViewTree(rootView);

        setClipChildren(false);
        setOrientation(VERTICAL);

        titleView = (TextView) findViewById(R.id.ks_item_frame_view_title_tv);
        recyclerView = (DalsariaHorizontalRecyclerView) findViewById(R.id.ks_item_frame_view_rv);
        recyclerView.setFocusScrollStrategy(1);
    }

    public KSBaseRowView<T> setItemSpacing(int itemSpacing) {
        this.itemSpacing = itemSpacing;
        return this;
    }

    public KSBaseRowView<T> setAdapter(RowAdapter badapter) {
        this.adapter = badapter;
        return this;
    }

    public KSBaseRowView<T> setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
        return this;
    }

    public void applyAdapter() {
        // Without a positive height or an adapter, nothing is sized or attached, so callers must
        // set both before calling this.
        if (itemHeight <= 0 || adapter == null) {
            return;
        }

        ScreenScaler.setLayoutSize(recyclerView, 1920, itemHeight);
        // When the cached flag is set, spacing comes from a RightSpaceDecoration and the scroll
        // bar is enabled. Otherwise spacing goes through setHorizontalMargin, and a non-scrollable
        // row also has scrolling, the scroll bar, fading and overscroll turned off.
        if (ResourceUtil.getCachedFlag()) {
            recyclerView.addItemDecoration(new RightSpaceDecoration(ScreenScaler.scaleWidth(-itemSpacing)));
            recyclerView.setHorizontalScrollBarEnabled(true);
        } else {
            if (!scrollable) {
                recyclerView.setScrollEnabled(false);
                recyclerView.setHorizontalScrollBarEnabled(false);//隐藏滚动条
                recyclerView.setScrollbarFadingEnabled(false);
                recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                recyclerView.setScrollEnable(false);
            }
            recyclerView.setHorizontalMargin(ScreenScaler.scaleWidth(-itemSpacing));
        }

        // The adapter is attached only after the size and spacing are configured.
        recyclerView.setAdapter(adapter);

        // Together with setClipChildren(false) on the row in initView, this lets list items draw
        // beyond their own bounds.
        recyclerView.setClipChildren(false);
    }

}
