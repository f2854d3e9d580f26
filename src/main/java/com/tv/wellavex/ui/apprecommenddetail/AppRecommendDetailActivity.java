/*
 * Shows a recommended app's detail screen for the id in the launch intent. It loads the data
 * through the injected presenter and renders the blurred background, QR area, preview video,
 * titles and an action button. The button's image depends on whether the app is installed.
 * Pressing the button, or Enter or D-pad center when no error is showing, starts download and
 * install through a lazily built AppDownloadPresenter. That presenter's callbacks drive the
 * progress bar and the installed state. Being offline or a failed load puts up a retry view that
 * reruns the same load, and video playback follows onResume and onPause.
 */
package com.tv.wellavex.ui.apprecommenddetail;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wellavex.provider.dal.net.http.entity.appreommenddetail.AppRecommendEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.NoNetView;
import com.tv.wellavex.ui.apprecommenddetail.view.AppRecommendVideoView;
import com.tv.wellavex.ui.base.BaseActivity;

import app.appdetail.AppDownloadPresenter;
import app.appdetail.RecommendDetailView;
import app.appdetail.RecommendDetailPresenterImpl;
import app.recommend.AppRecommendHolder;
import app.download.dialog.DownloadDialog;
import app.device.util.StringUtils2;
import app.util.ToastUtils;
import app.util.PlayUtils;
import app.util.QrCodeUtils;
import net.calnovan.NetworkUtil2;
import app.autosize.ScreenScaler;
import app.util.image.ImageLoader;
import app.util.image.BlurUtil;
import app.util.view.BackgroundUtil;

public class AppRecommendDetailActivity extends BaseActivity implements RecommendDetailView, DownloadDialog.PackageListener, AppDownloadPresenter.DownloadCallback, View.OnClickListener {

    /**
     * Set by the injection in onCreate; it is not assigned anywhere else, so it must not be used
     * before inject runs.
     */
    public RecommendDetailPresenterImpl presenter2;
    
    public RelativeLayout rootLayout;
    public ImageView bgImage;
    public ImageView qrFrame;
    public ImageView qrImage;
    public AppRecommendVideoView videoView;
    public ImageView videoMask;
    public ImageView actionButton;
    public TextView videoTitle;
    public TextView qrTitle;
    public TextView qrDesc;
    public ProgressBar progressBar;
    public LoadingView loadingView;
    public NoNetView noNetView;

    public String recommendId;

    public AppDownloadPresenter downloader;

