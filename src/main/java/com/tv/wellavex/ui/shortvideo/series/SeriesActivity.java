/*
 * Plays the episodes of one short-video series on a D-pad screen. The left side holds the series
 * title, a blurred cover, the player, a next-episode view and a row of related videos; the right
 * side holds a paged episode list and a slide-out menu of other series. onCreate reads the video
 * and series ids from the intent, builds the views, creates the two presenters and calls
 * resetAndLoad, which asks for the first list page, the favourite state and the starting video's
 * detail. showSeries fills the list and locates currentIndex, while showDetail, or showCurrentTime
 * when the local clock looks wrong, signs playUrl and either starts playback or defers it until
 * the loading overlay is gone. Shared state (currentIndex and lastPlayedIndex, pageNumber and
 * totalPage, currentVid and previousVid, and the canPlayNext, canFavorite and autoPlayEnabled
 * flags) ties the callbacks together. An ad slot can download and install an app, with progress
 * fed back through a DataWatcher.
 */
package com.tv.wellavex.ui.shortvideo.series;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvino.downloader.DownloadConfig;
import com.dalvino.downloader.DownloadManager;
import com.dalvino.downloader.entities.DownloadEntry;
import com.dalvino.downloader.notify.DataWatcher;
import com.dalsaria.hqplayer.constant.HqPlayerState;
import com.dalsaria.hqplayer.controller.HqVideoView;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.DingCaiEntity;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoTopItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.bean.CurrentTimeData;
import com.tv.wellavex.bean.QueryShortVideoFavoritesBean;
import com.tv.wellavex.common.dialog.error.ErrorView;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.common.view.leanback.googlebase.HorizontalGridView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoAd;
import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoListBean;
import com.tv.wellavex.ui.shortvideo.series.view.CommonVideoView;
import com.tv.wellavex.ui.shortvideo.series.view.SeriesItemAdView;
import com.tv.wellavex.ui.shortvideo.series.view.SeriesPlayNextView;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.model.ShortVideoDetailModel;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils;
import com.tv.wellavex.utils.appUtil.PackageUtil;

import app.net.ApiRequest;
import app.net.LoggingCallback;
import app.net.StatisticsApi;
import app.shortvideo.mvp.SeriesRequester;
import app.shortvideo.mvp.SeriesView;
import app.shortvideo.mvp.SeriesPresenter;
import app.shortvideo.mvp.VideoDetailRequester;
import app.shortvideo.mvp.VideoDetailView;
import app.shortvideo.mvp.VideoDetailPresenter;
import app.shortvideo.series.adapter.SeriesAdapter;
import app.shortvideo.series.adapter.RecommendAdapter;
import app.shortvideo.series.adapter.SeriesVideoAdapter;
import app.shortvideo.dialog.ImageChoiceDialog;
import app.shortvideo.dialog.ShareDialog;
import app.shortvideo.dialog.VideoListDialog;
import net.calnovan.NetworkUtil2;
import app.util.PlayUtils;
import app.util.ResourceUtil;
import app.util.ToastUtils;
import app.util.security.Md5Util;
import app.install3.SystemInstaller;
import app.common.track.StatsTracker;
import app.autosize.ScreenScaler;
import app.util.view.BackgroundUtil;
import app.util.image.BlurUtil;
import app.util.image.ImageLoader;
import com.tv.wellavex.common.view.leanback.googlebase.OnChildSelectedListener2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

/**
 * Implements the callback interfaces of both presenters, the three adapters, the dialogs, the
 * player and the ad view, so their results and events all land on this one instance, which keeps
 * the screen's state in its fields.
 */
