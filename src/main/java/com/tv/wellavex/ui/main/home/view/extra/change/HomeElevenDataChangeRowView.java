/*
 * Shows a two-line home row of twelve cells: six video cells in the first group, then five video
 * cells and a change button in the second. setData builds the cells through populateItems (unless
 * it is a pull refresh), then binds the first entity of each of the twelve items. Rows with fewer
 * than twelve items are hidden. Key handling keys off the string tags "0"–"11" set on the cells.
 * Left from cell 0 and right from cell 11 scroll the enclosing list. onDataChange asks the
 * injected dataLoader for rows, and onRowLoaded rebinds the existing cells. Player-host calls and
 * attach/detach lifecycle are forwarded to contentPresenter.
 */
package com.tv.wellavex.ui.main.home.view.extra.change;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.wellavex.provider.dal.net.http.entity.home.HomeItemData;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeRowEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.common.view.TitleTextView;
import com.tv.wellavex.common.view.baseView.KSBringToFrontLinear;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.statistics.StatisticsHttpManager;
import com.tv.wellavex.ui.main.home.view.extra.HomeVideoItemView;
import com.tv.wellavex.ui.main.home.view.extra.change.view.HomeDataChangeButtonView;

import player.callback.Destroyable;
import player.callback.Lifecycle;
import app.mvp.view.AbstractPlayerHost;
import app.mvp.view.PlayerHost;
import app.device.util.StringUtils2;
import app.zip.collection.CollectionUtils;
import app.focus.ViewAnimations;
import app.di.component3.DaggerViewerComponent;
import app.di.component3.ScreenVisitor;
import app.di.component3.WeakHolder;
import app.tv.core.stats.StatisticsManager;
import app.base2.LoadingPresenter;
import app.home.row.presenter.HomeRowPresenter;
import app.home.row.presenter.RowViewContract;
import app.home.row.callback.KeyNavigationListener;
import app.util.FocusNavUtil;
import app.util.FocusNavigator;
import app.util.HomeItemJumper;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;

import java.util.List;

/**
 * 首页可换一换数据的两行布局   (内部是12个View)
 */
public class HomeElevenDataChangeRowView extends KSBringToFrontLinear implements KeyNavigationListener, PlayerHost, RowViewContract {

    public TitleTextView titleView;
    public KSBringToFrontLinear firstGroup;
    public KSBringToFrontLinear secondGroup;

    //统计数据结构体
    public String navId, navName, navPosition, rowId, modelName, modelPosition;

    /**
     * Filled by the Dagger injection in initView, so it is null until then.
     */
    public HomeRowPresenter dataLoader;

    /**
     * Created as a LoadingPresenter in initView; every PlayerHost method below forwards to it.
     */
    public AbstractPlayerHost contentPresenter;

    public HomeElevenDataChangeRowView(Context context) {
        this(context, null);
    }

    @Override
    public Context getHostContext() {
        // Works only after initView has created contentPresenter, which every constructor does.
        return contentPresenter.getHostContext();
    }

    public HomeElevenDataChangeRowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeElevenDataChangeRowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public boolean onKeyEvent(View v, KeyEvent e) {
        // Only key-down events are handled; key-up always returns false, so the key is handled
        // once per press.
        return e.getAction() == KeyEvent.ACTION_DOWN && dispatchKey(v, e.getKeyCode());
    }

    /**
     * Keys outside the switch, and any exception thrown by a handler, leave the key unconsumed.
     * Exceptions are only printed.
     */
    public final boolean dispatchKey(View v, int key) {
        try {
            switch (key) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    return onUp(v);
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    return onDown(v);
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    return onRight(v);
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    return onLeft(v);
                case KeyEvent.KEYCODE_DPAD_CENTER:
                case KeyEvent.KEYCODE_ENTER:
                    // OK on a video cell opens it; on the change button it is handed to the
                    // button's own onOkKey. Any other view is not consumed.
                    if (v instanceof HomeVideoItemView) {
                        return onVideoItemClicked((HomeVideoItemView) v);
                    } else if (v instanceof HomeDataChangeButtonView) {
                        return ((HomeDataChangeButtonView) v).onOkKey();
                    }
                    return false;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }

    /**
     * Builds a new map per click from the row's statistics fields plus the item's fields. Fields
     * never set by setStatisticsData are put as null.
     */
    public ArrayMap<String, String> buildStatisticsMap(HomeItemEntity item) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("function", "nav_content");
        map.put("nav_id", navId);
        map.put("nav_name", navName);
        map.put("nav_position", navPosition);
        map.put("row_id", rowId);
        map.put("model_name", modelName);
        map.put("model_position", modelPosition);
        map.put("content_position", item.getPosition());
        map.put("content_id", item.getAid());
        map.put("content_name", item.getTitle());
        map.put("cid", item.getCid());
        map.put("source", item.getIs_aqyplayer());
        return map;
    }