    public String videoUrl;
    /**
     * While true, Enter and D-pad center are not consumed and do not start a download. showDetail
     * clears it, and offline or load-error states set it.
     */
    public boolean hasError;
    public AppRecommendHolder appDetail;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come first because the next line uses presenter2.
        createViewerComponent().inject(this);
        presenter2.onRadioItemSelected(this);
        recommendId = getIntent().getStringExtra("id");
        // The layout must be inflated before initViews, because every findViewById there depends
        // on it.
        setContentView(R.layout.activity_app_recommend_detail);
        initViews();
    }

    public final void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.rl_app_recommend_root);
        // Scales the whole view tree under the root once, before the child views are looked up.
        ScreenScaler.scaleViewTree(rootLayout);
        bgImage = (ImageView) findViewById(R.id.iv_bg);
        BackgroundUtil.setBackgroundRes(bgImage, R.mipmap.bg);

        qrFrame = (ImageView) findViewById(R.id.iv_app_recommend_qr_bg);
        qrImage = (ImageView) findViewById(R.id.iv_app_recommend_qr_image);
        actionButton = (ImageView) findViewById(R.id.iv_recommend_action_button);
        actionButton.setOnClickListener(this);

        videoView = findView(R.id.video_app_recommend);
        videoMask = (ImageView) findViewById(R.id.iv_app_recommend_mask);
        videoTitle = (TextView) findViewById(R.id.video_app_recommend_title);
        qrTitle = (TextView) findViewById(R.id.video_app_recommend_qr_title);
        qrDesc = (TextView) findViewById(R.id.video_app_recommend_qr_desc);
        progressBar = (ProgressBar) findViewById(R.id.pb_install_progress);

        loadingView = new LoadingView(this);
        noNetView = new NoNetView(this);
        // Retry hides the no-network view and reruns the same connectivity check and load.
        noNetView.setOnNoNetClickListener(() -> {
            noNetView.hide();
            loadDetail();
        });

        loadDetail();
    }

    public final void loadDetail() {
        // When offline, the screen enters the same error state as a failed load: the retry view is
        // attached, the video is hidden, and no request is sent.
        if (!NetworkUtil2.isNetworkConnected()) {
            hasError = true;
            noNetView.attachToParent(rootLayout);
            videoView.setVisibility(View.INVISIBLE);
            return;
        }

        showLoading();
        presenter2.loadDetail(recommendId);
    }

    /**
     * The downloader is built once, from the first loaded detail. Until showDetail has run,
     * appDetail is null and a press does nothing. The installed flag is a boolean copied at
     * construction, so later changes to appDetail.installed do not reach it. A "click" record is
     * saved on every press.
     */
    public final void startDownload() {
        if (downloader == null) {
            if (appDetail == null) {
                return;
            }

            downloader = new AppDownloadPresenter(PlayUtils.toDownloadEntry(appDetail.getEntity().getApp()), appDetail.getEntity().getJumpConfig(), this, this, appDetail.installed);
        }

        presenter2.saveRecommend(recommendId, "click");
        downloader.onDownloadClick();
    }

    /**
     * Needs appDetail to be set; showDetail and onInstalled call it only after it is.
     */
    public final void refreshActionButton() {
        if (appDetail.installed) {
            ImageLoader.load(appDetail.getEntity().getInstalled_pic(), actionButton);
        } else {
            ImageLoader.load(appDetail.getEntity().getUninstall_pic(), actionButton);
        }
    }

    @Override
    public void showDetail(AppRecommendHolder detail) {
        hideLoading();
        hasError = false;

        appDetail = detail;

        AppRecommendEntity entity = appDetail.getEntity();

        // The background image arrives asynchronously and is blurred. A fallback resource is set,
        // then replaced by the blurred drawable.
        ImageLoader.loadBitmap(entity.getBg(), bitmap -> {
            BitmapDrawable blur = BlurUtil.blur(bitmap);
            BackgroundUtil.setBackgroundRes(bgImage, R.mipmap.bg_02);
            BackgroundUtil.setBackgroundDrawable(bgImage, blur);
        });

        // The QR image is loaded only when the entity supplies a URL.
        if (!StringUtils2.isEmpty(entity.getQr_pic())) {
            ImageLoader.load(entity.getQr_pic(), qrImage);
        }

        ImageLoader.load(entity.getVideo_mask(), videoMask);

        // Kept so onResume restarts playback only when there is a video URL.
        videoUrl = entity.getVideo();

        videoView.setData(videoUrl, entity.getVideo_pic());

        videoTitle.setText(entity.getVideo_title());
        qrTitle.setText(entity.getQr_title());
        qrDesc.setText(entity.getQr_desc());

        refreshActionButton();

        // A "show" record is saved after every successful render.
        presenter2.saveRecommend(recommendId, "show");
    }

    @Override
    public void showQrImage(String url, String title) {
        qrFrame.setVisibility(View.VISIBLE);
        qrImage.setVisibility(View.VISIBLE);
        qrTitle.setVisibility(View.VISIBLE);

        ImageLoader.load(url, qrImage);
        qrTitle.setText(title);
    }

    @Override
    public void showQrCode(String url, String title) {
        qrFrame.setVisibility(View.VISIBLE);
        qrImage.setVisibility(View.VISIBLE);
        qrTitle.setVisibility(View.VISIBLE);

        // The QR code is generated locally as a 360 by 360 bitmap instead of being loaded from a
        // URL.
        qrImage.setImageBitmap(QrCodeUtils.createQrBitmap(url, 360, 360));
        qrTitle.setText(title);
    }

    @Override
    public void hideQrCode() {
        qrFrame.setVisibility(View.INVISIBLE);
        qrImage.setVisibility(View.INVISIBLE);
        qrTitle.setVisibility(View.INVISIBLE);
    }

    @Override
    public void hideProgress() {
        // The bar is filled to its maximum before it is hidden.
        progressBar.setProgress(progressBar.getMax());
        progressBar.setVisibility(View.GONE);
    }

    /**
     * The attached checks keep repeated calls from adding or removing the loading view twice.
     */
    public void showLoading() {
        if (!loadingView.isAttachedToParent())
            loadingView.addToParent(rootLayout);
    }

    public void hideLoading() {
        if (loadingView.isAttachedToParent())
            loadingView.removeFromParent(rootLayout);
    }

    @Override
    public void onLoadError(Throwable error) {
        // After the base error handling, the screen switches to the same retry state used when
        // offline.
        onError(error);

        hideLoading();
        hasError = true;
        noNetView.attachToParent(rootLayout);
        videoView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_recommend_action_button) {
            startDownload();
        }
    }

    @Override
    public void onDownloadProgress(int progress) {
        // The bar only appears once the first progress event arrives.
        if (progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }
        progressBar.setProgress(progress);
    }

    @Override
    public void onDownloadError() {
        ToastUtils.showToastIfNotEmpty("下载失败请重试！");
        // The bar is reset to 0 and hidden, so a retried download starts from an empty bar.
        progressBar.setProgress(0);
        progressBar.setVisibility(View.GONE);

    }

    @Override
    public void onInstalled(String packageName) {
        // Updates only this screen's copy of the installed state and swaps the button image; the
        // downloader keeps the value it was built with.
        appDetail.installed = true;
        refreshActionButton();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are handled. Enter and D-pad center start a download unless an
        // error is showing, and Back finishes the activity; both are consumed. Any other key, or a
        // center press during an error, goes to the default dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_ENTER:
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    if (!hasError) {
                        startDownload();
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_BACK:
                    finish();
                    return true;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onResume() {
        super.onResume();
        // playback restarts only when a video URL has been loaded.
        if (videoView != null && !StringUtils2.isEmpty(videoUrl)) {
            videoView.startPlayback();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoView != null) {
            videoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        // The downloader is released before the superclass teardown; it exists only if the user
        // started a download.
        if (downloader != null) {
            downloader.release();
        }
        super.onDestroy();
    }
}
