/*
 * Shows a home-screen row made of a title and two lines of four tiles. The first seven tiles are
 * video items and the eighth is a button for swapping in new content. setData fills the tiles from
 * a list of at least eight entries and builds the children through populateRows only on the first
 * call; onRowLoaded later refills those same children. Every child sends its D-pad keys back here
 * through onKeyEvent and dispatchKey, which move focus between the two lines and pass left/right
 * at the row ends to the enclosing BaseGridView. Clicks and OK keys report statistics built from
 * the navigation fields and then open the item. setStatisticsData must run before populateRows,
 * because each child copies those values when it is created.
 */
package com.tv.wellavex.ui.main.home.view.extra.change;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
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

import app.focus.ViewAnimations;
import app.di.component3.ScreenVisitor;
import app.di.component3.DaggerViewerComponent;
import app.di.component3.WeakHolder;
import app.net.StatisticsApi;
import app.base2.LoadingPresenter;
import app.home.row.presenter.HomeRowPresenter;
import app.home.row.presenter.RowViewContract;
import app.home.row.callback.KeyNavigationListener;
import app.util.FocusNavUtil;
import app.util.FocusNavigator;
import app.util.HomeItemJumper;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;
import app.device.util.StringUtils2;
import app.zip.collection.CollectionUtils;
import player.callback.Destroyable;
import player.callback.Lifecycle;
import app.mvp.view.AbstractPlayerHost;
import app.mvp.view.PlayerHost;

import java.util.List;

/**
 * 包含数据变化入口的2行4列的RowView
 */
public class HomeSevenDataChangeRowView extends KSBringToFrontLinear implements KeyNavigationListener, PlayerHost, RowViewContract {

    /**
     * Shows the row title; setData hides it and shrinks its margins when the title is empty.
     */
    public TitleTextView titleView;

    public KSBringToFrontLinear leftRowContainer;//第一行

    public KSBringToFrontLinear rightRowContainer;//第二行


    /**
     * Filled by the injection in initView, which calls onRadioItemSelected on it right away;
     * onDataChange uses it to reload this row by rowId and navId.
     */
    public HomeRowPresenter rowController;

    /**
     * Child tiles receive copies of these values when populateRows runs, so later changes only
     * reach tiles built after the change; rowId is also replaced by onRowLoaded.
     */
    public String navId//所属导航的id
            , navName//所属导航的名字
            , navPosition//所属导航的位置
            , rowId//该行的id
            , pageSource//来源
            , modelPosition;//模块位置

    /**
     * Receives every PlayerHost call; it is created in initView, before injection, so it exists
     * before any delegate method can run.
     */
    public AbstractPlayerHost rowComponent;

    public HomeSevenDataChangeRowView(Context context) {
        this(context, null);
    }

    public HomeSevenDataChangeRowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeSevenDataChangeRowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflation, view lookup and injection all happen here, so titleView and both containers
        // are ready once any constructor returns.
        initView();
    }

    @Override
    public boolean onKeyEvent(View v, KeyEvent event) {

        // Only key-down events are handled, so each press is dispatched once and key-up events
        // fall through with false.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            return dispatchKey(v, event.getKeyCode());
        }

        return false;
    }

    @Override
    public boolean onUp(View view) {
        // Up is never consumed, so normal focus search moves focus out of this row.
        return false;
    }

    @Override
    public boolean onDown(View view) {
        //第一行不拦截,交给默认的焦点查找
        return view.getParent() != leftRowContainer && FocusNavigator.handleLastItem(view, 1);
    }

    @Override
    public boolean onLeft(View view) {
        // Tag "0" marks the first tile of the first line, as set in populateRows.
        if (StringUtils2.equalsSafe(view.getTag(), "0")) {
            //第一个位置:切换外层列表的上一项,到头则摇晃
            View recyclerParent = FocusNavigator.findRecyclerParent(view);
            // With no recycler ancestor there is no outer list to step back through, so the key is
            // left unhandled.
            if (recyclerParent == null) {
                return false;
            }

            //找到父类容器,然后设置接下来的显示位置
            RecyclerView parent = (RecyclerView) recyclerParent.getParent();
            if (parent != null) {
                int childAdapterPosition = parent.getChildAdapterPosition(recyclerParent);
                // Adapter position 0, or a parent that is not a BaseGridView, skips this branch
                // and falls through to the shake.
                if (childAdapterPosition != 0 && parent instanceof BaseGridView) {
                    BaseGridView baseGridView = (BaseGridView) parent;
                    baseGridView.setSelectedPositionSmooth(childAdapterPosition - 1);

                    //因为baseGridview机制,当切换到上一列之后,需要设置选中焦点为该列的最后一个
                    RecyclerView firstFocusable = (RecyclerView) FocusNavUtil.findFirstFocusable(parent.getFocusedChild());
                    if (firstFocusable != null && firstFocusable.getAdapter() != null && firstFocusable.getChildCount() != 0 && firstFocusable instanceof BaseGridView) {
                        BaseGridView firstGridView = (BaseGridView) firstFocusable;
                        firstGridView.setSelectedPosition(firstFocusable.getAdapter().getItemCount() - 1);
                    }

                    return true;
                }

                // At the start of the outer list the key is still consumed, and the shake is the
                // only feedback.
                ViewAnimations.shakeHorizontally(view);
                return true;
            }
        } else {
            //第二行第一个,向左移到第一行最后一个
            if (StringUtils2.equalsSafe(view.getTag(), "4")) {
                // Wraps from the second line's first tile (tag "4") to the first line's fourth
                // tile, which sits at index 3 of that container.
                leftRowContainer.getChildAt(3).requestFocus();
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean onRight(View view) {
        // Tag "3" is the last tile of the first line; focus wraps to index 0 of the second line
        // rather than leaving the row.
        if (StringUtils2.equalsSafe(view.getTag(), "3")) {
            //第一行最后一个,向右移到第二行第一个
            rightRowContainer.getChildAt(0).requestFocus();//指定焦点
            return true;
        } else if (StringUtils2.equalsSafe(view.getTag(), "7")) {
            //最后一个位置:切换外层列表的下一项,到头则摇晃
            View recyclerParent = FocusNavigator.findRecyclerParent(view);
            if (recyclerParent == null) {
                return false;
            }

            //找到父类容器,然后设置接下来的显示位置
            RecyclerView parent = (RecyclerView) recyclerParent.getParent();
            if (parent != null) {
                int childAdapterPosition = parent.getChildAdapterPosition(recyclerParent);
                // Advances unless this row sits at adapter position item count minus two; for
                // example, at position 8 of a 10-item adapter it shakes instead.
                if (childAdapterPosition != parent.getAdapter().getItemCount() - 1 - 1 && parent instanceof BaseGridView) {
                    BaseGridView baseGridView = (BaseGridView) parent;
                    baseGridView.setSelectedPositionSmooth(childAdapterPosition + 1);

                    //因为baseGridview机制,当切换到下一列之后,需要设置选中焦点为该列的第一个
                    RecyclerView firstFocusable = (RecyclerView) FocusNavUtil.findFirstFocusable(parent.getFocusedChild());
                    if (firstFocusable != null && firstFocusable.getAdapter() != null && firstFocusable.getChildCount() != 0 && firstFocusable instanceof BaseGridView) {
                        BaseGridView firstGridView = (BaseGridView) firstFocusable;
                        firstGridView.setSelectedPosition(0);
                    }

                    return true;
                }

                ViewAnimations.shakeHorizontally(view);
                return true;
            }
        }

        return false;
    }


    /**
     * 分发方向键和确认键
     */
    public final boolean dispatchKey(View view, int keyCode) {
        // Any exception from navigation or opening an item is printed and turned into false, so
        // the key goes unhandled instead of crashing the row.
        try {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {//左键
                return onLeft(view);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {//右键
                return onRight(view);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {//下键
                return onDown(view);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {//上键
                return onUp(view);
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {//ok
                // OK on a video tile opens it; OK on the change button is handed to that button's
                // own onOkKey.
                if (view instanceof HomeVideoItemView) {
                    return openVideoItem((HomeVideoItemView) view);
                }
                if (view instanceof HomeDataChangeButtonView) {
                    return ((HomeDataChangeButtonView) view).onOkKey();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return false;
    }

    public void setData(String title, List<HomeItemData> videoItemEntityList) {
        setData(title, videoItemEntityList, false);
    }

    public void setData(String title, List<HomeItemData> videoItemEntityList, boolean isLoadDataSourceChanged) {
        // Every one of the eight slots needs an entry, so a shorter list collapses the row to zero
        // size and hides it instead of leaving blank tiles.
        if (CollectionUtils.isEmpty(videoItemEntityList) || videoItemEntityList.size() < 8) {
            ScreenScaler.setScaledLayout(this, 0, 0, 0, 0, 0, 0);
            this.setVisibility(GONE);
            return;
        }

        if (TextUtils.isEmpty(title)) {
            // An empty title is kept at text size 1 and made invisible instead of gone, so a
            // 22-unit top margin still spaces the row.
            titleView.setTextSize(1);
            titleView.setText("");
            titleView.setVisibility(INVISIBLE);
            MarginLayoutParams rowViewLayoutParams = (MarginLayoutParams) titleView.getLayoutParams();
            rowViewLayoutParams.topMargin = ScreenScaler.scaleHeight(22);
            rowViewLayoutParams.bottomMargin = 0;
            titleView.setLayoutParams(rowViewLayoutParams);
        } else {
            MarginLayoutParams rowViewLayoutParams = (MarginLayoutParams) titleView.getLayoutParams();
            rowViewLayoutParams.topMargin = ScreenScaler.scaleHeight(43);
            rowViewLayoutParams.bottomMargin = ScreenScaler.scaleHeight(33);
            titleView.setLayoutParams(rowViewLayoutParams);

            titleView.setVisibility(VISIBLE);
            titleView.setText(title);
            ScreenScaler.setScaledTextSize(titleView, 38);
        }

        // A refresh (true) keeps the existing children and their focus and only rebinds data; the
        // first load builds them.
        if (!isLoadDataSourceChanged) {//只有初始化的时候才添加view
            //初始化item
            populateRows();
        }

        //设置数据
        for (int i = 0; i < videoItemEntityList.size(); i++) {
            HomeItemData homeItemData = videoItemEntityList.get(i);
            // An entry with no data, or with a null first element, is skipped, so that tile keeps
            // whatever it showed before.
            if (homeItemData == null || homeItemData.getData() == null || homeItemData.getData().get(0) == null) {
                continue;
            }

            HomeItemEntity itemEntity = homeItemData.getData().get(0);

            // Entries 0 to 3 go to the first line in order; for example, entry 2 goes to
            // first-line child 2.
            if (i < 4) {
                View view = leftRowContainer.getChildAt(i);
                if (view instanceof HomeVideoItemView) {
                    ((HomeVideoItemView) view).setData(itemEntity);
                }
            } else {
                // Entry 7 always goes to the change button at second-line index 3; entries 4 to 6
                // go to indexes 0 to 2, and entries past 7 map to indexes beyond the third, where
                // getChildAt returns null, so they are ignored.
                if (i == 7) {
                    View view = rightRowContainer.getChildAt(3);//固定到最后个数据变换按钮的位置
                    if (view instanceof HomeDataChangeButtonView) {
                        ((HomeDataChangeButtonView) view).setData(itemEntity);
                    }
                } else {
                    View view = rightRowContainer.getChildAt(i - 4);
                    if (view instanceof HomeVideoItemView) {
                        ((HomeVideoItemView) view).setData(itemEntity);
                    }
                }
            }
        }
    }


    /**
     * 创建两行的item视图
     */
    public final void populateRows() {
        // Clearing both lines first means repeated calls never stack more than eight tiles.
        leftRowContainer.removeAllViews();
        rightRowContainer.removeAllViews();

        // All eight tiles share one params object, each 422 by 305 scaled units with a 28-unit
        // right gap.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenScaler.scaleWidth(422), ScreenScaler.scaleHeight(305));
        lp.rightMargin = ScreenScaler.scaleWidth(28);

        HomeVideoItemView videoView;
        for (int i = 0; i < 8; i++) {
            if (i < 4) {
                videoView = new HomeVideoItemView(getContext(), HomeVideoItemView.RecommendType.HORIZONTAL_COMMON);
                videoView.setKsViewKeyEventInterface(this);
                videoView.setStatisticsData(navId, navName, navPosition, rowId, pageSource, modelPosition);
                // Tags run from "0" to "7" across both lines; onLeft, onRight and openVideoItem
                // read them as slot positions.
                videoView.setTag("" + i);
                videoView.setOnClickListener(this);
                leftRowContainer.addView(videoView, lp);
            } else {
                if (i == 7) {
                    // Slot 7 is the change button; it reports to this view as its listener and has
                    // no click listener set here.
                    HomeDataChangeButtonView dataChangeView = new HomeDataChangeButtonView(getContext(), HomeDataChangeButtonView.ChangeViewType.HORIZONTAL);
                    dataChangeView.setKsViewKeyEventInterface(this);
                    dataChangeView.setOnHomeDataChangeButtonViewListener(this);
                    dataChangeView.setStatisticsData(navId, navName, navPosition, rowId, pageSource, modelPosition);
                    dataChangeView.setTag("" + i);
                    rightRowContainer.addView(dataChangeView, lp);
                } else {
                    videoView = new HomeVideoItemView(getContext(), HomeVideoItemView.RecommendType.HORIZONTAL_COMMON);
                    videoView.setKsViewKeyEventInterface(this);
                    videoView.setStatisticsData(navId, navName, navPosition, rowId, pageSource, modelPosition);
                    videoView.setTag("" + i);
                    videoView.setOnClickListener(this);
                    rightRowContainer.addView(videoView, lp);
                }
            }
        }
    }

    public void initView() {
        rowComponent = new LoadingPresenter(getContext());
        // Injection must come before the next line, which calls rowController.
        getViewerComponent().inject(this);
        rowController.onRadioItemSelected(this);

        setOrientation(LinearLayout.VERTICAL);
        setClipChildren(false);
        setClipToPadding(false);

        // The row is sized to a 1920-unit design width and wraps its height.
        ScreenScaler.setLayoutSize(this, 1920, ViewGroup.LayoutParams.WRAP_CONTENT);

        View.inflate(getContext(), R.layout.home_gridview_nochild_homerowview_with_data_change, this);

        titleView = (TitleTextView) findViewById(R.id.home_gridview_nochild_homerowview_with_data_change_title_view);
        leftRowContainer = (KSBringToFrontLinear) findViewById(R.id.home_gridview_nochild_homerowview_with_data_change_row_container_1);
        rightRowContainer = (KSBringToFrontLinear) findViewById(R.id.home_gridview_nochild_homerowview_with_data_change_row_container_2);

        ScreenScaler.setScaledLayout(leftRowContainer, 1920, 305, 0, 0, 0, 0);
        // The second line gets a 20-unit top margin to separate it from the first.
        ScreenScaler.setScaledLayout(rightRowContainer, 1920, 305, 0, 20, 0, 0);
    }

    @NonNull
    public ScreenVisitor getViewerComponent() {
        // Each call builds a new component from the application component, with this view held
        // through a WeakHolder.
        DaggerViewerComponent.Builder builder = DaggerViewerComponent.builder();
        builder.appComponent(TV_application.getInstance().component);
        builder.activityModule(new WeakHolder(this));
        return builder.build();
    }

    @Override
    public void hideHostLoading() {
        rowComponent.hideHostLoading();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Attach and detach resume and pause rowComponent, tying its state to the view being on
        // screen.
        rowComponent.resume();
    }

    @Override
    public void onClick(View view) {
        HomeVideoItemView videoItemView;
        if (view instanceof HomeVideoItemView) {
            videoItemView = (HomeVideoItemView) view;
            openVideoItem(videoItemView);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        rowComponent.pause();
    }

    @Override
    public void showHostToast(String percent) {
        rowComponent.showHostToast(percent);
    }

    @Override
    public void showHostLoading(String message) {
        rowComponent.showHostLoading(message);
    }


    /**
     * 设置统计数据
     */
    public void setStatisticsData(String navId, String navName, String navPosition, String rowId, String pageSource, int modelPosition) {
        this.navId = navId;
        this.navName = navName;
        this.navPosition = navPosition;
        this.rowId = rowId;
        this.pageSource = pageSource;
        // modelPosition is stored as a string because it is passed along with the other string
        // statistics fields.
        this.modelPosition = String.valueOf(modelPosition);
    }

    /**
     * 获取统计数据
     */
    public ArrayMap<String, String> buildStatisticsMap(HomeItemEntity entity) {
        // Every click report carries "nav_content" as its function, the navigation fields, and
        // details from the clicked entity.
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("function", "nav_content");
        map.put("nav_id", navId);
        map.put("nav_name", navName);
        map.put("nav_position", navPosition);
        map.put("model_position", modelPosition);
        //当前横版按钮在第几个位置
        map.put("content_position", entity.getPosition());
        //【横版】视频ID
        map.put("content_id", entity.getAid());
        //【横版】视频title
        map.put("content_name", entity.getTitle());
        //【横版】cid
        map.put("cid", entity.getCid());
        //【横版】视频来源，即播放源
        map.put("source", entity.getIs_aqyplayer());
        return map;
    }

    /**
     * 打开视频item并上报统计
     */
    public final boolean openVideoItem(HomeVideoItemView videoItemView) {
        // A tile without data still consumes the key, so nothing is reported or opened, and focus
        // does not move.
        if (videoItemView.getItemData() == null) {
            return true;
        }

        HomeItemEntity dataEntity = videoItemView.getItemData();

        //当前模块的位置
        int currentItemPosition = FocusNavUtil.getItemPosition(videoItemView);
        // The tile tag, meaning its slot "0" to "6", is sent as the poster value of the
        // recommendation-hit event.
        String poster = (String) videoItemView.getTag();

        /**
         * 导航事件统计
         */
        StatisticsHttpManager.getInstance().report("dbys_home_nav", "click", System.currentTimeMillis(), buildStatisticsMap(dataEntity));

        /**
         * 集团统计 导航页
         */
        StatisticsApi.sendEvent(dataEntity.getIxId(), navId);

        /**
         * 集团统计 推荐模块点击
         */
        StatisticsApi.sendRecHit(navId, rowId, Integer.toString(currentItemPosition), dataEntity.getIxId(), poster);

        /**
         * 踩码统计
         */
        StatsTracker.getInstance().trackEvent(dataEntity.getParam1());

        // The item opens only after all four statistics calls, so the reports go out before the
        // jump.
        HomeItemJumper.getInstance().openHomeItem(dataEntity, getContext());

        return true;
    }

    @Override
    public Context getHostContext() {
        return rowComponent.getHostContext();
    }

    @Override
    public PlayerHost addLifecycle(Lifecycle listener) {
        rowComponent.addLifecycle(listener);
        // Returns rowComponent, not this view, so chained calls go to the delegate.
        return rowComponent;
    }

    @Override
    public PlayerHost onRadioItemSelected(Destroyable listener) {
        rowComponent.onRadioItemSelected(listener);
        return rowComponent;
    }

    @Override
    public void onRowLoaded(HomeRowEntity rowData) {
        // rowId is updated before rebinding, so a later onDataChange reloads with the id of the
        // row that was received.
        rowId = rowData.getId();
        setData(rowData.getTitle(), rowData.getItems(), true);
    }

    @Override
    public void onDataChange() {//刷新当前的数据
        // Asks the presenter to reload this row by rowId and navId; onRowLoaded is the contract
        // method that rebinds the existing tiles without rebuilding them.
        rowController.loadRows(rowId, navId);
    }
}
