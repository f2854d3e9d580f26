/*
 * Builds a home-screen row with an optional title, a top horizontal list of channel tabs and a
 * bottom horizontal list that shows the videos of the chosen tab. setData loads the tabs, picks
 * the flagged one, and hands it to selectChannel. selectChannel clears every selection flag, sets
 * one, and swaps the bottom adapter's content. A tab change can come from the top list's selection
 * listener or from an item click. Both first clear the highlight on every bound tab holder and
 * then highlight the new one. The D-pad callbacks move focus between the two lists.
 */
package com.tv.wellavex.ui.main.home.view.extra.chanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemData;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;

import app.device.util.StringUtils2;
import app.zip.collection.CollectionUtils;
import app.home.row.adapter.HomeAppRowAdapter;
import app.home.row.adapter.HomeVideoRowAdapter;
import app.home.row.callback.ItemClickListener;
import app.home.row.callback.KeyNavigationListener;
import app.util.FocusNavUtil;
import app.util.ResourceUtil;
import app.autosize.ScreenScaler;

import java.util.List;

/**
 * 首页影视渠道推荐布局
 */
public class HomeVideoChannelRowView extends LinearLayout implements KeyNavigationListener, ItemClickListener {

    public TextView title;
    public DalsariaHorizontalRecyclerView topList;
    public DalsariaHorizontalRecyclerView bottomList;
    /**
     * Owns the tab list. selectChannel writes the selection flags into the items this adapter
     * returns, so setData can read the selected tab back later.
     */
    public HomeAppRowAdapter topAdapter;
    public HomeVideoRowAdapter bottomAdapter;

    public HomeVideoChannelRowView(Context context) {
        super(context);
        initView();
    }

    /**
     * An empty or null title keeps the view in the layout but hides it. It shrinks to text size 1
     * with a scaled top margin of 22. A real title gets margins of 43 and 10 and a scaled text
     * size of 38.
     */
    private void setTitle(String t) {
        //判断title为空就隐藏TitleView
        if (title != null) {
            if (StringUtils2.isEmpty(t)) {
                title.setTextSize(1);
                title.setText("");
                title.setVisibility(View.INVISIBLE);

                MarginLayoutParams params = (MarginLayoutParams) title.getLayoutParams();
                params.topMargin = ScreenScaler.scaleHeight(22);
                params.bottomMargin = 0;
                title.setLayoutParams(params);
            } else {
                MarginLayoutParams params = (MarginLayoutParams) title.getLayoutParams();
                params.topMargin = ScreenScaler.scaleHeight(43);
                params.bottomMargin = ScreenScaler.scaleHeight(10);
                title.setLayoutParams(params);

                title.setVisibility(View.VISIBLE);
                title.setText(t);
                ScreenScaler.setScaledTextSize(title, 38);
            }
        }
    }

    public HomeVideoChannelRowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeVideoChannelRowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化当前视图
     */
    public final void initView() {
        // The layout is inflated directly into this LinearLayout, and the inflated tree is scaled
        // once, before any view lookups.
        View view = View.inflate(getContext(), R.layout.home_video_channel_row_view, this);
        ScreenScaler.scaleViewTree(view);
        // Lets child views draw beyond this row's bounds.
        this.setClipChildren(false);
        this.setOrientation(LinearLayout.VERTICAL);

        title = findViewById(R.id.row_channel_title);
        topList = findViewById(R.id.row_channel_top_recycler);
        //处理顶部栏目选择逻辑
        topList.setOnChildViewHolderSelectedListener((parent, child, position, subposition) -> {
            // The cast assumes the top list always holds the HomeAppRowAdapter that setupLists
            // installs.
            HomeAppRowAdapter adapter = (HomeAppRowAdapter) parent.getAdapter();
            List<HomeItemData> items = adapter.getItems();
            if (CollectionUtils.isEmpty(items)) {
                return;
            }

            // Only holders currently bound on screen are found. Off-screen positions return null
            // and are skipped, so their look is reset when they are bound again.
            for (HomeItemData itemData : items) {
                int i = items.indexOf(itemData);
                HomeAppRowAdapter.ItemHolder holder = (HomeAppRowAdapter.ItemHolder) parent.findViewHolderForAdapterPosition(i);
                if (holder != null) {
                    holder.updateSelected(false);
                }
            }

            HomeAppRowAdapter.ItemHolder holder = (HomeAppRowAdapter.ItemHolder) parent.findViewHolderForAdapterPosition(position);
            if (holder != null) {
                holder.updateSelected(true);
            }

            // Selecting a tab by focus refreshes the bottom list immediately, not only on click.
            selectChannel(adapter.getItems(), position);
        });

        bottomList = findViewById(R.id.row_channel_bottom_recycler);

        // setupLists must run after the findViewById calls above, because it sizes and configures
        // both lists.
        setupLists();
    }