    public final boolean onVideoItemClicked(HomeVideoItemView videoItemView) {
        // A cell with no data still consumes the key but reports and opens nothing.
        if (videoItemView.getItemData() == null) {
            return true;
        }
        HomeItemEntity item = videoItemView.getItemData();
        int pos = FocusNavUtil.getItemPosition(videoItemView);
        // The tag is the index string "0"–"11" assigned in populateItems.
        String viewPos = (String) videoItemView.getTag();
        // Three reports are sent before the item is opened, all using the same nav and row ids.
        StatisticsHttpManager.getInstance().report("dbys_home_nav", "click",
                System.currentTimeMillis(), buildStatisticsMap(item));
        StatisticsManager.sendEvent(item.getIxId(), navId);
        StatisticsManager.sendRecHit(navId, rowId, Integer.toString(pos), item.getIxId(), viewPos);
        StatsTracker.getInstance().trackEvent(item.getParam1());
        HomeItemJumper.getInstance().openHomeItem(item, getContext());
        return true;
    }

    @Override
    public boolean onLeft(View view) {
        // Tag "0" is the first cell of the first group. From there, left moves to the previous
        // item of the enclosing list instead of leaving the row.
        if (StringUtils2.equalsSafe(view.getTag(), "0")) { //左侧按钮不超数
            // Walks up to the ancestor that is a direct child of a RecyclerView; its parent is the
            // enclosing list.
            View alignParent = FocusNavigator.findRecyclerParent(view);
            if (alignParent == null) {
                return false;
            }
            RecyclerView group = (RecyclerView) alignParent.getParent();
            if (group != null) {

                int pos = group.getChildAdapterPosition(alignParent);
                // At position 0, or when the enclosing list is not a BaseGridView, the cell shakes
                // and the key is consumed.
                if (pos == 0 || !(group instanceof BaseGridView)) {   //数据最左边按钮
                    ViewAnimations.shakeHorizontally(view);
                    return true;
                }

                ((BaseGridView) group).setSelectedPositionSmooth(pos - 1);

                //设置子列表的焦点
                RecyclerView recyclerView = (RecyclerView) FocusNavUtil.findFirstFocusable(group.getFocusedChild());
                //处理完列表的焦点后就优先处理
                if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getChildCount() != 0) {
                    // In the newly focused outer item, any nested grid is moved to its last item,
                    // so focus enters from the right side.
                    if (recyclerView instanceof BaseGridView) {
                        ((BaseGridView) recyclerView).setSelectedPosition(recyclerView.getAdapter().getItemCount() - 1);
                    }
                }
                return true;
            }
        } else if (StringUtils2.equalsSafe(view.getTag(), "6")) { //第二组的第一个跳到第一组的最后一个
            // Tag "6" is the first cell of the second group; left goes to child 5, the last cell
            // of the first group.
            firstGroup.getChildAt(5).requestFocus();
            return true;
        }
        return false;
    }

    @Override
    public boolean onRight(View view) {
        if (StringUtils2.equalsSafe(view.getTag(), "5")) { //右侧按钮不超数
            // Tag "5" is the last cell of the first group; right continues to the first cell of
            // the second group.
            secondGroup.getChildAt(0).requestFocus();
            return true;
        } else if (StringUtils2.equalsSafe(view.getTag(), "11")) {
            View alignParent = FocusNavigator.findRecyclerParent(view);
            if (alignParent == null) {
                return false;
            }
            RecyclerView group = (RecyclerView) alignParent.getParent();
            if (group != null) {

                int pos = group.getChildAdapterPosition(alignParent);
                // Shakes when this row sits at the enclosing adapter's position itemCount - 2, or
                // the list is not a BaseGridView. For example, with 10 rows it shakes at position
                // 8.
                if (pos == group.getAdapter().getItemCount() - 1 - 1 || !(group instanceof BaseGridView)) {   //数据最后边按钮
                    ViewAnimations.shakeHorizontally(view);
                    return true;
                }

                ((BaseGridView) group).setSelectedPositionSmooth(pos + 1);

                //设置子列表的焦点
                RecyclerView recyclerView = (RecyclerView) FocusNavUtil.findFirstFocusable(group.getFocusedChild());
                //处理完列表的焦点后就优先处理
                if (recyclerView != null && recyclerView.getAdapter() != null && recyclerView.getChildCount() != 0) {
                    // In the next outer item, a nested grid is moved to its first item, so focus
                    // enters from the left side.
                    if (recyclerView instanceof BaseGridView) {
                        ((BaseGridView) recyclerView).setSelectedPosition(0);
                    }
                }
                return true;
            }
        }

        return false;
    }


    @Override
    public boolean onUp(View view) {
        // Up is never handled here, so default focus search decides.
        return false;
    }

    @Override
    public boolean onDown(View view) {
        // Down from the first group uses default focus search. Down from the second group is left
        // to FocusNavigator.handleLastItem.
        if (view.getParent() == firstGroup) {
            return false;
        } else {
            return FocusNavigator.handleLastItem(view, 1);
        }
    }


    public void initView() {
        // getHostContext, pause, resume and the PlayerHost calls all delegate to contentPresenter, so
        // it is created first.
        contentPresenter = new LoadingPresenter(getContext());

        // Injection must come before the next line, which is the first use of dataLoader.
        getViewerComponent().inject(this);
        dataLoader.onRadioItemSelected(this);

        setOrientation(VERTICAL);
        setClipChildren(false);
        setClipToPadding(false);
        // Width is 1920 design units, height wraps the two groups.
        ScreenScaler.setLayoutSize(this, 1920, LayoutParams.WRAP_CONTENT);
        View.inflate(getContext(), R.layout.home_row_eleven_data_change_layout, this);

        titleView = findViewById(R.id.row_eleven_title_view);
        firstGroup = findViewById(R.id.row_eleven_first_group);
        secondGroup = findViewById(R.id.row_eleven_second_group);

        ScreenScaler.setScaledLayout(firstGroup, 1920, 438, 0, 0, 0, 0);
        ScreenScaler.setScaledLayout(secondGroup, 1920, 438, 0, 20, 0, 0);
    }

    /**
     * 设置数据(非网络分页加载)
     *
     * @param title
     * @param videoEntities
     */
    public void setData(String title, List<HomeItemData> videoEntities) {
        // The non-refresh path always rebuilds all twelve cells.
        setData(title, videoEntities, false);
    }

    /**
     * 设置统计数据
     *
     * @param navId
     * @param navName
     * @param navPosition
     * @param rowId
     * @param pageSource
     * @param modelPos
     */
    public void setStatisticsData(String navId, String navName, String navPosition, String rowId, String pageSource, int modelPos) {
        // Cells copy these values when populateItems creates them. Call this before setData, or
        // cells built earlier keep the old values.
        this.navId = navId;
        this.navName = navName;
        this.navPosition = navPosition;
        this.rowId = rowId;
        this.modelName = pageSource;    //模块名和pageSour一样
        this.modelPosition = String.valueOf(modelPos);
    }


    /**
     * 设置数据(这里是网络分页加载进来的数据)
     *
     * @param title
     * @param videoEntities
     */
    public void setData(String title, List<HomeItemData> videoEntities, boolean pullRefresh) {
        // A null list or fewer than 12 items zeroes the row's size and hides it; no cells are
        // bound.
        if (CollectionUtils.isEmpty(videoEntities) || (videoEntities.size() < 12)) {
            ScreenScaler.setScaledLayout(this, 0, 0, 0, 0, 0, 0);
            this.setVisibility(View.GONE);
            return;
        }
        HomeItemData itemData;
        HomeItemEntity itemEntity;

        // An empty title is hidden at text size 1 with a top margin of 22. A real title gets
        // margins of 43 and 33 and a scaled text size of 38.
        if (TextUtils.isEmpty(title)) {
            titleView.setTextSize(1);
            titleView.setText("");
            titleView.setVisibility(View.INVISIBLE);

            MarginLayoutParams params = (MarginLayoutParams) titleView.getLayoutParams();
            params.topMargin = ScreenScaler.scaleHeight(22);
            params.bottomMargin = 0;
            titleView.setLayoutParams(params);
        } else {
            MarginLayoutParams params = (MarginLayoutParams) titleView.getLayoutParams();
            params.topMargin = ScreenScaler.scaleHeight(43);
            params.bottomMargin = ScreenScaler.scaleHeight(33);
            titleView.setLayoutParams(params);

            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
            ScreenScaler.setScaledTextSize(titleView, 38);
        }

        // A pull refresh reuses the existing cells and only rebinds them. If populateItems has
        // never run, the groups are empty, getChildAt returns null, and nothing is bound.
        if (!pullRefresh) {
            populateItems();
        }

        //设置数据加载
        for (int i = 0; i < videoEntities.size(); i++) {
            itemData = videoEntities.get(i);
            // Null or empty items are skipped, so that cell keeps whatever it showed before.
            if (itemData == null || itemData.getData() == null || itemData.getData().isEmpty()
                    || itemData.getData().get(0) == null) {
                continue;
            }
            itemEntity = itemData.getData().get(0);
            // Mapping: indices 0–5 go to first-group children 0–5; index 11 goes to the change
            // button at second-group child 5; indices 6–10 go to second-group children i - 6 (8
            // goes to child 2).
            if (i < 6) {    //前6条数据
                View childAt = firstGroup.getChildAt(i);
                if (childAt instanceof HomeVideoItemView) {
                    ((HomeVideoItemView) childAt).setData(itemEntity);
                }
            } else if (i == 11) {   //最后一条
                View childAt = secondGroup.getChildAt(5);
                if (childAt instanceof HomeDataChangeButtonView) {
                    ((HomeDataChangeButtonView) childAt).setData(itemEntity);
                }
            } else {   //第二组
                View childAt = secondGroup.getChildAt(i - 6);
                if (childAt instanceof HomeVideoItemView) {
                    ((HomeVideoItemView) childAt).setData(itemEntity);
                }
            }
        }
    }

    public final void populateItems() {
        // Removing all children first means repeated calls never exceed six cells per group.
        firstGroup.removeAllViews();
        secondGroup.removeAllViews();

        // One LayoutParams instance, 272 by 438 scaled with a 28 right margin, is shared by all
        // twelve cells.
        LinearLayout.LayoutParams params = new LayoutParams(ScreenScaler.scaleWidth(272), ScreenScaler.scaleHeight(438));
        params.rightMargin = ScreenScaler.scaleWidth(28);

        for (int i = 0; i < 12; i++) {
            if (i < 6) { //第一组
                HomeVideoItemView videoItemView = new HomeVideoItemView(getContext(), HomeVideoItemView.RecommendType.VERTICAL_MOVIE_TV);
                videoItemView.setKsViewKeyEventInterface(this);
                videoItemView.setStatisticsData(navId, navName, navPosition, rowId, modelName, modelPosition);
                // These tags drive onLeft, onRight and the position sent in click reports.
                videoItemView.setTag(i + "");
                // Video cells route clicks to onClick. The change button instead gets this row as
                // its change listener.
                videoItemView.setOnClickListener(this);
                firstGroup.addView(videoItemView, params);
            } else if (i == 11) {   //最后一条
                HomeDataChangeButtonView changeButtonView = new HomeDataChangeButtonView(getContext(), HomeDataChangeButtonView.ChangeViewType.VERTICAL);
                changeButtonView.setKsViewKeyEventInterface(this);
                changeButtonView.setOnHomeDataChangeButtonViewListener(this);
                changeButtonView.setStatisticsData(navId, navName, navPosition, rowId, modelName, modelPosition);
                changeButtonView.setTag(i + "");
                secondGroup.addView(changeButtonView, params);
            } else {    //第二组
                HomeVideoItemView videoItemView = new HomeVideoItemView(getContext(), HomeVideoItemView.RecommendType.VERTICAL_MOVIE_TV);
                videoItemView.setKsViewKeyEventInterface(this);
                videoItemView.setStatisticsData(navId, navName, navPosition, rowId, modelName, modelPosition);
                videoItemView.setTag(i + "");
                videoItemView.setOnClickListener(this);
                secondGroup.addView(videoItemView, params);
            }
        }
    }

    @NonNull
    public ScreenVisitor getViewerComponent() {
        // Builds a new component on each call, from the application's app component and a
        // WeakHolder around this row.
        DaggerViewerComponent.Builder builder = DaggerViewerComponent.builder();
        builder.appComponent(TV_application.getInstance().component);
        builder.activityModule(new WeakHolder(this));
        return builder.build();
    }

    @Override
    public void hideHostLoading() {
        contentPresenter.hideHostLoading();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The presenter is resumed on attach and paused on detach, following the window lifecycle.
        contentPresenter.resume();
    }

    @Override
    public void onClick(View view) {
        // Only video cells are handled; clicks from any other view are ignored.
        if (view instanceof HomeVideoItemView) {
            onVideoItemClicked((HomeVideoItemView) view);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        contentPresenter.pause();
    }


    @Override
    public void showHostToast(String tag) {
        contentPresenter.showHostToast(tag);
    }

    @Override
    public void showHostLoading(String name) {
        contentPresenter.showHostLoading(name);
    }


    @Override
    public PlayerHost addLifecycle(Lifecycle lifecycle) {
        contentPresenter.addLifecycle(lifecycle);
        // Returns the presenter, not this row, so chained calls go straight to it.
        return contentPresenter;
    }

    @Override
    public PlayerHost onRadioItemSelected(Destroyable destroyable) {
        contentPresenter.onRadioItemSelected(destroyable);
        return contentPresenter;
    }

    @Override
    public void onRowLoaded(HomeRowEntity row) {
        // rowId is updated first, so later onDataChange calls and click reports use the new id.
        rowId = row.getId();
        // Passes pullRefresh as true, so the new items are bound into the cells already in place.
        setData(row.getTitle(), row.getItems(), true);
    }

    @Override
    public void onDataChange() {
        // Reloads with the current rowId and navId, so setStatisticsData or onRowLoaded must have
        // set them first.
        dataLoader.loadRows(this.rowId, this.navId);
    }
}
