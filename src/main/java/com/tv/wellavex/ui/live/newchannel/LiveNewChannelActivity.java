/*
 * Shows a two-pane live channel browser: a category menu on the left and a three-column channel
 * grid on the right, with data loaded through an injected presenter. The flow is: requestData
 * shows a spinner and asks for the menu; onMenuDataLoaded fills the menu and opens the first
 * category or the one passed in the Intent; openMenuEntity asks for that category's channels; and
 * onChannelsLoaded or onLiveDataLoaded binds them if the menu has not moved on. In touch mode a
 * category loads when its menu item is selected. In key mode it loads when an up or down key is
 * released. A load error swaps the grid for a retryable error view.
 */
package com.tv.wellavex.ui.live.newchannel;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.wellavex.provider.dal.net.http.entity.livechannel.LiveChannelMenuEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.bean.LiveChannelsData;
import com.tv.wellavex.common.dialog.error.ErrorView;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSRelativeLayout;
import com.tv.wellavex.common.view.baseView.KSTextView;
import com.tv.wellavex.common.view.baseView.KSVerticalGridView;
import com.tv.wellavex.common.view.leanback.googlebase.BaseGridView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.live.newchannel.adapter.LiveNewChannelContentAdapter;
import com.tv.wellavex.ui.live.newchannel.adapter.LiveNewChannelMenuAdapter;
import com.tv.wellavex.ui.main.live.channel.model.LiveChannelData;

import java.util.List;

import javax.inject.Inject;

import unnamed.ColumnLayoutManager;
import unnamed.DrawableFactory;
import unnamed.DrawableUtil;
import unnamed.ColorResolver;
import unnamed.FocusCallback;
import unnamed.LiveNewChannelPresenter;
import unnamed.LiveNewChannelView;
import unnamed.StatisticsManager;
import app.autosize.ScreenScaler;

/**
 * Description: 全部频道
 */