public class SeriesActivity extends BaseActivity implements SeriesView, VideoDetailView,
        DialogInterface.OnDismissListener, SeriesAdapter.SeriesItemListener, CommonVideoView.PlayerActionListener,
        SeriesPlayNextView.SeriesPlayNextViewListener, RecommendAdapter.RecommendListener,
        SeriesVideoAdapter.VideoItemListener, VideoListDialog.VideoListCallback, ImageChoiceDialog.ChoiceListener,
        View.OnClickListener, SeriesItemAdView.AppDownloadListener {
    /**
     * Blocks repeated "play next" requests: onPlayNextFocusChanged clears it before asking for a
     * detail, and showDetail or showDetailError set it again when the answer arrives.
     */
    public boolean canPlayNext = true;
    public RelativeLayout sideLayout;
    public TextView rightTab;
    public TextView leftTab;
    public TextView seriesTitle;
    public TextView relatedTitle;
    /**
     * currentIndex is the adapter position being played or about to be played; lastPlayedIndex is
     * the position whose playing flag is set. startPlayback uses lastPlayedIndex to clear the old
     * flag, and nextPlayableItem rolls back to it when the next page has not arrived yet.
     */
    public int currentIndex, lastPlayedIndex;
    /**
     * Holds the next page to request, not the last one received: showSeries adds one after each
     * non-empty page, so pageNumber > totalPage means every page has been loaded.
     */
    public int pageNumber = 1;//当前页码 默认是1
    /**
     * Taken from each series response; until the first response arrives it keeps its default of 0.
     */
    public int totalPage;//总页码
    public LoadingView loadingView;
    public RelativeLayout playerContainer;
    public SeriesPlayNextView playNextView;
    public LinearLayout tipContainer;
    public VerticalGridView menuGrid;
    public DalsariaRecyclerView episodeGrid;
    public HorizontalGridView relatedGrid;
    public RecommendAdapter recommendAdapter;
    public SeriesAdapter menuAdapter;
    public SeriesVideoAdapter itemAdapter;
    /**
     * Both come from the intent and are replaced by onSeriesItemChanged; they are sent with every
     * list request and videoId picks the starting episode in showSeries.
     */
    public String videoId, seriesId;
    public CommonVideoView videoView;
    public SeriesRequester seriesRequester;
    public VideoDetailRequester detailRequester;
    public GestureDetector gestureDetector;
    /**
     * Tracks the windowed-mode tap toggle of the player's circle buttons, flipped on each tap in
     * the click listener set in initViews.
     */
    public boolean circleToggled;
    /**
     * Layout params saved by enterFullscreen and put back by onPlayToggle, so they only hold the
     * windowed layout once enterFullscreen has run.
     */
    public ViewGroup.LayoutParams videoPlayerParams;
    public ViewGroup.LayoutParams normalPlayerParams;
    public MarqueeTextView videoTitle;
    /**
     * playUrl is the signed address built in showDetail or showCurrentTime and replayed on resume
     * or a play-mode change; shareUrl is the detail's qrcode value that the share dialog shows.
     */
    public String playUrl, shareUrl;
    /**
     * canFavorite is false while a favourite upload is in flight; favorited mirrors the state last
     * reported by the query or the upload.
     */
    public boolean canFavorite = true, favorited;
    public ShareDialog shareDialog;
    /**
     * Id of the video whose detail was last shown; startPlayback reports stats for previousVid
     * when playback moves on.
     */
    public String currentVid;
    public String previousVid;
    public ErrorView errorView;
    /**
     * When false, the next delayed focus step of startPlayback is skipped once and the flag is set
     * back to true; onPlayNextFocusChanged clears it so focus stays where the user pressed.
     */
    public boolean autoFocusEnabled = true;
    public VideoListDialog videoListDialog;
    /**
     * Lets the first startPlayback skip the play-time report, since nothing has been watched yet.
     */
    public boolean firstPlay = true;
    public ImageChoiceDialog choiceDialog;
    public ImageView coverImage;
    /**
     * Weak reference to the default player-container cover, so the drawable can be collected and
     * is reloaded on demand.
     */
    public WeakReference<Drawable> cachedDrawableRef;
    /**  下载相关的 */
    public FrameLayout downloadContainer;
    /**
     * Ad-app download widgets inside downloadContainer: the app logo and the progress bar driven
     * by downloadWatcher. pendingAutoPlay, just below, records that a play URL arrived while the
     * loading overlay was still shown; showSeries consumes it.
     */
    public ImageView downloadIcon;
    public ProgressBar downloadProgress;
    /**
     * Package of the app currently downloading from the ad; the watcher ignores entries for any
     * other package.
     */
    public String downloadPackName;
    /**
     * Registered with the DownloadManager in onResume and removed in onPause, so progress only
     * reaches the views while the screen is in front.
     */
    public DataWatcher downloadWatcher;
    /** 是否自动播放 */
    public boolean pendingAutoPlay = false;
    /** 单集广告相关 */
    public View adClickArea;
    /**
     * Id of the last ad whose click was reported, so repeated clicks on the same ad send one click
     * stat.
     */
    public String lastAdId;
    /**
     * True while a list page request is in flight; loadNextPage returns early until showSeries
     * clears it.
     */
    public boolean loadingPage;//是否正在加载分页数据
    /**
     * Cleared by playNextVideo and set again once a new play URL is ready; onPlayCompleted and
     * playIfAutoEnabled only advance when it is true.
     */
    public boolean autoPlayEnabled = true;

    /**
     * Launch helper; the extra keys must match those read in onCreate, which closes the screen
     * when either id is empty. No "extra_position" is put, so onCreate starts at index 0.
     */
    public static void start(Context context, String videoId, String seriesId) {
        Intent intent = new Intent(context, SeriesActivity.class);
        intent.putExtra("extra_vid", videoId);
        intent.putExtra("extra_sid", seriesId);
        context.startActivity(intent);

    }

    /**
     * Returns the first non-ad item at or after position, wrapping to 0 once past the end; used to
     * read the next title. Example: with 5 items where index 4 is an ad, asking for 4 moves to 5,
     * which wraps to 0. Returns null when the adapter gives no item for the position.
     */
    public final ShortVideoTopItemEntity findPlayableItem(int position) {
        if (position >= itemAdapter.getItemCount()) {
            position = 0;
        }
        ShortVideoTopItemEntity entity = itemAdapter.getItem(position);
        if (entity == null) {
            return null;
        }
        if (entity.isAd()) {
            return findPlayableItem(++position);
        }
        return entity;
    }

    /**
     * Sends watch position, duration and video size for vid; any exception is swallowed so a
     * failed report does not stop teardown or an episode switch.
     */
    public final void reportPlayStat(String vid) {
        if (vid == null) return;
        try {
            StatisticsApi.sendSvdTime(vid, seriesId,
                    videoView.getCurrentPosition(), videoView.getDuration(),
                    videoView.getVideoWidth(), videoView.getVideoHeight(), 2);
        } catch (Exception ignore) {
        }
    }


    /**
     * Reports the current video before release, because the report reads position, duration and
     * size from the player.
     */
    @Override
    public void onDestroy() {//退出的时候上报下播放数据
        if (videoView != null) {
            reportPlayStat(currentVid);
            videoView.release();
        }
        super.onDestroy();
    }

    /**
     * The download observer is removed first; play mode 1 releases the player entirely and
     * onResume restarts from playUrl, while other modes only pause.
     */
    @Override
    public void onPause() {
        if (downloadWatcher != null) {
            DownloadManager.getInstance(this).removeObserver(downloadWatcher);
        }
        super.onPause();
        if (PlayUtils.getPlayMode() == 1) {
            videoView.release();
        } else {
            videoView.pause();
        }
    }

    /**
     * Re-registers the download observer on the application context. In play mode 1 playback
     * restarts from playUrl when one exists; otherwise playOrResume is called, and called again if
     * the player still reports the paused state.
     */
    @Override
    public void onResume() {
        if (downloadWatcher != null) {
            DownloadManager.getInstance(TV_application.getInstance()).addObserver(downloadWatcher);
        }
        super.onResume();
        if (PlayUtils.getPlayMode() == 1) {
            if (playUrl != null) {
                videoView.startPlay(playUrl);
            }
        } else {
            videoView.playOrResume(playUrl);
            if (videoView.isPlayerState(HqPlayerState.PLAYER_STATE_PAUSED)) {
                videoView.playOrResume(playUrl);
            }
        }
    }

    /**
     * The video list dialog is built on first use with the adapter's items and then reused; each
     * press toggles it, and on dismiss focus goes back to the player if it is fullscreen.
     */
    @Override
    public void onMenuPressed() {
        if (videoListDialog == null) {
            videoListDialog = new VideoListDialog(this, itemAdapter.getItems());
            videoListDialog.setListener(this);
            videoListDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (isVideoFullscreen()) {
                        videoView.requestFocus();
                    }
                }
            });
        }
        if (videoListDialog.isShowing()) {
            videoListDialog.dismiss();
        } else {
            videoListDialog.show();
            // Selection is set after show so the dialog opens on the episode now playing.
            videoListDialog.selectPosition(currentIndex);//显示视频列表的时候 默认选中当前播放的位置
        }
    }

    /**
     * Null-safe, so it can be called before the player is found or after it is gone.
     */
    public final boolean isVideoFullscreen() {
        HqVideoView videoView = this.videoView;
        return videoView != null && videoView.isFullscreen();
    }

    /**
     * Gives the episode grid a scaled bottom margin of 125 while the end-of-list tip is shown, so
     * the tip does not cover the last item, and 0 otherwise.
     */
    public final void setTipVisible(boolean visible) {
        ScreenScaler.setScaledLayout(episodeGrid, 854, -1, 0, 0, 0, visible ? 125 : 0);
        tipContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Slides the whole side layout left by 460 scaled pixels to show the series menu, or back to 0
     * to hide it, over 250 ms; isSideLayoutShown reads the same translation.
     */
    public final void animateSideLayout(boolean show) {
        if (show) {
            ObjectAnimator.ofFloat(sideLayout, "translationX", new float[]{0, ScreenScaler.scaleWidth(-460)}).setDuration(250).start();
        } else {
            ObjectAnimator.ofFloat(sideLayout, "translationX", new float[]{ScreenScaler.scaleWidth(-460), 0}).setDuration(250).start();
        }
    }

    /**
     * Starts playback only if autoPlayEnabled has not been cleared by playNextVideo.
     */
    public final void playIfAutoEnabled() {

        if (autoPlayEnabled) {
            startPlayback();
        }
    }

    /**
     * Does nothing until the list has items. Resets any side slide, saves the windowed layout
     * params for onPlayToggle, then makes player and container screen-wide with match-parent
     * height and shows the current episode's title. Any exception, such as currentIndex outside
     * the list, is only logged.
     */
    public final void enterFullscreen() {
        try {
            if (itemAdapter.getItemCount() > 0) {
                if (sideLayout != null && sideLayout.getTranslationX() != 0) {
                    sideLayout.setTranslationX(0);
                }
                videoPlayerParams = videoView.getLayoutParams();
                normalPlayerParams = playerContainer.getLayoutParams();
                if (videoView != null) {
                    videoView.setFocusable(true);
                    videoView.requestFocus();
                    videoView.setFullscreen(true);
                    videoView.setVideoTitle(itemAdapter.getItems().get(currentIndex).getTitle());
                    playerContainer.setLayoutParams(new RelativeLayout.LayoutParams(ScreenScaler.screenWidth, -1));
                    videoView.setLayoutParams(new RelativeLayout.LayoutParams(ScreenScaler.screenWidth, -1));
                }
            }
        } catch (Exception e) {
            Log.e(SeriesActivity.class.getSimpleName(), "enterFullscreen", e);
        }
    }

    @Override
    public void onLeftCircleClicked() {
        enterFullscreen();
    }

    /**
     * Moving right from the player clears the container cover, stops the title marquee, focuses
     * the episode list and highlights the left tab; returning true tells the player the key was
     * consumed.
     */
    @Override
    public boolean onRightKeyHandled() {
        BackgroundUtil.setBackground(playerContainer, null);
        videoTitle.setHorizontallyScrolling(false);
        episodeGrid.requestFocus();
        highlightTab(leftTab);
        return true;
    }

    /**
     * Loads the cover drawable once and keeps it weakly; if the referent has been collected, it is
     * loaded again from resources.
     */
    public final Drawable getDefaultCoverDrawable() {
        Drawable drawable;
        if (cachedDrawableRef == null) {
            drawable = ContextCompat.getDrawable(getApplicationContext(), 2131165551);
            cachedDrawableRef = new WeakReference<>(drawable);
        } else {
            drawable = cachedDrawableRef.get();
            if (drawable == null) {
                drawable = ContextCompat.getDrawable(getApplicationContext(), 2131165551);
            }
        }
        return drawable;
    }

    /**
     * Reports the ad impression (onClick sends the same call with 1 instead of 0), then replaces
     * the related-video row with the ad container and makes the row unfocusable so D-pad moves
     * skip it.
     */
    public final void showDownloadOverlay(String logo, String id) {//显示单集广告相关的信息
        StatisticsApi.sendAdClick(id, 0, videoId);
        relatedTitle.setVisibility(View.GONE);
        relatedGrid.setVisibility(View.GONE);
        relatedGrid.setFocusable(false);
        downloadContainer.setVisibility(View.VISIBLE);

        ImageLoader.loadImage(logo, downloadIcon);
    }

    /**
     * Reverse of showDownloadOverlay; showDetail calls it, so each new detail hides the previous
     * ad until showAd shows the next one.
     */
    public final void showDetailViews() {//显示猜你喜欢列表 隐藏单集广告
        relatedTitle.setVisibility(View.VISIBLE);
        relatedGrid.setVisibility(View.VISIBLE);
        relatedGrid.setFocusable(true);
        downloadContainer.setVisibility(View.GONE);
    }

    /**
     * Finds the views, scales them from design units and wires adapters and listeners. The loading
     * overlay added here keeps focus until showSeries removes it, and its attached state decides
     * whether a ready URL plays at once or waits.
     */
    public final void initViews() {
        sideLayout = findViewById(R.id.side_layout);
        ScreenScaler.setLayoutSize(sideLayout, 2380, -1);
        // 下载状态监听 相关的 容器
        downloadContainer = findViewById(R.id.download_container);
        ScreenScaler.scaleViewTree(downloadContainer);
        downloadIcon = downloadContainer.findViewById(R.id.download_logo);
        downloadProgress = downloadContainer.findViewById(R.id.download_progress);
        adClickArea = downloadContainer.findViewById(R.id.download_click_area);
        adClickArea.setOnClickListener(this);
        // The watcher reacts only to entries whose package matches downloadPackName, which
        // onDownloadStart or handleAppDownload set.
        if (downloadContainer != null) {
            downloadWatcher = new DataWatcher() {
                @Override
                public void notifyUpdate(DownloadEntry downloadEntry) {
                    if (downloadContainer != null && !TextUtils.isEmpty(downloadPackName)
                            && downloadPackName.equals(downloadEntry.packName)) {
                        switch (downloadEntry.status) {
                            // A failed download resets the bar to 0, but only while the ad
                            // container is visible.
                            case error:
                                if (downloadContainer.getVisibility() == View.VISIBLE) {
                                    downloadProgress.setProgress(0);
                                }
                                break;
                            case completed:

                                // After 500 ms the bar is hidden, the downloaded file is located,
                                // a download stat is sent when the entry has an id, and the
                                // installer is started; if no file is found, nothing else happens.
                                new Handler().postDelayed(() -> {
                                    downloadProgress.setVisibility(View.GONE);
                                    File file = DownloadConfig.getConfig().getDownloadFile(downloadEntry.url, getApplication());
                                    if (file == null) {
                                        return;
                                    }
                                    if (!TextUtils.isEmpty(downloadEntry.id)) {
                                        StatisticsApi.sendAppDownload(downloadEntry.id, downloadEntry.name, downloadEntry.packName, "", downloadEntry.trytimes + "", "SeriesActivity");
                                    }
                                    SystemInstaller.install(file, downloadEntry.packName, true);
                                }, 500);
                                break;
                            // Progress and maximum come straight from the entry's current and
                            // total lengths.
                            case downloading:
                                if (downloadContainer.getVisibility() == View.VISIBLE) {
                                    downloadProgress.setProgress(downloadEntry.currentLength);
                                    downloadProgress.setMax(downloadEntry.totalLength);
                                    downloadProgress.setVisibility(View.VISIBLE);
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            };
        }

        // The overlay is added to sideLayout's parent and takes focus, so keys do nothing useful
        // until the first series page arrives.
        loadingView = new LoadingView(this);
        loadingView.setBackgroundColor(getResources().getColor(2131034259));
        loadingView.addToParent((ViewGroup) sideLayout.getParent());
        loadingView.setFocusable(true);
        loadingView.requestFocus();

        coverImage = findViewById(R.id.left_face);
        BackgroundUtil.setBackground(coverImage, 2131034259);
        seriesTitle = findViewById(R.id.title);
        ScreenScaler.setLayoutMargins(seriesTitle, 780, -2, 90, 60);
        ScreenScaler.setScaledTextSize(seriesTitle, 34);

        ScreenScaler.setLayoutMargins(findViewById(R.id.title_divider), -1, 2, 0, 34);


        playerContainer = findViewById(R.id.player_container);
        ScreenScaler.setLayoutMargins(playerContainer, 834, 494, 62, 0);
        videoView = findViewById(R.id.video_player);
        ScreenScaler.setLayoutSize(videoView, 780, 438);
        videoView.setOnShortHalfScreenVideoViewListener(this);
        videoView.applyCircleLayout(140, 40, 260);
        videoView.setLoadingMarginTop(157);
        videoView.setClickable(true);
        // In fullscreen a long press opens the episode list dialog; returning false in windowed
        // mode leaves the long click unhandled.
        videoView.setOnLongClickListener(v -> {//视频长按响应事件
            if (videoView.isFullscreen()) {
                onMenuPressed();
                return true;
            }
            return false;
        });
        // In fullscreen a tap is forwarded to the player; in windowed mode it shows or hides the
        // circle buttons, alternating with circleToggled.
        videoView.setOnClickListener(v -> {//视频点击事件
            if (videoView.isFullscreen()) {
                videoView.handleTouchUp();
            } else {
                videoView.setCircleVisibilityToPhone(circleToggled ? View.GONE : View.VISIBLE);
                circleToggled = !circleToggled;
            }
        });
        ImageView loadingImage = findViewById(R.id.loading_image);
        ScreenScaler.setLayoutSize(loadingImage, 27, 24);
        ((AnimationDrawable) loadingImage.getBackground()).start();
        //视频标题和下一集标题
        videoTitle = findViewById(R.id.video_title);
        ScreenScaler.setLayoutMargins(videoTitle, 743, -2, 10, 0);
        ScreenScaler.setScaledTextSize(videoTitle, 30);
        playNextView = findViewById(R.id.video_item_next);
        ScreenScaler.setLayoutMargins(playNextView, 568, 130, 68, 0);
        playNextView.setOnSeriesPlayNextViewListener(this);
        //tab
        leftTab = findViewById(R.id.tab_left);
        ScreenScaler.setLayoutMargins(leftTab, 750, -2, 70, 0);
        ScreenScaler.setScaledTextSize(leftTab, 34);
        RelativeLayout listContainer = findViewById(R.id.right_list_container);
        ScreenScaler.setLayoutMargins(listContainer, 854, -1, 880, 0);
        //滚动右侧 右侧滚动 列表
        tipContainer = findViewById(R.id.right_list_tip_container);
        ScreenScaler.setScaledLayout(tipContainer, 710, -2, 0, 40, 0, 40);
        ScreenScaler.setScaledTextSize(tipContainer, 30);
        tipContainer.setVisibility(View.GONE);//默认是隐藏的
        //剧集列表
        episodeGrid = findViewById(R.id.video_item_grid);
        ScreenScaler.setLayoutSize(episodeGrid, 854, -1);
        episodeGrid.setVerticalMargin(ScreenScaler.scaleWidth(-50));
        itemAdapter = new SeriesVideoAdapter();
        itemAdapter.setListener(this);
        itemAdapter.setAdListener(this);
        episodeGrid.setAdapter(itemAdapter);

        // Shows the end-of-list tip once all pages are loaded, hides it for any item but the last,
        // and fetches the next page when the third item from the end is selected. Example: with 20
        // items, selecting 17 calls loadNextPage; with all pages loaded, selecting 19 shows the
        // tip and 18 hides it.
        episodeGrid.setOnChildViewHolderSelectedListener(new OnChildSelectedListener2() {
            @Override
            public void onChildSelected(RecyclerView parent, RecyclerView.ViewHolder view, int position, int subposition) {
                if (pageNumber > totalPage) {
                    setTipVisible(true);
                }

                if (position < itemAdapter.getItemCount() - 1) {//按下选中的时候 不是最后一个 不显示列表到头
                    setTipVisible(false);
                }

                //当选中的时候滚动到倒数第三个的时候开始加载下一页
                if (position + 3 == itemAdapter.getItemCount() && position >= 0) {
                    loadNextPage();
                }
            }
        });
        episodeGrid.setInterval(150);
        // When ResourceUtil.getCachedFlag() is true, the grid gets a plain vertical
        // LinearLayoutManager and a scroll listener, and onCreate adds a gesture detector for
        // sliding the side layout.
        if (ResourceUtil.getCachedFlag()) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            episodeGrid.setLayoutManager(layoutManager);

            episodeGrid.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    LinearLayoutManager layoutManager = ((LinearLayoutManager) recyclerView.getLayoutManager());
                    int position = layoutManager.findLastVisibleItemPosition(); // 找到当前列表最后一个Item的位置

                    // When the last visible item is the final one, the next page is requested and,
                    // if all pages are in, the end tip is shown; otherwise the tip is hidden.
                    if (position + 1 == itemAdapter.getItemCount()) {
                        loadNextPage();
                        if (pageNumber > totalPage) {
                            setTipVisible(true);
                        }
                    } else {
                        if (position < itemAdapter.getItemCount() - 1) {//按下选中的时候 不是最后一个 不显示列表到头
                            setTipVisible(false);
                        }
                    }
                }
            });
        }
        //右侧猜你喜欢
        relatedTitle = findViewById(R.id.like_title);
        ScreenScaler.setLayoutMargins(relatedTitle, -2, -2, 0, 25);
        ScreenScaler.setScaledTextSize(relatedTitle, 26);
        relatedGrid = findViewById(R.id.like_grid);
        relatedGrid.setHorizontalMargin(ScreenScaler.scaleWidth(-28));
        ScreenScaler.setLayoutMargins(relatedGrid, 800, 185, 60, 0);
        recommendAdapter = new RecommendAdapter();
        relatedGrid.setAdapter(recommendAdapter);
        recommendAdapter.setListener(this);
        // Adds 10 scaled pixels before the first related item and after the last, with no extra
        // spacing between the others.
        relatedGrid.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // 首尾添加边距 中间不添加边距
                int index = parent.getChildAdapterPosition(view);
                if (index == 0) {//首位 左侧边距
                    outRect.left = ScreenScaler.scaleWidth(10);
                } else if (index == recommendAdapter.getItemCount() - 1) {//末位 右侧边距
                    outRect.right = ScreenScaler.scaleWidth(10);
                }
            }

        });
        rightTab = findViewById(R.id.tab_right);
        ScreenScaler.setLayoutMargins(rightTab, 530, -2, 70, 0);
        ScreenScaler.setScaledTextSize(rightTab, 34);
        //右侧在隐藏的滑动栏中
        menuGrid = findViewById(R.id.right_menu);
        // The menu grid lives in the part of sideLayout that is off screen until animateSideLayout
        // slides it in.
        menuGrid.setVerticalMargin(ScreenScaler.scaleHeight(-65));
        ScreenScaler.setScaledLayout(menuGrid, 634, -1, 0, 0, 45, 0);
        menuAdapter = new SeriesAdapter();
        menuAdapter.setListener(this);
        menuGrid.setAdapter(menuAdapter);
    }

    /**
     * Any non-zero translation counts as shown, including a partial slide left by the touch
     * gesture.
     */
    public final boolean isSideLayoutShown() {
        return sideLayout.getTranslationX() != 0;
    }

    /**
     * Clears autoPlayEnabled until showDetail or showCurrentTime sets it again, then requests the
     * next non-ad item's detail; when that item's page is not loaded yet, nothing is requested.
     */
    public final void playNextVideo() {
        autoPlayEnabled = false;
        ShortVideoTopItemEntity entity = nextPlayableItem();
        if (entity != null) {//并非是最后一集
            detailRequester.loadDetail(this, entity.getId());
        }
    }

    /**
     * 自动播放下一集
     */
    public final void autoPlayNext() {
        // Called whenever a new play URL is ready; in playlist mode the player handles advancing
        // itself, so playback is not restarted here.
        if (!videoView.isPlaylistMode()) {
            startPlayback();
        }
    }

    /**
     * Moves currentIndex forward as a side effect and skips ads recursively. Past the end it wraps
     * to 0 if every page is loaded; otherwise it rolls back to lastPlayedIndex and returns null.
     * Example: 10 items, index 9, more pages pending gives null and index lastPlayedIndex; all
     * pages loaded gives item 0.
     */
    public final ShortVideoTopItemEntity nextPlayableItem() {
        if (++currentIndex >= itemAdapter.getItemCount()) {
            if (pageNumber > totalPage) {
                currentIndex = 0;
            } else {
                currentIndex = lastPlayedIndex;
                return null;
            }
        }
        ShortVideoTopItemEntity entity = itemAdapter.getItem(currentIndex);
        if (entity == null) {
            return null;
        }
        return entity.isAd() ? nextPlayableItem() : entity;
    }

    public final void removeErrorView() {
        errorView.remove();
    }

    /**
     * The error view is built once; its retry action reloads everything with resetAndLoad and
     * removes the view. A playing video is paused behind it.
     */
    public final void showErrorView() {
        if (errorView == null) {
            errorView = new ErrorView(this);
            errorView.setBg(getResources().getColor(2131034259));
            errorView.setErrorLayoutListener(view -> {
                resetAndLoad();
                removeErrorView();
            });
        }
        errorView.show((ViewGroup) getWindow().getDecorView(), false);
        if (videoView.isPlayerState(HqPlayerState.PLAYER_STATE_PLAYING_CLEAR)) {
            videoView.pause();
        }
    }

    /**
     * Allows one list request at a time and none after the last page; pageNumber itself only
     * advances in showSeries.
     */
    public final void loadNextPage() {
        if (loadingPage || pageNumber > totalPage) {
            return;
        }
        loadingPage = true;
        seriesRequester.loadVideoList(this, videoId, seriesId, pageNumber);
    }

    /**
     * Empties both lists, restarts paging at 1 and requests the list, the favourite state and the
     * detail together. pendingAutoPlay is cleared so a URL from the previous load cannot start
     * playback when the new first page arrives.
     */
    public final void resetAndLoad() {
        if (itemAdapter != null) {
            itemAdapter.getItems().clear();
            itemAdapter.notifyDataSetChanged();
        }
        if (menuAdapter != null) {
            menuAdapter.getItems().clear();
            menuAdapter.notifyDataSetChanged();
        }
        pageNumber = 1;
        seriesRequester.loadVideoList(this, videoId, seriesId, pageNumber);
        detailRequester.queryFavorites(this, videoId);//查询收藏状态
        pendingAutoPlay = false;
        detailRequester.loadDetail(this, videoId);
    }

    /**
     * Filters the response list in place before it reaches the adapter, so positions and counts
     * ignore app ads whose package is already installed.
     */
    public final void removeInstalledApps(List<ShortVideoTopItemEntity> items) {
        Iterator<ShortVideoTopItemEntity> iterator = items.iterator();
        while (iterator.hasNext()) {
            ShortVideoTopItemEntity entity = iterator.next();
            // 已安装的应用广告不展示
            if (entity.isAd() && "2".equals(entity.getType())
                    && PackageUtil.isAppInstalled(getApplication(), entity.getExtra().getApp().getPackname())) {
                // Removing through the iterator keeps the loop valid while the list shrinks.
                iterator.remove();
            }
        }
    }

    /**
     * When the gesture detector exists, it consumes every touch and the default handling is
     * skipped.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (gestureDetector != null) {
            return gestureDetector.onTouchEvent(event);
        }

        return super.onTouchEvent(event);
    }

    /**
     * The current title is taken from the player; the next title comes from the first non-ad item
     * after currentIndex, wrapping to the start.
     */
    public final void updateNextTitle() {
        videoTitle.setText(videoView.getVideoTitle());
        ShortVideoTopItemEntity entity = findPlayableItem(currentIndex + 1);
        if (entity != null) {
            playNextView.setData(entity.getTitle());
            videoView.setNextVideoTitle(entity.getTitle());
        }
    }

    /**
     * Reports the previous video unless this is the first play, releases the player, moves the
     * playing flag from lastPlayedIndex to currentIndex when both are in range, then starts
     * playUrl and sends play stats. The flag update and delayed focus step are skipped when either
     * index is out of range, but playback still starts.
     */
    public final void startPlayback() {
        if (firstPlay) {//一进来不用上报 直接播放
            firstPlay = false;
        } else {//跳到下一集
            if (previousVid != null) {
                reportPlayStat(previousVid);
                previousVid = null;
            }
        }
        videoView.release();
        if (itemAdapter.getItemCount() > lastPlayedIndex && itemAdapter.getItemCount() > currentIndex) {//防止崩溃的特殊情况判断
            itemAdapter.getItem(lastPlayedIndex).setPlaying(false);
            itemAdapter.getItem(currentIndex).setPlaying(true);
            itemAdapter.notifyItemChanged(lastPlayedIndex);
            itemAdapter.notifyItemChanged(currentIndex);
            // The dialog shares the list shown in the episode grid, so its adapter is refreshed to
            // show the new playing item.
            if (videoListDialog != null && videoListDialog.getRecyclerView() != null && videoListDialog.getRecyclerView().getAdapter() != null) {
                videoListDialog.getRecyclerView().getAdapter().notifyDataSetChanged();
            }
            lastPlayedIndex = currentIndex;
            videoView.setCircleVisibility(View.GONE);
            BackgroundUtil.setBackground(playerContainer, null);
            // After 100 ms the grid scrolls to the playing item; unless autoFocusEnabled was
            // cleared, windowed mode closes the side menu, fullscreen gives focus to the player,
            // and the left tab is highlighted.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 滚动到当前播放的item
                    episodeGrid.setSelectedPosition(currentIndex);
                    if (autoFocusEnabled) {
                        if (!isVideoFullscreen()) {
                            if (isSideLayoutShown()) {
                                animateSideLayout(false);
                            }
                        } else {
                            videoView.requestFocus();
                        }
                        highlightTab(leftTab);
                    } else {
                        autoFocusEnabled = true;
                    }
                }
            }, 100);
        }

        videoView.startPlay(playUrl);
        updateNextTitle();//更新下一集标题
        StatisticsApi.sendSvdRecord(this, currentVid);
        StatsTracker.getInstance().trackEvent("APP_xiaoshipin");
        StatisticsApi.sendShortVideoStat(currentVid);
        StatisticsApi.sendSvdHit(currentVid, seriesId, videoView.getDuration(),
                2, videoView.getVideoWidth(), videoView.getVideoHeight());
    }

    @Override
    public void onPlayStarted() {
    }

    @Override
    public void onVideoPaused() {
    }

    /**
     * In fullscreen, Back leaves fullscreen through onPlayToggle instead of closing the screen.
     */
    @Override
    public void onBackPressed() {
        if (isVideoFullscreen()) {
            onPlayToggle();
            return;
        }
        super.onBackPressed();

    }

    /**
     * Opens the related video's own detail page; circle buttons are hidden first when the cached
     * flag is set.
     */
    @Override
    public void onRecommendItemChanged(boolean focused, int position) {//猜你喜欢的位置改变

        ShortVideoDetailModel.RelatedVideoList model = recommendAdapter.getItems().get(position);
        if (model == null) {
            return;
        }
        StatsTracker.getInstance().trackEvent("click_duanshipin_suggest");
        if (ResourceUtil.getCachedFlag()) {
            videoView.setCircleVisibility(View.GONE);
        }

        PlayUtils.openDetailPage(this, model.getIs_aqyplayer(), 3, model.id, "not_vip", "5");
    }

    /**
     * The upload failed, so favourite clicks are allowed again.
     */
    @Override
    public void showUploadError(Throwable throwable) {
        canFavorite = true;
        handleError(throwable);
    }

    /**
     * Opens the like/dislike dialog for the current episode; it is built once and updateIcons runs
     * on every show, because the same dialog is reused for different episodes.
     */
    @Override
    public void onUpKeyPressed() {

        if (itemAdapter.getItems().size() <= currentIndex) {
            return;
        }
        if (choiceDialog == null) {
            choiceDialog = new ImageChoiceDialog(this, itemAdapter.getItems().get(currentIndex).getIs_ding());
            choiceDialog.setListener(this);
        }

        choiceDialog.show();
        choiceDialog.updateIcons(itemAdapter.getItems().get(currentIndex).getIs_ding());

    }

    /**
     * Sends 1 for like and 2 for dislike for the current episode with the application's user id.
     */
    @Override
    public void onChoice(boolean isLike) {
        if (currentIndex >= itemAdapter.getItems().size()) {
            return;
        }
        ShortVideoTopItemEntity videoTopItemEntity = itemAdapter.getItems().get(currentIndex);
        detailRequester.likeVideo(this, videoTopItemEntity.getId(), TV_application.getInstance().userId, isLike ? 1 : 2);
    }

    /**
     * An error code of "0" stores the choice on the item, so the dialog shows it next time, and
     * shows the matching toast; any other code shows the server's info text.
     */
    @Override
    public void showLikeResult(DingCaiEntity result, int choice) {
        if (currentIndex >= itemAdapter.getItems().size()) {
            return;
        }

        if ("0".equals(result.getError_code())) {
            itemAdapter.getItems().get(currentIndex).setIs_ding(choice);
            ToastUtils.showToastRes(choice == 1 ? 2131689560 : 2131689559);
            choiceDialog.updateIcons(choice);
        } else {
            ToastUtils.showToastIfNotEmpty(result.getInfo());
        }
    }

    /**
     * Keeps the flag for onFavoriteClicked and shows it on the player.
     */
    @Override
    public void showFavorites(QueryShortVideoFavoritesBean favorites) {
        favorited = favorites.getFavorited();
        videoView.setFavorites(favorited);
    }

    @Override
    public void showLikeError(Throwable throwable) {
        handleError(throwable);
    }

    @Override
    public void showTimeError(Throwable throwable) {
        handleError(throwable);
    }

    /**
     * Ignores ads without detail or parameters; the package name is only read when the app section
     * exists, and showAdDetail decides whether the overlay appears.
     */
    @Override
    public void showAd(SeriesVideoAd ad) {

        if (ad.getAd() == null || ad.getAd().getParam() == null) {
            return;
        }
        String adStyleType = ad.getAd().getType();//广告的类型
        String adPic = ad.getAd().getParam().getPic();//广告图片
        String appPackName = null;

        if (ad.getAd().getExtra() != null && ad.getAd().getExtra().getApp() != null) {//打开app 包名
            appPackName = ad.getAd().getExtra().getApp().getPackname();
        }
        showAdDetail(ad.getAd(), adStyleType, adPic, appPackName);//广告展示

    }

    /**
     * Makes the next-episode view focusable again, then covers the screen with the retry view.
     */
    @Override
    public void showError(Throwable throwable) {
        playNextView.setFocusable(true);
        showErrorView();
        handleError(throwable);
    }

    /**
     * Handles each list page. Page 1 replaces the data, finds the starting video (the last
     * matching id wins), marks it playing, selects it and sets the next title; later pages are
     * appended. Both paths clear loadingPage. Example: 10 items with the video at index 9 gives a
     * next index of 10, which wraps to 0.
     */
    @Override
    public void showSeries(SeriesVideoListBean bean) {
        if (bean == null) {
            return;
        }
        totalPage = bean.getTotalPage();
        List<ShortVideoTopItemEntity> items = bean.getItems();
        if (items != null) {
            removeInstalledApps(items);
        }
        if (pageNumber == 1) {
            loadingPage = false;
            if (items != null && !items.isEmpty()) {
                pageNumber++;
                itemAdapter.setData(items);
                episodeGrid.setAdapter(itemAdapter);
                if (videoId != null) {
                    for (int i = 0; i < items.size(); i++) {
                        if (videoId.equals(items.get(i).getId())) {
                            currentIndex = i;
                        }
                    }
                }
                // If the requested id is not found, currentIndex keeps its previous value.
                items.get(currentIndex).setPlaying(true);
                lastPlayedIndex = currentIndex;
                episodeGrid.setSelectedPosition(currentIndex);
                if (!isVideoFullscreen()) {
                    episodeGrid.requestFocus();
                }
                int nextIndex = currentIndex + 1;
                if (nextIndex == itemAdapter.getItemCount()) {
                    nextIndex = 0;
                }
                ShortVideoTopItemEntity entity = itemAdapter.getItem(nextIndex);
                if (entity != null) {
                    playNextView.setData(entity.getTitle());//展示下一集的标题
                    videoView.setNextVideoTitle(entity.getTitle());
                }
            }
        } else {
            loadingPage = false;
            if (items != null && !items.isEmpty()) {
                pageNumber++;
                itemAdapter.addItems(items);
            }
        }
        // Each response may also update the series menu, title and blurred cover; the loading
        // overlay is removed after the first response.
        List<SeriesVideoListBean.RecomSeriesBean> recomSeries = bean.getRecom_series();
        if (recomSeries != null) {
            menuAdapter.setItems(recomSeries);
            menuAdapter.notifyDataSetChanged();
        }
        SeriesVideoListBean.Serie serie = bean.getSerie();
        if (serie != null) {
            seriesTitle.setText(serie.getTitle());
            ImageLoader.loadBitmap(serie.getPic(), (ImageLoader.OnBitmapLoadedListener) bitmap -> {
                BitmapDrawable drawable = BlurUtil.blur(bitmap);
                BackgroundUtil.setBackground(coverImage, 2131034363);
                BackgroundUtil.setBackground(coverImage, drawable);
            });
        }
        loadingView.removeFromParent((ViewGroup) sideLayout.getParent());
        // pageNumber is 2 only right after the first non-empty page, so a URL that arrived while
        // the overlay was shown (pendingAutoPlay) starts playing here once.
        if (pageNumber == 2 && pendingAutoPlay) {
            autoPlayNext();
        }
    }

    /**
     * 播放下一集的回调
     */
    @Override
    public void onPlayCompleted() {
        // The share dialog is closed because the episode it shares is over; outside playlist mode
        // the next episode is requested only when autoPlayEnabled is set.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        if (!videoView.isPlaylistMode()) {
            if (autoPlayEnabled) {
                playNextVideo();
            }
        }
    }

    /**
     * In playlist mode the player's OK action handles the move. Otherwise re-entry is blocked, the
     * next focus jump is suppressed, currentIndex advances and the next detail is requested; when
     * no item is available yet, canPlayNext is restored at once.
     */
    @Override
    public void onPlayNextFocusChanged(boolean focused) {
        if (!canPlayNext) {
            return;
        }
        if (videoView != null && videoView.isPlaylistMode()) {
            videoView.handleOkAction();
            playIfAutoEnabled();
            return;
        }
        canPlayNext = false;
        autoFocusEnabled = false;
        ShortVideoTopItemEntity entity = nextPlayableItem();
        if (entity == null) {
            canPlayNext = true;
        } else {
            detailRequester.loadDetail(this, entity.getId());
        }
        if (!ResourceUtil.canScrollDown(episodeGrid)) {
            setTipVisible(false);
        }
    }

    /**
     * Records the package the ad view began downloading, so the watcher starts matching its
     * entries.
     */
    @Override
    public void onDownloadStart(String packageName) {
        this.downloadPackName = packageName;
    }

    /**
     * Switches to another series: indices and paging restart at 0 and 1, the new ids are stored,
     * the current video becomes previousVid for the next report, everything reloads and the side
     * menu closes.
     */
    @Override
    public void onSeriesItemChanged(boolean focused, SeriesVideoListBean.RecomSeriesBean model) {// 专辑条目选中确定
        currentIndex = lastPlayedIndex = 0;
        pageNumber = 1;

        seriesId = model.getId();
        previousVid = currentVid;
        videoId = model.getVid();
        videoView.handleOkAction();
        resetAndLoad();
        animateSideLayout(false);
        StatsTracker.getInstance().trackEvent("click_xiaoship_zhuanti");
        highlightTab(leftTab);
    }

    /**
     * position is an index in the dialog's list; a different episode is loaded and focus returns
     * to the player.
     */
    @Override
    public void onTabFocus(boolean focused, int position) {
        if (currentIndex != position) {
            onVideoItemChanged(focused, position);
            videoView.requestFocus();
        }
    }

    /**
     * Re-enables favourite clicks and toasts success for adding or removing depending on the new
     * state.
     */
    @Override
    public void showFavoriteUploaded(boolean favorite) {
        canFavorite = true;
        this.favorited = favorite;
        videoView.setFavorites(favorite);
        ToastUtils.showToastIfNotEmpty(favorite ? "收藏成功" : "取消成功");
    }

    /**
     * The tab index becomes the play mode, which also changes onPause and onResume behaviour; the
     * player is rebuilt from the same playUrl.
     */
    @Override
    public void onTabSelected(int index) {
        videoView.release();
        PlayUtils.setPlayMode(index);
        videoView.startPlay(playUrl);
        if (isVideoFullscreen()) {
            videoView.requestFocus();
        }
    }

    /**
     * The detail request failed, so the next-episode action is allowed again.
     */
    @Override
    public void showDetailError(Throwable throwable) {
        canPlayNext = true;

        handleError(throwable);
    }

    /**
     * Matches the 2380 design width given to sideLayout in initViews.
     */
    @Override
    public int getDesignWidth() {
        return 2380;
    }

    /**
     * Server-time path from showDetail: nowtime is in seconds and is multiplied by 1000 for
     * signing. Then the next title is set and playback starts now, or is deferred via
     * pendingAutoPlay while the loading overlay is attached.
     */
    @Override
    public void showCurrentTime(CurrentTimeData currentTimeData, String vid, long expires) {
        if (currentTimeData == null || TextUtils.isEmpty(vid)) {
            return;
        }
        playUrl = ApiRequest.signUrl(expires, currentTimeData.getNowtime() * 1000L, vid);
        int nextIndex = currentIndex + 1;
        if (nextIndex == itemAdapter.getItemCount()) {
            nextIndex = 0;
        }
        ShortVideoTopItemEntity entity = itemAdapter.getItem(nextIndex);
        if (entity != null) {
            playNextView.setData(entity.getTitle());//展示下一集的标题
            videoView.setNextVideoTitle(entity.getTitle());
        }

        if (!TextUtils.isEmpty(playUrl)) {
            if (!loadingView.isAttachedToParent()) {
                autoPlayEnabled = true;
                autoPlayNext();
            } else {
                pendingAutoPlay = true;
            }
        }
    }

    /**
     * Resets canPlayNext, stores share and video ids and signs the stream URL, then swaps in the
     * detail views, asks for the bottom ad and favourite state, and fills the related row.
     */
    @Override
    public void showDetail(ShortVideoDetailModel model) {
        canPlayNext = true;
        if (model == null || model.info == null) {
            return;
        }
        previousVid = currentVid;
        this.shareUrl = model.info.qrcode;
        currentVid = model.info.vid;
        long expires = 86400000L;

        // Appending "000" turns the seconds value into milliseconds, e.g. "3600" becomes 3600000;
        // an unparsable value keeps the 86400000 ms default.
        try {
            expires = Long.parseLong(model.exptime + "000");
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        // A local millisecond clock without 13 digits is treated as not set, so server time is
        // fetched and showCurrentTime builds the URL; otherwise the URL is signed with local time
        // here.
        if (String.valueOf(System.currentTimeMillis()).length() != 13) {
            videoView.setVideoTitle(model.info.title);
            detailRequester.loadCurrentTime(model.info.video, expires);
        } else {
            playUrl = ApiRequest.signUrl(expires, System.currentTimeMillis(), model.info.video);
            if(videoView != null){
                videoView.setVideoTitle(model.info.title);
            }

            if (!TextUtils.isEmpty(playUrl)) {
                if (!loadingView.isAttachedToParent()) {
                    autoPlayEnabled = true;
                    autoPlayNext();
                } else {
                    pendingAutoPlay = true;
                }
            }
        }
        showDetailViews();
        seriesRequester.loadBottomAd(model.info.vid, model.info.tag1);//详情页面的底部广告
        detailRequester.queryFavorites(this, model.info.vid);//查询当前是否已经收藏

        relatedTitle.setText(!TextUtils.isEmpty(model.info.relvideo_title) ? model.info.relvideo_title : "");//猜你喜欢
        // The related title is hidden when the list is empty, while the grid is still given the
        // (empty) data.
        relatedTitle.setVisibility(model.info.relvideo_list.isEmpty() ? View.GONE : View.VISIBLE);

        recommendAdapter.setData(model.info.relvideo_list);
        recommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFavoritesError(Throwable throwable) {
        handleError(throwable);
    }

    /**
     * In playlist mode this circle enters fullscreen instead. Otherwise one upload at a time sends
     * the opposite of favorited; the click stat is only sent when adding a favourite.
     */
    @Override
    public void onFavoriteClicked() {
        if (videoView != null && videoView.isPlaylistMode()) {
            enterFullscreen();
            return;
        }
        if (!canFavorite) {
            return;
        }
        if (!favorited) {
            StatsTracker.getInstance().trackEvent("click_xiaoshipin_shoucang");
        }

        if (itemAdapter.getItems().size() > currentIndex) {
            canFavorite = false;
            detailRequester.uploadFavorite(this, itemAdapter.getItems().get(currentIndex).getId(), !favorited);
        }
    }

    /**
     * Opens the share dialog for the current episode, or enters fullscreen in playlist mode. The
     * dialog is only built once shareUrl is known, is placed over the player's on-screen rectangle
     * with fixed design coordinates, and onDismiss restores the circles and cover.
     */
    @Override
    public void onRightCircleClicked() {
        if (videoView != null && videoView.isPlaylistMode()) {
            enterFullscreen();
            return;
        }
        StatsTracker.getInstance().trackEvent("click_xiaoshipin_share");
        List<ShortVideoTopItemEntity> items = itemAdapter.getItems();
        if (items.size() <= 0 || currentIndex >= items.size() || items.get(currentIndex) == null) {
            return;
        }
        StatisticsApi.sendShareVisit(items.get(currentIndex).getId(), "video_share", new LoggingCallback());
        if (shareDialog == null && !TextUtils.isEmpty(shareUrl)) {
            shareDialog = new ShareDialog(this);
            shareDialog.setOnDismissListener(this);
        }
        if (shareDialog != null) {
            videoView.setCircleVisibilityShareFocusTransparent(View.GONE);
            BackgroundUtil.setBackground(playerContainer, null);
            shareDialog.showShare(shareUrl);//分享的话就展示出来
            Rect rect = new Rect();
            videoView.getGlobalVisibleRect(rect);
            shareDialog.setTranRect(rect.left, rect.top, rect.right, rect.bottom);

            shareDialog.layoutPosterImage(1180, 210);
            shareDialog.layoutQrImage(1140, 170);
            shareDialog.layoutShareButton(1257, 782);
            shareDialog.layoutTitle(1239, 707);
            shareDialog.show();
        }
    }

    /**
     * Selecting the playing episode enters fullscreen; any other episode becomes currentIndex and
     * its detail is requested, and playback starts when showDetail returns a URL.
     */
    @Override
    public void onVideoItemChanged(boolean focused, int position) {
        ShortVideoTopItemEntity model = itemAdapter.getItem(position);
        if (model == null) {
            return;
        }
        if (model.isPlaying()) {//当前正在播放的视频点击的时候直接全屏
            enterFullscreen();
        } else {
            currentIndex = position;
            videoView.handleOkAction();
            detailRequester.loadDetail(this, model.getId());
        }
        videoView.setCircleVisibility(View.GONE);
    }

    /**
     * Only the share dialog uses this listener, so dismissal restores the circle buttons and cover
     * and puts focus back on the share circle.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        videoView.setCircleVisibilityShareFocusTransparent(View.VISIBLE);
        BackgroundUtil.setBackground(playerContainer, getDefaultCoverDrawable());
        videoView.focusRightCircle();
    }

    /**
     * Leaves fullscreen by restoring the params saved in enterFullscreen; focus goes to the left
     * circle if the circles are shown, otherwise to the episode list.
     */
    @Override
    public void onPlayToggle() {//退出全屏
        try {
            if (videoView != null) {
                videoView.setFocusable(false);
                videoView.setLayoutParams(videoPlayerParams);
                videoView.setFullscreen(false);
                playerContainer.setLayoutParams(normalPlayerParams);
                if (videoView.isCircleVisible()) {
                    videoView.focusLeftCircle();
                } else if (episodeGrid != null) {
                    episodeGrid.requestFocus();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moving down from the player clears the cover and stops the title marquee; returning true
     * marks the key as handled.
     */
    @Override
    public boolean onDownKeyHandled() {
        BackgroundUtil.setBackground(playerContainer, null);
        videoTitle.setHorizontallyScrolling(false);

        return true;
    }

    /**
     * Only key-down events are routed; handled cases return true and everything else falls through
     * to the default dispatch. Left and right move between the side menu, the episode list and the
     * player's circles; up moves from related videos to the next view and on to the circles.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event);
        }

        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (menuGrid.hasFocus()) {
                    animateSideLayout(false);
                    episodeGrid.requestFocus();
                    highlightTab(leftTab);
                    return true;
                } else if (episodeGrid.hasFocus()) {
                    videoView.setCircleVisibility(View.VISIBLE);
                    videoView.focusLeftCircle();
                    Drawable drawable = getDefaultCoverDrawable();
                    BackgroundUtil.setBackground(playerContainer, drawable);
                    videoTitle.setHorizontallyScrolling(true);
                    highlightTab(seriesTitle);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (episodeGrid.hasFocus()) {
                    menuGrid.requestFocus();
                    animateSideLayout(true);
                    highlightTab(rightTab);
                    return true;
                } else if (relatedGrid.hasFocus()) {
                    // Right on the last related item jumps to the episode list; e.g. with 6 items,
                    // position 5 gives 5 + 1 == 6.
                    if (relatedGrid.getSelectedPosition() + 1 == recommendAdapter.getItemCount()) {
                        episodeGrid.requestFocus();
                        highlightTab(leftTab);
                        return true;
                    }
                } else if (playNextView.hasFocus()) {
                    episodeGrid.requestFocus();
                    highlightTab(leftTab);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (episodeGrid.hasFocus()) {
                    // When the list cannot scroll further down, the end tip is hidden before the
                    // default up handling moves the selection.
                    if (ResourceUtil.canScrollDown(episodeGrid)) {
                        return super.dispatchKeyEvent(event);
                    }
                    setTipVisible(false);
                    return super.dispatchKeyEvent(event);
                } else if (relatedGrid.hasFocus()) {
                    playNextView.requestFocus();
                    return true;
                } else if (playNextView.hasFocus()) {
                    videoView.setCircleVisibility(View.VISIBLE);
                    videoView.focusLeftCircle();
                    Drawable drawable = getDefaultCoverDrawable();
                    BackgroundUtil.setBackground(playerContainer, drawable);
                    videoTitle.setHorizontallyScrolling(true);
                    return true;
                }
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * All three titles get the normal colour first, so exactly the given one ends up highlighted.
     */
    public final void highlightTab(TextView tab) {
        seriesTitle.setTextColor(ResourceUtil.getColorSafe(2131034338));
        leftTab.setTextColor(ResourceUtil.getColorSafe(2131034338));
        rightTab.setTextColor(ResourceUtil.getColorSafe(2131034338));
        tab.setTextColor(ResourceUtil.getColorSafe(2131034339));
    }

    /**
     * Views are built before the id check, so the screen is laid out even when it closes right
     * away; presenters and the first loads only start with both ids present.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427407);
        // start() puts no "extra_position", so this defaults to 0 unless another caller supplies
        // it.
        currentIndex = getIntent().getIntExtra("extra_position", 0);
        seriesId = getIntent().getStringExtra("extra_sid");
        videoId = getIntent().getStringExtra("extra_vid");
        initViews();
        if (TextUtils.isEmpty(seriesId) || TextUtils.isEmpty(videoId)) {
            ToastUtils.showToastIfNotEmpty("视频信息有误");
            finish();
            return;
        }
        seriesRequester = new SeriesPresenter(this);
        detailRequester = new VideoDetailPresenter(this);
        resetAndLoad();
        if (ResourceUtil.getCachedFlag()) {
            gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {

                // The first scroll event of each gesture only records its down time; later ones
                // move the side layout by -distanceX, clamped between maxOffset and 0, and steps
                // of 100 or more are ignored. Example: translation -100 with distanceX 50 gives
                // -150.
                private final int maxOffset = ScreenScaler.scaleWidth(-460);
                private long lastDownTime = 0L;

                @Override
                public boolean onScroll(MotionEvent downEvent, MotionEvent e, float distanceX, float distanceY) {
                    if (downEvent != null && lastDownTime != downEvent.getDownTime()) {
                        lastDownTime = downEvent.getDownTime();
                    } else if (sideLayout != null && Math.abs(distanceX) < 100) {
                        float offset = sideLayout.getTranslationX() - distanceX;
                        if (offset > 0) {
                            offset = 0;
                        }
                        if (offset < maxOffset) {
                            offset = maxOffset;
                        }
                        sideLayout.setTranslationX(offset);
                    }
                    return true;
                }
            });
        }
    }

    /**
     * The ad detail comes from the tag set in showAdDetail; a click stat is sent once per ad id,
     * and an app ad of type "2" whose package is not installed starts handleAppDownload.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.download_click_area) {
            Object obj = v.getTag();
            if (obj == null || !(obj instanceof SeriesVideoAd.AdDetail)) {
                return;
            }
            SeriesVideoAd.AdDetail detail = (SeriesVideoAd.AdDetail) obj;
            if (!detail.getId().equals(lastAdId)) {
                lastAdId = detail.getId();
                StatisticsApi.sendAdClick(detail.getId(), 1, videoId);
            }
            if ("2".equals(detail.getType()) && detail.getExtra().getApp() != null) {
                String packName = detail.getExtra().getApp().getPackname();
                SeriesVideoAd.App app = detail.getExtra().getApp();
                if(!TextUtils.isEmpty(packName) && !PackageUtil.isAppInstalled(this,packName)){
                    handleAppDownload(app);
                }
            }
        }
    }

    /**
     * Idle: show progress, remember the package for the watcher, queue the download and count it.
     * Paused: toast based on network state and resume. Downloaded: check size and, when given,
     * MD5; on mismatch the file and entry are deleted and the method runs again to re-read the
     * status, otherwise the installer starts.
     */
    public final void handleAppDownload(SeriesVideoAd.App mApp) {
        DownloadAppStatusUtils.EnumAppStatus status = DownloadAppStatusUtils.getInstance().getAppStatus(mApp.getPackname(), mApp.getAppid());
        switch (status) {
            case AppStatus_downloadTask_idle:
                downloadProgress.setVisibility(View.VISIBLE);
                downloadPackName = mApp.getPackname();
                // The entry is built again just to read its id for the download count.
                DownloadManager.getInstance(this).add(buildDownloadEntry(mApp));
                // 发送下载
                StatisticsApi.sendAppDownloadCount(buildDownloadEntry(mApp).id, "12", (String) null);
                break;
            case AppStatus_downloadTask_pause:
                try {
                    ToastUtils.showToastIfNotEmpty(NetworkUtil2.isNetworkConnected() ? "正在下载播放器" : "当前网络不稳定，稍后重试");
                    downloadProgress.setVisibility(View.VISIBLE);
                    DownloadManager.getInstance(this).resume(buildDownloadEntry(mApp));
                } catch (Exception e) {

                }
                break;
            case AppStatus_downloadTask_downloaded:
                File file = DownloadConfig.getConfig().getDownloadFile(mApp.getDownurl(), getApplication());
                if (file.length() != mApp.getContent_length()
                        || (mApp.getMd5v() != null && !mApp.getMd5v().equals(Md5Util.fileMd5(file)))) {
                    file.delete();
                    DownloadManager.getInstance(TV_application.getInstance()).deleteDownloadEntry(true, mApp.getAppid());
                    handleAppDownload(mApp);
                    break;
                }
                SystemInstaller.install(file, mApp.getPackname(), true);
                break;
            default:
                break;
        }
    }

    /**
     * Maps the ad's app fields into a download entry in the order the constructor takes them.
     */
    public final DownloadEntry buildDownloadEntry(SeriesVideoAd.App mApp) {
        return new DownloadEntry(mApp.getAppid(), mApp.getDownurl(), mApp.getApptitle(), mApp.getAppico(), mApp.getPackname(), mApp.getContent_length(), mApp.getMd5v(), mApp.getReurl(), mApp.getReurl2());
    }

    /**
     * Stores the ad on the click area for onClick, then shows the overlay unless the ad is an app
     * ad of type "2" whose package is already installed.
     */
    public final void showAdDetail(SeriesVideoAd.AdDetail mAdDetail, String adStyle, String adPic, String appPackName) {
        adClickArea.setTag(mAdDetail);
        if (!"2".equals(adStyle) || !PackageUtil.isAppInstalled(this, appPackName)) {//已经安装不展示图片
            showDownloadOverlay(adPic, mAdDetail.getId());
        }
    }
}
