/*
 * A focusable poster tile for one SportClassifyComb that zooms on focus and routes edge key
 * presses through FocusNavUtil. On OK it checks the linked app's package with
 * PackageUtil2.isOutdatedApp: if it is outdated, it opens a download dialog and moves straight to
 * installing; otherwise it jumps to the entity's RouterInfo. Both branches then send two
 * statistics reports. setData must run before OK or initView, because both dereference
 * classifyComb, and setNavId supplies the nav id used in the click report.
 */
package com.tv.wellavex.ui.main.sport.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.wellavex.provider.bll.interactor.comb.sport.SportClassifyComb;
import com.wellavex.provider.support.router.RouterInfo;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSBaseView;
import com.tv.wellavex.common.view.baseView.KSFocusBaseView;

import app.focus.ViewAnimations;
import app.autosize.ScreenScaler;
import app.common.track.StatsTracker;
import app.download.dialog.DownloadDialog;
import app.install3.PackageUtil2;
import app.router.JumpHelper;
import app.net.StatisticsApi;
import app.net.LoggingCallback;
import app.util.FocusNavUtil;
import app.util.PlayUtils;
import app.util.image.ImageLoader2;

public class SportClassifyItemView extends KSFocusBaseView implements KSBaseView.FocusCallback {

    public final ImageView imageView;
    public String navId;

    public SportClassifyItemView(Context context) {
        this(context, null);
    }

    public SportClassifyItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SportClassifyItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates the item layout into this view and scales the whole subtree, then fixes this
        // view's own size at 332 by 158 through ScreenScaler.
        ScreenScaler.scaleViewTree(inflate(getContext(), 2131427639, this));
        ScreenScaler.setLayoutSize(this,332,158);
        imageView = (ImageView) findViewById(R.id.classify_iv);
        // Registers this view as its own focus callback, so the focus and key overrides below
        // receive the events.
        setKsBaseFocusInterface(this);
    }

    @Override
    public void onFocusGained() {
        // Uses the same 1.08 factor as onFocusLost, so zooming out returns the tile to its resting
        // scale.
        ViewAnimations.zoomIn(this, 1.08f);
    }

    @Override
    public void onFocusLost() {
        ViewAnimations.zoomOut(this, 1.08f);
    }

    @Override
    public boolean onDownKey() {
        return FocusNavUtil.focusOuterLast(this, 1);
    }

    @Override
    public boolean onLeftKey() {
        return FocusNavUtil.moveBackwardAtStart(this);
    }

    /**
     * Null until setData is called; onOkKey, initView and loadPoster all read it without a null
     * check.
     */
    public SportClassifyComb classifyComb;

    public void setData(SportClassifyComb classifyComb) {
        this.classifyComb = classifyComb;
        loadPoster();
    }

    @Override
    public boolean onOkKey() {
        // When the outdated check succeeds, the tap becomes a download instead of a jump; the
        // tracking event is sent first.
        if (PackageUtil2.isOutdatedApp(getContext(), classifyComb.getClassifyEntity().getApp().getPackname())) {
            //start download
            StatsTracker.getInstance().trackEvent("download_tuijian_pptvsport");
            DownloadDialog downloadDialog = new DownloadDialog(getContext(), PlayUtils.toDownloadEntry(classifyComb.getClassifyEntity().getApp()),
                    classifyComb.getClassifyEntity().getApp().getApptitle(),classifyComb.getClassifyEntity().getJumpConfig());
            downloadDialog.show();
            // The confirm handler is called straight after show, then the dialog is switched to
            // its installing display, so the user never has to press confirm.
            downloadDialog.onConfirm();
            downloadDialog.showInstalling(downloadDialog);
        } else {
            RouterInfo jumpConfig = classifyComb.getClassifyEntity().getJumpConfig();
            JumpHelper.jump(getContext(), jumpConfig);
        }
        // Reporting runs after either branch, and returning true marks the key as consumed.
        initView();
        return true;
    }

    /**
     * Sends a nav click with navId, the row id and the entity's ixid, then a main statistic with
     * an empty first argument and the fixed tag "common_item_statistics"; the result is handled by
     * a LoggingCallback.
     */
    public final void initView() {
        StatisticsApi.sendNavItemClick(
                navId, classifyComb.getRowId(), classifyComb.getClassifyEntity().getIxid(), this
        );

        StatisticsApi.sendMainStatistic(
                "", classifyComb.getClassifyEntity().getIxid(),
                "common_item_statistics", new LoggingCallback()
        );
    }

    public final void loadPoster() {
        String pic = classifyComb.getClassifyEntity().getPic();
        // Loads the entity's pic into imageView; the third argument is a resource id passed to the
        // loader along with the pic.
        ImageLoader2.getInstance().loadImage(pic, imageView, 2131165575);
    }

    @Override
    public boolean onRightKey() {
        return FocusNavUtil.moveForwardOnLast(this, 1);
    }

    public void setNavId(String navId) {
        this.navId = navId;
    }
}
