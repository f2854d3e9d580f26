/*
 * Shows a promotional screen for the member id passed in the "id" intent extra. onCreate inflates
 * the layout, injects the presenter, finds the views and calls loadData. loadData asks the
 * presenter for the entity when a network is connected and shows a retry view otherwise. The
 * presenter answers through showMemberBuys, showError and the loading callbacks. showMemberBuys
 * fills a banner, an optional QR code and an optional focused animated button; clicking the button
 * either routes to a target or offers to download the app it needs. contentLayout is the shared
 * parent for the loading and no-network views, so initViews must run before loadData.
 */
package com.tv.wellavex.ui.evdedex;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.dalvino.downloader.entities.DownloadEntry;
import com.wellavex.provider.dal.net.http.entity.evdedex.EvdeDexDownLoadEntity;
import com.wellavex.provider.dal.net.http.entity.evdedex.EvdeDexEntity;
import com.wellavex.provider.support.bridge.compat.subscriber.RxCompatException;
import com.wellavex.provider.support.router.RouterInfo;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.NoNetView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.utils.appUtil.PackageUtil;

import javax.inject.Inject;

import app.device.util.StringUtils2;
import app.router.JumpHelper;
import app.evdedex.EvdeDexView;
import app.evdedex.EvdeDexPresenterImpl;
import app.util.PlayUtils;
import app.util.QrCodeUtils;
import app.util.image.ImageLoader;
import app.autosize.ScreenScaler;
import net.calnovan.NetworkUtil2;
import app.download.dialog.DownloadDialog;

public class EvdeDexActivity extends BaseActivity implements EvdeDexView {

    /**
     * Set by createViewerComponent().inject in onCreate and null until then, so nothing may call
     * the presenter before injection.
     */
    @Inject
    public EvdeDexPresenterImpl evdeDexPresenter;
    /**
     * Read from the "id" intent extra, so it is null when the extra is absent; it is passed
     * unchanged to every presenter call.
     */
    public String memberId;
    public RelativeLayout contentLayout;
    public LottieAnimationView buyButton;
    public LoadingView loadingView;
    public NoNetView noNetView;
    public RelativeLayout qrLayout;

    /**
     * Creates the loading view lazily and attaches it to contentLayout only if it is not already
     * attached, so repeated calls never add a second copy.
     */
    @Override
    public void showLoading() {
        createLoadingView();
        if (!loadingView.isAttachedToParent()) {
            loadingView.addToParent(contentLayout);
        }
    }

    public final void createLoadingView() {
        if (null == loadingView) {
            loadingView = new LoadingView(this);
        }
    }

    public final void initViews() {
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        qrLayout = (RelativeLayout) findViewById(R.id.qr_layout);
        buyButton = (LottieAnimationView) findViewById(R.id.buy_button);
    }

