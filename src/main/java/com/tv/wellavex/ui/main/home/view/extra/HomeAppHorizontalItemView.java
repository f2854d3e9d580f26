/*
 * Renders one wide app or game tile in a home row. It shows the first item view-model of its data
 * entry as an icon, a title, a description and an installed mark. A row adapter sets the listener
 * and navigation id when it creates the tile, then calls setData on each bind, which stores the
 * entry and fills the child views. Focus zooms the tile in and out. On OK the tile re-checks
 * whether the package is installed, writes the result into the shared view-model, sends a
 * statistics event and hands the item to the listener.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.AppBaseEntity;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;
import com.tv.wellavex.ui.main.home.vm.HomeAppItemVM;
import com.tv.wellavex.ui.main.home.vm.HomeAppRowVM;
import com.tv.wellavex.utils.appUtil.PackageUtil;

import app.home.listener.OnAppItemSelectedListener;
import app.net.StatisticsApi;
import app.focus.ViewAnimations;
import app.util.FocusNavUtil;
import app.autosize.ScreenScaler;
import app.util.image.ImageLoader;

import java.util.List;

/**
 * 横排应用、游戏样式
 */
public class HomeAppHorizontalItemView extends KSFocusBaseView implements KSBaseView.FocusCallback {

    /**
     * Child views are looked up in initView; installedMark is toggled by both bindData and
     * onOkKey.
     */
    public ImageView appIcon, installedMark;

    public TextView titleView, descView;
    /**
     * Only element 0 of this entry's item list is ever read, so setData has to run before bindData
     * or onOkKey.
     */
    public HomeAppRowVM.HomeAppItemDataVM itemData;
    public OnAppItemSelectedListener homeAppListener;
    public String navId;

    public HomeAppHorizontalItemView(Context context) {
        super(context);
        initView();
    }

    public HomeAppHorizontalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeAppHorizontalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void onFocusGained() {
        ViewAnimations.zoomInDefault(this);
        Integer.parseInt(navId);
    }

    @Override
    public void onFocusLost() {
        ViewAnimations.zoomOutDefault(this);
    }

    @Override
    public boolean onDownKey() {
        return FocusNavUtil.focusOuterLast(this, 1);
    }

    @Override
    public boolean onLeftKey() {
        return FocusNavUtil.moveBackwardAtStart(this);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public boolean onOkKey() {
        // Without a listener the key is still reported as handled, so nothing else reacts to OK.
        if (homeAppListener == null)
            return true;

        List<HomeAppItemVM> itemVMS = itemData.getItemVMS();
        HomeAppItemVM itemVM = itemVMS.get(0);
        AppBaseEntity model = itemVM.getViewVM().getModel();
        // Entries without an app model are consumed silently: no install check, no statistics and
        // no listener call.
        if (model == null)
            return true;

        // Install state is checked when the key is pressed rather than taken from binding, so the
        // mark follows apps installed or removed since the tile was bound.
        boolean installed = PackageUtil.isPackageInstalled(TV_application.getInstance(), model.getPackname());
        itemVM.getViewVM().setInstalled(installed);
        installedMark.setVisibility(installed ? View.VISIBLE : View.INVISIBLE);

        // Statistics take the navigation id from setNavId plus the row id and the item's id, and
        // are sent before the listener runs.
        StatisticsApi.sendMainStatistic(navId, itemData.getRowId(), itemVM.getModel().getIxId(), this);
        homeAppListener.onItemSelected(itemVM);

        return true;
    }

    @Override
    public boolean onRightKey() {
        return FocusNavUtil.moveForwardOnLast(this, 1);
    }

    public final void initView() {
        // The inflated subtree is scaled first, then the tile itself is fixed at 470 by 188 design
        // units, matching the item height of 188 set by the horizontal row.
        View v = inflateLayout(2131427567);
        ScreenScaler.scaleViewTree(v);

        ScreenScaler.setLayoutSize(this, 470, 188);

        appIcon = findViewById(2131231748);
        installedMark = findViewById(2131231749);
        titleView = findViewById(2131231750);
        descView = findViewById(2131231747);

        // Registers this view as the focus callback, which routes focus and key events to the
        // overrides above.
        setKsBaseFocusInterface(this);
    }

    public final void bindData() {
        List<HomeAppItemVM> itemModels = itemData.getItemVMS();
        HomeAppItemVM vm = itemModels.get(0);

        AppBaseEntity model = vm.getViewVM().getModel();
        // Icon stays null when the view-model has no app model, and the null is still passed to
        // ImageLoader.
        String icon = null;
        if (model != null)
            icon = model.getIcon();

        // Reads the cached flag from the view-model, which onOkKey keeps up to date.
        boolean installed = vm.getViewVM().isInstalled();
        installedMark.setVisibility(installed ? View.VISIBLE : View.INVISIBLE);
        ImageLoader.loadImage(icon, appIcon);

        titleView.setText(vm.getModel().getTitle());
        descView.setText(vm.getModel().getDesc());
    }

    public void setData(HomeAppRowVM.HomeAppItemDataVM data) {
        itemData = data;
        bindData();
    }

    public void setNavId(String id) {
        this.navId = id;
        // The same navigation id given to setFocusViewColor is later sent with statistics.
        setFocusViewColor(navId);
    }

    public void setOnHomeAppViewListener(OnAppItemSelectedListener appViewListener) {
        this.homeAppListener = appViewListener;
    }
}
