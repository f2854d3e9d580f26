/*
 * Renders a poster tile for an app or game in one of two display modes chosen by setData. Mode 0
 * gives a plain picture tile; mode 1 gives a video-style tile with an animated focus frame.
 * setData stores the entry and mode, then refreshView sets the poster, icon and texts, decides
 * which overlays show and caches the installed flag. Focus handling depends on both. Mode 0 shows
 * a hover mark only for apps that are not installed, while mode 1 animates focusImage and toggles
 * bottomMask. On OK the install state is re-read, stored in the view-model and this view, reported
 * to statistics and passed to the listener.
 */
package com.tv.wellavex.ui.main.home.view.extra;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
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
 * 多媒体样式
 */
public class HomeAppMultimediaItemView extends KSFocusBaseView implements KSBaseView.FocusCallback {

    /**
     * focusImage and bottomMask are shown only in mode 1; hoverMark is shown only while focused in
     * mode 0.
     */
    public ImageView posterView,
            focusImage, bottomMask,
            appIcon, hoverMark;

    public TextView titleView, descView;
    public HomeAppRowVM.HomeAppItemDataVM itemData;
    /**
     * The picture row passes 0 and the video row passes 1; any other value gets neither the hover
     * mark nor the animations, and both overlays stay hidden.
     */
    public int                      displayMode;
    public OnAppItemSelectedListener homeAppListener;
    /**
     * Cached install state, set by refreshView from the view-model and refreshed in onOkKey; it is
     * read only when focus is gained in mode 0.
     */
    public boolean installed;
    public String navId;

    public HomeAppMultimediaItemView(Context context) {
        super(context);
        initView();
    }

    public HomeAppMultimediaItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HomeAppMultimediaItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void onFocusGained() {
        // Example: an uninstalled game in mode 0 shows hoverMark on focus, and onFocusLost hides
        // it again.
        if (displayMode == 0) {
            //普通样式未安装游戏、应用时显示标记
            if (!installed){
                hoverMark.setVisibility(VISIBLE);
            }
        }

        if (displayMode == 1) {
            playEnterAnimation();
        }

        // The same 1.08 factor is used by zoomOut in onFocusLost, so the tile returns to its
        // resting size.
        ViewAnimations.zoomIn(this, 1.08f);
        Integer.parseInt(navId);
    }

    @Override
    public void onFocusLost() {

        // Hidden on every focus loss regardless of mode, which has no visible effect in mode 1
        // because the mark is never shown there.
        hoverMark.setVisibility(INVISIBLE);
        ViewAnimations.zoomOut(this, 1.08f);

        if (displayMode == 1)
            playExitAnimation();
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
        if (homeAppListener != null) {
            List<HomeAppItemVM> itemModels = itemData.getItemVMS();
            HomeAppItemVM itemVM = itemModels.get(0);
            AppBaseEntity model = itemVM.getViewVM().getModel();
            // Unlike the other tiles, a missing app model does not stop the press: installed stays
            // false, that is written to the view-model, and statistics and the listener still run.
            boolean installed = false;
            if (model != null)
                installed = PackageUtil.isPackageInstalled(TV_application.getInstance(), model.getPackname());
            itemVM.getViewVM().setInstalled(installed);
            // Read back from the view-model rather than the local, so this cache holds the same
            // value refreshView would load.
            this.installed = itemVM.getViewVM().isInstalled();
            StatisticsApi.sendMainStatistic(navId, itemData.getRowId(), itemVM.getModel().getIxId(), this);
            homeAppListener.onItemSelected(itemVM);
        }
        return true;
    }

    @Override
    public boolean onRightKey() {
        return FocusNavUtil.moveForwardOnLast(this, 1);
    }

