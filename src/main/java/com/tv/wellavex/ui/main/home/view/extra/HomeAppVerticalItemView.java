/*
 * Renders one tall app or game tile with an icon, a title, an installed mark and a second title
 * view that shows only while focused. A row adapter sets the listener and navigation id at
 * creation and calls setData on each bind, which fills the views from the first item view-model of
 * the entry. Gaining focus zooms the tile, colours the focus title's background according to the
 * navigation id and reveals that title; losing focus reverses both. On OK the install state is
 * re-checked, stored, reported to statistics and passed to the listener.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.AppBaseEntity;
import com.ixraren.ottplayer.R;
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
import app.util.ResourceUtil;
import app.autosize.ScreenScaler;
import app.util.image.ImageLoader;

import java.util.List;

/**
 * 竖排应用、游戏样式
 */
public class HomeAppVerticalItemView extends KSFocusBaseView implements KSBaseView.FocusCallback {

    public ImageView iconView, installedMark;

    /**
     * titleView shows at rest; focusTitleView holds the same text and becomes visible only on
     * focus.
     */
    public TextView titleView;
    public TextView focusTitleView;
    public HomeAppRowVM.HomeAppItemDataVM itemData;
    public OnAppItemSelectedListener homeAppListener;
    /**
     * This id is parsed as an int on focus, so setNavId must be given a numeric string before the
     * tile can gain focus.
     */
    public String navId;

    public HomeAppVerticalItemView(Context context) {
        super(context);
        initView();
    }

    public HomeAppVerticalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeAppVerticalItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void onFocusGained() {
        ViewAnimations.zoomIn(this, 1.08f);
        final int navIdValue = Integer.parseInt(navId);
        // A navigation id of 125 selects the first colour id; any other value, for example 124,
        // falls back to white.
        final boolean isKid = navIdValue == 125;
        focusTitleView.setBackgroundColor(ResourceUtil.getColorSafe(isKid ? 2131034165 : R.color.white));
        focusTitleView.setVisibility(VISIBLE);
        ViewAnimations.noOp(focusTitleView, 0x40, 0, 300);
    }

    @Override
    public void onFocusLost() {
        ViewAnimations.zoomOut(this, 1.08f);
        // The focus title is hidden at once on focus loss, while the zoom-out still animates.
        focusTitleView.setVisibility(INVISIBLE);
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
        // With no listener the press is still consumed, and the install state is not re-checked.
        if (homeAppListener == null)
            return true;

        List<HomeAppItemVM> itemVMS = itemData.getItemVMS();
        HomeAppItemVM itemVM = itemVMS.get(0);
        AppBaseEntity model = itemVM.getViewVM().getModel();
        // A tile whose view-model has no app model skips the install check, statistics and the
        // listener.
        if (model == null)
            return true;

        // Checking at press time lets the mark catch installs or removals made since binding.
        boolean installed = PackageUtil.isPackageInstalled(TV_application.getInstance(), model.getPackname());
        itemVM.getViewVM().setInstalled(installed);
        installedMark.setVisibility(installed ? View.VISIBLE : View.INVISIBLE);

        // Statistics are sent before the listener is told, using the id given to setNavId.
        StatisticsApi.sendMainStatistic(navId, itemData.getRowId(), itemVM.getModel().getIxId(), this);
        homeAppListener.onItemSelected(itemVM);

        return true;
    }

    @Override
    public boolean onRightKey() {
        return FocusNavUtil.moveForwardOnLast(this, 1);
    }

    public final void initView() {
        View v = inflateLayout(2131427569);
        ScreenScaler.scaleViewTree(v);

        // The tile is 272 by 336 design units, inside a row whose item height is 342.
        ScreenScaler.setLayoutSize(this, 272, 336);

        iconView = findViewById(2131231760);
        titleView = findViewById(2131231763);
        focusTitleView = findViewById(2131231762);
        installedMark = findViewById(2131231761);
        setKsBaseFocusInterface(this);
    }

    public final void bindData() {
        List<HomeAppItemVM> itemModels = itemData.getItemVMS();
        HomeAppItemVM vm = itemModels.get(0);

        // When there is no app model, no load call is made and iconView is left as it was.
        if (vm.getViewVM().getModel() != null)
            ImageLoader.loadImage(vm.getViewVM().getModel().getIcon(), iconView);

        boolean installed = vm.getViewVM().isInstalled();
        installedMark.setVisibility(installed ? View.VISIBLE : View.INVISIBLE);
        String title = vm.getModel().getTitle();
        titleView.setText(title);
        // Both titles get the same text, so the focused label matches the resting one.
        focusTitleView.setText(title);
    }

    public void setData(HomeAppRowVM.HomeAppItemDataVM data) {
        itemData = data;
        bindData();
    }

    public void setNavId(String nav_id) {
        this.navId = nav_id;
        setFocusViewColor(navId);
    }

    public void setOnHomeAppViewListener(OnAppItemSelectedListener appViewListener) {
        this.homeAppListener = appViewListener;
    }
}