    /**
     * 配置列表的相关
     */
    public final void setupLists() {
        ScreenScaler.setLayoutSize(topList, 1920, 56);
        ScreenScaler.setScaledLayout(bottomList, 1920, 438, 74, 20, 47, 0);

        // Both branches use the same item margins. The cached flag only adds horizontal scroll
        // bars and focus scroll strategy 1.
        if (ResourceUtil.getCachedFlag()) {
            topList.setItemMargin(ScreenScaler.scaleWidth(16));
            topList.setHorizontalScrollBarEnabled(true);

            bottomList.setItemMargin(ScreenScaler.scaleWidth(28));
            bottomList.setHorizontalScrollBarEnabled(true);
            bottomList.setFocusScrollStrategy(1);
        } else {
            topList.setItemMargin(ScreenScaler.scaleWidth(16));
            bottomList.setItemMargin(ScreenScaler.scaleWidth(28));
        }

        // This row is passed for both constructor arguments, so key navigation and item clicks
        // from the tabs come back to the callbacks below.
        topList.setAdapter(topAdapter = new HomeAppRowAdapter(HomeVideoChannelRowView.this, this));
        topList.setClipChildren(false);
        bottomList.setAdapter(bottomAdapter = new HomeVideoRowAdapter(HomeVideoChannelRowView.this));
        bottomList.setClipChildren(false);
    }

    @Override
    public boolean onRight(View view) {
        // Acts only for a view with this id. Focus jumps to the bottom list when it has items;
        // otherwise FocusNavUtil decides, and its result says whether the key is consumed. Other
        // views return false.
        if (view.getId() == R.id.row_video_channel_recycler) {
            if (bottomAdapter.getItemCount() > 0) {
                bottomList.requestFocus();
            } else {
                return FocusNavUtil.moveForwardAtEnd(view);
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onLeft(View view) {
        // Left and Up always send focus back to the tab list and consume the key.
        topList.requestFocus();
        return true;
    }

    @Override
    public boolean onUp(View view) {
        topList.requestFocus();
        return true;
    }

    @Override
    public boolean onDown(View view) {
        // Same rule as onRight, but with an empty bottom list the result comes from
        // FocusNavUtil.isLastRow.
        if (view.getId() == R.id.row_video_channel_recycler) {
            if (bottomAdapter.getItemCount() > 0) {
                bottomList.requestFocus();
            } else {
                return FocusNavUtil.isLastRow(view);
            }
            return true;
        }
        return false;
    }

    @Override
    public void onItemClick(View itemView, HomeItemData item) {
        //处理Item的点击事件
        int pos = topAdapter.getItems().indexOf(item);

        //清除操作
        List<HomeItemData> items = topAdapter.getItems();
        // With no tabs nothing is highlighted and the bottom list keeps its content.
        if (CollectionUtils.isEmpty(items)) {
            return;
        }

        for (HomeItemData itemData : items) {
            HomeAppRowAdapter.ItemHolder holder = (HomeAppRowAdapter.ItemHolder) topList.findViewHolderForAdapterPosition(items.indexOf(itemData));
            if (holder != null) {
                holder.updateSelected(false);
            }
        }

        // pos is -1 when the clicked item is not in the tab list. selectChannel then receives -1,
        // and nothing changes if getOrDefault returns its null default.
        HomeAppRowAdapter.ItemHolder holder = (HomeAppRowAdapter.ItemHolder) topList.findViewHolderForAdapterPosition(pos);
        if (holder != null) {
            holder.updateSelected(true);
        }

        selectChannel(items, pos);
    }

    /**
     * 设置数据的方法
     *
     * @param t1  title
     * @param t2s items
     */
    public void setData(String t1, List<HomeItemData> t2s) {
        // The title is applied first, then the items; an empty item list still updates the title.
        setTitle(t1);
        setData(t2s);
    }

    /**
     * 处理数据的类型
     *
     * @param t2s
     */
    public void setData(List<HomeItemData> t2s) {
        // Null or empty input leaves the current tabs and videos as they are.
        if (CollectionUtils.isEmpty(t2s)) {
            return;
        }

        //寻找到当前被选中的position
        int selectedPos = 0;
        // The loop never breaks, so the last flagged item wins. For example, with items 1 and 3
        // flagged, selectedPos is 3; with none flagged, it stays 0.
        for (HomeItemData itemData : t2s) {
            if (itemData.isSelected()) {
                selectedPos = t2s.indexOf(itemData);
            }
        }
        topList.setSelectedPosition(selectedPos);
        topAdapter.setData(t2s);
        topAdapter.notifyDataSetChanged();
        // Passes the adapter's own list, so the selection flags land on the items the adapter
        // displays.
        selectChannel(topAdapter.getItems(), selectedPos);
    }

    /**
     * 通过当前的pos来确定内容的显示
     *
     * @param t2s     items
     * @param itemPos pos
     */
    public final void selectChannel(List<HomeItemData> t2s, int itemPos) {
        // A null list or an out-of-range position yields null, and the method returns without
        // touching flags or the bottom list.
        HomeItemData itemData = CollectionUtils.getOrDefault(t2s, itemPos, null);
        if (itemData == null) {
            return;
        }
        // Clearing every flag before setting one leaves exactly one selected item in the list.
        for (HomeItemData other : t2s) {
            other.setSelected(false);
        }
        itemData.setSelected(true);
        List<HomeItemEntity> data = itemData.getData();
        // Each channel switch starts the bottom list at its first video.
        bottomList.setSelectedPosition(0);
        bottomAdapter.setData(data);
        bottomAdapter.notifyDataSetChanged();
    }

    public void setStatisticsData(String navId, String navName, String navPosition, String rowId, String modelName, int modelPosition) {
        // The tab adapter receives only the nav and row ids; the video adapter gets the full set,
        // with the module position turned into a string.
        topAdapter.setTitle(navId, rowId);
        bottomAdapter.setStatisticsData(navId, navName, navPosition, rowId, modelName, String.valueOf(modelPosition));
    }
}