    public final void initView() {
        View v = inflateLayout(2131427568);
        ScreenScaler.scaleViewTree(v);
        // The tile is 422 by 343 design units; the rows that use it set an item height of 349.
        ScreenScaler.setLayoutSize(this, 422, 343);

        posterView = findViewById(2131231756);
        focusImage = findViewById(2131231754);
        bottomMask = findViewById(2131231755);
        appIcon = findViewById(2131231752);
        titleView = findViewById(2131231753);
        descView = findViewById(2131231757);
        hoverMark = findViewById(2131231751);

        setKsBaseFocusInterface(this);
    }

    /**
     * Each holder is created on first use and reused for every later animation, since it carries
     * only fixed start and end values.
     */
    public PropertyValuesHolder scaleXEnter, scaleYEnter, scaleXReset, scaleYReset, alphaEnter, alphaReset;

    /**
     * Enter: focusImage shrinks from 1.4x to normal size while fading in over 280 ms, and the
     * bottom mask is hidden at once without animation.
     */
    public final void playEnterAnimation() {
        if (scaleXEnter == null)
            scaleXEnter = PropertyValuesHolder.ofFloat("scaleX", 1.4f, 1);

        if (scaleYEnter == null)
            scaleYEnter = PropertyValuesHolder.ofFloat("scaleY", 1.4f, 1);

        if (alphaEnter == null)
            alphaEnter = PropertyValuesHolder.ofFloat("alpha", 0, 1);

        ObjectAnimator.ofPropertyValuesHolder(focusImage, scaleXEnter, scaleYEnter, alphaEnter).setDuration(280).start();
        bottomMask.setVisibility(INVISIBLE);
    }

    /**
     * Exit is the exact reverse, scaling 1 to 1.4x and alpha 1 to 0 over 280 ms. This leaves
     * focusImage transparent and shows bottomMask again, as refreshView sets it for mode 1.
     */
    public final void playExitAnimation() {
        if (scaleXReset == null)
            scaleXReset = PropertyValuesHolder.ofFloat("scaleX", 1, 1.4f);

        if (scaleYReset == null)
            scaleYReset = PropertyValuesHolder.ofFloat("scaleY", 1, 1.4f);

        if (alphaReset == null)
            alphaReset = PropertyValuesHolder.ofFloat("alpha", 1, 0);

        ObjectAnimator.ofPropertyValuesHolder(focusImage, scaleXReset, scaleYReset, alphaReset).setDuration(280).start();

        bottomMask.setVisibility(VISIBLE);
    }

    public final void refreshView() {
        // At rest, mode 1 shows both the frame and the mask, while mode 0 hides both and shows
        // focus only through the hover mark and the zoom.
        focusImage.setVisibility(displayMode == 1 ? VISIBLE : INVISIBLE);
        bottomMask.setVisibility(displayMode == 1 ? VISIBLE : INVISIBLE);

        List<HomeAppItemVM> itemModels = itemData.getItemVMS();
        HomeAppItemVM vm = itemModels.get(0);

        // The poster comes from the item model rather than the app model, so it loads even when
        // there is no app model.
        ImageLoader.loadImage(vm.getModel().getPic(), posterView, 2131165916);

        AppBaseEntity viewModel = vm.getViewVM().getModel();
        String icon = null;
        if (viewModel != null)
            icon = viewModel.getIcon();

        installed = vm.getViewVM().isInstalled();
        ImageLoader.loadImage(icon, appIcon);

        titleView.setText(vm.getModel().getTitle());
        descView.setText(vm.getModel().getDesc());
    }

    /**
     * The mode must be stored before refreshView, which reads it to set overlay visibility.
     */
    public void setData(HomeAppRowVM.HomeAppItemDataVM data, int displayMode) {
        this.itemData = data;
        this.displayMode = displayMode;
        refreshView();
    }

    public void setNavId(String nav_id) {
        this.navId = nav_id;
        setFocusViewColor(navId);
    }

    public void setOnHomeAppViewListener(OnAppItemSelectedListener appViewListener) {
        this.homeAppListener = appViewListener;
    }
}