public class LiveNewChannelActivity extends BaseActivity
        implements LiveNewChannelView, FocusCallback, BaseGridView.OnUnhandledKeyListener,
        BaseGridView.OnKeyInterceptListener, ErrorView.ViewClickListener {

    @Inject
    public LiveNewChannelPresenter presenter;
    public Unbinder unbinder;
    @BindView(R.id.live_new_channel_rl_root)
    public KSRelativeLayout rootRl;
    @BindView(R.id.live_new_channel_iv_back)
    public KSImageView backIv;
    @BindView(R.id.live_new_channel_tv_title)
    public KSTextView titleTv;

    //菜单
    @BindView(R.id.live_new_channel_vgv_menu)
    public KSVerticalGridView menuVgv;
    public LiveNewChannelMenuAdapter menuAdapter;

    //内容
    @BindView(R.id.live_new_channel_vgv_content)
    public KSVerticalGridView contentVgv;
    //数字频道
    public LiveNewChannelContentAdapter numberedContentAdapter;
    //字符串频道
    public LiveNewChannelContentAdapter strContentAdapter;
    //普通频道
    public LiveNewChannelContentAdapter itemContentAdapter;

    /**
     * Channel list from the most recent onChannelsLoaded, kept whether or not that result was the
     * one displayed.
     */
    public List<LiveChannelsData.LiveChannelsEntity> strList;

    /**
     * Menu index last reported by onMenuPageSelected; bindContent and the stale-result checks in
     * the load callbacks read the category from this index.
     */
    public int menuPosition;
    public LoadingView loadingView;
    public ErrorView errorView;
    public List<LiveChannelMenuEntity> menuEntities;
    /**
     * Category to open first, or -1 to open the first menu entry.
     */
    public int initCateId;

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, LiveNewChannelActivity.class);
        context.startActivity(intent);
        StatisticsManager.getInstance().onEvent("click_live_all");
    }

    /**
     * The extra key must match the one read in readCateIdFromIntent.
     */
    public static void startActivityForCate(Context context, int cateId) {
        Intent intent = new Intent(context, LiveNewChannelActivity.class);
        intent.putExtra("extral_cateId", cateId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are bound before injection and attachView so that no presenter callback can arrive
        // before the fields exist, and setupViews runs before requestData because onMenuDataLoaded
        // uses menuAdapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_new_channel);
        unbinder = ButterKnife.bind(this);
        //Injector
        getActivityComponent().inject(this);
        presenter.attachView(this);

        readCateIdFromIntent();
        setupViews();
        requestData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This nulls the bound view fields, so late presenter callbacks can find them null; the
        // null checks in onUnhandledKey, restoreViews and bindContent rely on this.
        unbinder.unbind();
    }

    public final void requestData() {
        // Also used by the error view's retry button through onButtonClick, so a retry reloads the
        // whole menu, not just the current category.
        showLoading();
        presenter.requestMenuList();
    }

    public final void readCateIdFromIntent() {
        initCateId = getIntent().getIntExtra("extral_cateId", -1);
    }

    public final void setupViews() {
        loadingView = new LoadingView(this);
        DrawableFactory.createDrawable(ScreenScaler.scaleWidth(1), ColorResolver.getColor(R.color.color_33000000), 0);
        //菜单
        menuAdapter = new LiveNewChannelMenuAdapter(this, this);
        menuVgv.setAdapter(menuAdapter);
        menuVgv.setOnUnhandledKeyListener(this);
        menuVgv.setOnKeyInterceptListener(this);

        //内容
        contentVgv.setNumColumns(3);
        contentVgv.setOnUnhandledKeyListener(this);
        // The 3 here must match setNumColumns(3) and the "% 3" row math in onUnhandledKey.
        if (ColorResolver.isTouchMode()) {
            contentVgv.setLayoutManager(new ColumnLayoutManager(this, this, 3));
        }
    }

    /**
     * The error view is built once and reused until restoreViews drops it; the getParent check
     * keeps repeated errors from adding it twice; onLoadError passes true, so the menu stays
     * visible and only the grid is hidden.
     */
    public final void showErrorView(boolean onlyHideContent) {
        if (errorView == null) {
            errorView = new ErrorView(this);
            errorView.setErrorLayoutListener(this);
            errorView.setBg(0);
            errorView.setMarginTop(300);
            errorView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (!onlyHideContent && menuVgv != null) {
            menuVgv.setVisibility(View.GONE);
        }
        if (contentVgv != null) {
            contentVgv.setVisibility(View.GONE);
        }

        if (rootRl != null && errorView.getParent() == null) {
            rootRl.addView(errorView);
        }
    }

    public final void restoreViews() {
        if (errorView != null && rootRl != null) {
            rootRl.removeView(errorView);
            // Clearing the reference makes the next error build a new view.
            errorView = null;
        }
        if (menuVgv != null) {
            menuVgv.setVisibility(View.VISIBLE);
        }
        if (contentVgv != null) {
            contentVgv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMenuSelected(int pos) {
        // In key mode, a menu change is loaded on key-up in onInterceptKeyEvent, not here.
        if (ColorResolver.isTouchMode()) {
            showLoading();
            openMenuEntity(menuEntities.get(pos));
        }
    }

    /**
     * restoreViews runs first so that a successful retry after an error brings the menu and grid
     * back.
     */
    @Override
    public void onMenuDataLoaded(List<LiveChannelMenuEntity> menuEntities) {
        restoreViews();
        this.menuEntities = menuEntities;
        menuAdapter.setMenuEntities(menuEntities);
        menuAdapter.notifyDataSetChanged();
        selectInitialMenu();
    }

    /**
     * Menu index whose category was last requested in key mode, or -1 if none has been;
     * onInterceptKeyEvent compares against it to skip reloading a category that is already shown.
     */
    public int selectedMenuPos = -1;

    public final void selectInitialMenu() {
        // If initCateId matches no entry, nothing is opened and selectedMenuPos stays -1, though
        // the menu still takes focus.
        if (initCateId != -1) {
            for (int i = 0; i < menuEntities.size(); i++) {
                if (initCateId == menuEntities.get(i).getCateId()) {
                    menuVgv.setSelectedPosition(i);
                    selectedMenuPos = i;
                    openMenuEntity(menuEntities.get(i));
                    break;
                }
            }
        } else {
            // Expects at least one menu entry; get(0) throws on an empty list.
            menuVgv.setSelectedPosition(0);
            selectedMenuPos = 0;
            //Always open the first menu entity
            openMenuEntity(menuEntities.get(0));
        }
        menuVgv.requestFocus();
    }

    @Override
    public void onLoadError(Throwable throwable) {
        hideLoading();
        showErrorView(true);
    }

    /**
     * Types 1 and 2 load a channel list and end in onChannelsLoaded, type 3 loads live channel
     * data and ends in onLiveDataLoaded, and any other type sends no request.
     */
    public void openMenuEntity(LiveChannelMenuEntity entity) {
        switch (entity.getType()) {
            case 1:
            case 2:
                presenter.requestChannelsData(entity.getCateId(), this);
                break;
            case 3:
                presenter.requestLiveChannelData(entity.getCateId());
                break;
        }
    }

    @Override
    public void onMenuPageSelected(boolean clearFocus, int selectedPosition) {
        menuPosition = selectedPosition;
        // Clipping is turned off only while the first menu item is selected and the menu has
        // focus, so that item's focus effect may draw past the parent's bounds.
        if (menuVgv.hasFocus() && selectedPosition == 0) {
            rootRl.setClipChildren(false);
        } else {
            rootRl.setClipChildren(true);
        }
    }

    @Override
    public void onContentPageSelected(boolean clearFocus, int selectedPosition) {
        // With three columns, positions 0 to 2 are the top row; that row gets the same unclipped
        // treatment as the first menu item.
        if (contentVgv.hasFocus() && selectedPosition <= 2) {
            rootRl.setClipChildren(false);
        } else {
            rootRl.setClipChildren(true);
        }
    }

    @Override
    public void onSelectStart() {

    }

    @Override
    public void onSelectEnd() {

    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        // Acting on key-up means holding the key to scroll through the menu triggers only one
        // load, for whichever entry is selected when the key is released.
        if (KeyEvent.ACTION_UP == event.getAction()) {
            if (KeyEvent.KEYCODE_DPAD_UP == event.getKeyCode() || KeyEvent.KEYCODE_DPAD_DOWN == event.getKeyCode()) {
                if (!ColorResolver.isTouchMode()) {
                    int currentPos = menuVgv.getSelectedPosition();
                    if (selectedMenuPos != currentPos && currentPos != -1) {
                        selectedMenuPos = currentPos;
                        showLoading();
                        // Returning true consumes the release after starting the load.
                        openMenuEntity(menuEntities.get(currentPos));
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public boolean onUnhandledKey(KeyEvent event) {
        // Guards against callbacks arriving after unbind has cleared the views.
        if (menuVgv == null || contentVgv == null) return false;
        if (KeyEvent.ACTION_DOWN != event.getAction()) return false;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // While no load is in progress, the focused menu item gets its indicator and a
                // background built from the two color resources before focus moves right to the
                // grid.
                if (menuVgv.hasFocus() && !loadingView.isAttachedToParent()) {
                    final View view = menuVgv.getFocusedChild();
                    final View indicator = view.findViewById(R.id.live_item_iv_selected);
                    indicator.setVisibility(View.VISIBLE);
                    DrawableUtil.setBackground(view.findViewById(R.id.live_item_iv_bg), DrawableFactory.createDrawable(ScreenScaler.scaleWidth(1), ColorResolver.getColor(R.color.color_ec3f41), ColorResolver.getColor(R.color.color_FFFFFF)));
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                // Pressing down on an item with nothing directly below it in a short last row
                // jumps to the last item. Example: count 7 gives remainder 1, so the last row
                // holds only item 6, and items 5 and 4 (count-2, count-3) jump to 6. Count 8 gives
                // remainder 2, and only item 5 (count-3) jumps to 7.
                if (contentVgv.hasFocus() && !loadingView.isAttachedToParent()) {
                    int currentSelectedPos = contentVgv.getSelectedPosition();
                    int count = contentVgv.getAdapter().getItemCount();
                    int remainder = count % 3;
                    int[] firstLineFocusPos = new int[2];
                    switch (remainder) {
                        case 0:
                            break;
                        case 1:
                            firstLineFocusPos[0] = count - 2;
                            firstLineFocusPos[1] = count - 3;
                            break;
                        case 2:
                            firstLineFocusPos[0] = count - 3;
                            break;
                    }
                    // A full last row leaves every item with a neighbour below, so the default
                    // focus search is left alone.
                    if (remainder == 0) return false;
                    // Checks 3 - remainder slots: two when remainder is 1 and one when it is 2,
                    // which covers exactly the entries set above.
                    for (int i = 0; i < 3 - remainder; i++) {
                        if (firstLineFocusPos[i] == currentSelectedPos) {
                            // Returns false even after moving the selection, leaving the event
                            // marked as unhandled.
                            contentVgv.setSelectedPositionSmooth(count - 1);
                            return false;
                        }
                    }

                }
                break;
        }
        return false;
    }

    @OnClick({R.id.live_new_channel_iv_back, R.id.live_new_channel_tv_title})
    public void onBackClick() {
        finish();
    }

    @Override
    public void onButtonClick(View view) {
        requestData();
    }

    @Override
    public void onChannelsLoaded(int cateId, LiveChannelsData data) {
        // Only the spinner and strList are updated before the check; content is bound only when
        // cateId still belongs to the category at menuPosition, so a late reply for a category the
        // user has left is dropped.
        strList = data.getStrlist();
        hideLoading();
        //Don't load out-dated data
        if (menuEntities.get(menuPosition).getCateId() == cateId) {
            restoreViews();
            bindContent(data);
        }
    }

    @Override
    public void onLiveDataLoaded(int cateId, LiveChannelData data) {
        hideLoading();
        if (menuEntities.get(menuPosition).getCateId() == cateId) {
            restoreViews();
            bindContent(data);
        }
    }

    /**
     * The adapter and column layout are chosen from the current menu entry's type, not from the
     * type of data, so data must be a LiveChannelsData for types 1 and 2 or the casts fail. Each
     * type keeps one lazily created adapter that is refilled on every bind. Types 1 and 2 use
     * 440-wide columns with a 10 spacing, and type 3 uses 450 with 14.
     */
    public final void bindContent(Object data) {
        if (contentVgv == null) return;
        switch (menuEntities.get(menuPosition).getType()) {
            case 1:
                if (numberedContentAdapter == null) {
                    numberedContentAdapter = new LiveNewChannelContentAdapter(this, 1, this);
                }
                // Only the type 1 adapter receives the category id through enableCctvFor.
                numberedContentAdapter.enableCctvFor(menuEntities.get(menuPosition).getCateId());
                numberedContentAdapter.setCatList(((LiveChannelsData) data).getStrlist());
                contentVgv.setColumnWidth(ScreenScaler.scaleWidth(440));
                contentVgv.setVerticalMargin(ScreenScaler.scaleHeight(10));
                contentVgv.setAdapter(numberedContentAdapter);
                break;
            case 2:
                if (strContentAdapter == null) {
                    strContentAdapter = new LiveNewChannelContentAdapter(this, 2, this);
                }
                strContentAdapter.setCatList((((LiveChannelsData) data).getStrlist()));
                contentVgv.setColumnWidth(ScreenScaler.scaleWidth(440));
                contentVgv.setVerticalMargin(ScreenScaler.scaleHeight(10));
                contentVgv.setAdapter(strContentAdapter);
                break;
            case 3:
                if (itemContentAdapter == null) {
                    itemContentAdapter = new LiveNewChannelContentAdapter(this, 3, this);
                }
                itemContentAdapter.setChannelData(((LiveChannelData) data).getCat(), ((LiveChannelData)data).getItems());
                contentVgv.setColumnWidth(ScreenScaler.scaleWidth(450));
                contentVgv.setVerticalMargin(ScreenScaler.scaleHeight(14));
                contentVgv.setAdapter(itemContentAdapter);
                break;

        }
    }
    /**
     * The attachment check makes repeated calls harmless, since the view is added at most once.
     */
    public void showLoading() {
        if (loadingView != null && !loadingView.isAttachedToParent()) {
            loadingView.addToParent(rootRl);
        }
    }

    /**
     * Safe to call when nothing is showing; it only removes an attached spinner.
     */
    public void hideLoading() {
        if (loadingView != null && loadingView.isAttachedToParent()) {
            loadingView.removeFromParent(rootRl);
        }
    }
}