    /**
     * Serves both as the startup load and as the retry action of the no-network view. When online
     * it requests the data and hides a visible no-network view. When offline, or when the check or
     * the request throws, it falls back to the no-network view.
     */
    public final void loadData() {
        try {
            if (NetworkUtil2.isNetworkConnected()) {
                evdeDexPresenter.loadEvdeDex(memberId);
                if (null != noNetView && noNetView.isShown()) {
                    noNetView.hide();
                }
            } else {
                showNoNetView();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showNoNetView();
        }
    }

    public final void showNoNetView() {
        if (null == noNetView) {
            noNetView = new NoNetView(this);
            // The retry listener is set only when the view is first created, so each later tap
            // re-runs loadData without adding listeners.
            noNetView.setOnNoNetClickListener(this::loadData);
        }
        // Runs on every failure, including when the view already exists from an earlier failure.
        noNetView.attachToParent(contentLayout);
    }

    /**
     * Sends a "show" verifyCode request for this member each time data is displayed, then sets up
     * the QR area and the button independently from two flags on the entity.
     */
    @Override
    public void showMemberBuys(EvdeDexEntity evdeDexEntity) {
        ImageLoader.loadImage(evdeDexEntity.getPic(), (ImageView) findViewById(R.id.top_banner_bg));
        evdeDexPresenter.verifyCode("show", memberId);
        // Only the exact string "1" shows the QR area. Any other value, including null, makes it
        // INVISIBLE, which keeps its layout space.
        if ("1".equals(evdeDexEntity.getShow_qr())) {
            qrLayout.setVisibility(View.VISIBLE);
            TextView desTextView = (TextView) findView(R.id.des_title_tv);
            desTextView.setText(evdeDexEntity.getQr_title());
            String qrCodeUrl = evdeDexEntity.getQr_url();
            String qrCodePic = evdeDexEntity.getQr_pic();
            ImageView qrCodeImageView = (ImageView) findViewById(R.id.qr_image_view);
            // With no QR image URL, a 360x360 bitmap is generated from qr_url; otherwise the given
            // image is loaded into the same view.
            if (StringUtils2.isEmpty(qrCodePic)) {
                qrCodeImageView.setImageBitmap(QrCodeUtils.createQrBitmap(qrCodeUrl, 360, 360));
            } else {
                ImageLoader.loadImage(qrCodePic, qrCodeImageView);
            }
        } else {
            qrLayout.setVisibility(View.INVISIBLE);
        }
        if ("1".equals(evdeDexEntity.getShow_btn())) {
            buyButton.setVisibility(View.VISIBLE);
            buyButton.playAnimation();
            // Focus moves to the button so the remote's OK key triggers its click listener.
            buyButton.requestFocus();
            // The listener keeps this entity. Each click first sends a "click" verifyCode request
            // and only continues when both the app info and the jump config are non-null;
            // otherwise the click has no further effect.
            buyButton.setOnClickListener(v -> {
                evdeDexPresenter.verifyCode("click", memberId);
                EvdeDexDownLoadEntity evdeDexDownLoadEntity = evdeDexEntity.getApp();
                RouterInfo routerInfo = evdeDexEntity.getJumpConfig();
                if (null != evdeDexDownLoadEntity && null != routerInfo) {
                    handleAppClick(evdeDexDownLoadEntity, routerInfo);
                }
            });
        } else {
            buyButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showError(RxCompatException e) {
        hideLoading();
        showNoNetView();
    }

    /**
     * Back is handled on key-down: the screen finishes and the event is consumed. Every other key
     * event goes through the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void hideLoading() {
        if (loadingView.isAttachedToParent()) {
            loadingView.removeFromParent(contentLayout);
        }
    }

    /**
     * Order matters: injection before any presenter use, initViews before scaling and loading
     * because both need contentLayout, and loadData last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_buy);
        // Injection hands the presenter this screen; before it evdeDexPresenter is still null.
        createViewerComponent().inject(this);
        memberId = getIntent().getStringExtra("id");
        initViews();
        ScreenScaler.scaleViewTree(contentLayout);
        loadData();
    }

    /**
     * If the package named by the entity is installed, it routes straight to routerInfo. Otherwise
     * it converts the entity into a download entry and shows a download dialog that also receives
     * routerInfo. The dialog's result callback does nothing here.
     */
    public final void handleAppClick(EvdeDexDownLoadEntity evdeDexDownLoadEntity, RouterInfo routerInfo) {
        if (PackageUtil.isPackageInstalled(this, evdeDexDownLoadEntity.getPackname())) {
            JumpHelper.route(this, routerInfo);
        } else {
            DownloadEntry downloadEntry = PlayUtils.toDownloadEntry(evdeDexDownLoadEntity);
            DownloadDialog downloadDialog = new DownloadDialog(this, downloadEntry, evdeDexDownLoadEntity.getApptitle(), routerInfo, code -> {

            });
            downloadDialog.show();
            // Called after show, so the dialog is already on screen when its installing text is
            // set.
            downloadDialog.showInstallingText();
        }
    }

}
