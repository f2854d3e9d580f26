/*
 * Runs a TV series page. It takes a series id and a video id from the launching intent, loads the
 * episode list page by page through SeriesPresenter, and loads each video's detail, favorite state
 * and, when needed, server time through ShortVideoPresenter. The first page fills the episode list
 * and removes the loading view. Each detail result builds playUrl, and CommonVideoView plays it
 * once the loading view is gone and no ad is playing. When a video completes, an ad is played and
 * the next episode's detail is loaded at the same time; the ad's end or failure resumes playback
 * through resumeAfterAd. Every callback runs on this one activity and shares currentIndex,
 * lastPlayingIndex, seriesIndex, totalPage and playUrl. D-pad keys move focus between the video
 * controls, the episode list, the related row, the play-next view and a side panel of recommended
 * series that slides in and out.
 */
package com.tv.wellavex.ui.series;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.adsdklibrary.AdListener;
import com.dalsaria.hqplayer.PlayerManager;
import com.dalvino.downloader.DownloadConfig;
import com.dalvino.downloader.DownloadManager;
import com.dalvino.downloader.entities.DownloadEntry;
import com.dalvino.downloader.notify.DataWatcher;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.ApiCallback;
import com.tv.wellavex.api.ApiClient2;
import com.tv.wellavex.bean.CurrentTimeData;
import com.tv.wellavex.bean.DingCaiBean;
import com.tv.wellavex.bean.QueryShortVideoFavoritesBean;
import com.tv.wellavex.bean.ShortVideoListModel.ItemsBean;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.customView.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.customView.leanback.googlebase.GridViewBase;
import com.tv.wellavex.customView.leanback.googlebase.HorizontalGridView;
import com.tv.wellavex.customView.leanback.googlebase.VerticalGridView;
import app.shortvideo.dialog.ShareDialog;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.detail.DetailActivity;
import app.ui.video.detail.adapter.EpisodeAdapter;
import com.tv.wellavex.ui.series.adapter.OnEpisodeClickListener;
import com.tv.wellavex.ui.series.adapter.OnRecomSeriesClickListener;
import com.tv.wellavex.ui.series.adapter.OnRelatedItemClickListener;
import com.tv.wellavex.ui.series.adapter.RecomAdapter;
import com.tv.wellavex.ui.series.adapter.RelatedAdapter;
import com.tv.wellavex.ui.series.model.SeriesVideoAd;
import com.tv.wellavex.ui.series.model.SeriesVideoAd.AdDetail;
import com.wellavex.provider.dal.db.model.App;
import com.tv.wellavex.ui.shortvideo.series.model.SeriesVideoListBean;
import com.tv.wellavex.ui.series.model.SeriesVideoListBean.RecomSeriesBean;
import com.tv.wellavex.ui.series.model.SeriesVideoListBean.Serie;
import com.tv.wellavex.ui.series.view.AdClickListener;
import com.tv.wellavex.ui.series.view.PlayNextListener;
import com.tv.wellavex.ui.series.view.SeriesPlayNextView;
import com.tv.wellavex.ui.shortvideodetail.ShortVideoPresenter;
import com.tv.wellavex.ui.shortvideodetail.ShortVideoPresenterImpl;
import app.home.injection.ShortVideoView;
import com.tv.wellavex.ui.shortvideodetail.fullscreen.DingCaiDialog;
import app.detail.plot.EpisodeDialog;
import com.tv.wellavex.ui.shortvideodetail.fullscreen.OnDingCaiListener;
import com.tv.wellavex.ui.shortvideodetail.fullscreen.OnEpisodeSelectListener;
import com.tv.wellavex.ui.shortvideodetail.model.ShortVideoDetailModel;
import com.tv.wellavex.ui.shortvideodetail.model.ShortVideoDetailModel.InfoBean;
import com.tv.wellavex.ui.shortvideodetail.model.ShortVideoDetailModel.RelatedVideoList;
import com.tv.wellavex.utils.appUtil.AppInstaller;
import unnamed.AppInstallChecker;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils;
import com.tv.wellavex.utils.appUtil.DownloadAppStatusUtils.EnumAppStatus;
import com.tv.wellavex.utils.dataUtil.SaveSet;
import com.tv.wellavex.utils.dataUtil.SpUtil.SpKey;
import com.tv.wellavex.utils.stats.ClickEventReporter;
import com.tv.wellavex.view.CommonVideoView;
import com.tv.wellavex.view.MarqueeTextView;
import dalsaria.player.hqplayer.listener.PlaybackListener;
import com.tv.wellavex.widget.ErrorLayout;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

/**
 * One activity is the listener for presenters, adapters, dialogs, the player and ads, so all of
 * these callbacks share the index and flag fields below and run in the order their sources call
 * them.
 */
public class SeriesActivity extends BaseActivity implements DialogInterface.OnDismissListener, OnClickListener, AdListener,
        OnRecomSeriesClickListener, OnRelatedItemClickListener, OnEpisodeClickListener, SeriesView,
        AdClickListener, PlayNextListener, ShortVideoView, OnEpisodeSelectListener, OnDingCaiListener, PlaybackListener {

    private MarqueeTextView marqueeTitle;
    private SeriesPlayNextView playNextView;
    private TextView relatedTitle;
    private HorizontalGridView relatedGrid;
    private TextView sideTitle;
    private VerticalGridView seriesGrid;
    CommonVideoView videoView;
    private TextView emptyHint;
    DalsariaRecyclerView episodeList;
    TextView recommendTitle;
    ErrorLayout errorLayout;

    RelativeLayout sidePanel;
    ProgressBar progressBar;

    String videoId;
    String seriesId;
    private EpisodeDialog episodeDialog;
    private DingCaiDialog dingCaiDialog;
    private ImageView coverView;
    private TextView titleView;
    ImageView background;
    private RelativeLayout videoContainer;
    FrameLayout adContainer;
    private View adView;
    private ImageView adImage;

    EpisodeAdapter episodeAdapter;
    private RecomAdapter recomAdapter;
    RelatedAdapter relatedAdapter;

    /**
     * One-based number of the next episode page to request. It rises only when a page returns at
     * least one item. While it is 1, a result replaces the list; after that, results are appended.
     */
    int seriesIndex = 1;
    SeriesPresenter presenter;
    private ShortVideoPresenter shortVideoPresenter;

    boolean stateFlag;

    // 收藏相关
    private ShareDialog shareDialog;
    /**
     * True when no favorite request is pending. onFavoriteClick clears it before sending
     * setFavorite, and onFavoriteChanged or onFavoriteFailed sets it again, so repeated clicks
     * cannot send overlapping requests.
     */
    private boolean favoriteBusy = true;
    /**
     * Last known favorite state of the current video. onFavoriteClick sends its negation as the
     * requested new state.
     */
    private boolean favorited;
    /**
     * QR code value taken from the video detail. The share dialog is created only once this is
     * non-empty.
     */
    private String favoriteUrl;
    boolean showAdOnPlay = true;
    /**
     * Gate for onPlayNextClick. It is cleared when a next-episode detail is requested and set
     * again when that detail succeeds or fails, or when there is no next item.
     */
    private boolean shareReady = true;

    /**
     * Layout params saved by enterFullscreen just before they are replaced; exitFullscreen puts
     * them back. They are null until the first fullscreen entry.
     */
    private ViewGroup.LayoutParams videoLayoutParams;
    private ViewGroup.LayoutParams containerLayoutParams;
    /**
     * URL last built from a video detail with an expiry time. It is null until the first detail
     * (or server time) result arrives.
     */
    private String playUrl;
    /**
     * Cover drawable held weakly so it can be collected; getCoverDrawable reloads it when the
     * reference has been cleared.
     */
    private WeakReference<Drawable> cachedDrawable;
    /**
     * While this view is showing, detail results only store playUrl and do not start playback.
     * onSeriesVideosLoaded dismisses it and starts playback itself.
     */
    private LoadingView loadingView;
    /**
     * Index of the item whose isPlaying flag is set. playVideo clears that flag before it marks
     * currentIndex.
     */
    private int lastPlayingIndex;
    /**
     * True while a request for a later page is in flight. Only a later-page result clears it, not
     * a failure.
     */
    boolean loadingMore;
    /**
     * Page count reported by the last list result. It is 0 before the first result, so seriesIndex
     * > totalPage holds until then.
     */
    int totalPage;

    /**
     * Download progress observer. It is added to DownloadManager in onResume and removed in
     * onPause.
     */
    private DataWatcher downloadWatcher;
    String sourceTag;
    /**
     * Allows one ad after a completed video and allows resumeAfterAd to start playback.
     * onPlayCompleted clears it; a new detail or server-time result sets it again. If the ad ends
     * before the next detail arrives, nothing plays until that detail arrives.
     */
    private boolean videoAdReady = true;
    /**
     * Index in the episode adapter of the episode being played or about to be played. Several
     * paths advance or set it before the matching detail arrives.
     */
    int currentIndex;

    // Takes the error layout off the window again.
    void removeErrorLayout() {
        ((ViewGroup) getWindow().getDecorView()).removeView(errorLayout);
    }

    // Requests the next page of episodes, or shows the end hint once every page is loaded.
    void loadNextPage() {
        // The loadingMore guard stops duplicate requests while a page is pending. Before the first
        // result totalPage is 0, so a call at that point shows the end hint instead of requesting.
        // For example, with totalPage 3, after three non-empty pages seriesIndex is 4 and only the
        // hint is shown.
        if (!loadingMore && seriesIndex <= totalPage) {
            loadingMore = true;
            presenter.loadSeriesVideos(this, videoId, seriesId, seriesIndex);
        } else if (seriesIndex > totalPage) {
            setEpisodeListVisible(true);
        }
    }

    /**
     * Any non-zero offset counts as shifted, including the middle of the 250 ms slide.
     */
    boolean isSidePanelShifted() {
        return sidePanel.getTranslationX() != 0.0F;
    }

    /**
     * Both extras must be non-empty, or onCreate finishes the activity at once.
     */
    public static void start2(Context context, String vid, String sid) {
        Intent intent = new Intent(context, SeriesActivity.class);
        intent.putExtra("extra_vid", vid);
        intent.putExtra("extra_sid", sid);
        context.startActivity(intent);
    }

    /**
     * extra_position becomes the starting currentIndex. It is replaced if the first page contains
     * an item whose id equals the video id.
     */
    public static void startWithPosition(Context context, String vid, String sid, int extra_position) {
        Intent intent = new Intent(context, SeriesActivity.class);
        intent.putExtra("extra_vid", vid);
        intent.putExtra("extra_sid", sid);
        intent.putExtra("extra_position", extra_position);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        seriesId = getIntent().getStringExtra("extra_sid");
        videoId = getIntent().getStringExtra("extra_vid");
        // The activity leaves before setContentView, so no views or presenters exist on this path;
        // onDestroy's null check on videoView depends on this.
        if (TextUtils.isEmpty(seriesId) || TextUtils.isEmpty(videoId)) {
            com.alibaba.fastjson.b.a.e("视频信息有误");
            finish();
            return;
        }
        // If extra_position is absent the index defaults to 0.
        currentIndex = getIntent().getIntExtra("extra_position", 0);

        setContentView(R.layout.activity_series);
        // Both presenters must exist before reloadData runs, because it calls both of them. The
        // adapters are still null at that point, so only the three requests are sent.
        presenter = new SeriesPresenterImpl(this);
        shortVideoPresenter = new ShortVideoPresenterImpl(this);
        // 重置数据
        reloadData();

        sidePanel = findViewById(R.id.sidePanel);
        app.autosize.ScaleFacade.scaleWidth(sidePanel, 2380, -1);

        adContainer = findViewById(R.id.ad_container);
        app.autosize.ScaleFacade.scaleWidth(adContainer);

        adImage = adContainer.findViewById(R.id.ad_image);
        progressBar = adContainer.findViewById(R.id.progress_bar_installing);
        adView = adContainer.findViewById(R.id.ad_view);
        adView.setOnClickListener(this);

        // The watcher is created here but only starts receiving updates once onResume registers
        // it.
        if (adContainer != null) {
            downloadWatcher = new SeriesDownloadWatcher(this);
        }

        loadingView = new LoadingView(this);
        loadingView.setBackgroundColor(getResources().getColor(R.color._333333));
        // The loading view is added to the side panel's parent and takes focus, so D-pad keys
        // cannot reach the lists until the first page arrives and onSeriesVideosLoaded dismisses
        // it.
        loadingView.show((ViewGroup)sidePanel.getParent());
        loadingView.setFocusable(true);
        loadingView.requestFocus();

        background = findViewById(R.id.background);
        com.alibaba.fastjson.b.a.a((View) background, R.color._333333);

        titleView = findViewById(R.id.title);
        app.autosize.ScaleFacade.scaleHeight(titleView, 780, ViewGroup.LayoutParams.WRAP_CONTENT, 90, 60);
        app.autosize.ScaleFacade.scaleWidth(titleView, 34f);

        app.autosize.ScaleFacade.scaleHeight(findViewById(R.id.divider), ViewGroup.LayoutParams.MATCH_PARENT, 2, 0, 34);

        videoContainer = findViewById(R.id.rl_container);
        app.autosize.ScaleFacade.scaleHeight(videoContainer, 834, 494, 62, 0);

        coverView = findViewById(R.id.cover);
        app.autosize.ScaleFacade.scaleWidth(coverView, 780, 438);

        videoView = findViewById(R.id.video_view);
        app.autosize.ScaleFacade.scaleWidth(videoView, 780, 438);
        // Registers this activity for the player callbacks implemented below, such as
        // onPlayCompleted, onFocusToEpisodeList and onDecodeModeChanged.
        videoView.setPlayerListener(this);
        videoView.adjustLayout(140, 40, 260);
        videoView.setHideDelay(157);
        videoView.setClickable(true);
        videoView.setOnLongClickListener(new VideoLongClickListener(this));
        videoView.setOnClickListener(new VideoClickListener(this));
        ImageView playingFlag = findViewById(R.id.flash);
        app.autosize.ScaleFacade.scaleWidth(playingFlag, 27, 24);
        ((AnimationDrawable)playingFlag.getBackground()).start();

        marqueeTitle = findViewById(R.id.marquee_title);
        app.autosize.ScaleFacade.scaleHeight(marqueeTitle, 743, ViewGroup.LayoutParams.WRAP_CONTENT, 10, 0);
        app.autosize.ScaleFacade.scaleWidth(marqueeTitle, 30f);

        playNextView = findViewById(R.id.play_next_view);
        app.autosize.ScaleFacade.scaleHeight(playNextView, 568, 130, 68, 0);
        // Clicks on the play-next view arrive at onPlayNextClick.
        playNextView.setListener(this);

        recommendTitle = findViewById(R.id.recommend);
        app.autosize.ScaleFacade.scaleHeight(recommendTitle, 750, ViewGroup.LayoutParams.WRAP_CONTENT, 70, 0);
        app.autosize.ScaleFacade.scaleWidth(recommendTitle, 34f);


        RelativeLayout recommendPanel = findViewById(R.id.recommend_panel);
        app.autosize.ScaleFacade.scaleHeight(recommendPanel, 854, ViewGroup.LayoutParams.MATCH_PARENT, 880, 0);

        emptyHint = findViewById(R.id.empty_hint);
        app.autosize.ScaleFacade.scaleWidth(emptyHint, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0, 40, 0, 40);
        app.autosize.ScaleFacade.scaleWidth(emptyHint, 30f);
        emptyHint.setVisibility(View.GONE);

        episodeList = findViewById(R.id.episode_list);
        app.autosize.ScaleFacade.scaleWidth(episodeList, 854, ViewGroup.LayoutParams.MATCH_PARENT);
        episodeList.setVerticalSpacing(app.autosize.ScaleFacade.scaleWidth(-50));
        episodeAdapter = new EpisodeAdapter();
        episodeAdapter.setOnEpisodeClickListener(this);
        episodeAdapter.setAdClickListener(this);
        episodeList.setAdapter(episodeAdapter);
        ((GridViewBase)episodeList).setOnChildSelectedListener(new EpisodeSelectedListener(this));
        // Repeated D-pad presses move through the list at most once every 150 ms.
        episodeList.setKeyRepeatInterval(150);
        // Only when this check passes does the episode list get a vertical LinearLayoutManager and
        // an EpisodeScrollListener in place of its default layout.
        if (com.alibaba.fastjson.b.a.b()) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            episodeList.setLayoutManager(layoutManager);
            episodeList.addOnScrollListener(new EpisodeScrollListener(this));
        }

        relatedTitle = findViewById(R.id.related_title);
        app.autosize.ScaleFacade.scaleHeight(relatedTitle, -2, -2, 0, 25);
        app.autosize.ScaleFacade.scaleWidth(relatedTitle, 26f);

        relatedGrid = findViewById(R.id.related_grid);
        relatedGrid.setHorizontalSpacing(app.autosize.ScaleFacade.scaleWidth(-28));
        app.autosize.ScaleFacade.scaleHeight(relatedGrid, 800, 185, 60, 0);
        relatedAdapter = new RelatedAdapter();
        relatedGrid.setAdapter(relatedAdapter);
        relatedAdapter.setOnItemClickListener(this);
        // Related items are clicked through onRelatedItemClick, which looks up the position in
        // relatedAdapter's data.
        relatedGrid.addItemDecoration(new RelatedItemDecoration(this));

        sideTitle = findViewById(R.id.side_title);
        app.autosize.ScaleFacade.scaleHeight(sideTitle, 530, ViewGroup.LayoutParams.WRAP_CONTENT, 70, 0);
        app.autosize.ScaleFacade.scaleWidth(sideTitle, 34f);

        seriesGrid = findViewById(R.id.side_grid);
        seriesGrid.setVerticalSpacing(app.autosize.ScaleFacade.scaleHeight(-65));

        app.autosize.ScaleFacade.scaleWidth(seriesGrid, 634, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0, 45, 0);
        recomAdapter = new RecomAdapter();
        recomAdapter.setOnRecomSeriesClickListener(this);
        seriesGrid.setAdapter(recomAdapter);
    }

    /**
     * Clears both lists and then sends three requests: the page at seriesIndex, the favorite state
     * and the video detail. Callers must reset seriesIndex to 1 first, as onRecomSeriesClick does,
     * so that the result replaces the list instead of being appended.
     */
    final void reloadData() {
        if (episodeAdapter != null) {
            episodeAdapter.getData().clear();
            episodeAdapter.notifyDataSetChanged();
        }
        if (recomAdapter != null) {
            recomAdapter.getData().clear();
            recomAdapter.notifyDataSetChanged();
        }
        presenter.loadSeriesVideos(this, videoId, seriesId, seriesIndex);
        shortVideoPresenter.queryFavorite(this, videoId);
        shortVideoPresenter.loadVideoDetail(this, videoId);
    }

    @Override
    protected void onResume() {
        // The observer is registered before super.onResume and removed in onPause before
        // super.onPause, so it is only active while the activity is resumed.
        if (downloadWatcher != null) {
            DownloadManager.getInstance(this).addObserver(downloadWatcher);
        }
        super.onResume();
        // The stored play-mode flag decides how playback returns. In one mode onPause stopped the
        // player, so playback restarts from playUrl, but only once a URL exists. In the other mode
        // onPause only paused, so play is resumed.
        boolean usedxva = SaveSet.getBoolean(SpKey.SP_KEY_PLAY_MODE_IS_DXVA, false);
        if(usedxva){
            if(playUrl != null){
                videoView.startPlay(playUrl);
            }
        }else{
            videoView.resumePlay(playUrl);
            if (videoView.hasState(16384)) {
                videoView.resumePlay(playUrl);
            }
        }

    }

    @Override
    protected void onPause() {
        if (downloadWatcher != null) {
            DownloadManager.getInstance(this).removeObserver(downloadWatcher);
        }
        super.onPause();
        // This branch must match onResume: the mode that restarts from playUrl stops playback
        // here, and the other mode only pauses.
        boolean usedxva = SaveSet.getBoolean(SpKey.SP_KEY_PLAY_MODE_IS_DXVA, false);
        if(usedxva){
            videoView.stopPlay();
        }else{
            videoView.pausePlay();
        }
    }

    @Override
    protected void onDestroy() {
        // Progress is reported before stopPlay because reportProgress reads the played duration
        // from the view. The null check covers the early finish in onCreate.
        if (videoView != null) {
            reportProgress();
            videoView.stopPlay();
        }
        super.onDestroy();
    }

    /**
     * Despite the name, this returns the fullscreen state. onBackPressed and the first-page focus
     * logic rely on it.
     */
    final boolean isVideoPlaying() {
        return videoView != null && videoView.isFullScreen();
    }

    /**
     * Only ACTION_DOWN events are handled here. A branch that returns consumed (true) swallows the
     * key; a break hands the key to the default dispatch.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean consumed = true;
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            consumed = super.dispatchKeyEvent(event);
        } else {
            switch (event.getKeyCode()) {
                // LEFT from the side grid closes the panel and returns to the episode list. LEFT
                // from the episode list shows the video controls, puts the cover drawable on the
                // container and highlights the title.
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (seriesGrid.hasFocus()) {
                        animateSidePanel(false);
                        episodeList.requestFocus();
                        highlightTitle(recommendTitle);
                        return consumed;
                    }
                    if (episodeList.hasFocus()) {
                        videoView.setAllControlsVisibility(View.VISIBLE);
                        videoView.focusNextButton();
                        Drawable cover = getCoverDrawable();
                        com.alibaba.fastjson.b.a.a(videoContainer, cover);
                        marqueeTitle.setHorizontallyScrolling(true);
                        highlightTitle(titleView);
                        return consumed;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    // RIGHT from the episode list opens the side panel. From the last related
                    // item, or from the play-next view, RIGHT jumps to the episode list.
                    if (episodeList.hasFocus()) {
                        seriesGrid.requestFocus();
                        animateSidePanel(true);
                        highlightTitle(sideTitle);
                        return consumed;
                    }
                    if (relatedGrid.hasFocus()) {
                        // Jumps only from the last related item. For example, with 5 items and
                        // position 4 selected, 4 + 1 == 5, so focus moves to the episode list;
                        // otherwise the grid moves normally.
                        if (relatedGrid.getSelectedPosition() + 1 == relatedAdapter.getItemCount()) {
                            episodeList.requestFocus();
                            highlightTitle(recommendTitle);
                            return consumed;
                        }
                        break;
                    }
                    if (playNextView.hasFocus()) {
                        episodeList.requestFocus();
                        highlightTitle(recommendTitle);
                        return consumed;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (episodeList.hasFocus()) {
                        // UP inside the episode list may hide the end hint, but the key still goes
                        // on to the default dispatch so the selection moves.
                        if (!com.alibaba.fastjson.b.a.a(episodeList)) {
                            setEpisodeListVisible(false);
                        }
                        break;
                    }
                    // UP from the related row goes to play-next, and UP from play-next goes to the
                    // video controls.
                    if (relatedGrid.hasFocus()) {
                        playNextView.requestFocus();
                        return consumed;
                    }
                    if (playNextView.hasFocus()) {
                        videoView.setAllControlsVisibility(View.VISIBLE);
                        videoView.focusNextButton();
                        Drawable cover = getCoverDrawable();
                        com.alibaba.fastjson.b.a.a(videoContainer, cover);
                        marqueeTitle.setHorizontallyScrolling(true);
                        return consumed;
                    }
                    break;
                default:
                    break;
            }
            consumed = super.dispatchKeyEvent(event);
        }
        return consumed;
    }

    /**
     * The slide always starts from a fixed end point rather than from the current offset. Opening
     * goes from 0 to a scaled -460, closing goes back to 0, and each takes 250 ms.
     */
    private void animateSidePanel(boolean open) {
        if (open) {
            ObjectAnimator.ofFloat(sidePanel, "translationX",
                    0, app.autosize.ScaleFacade.scaleWidth(-460)).setDuration(250).start();
        } else {
            ObjectAnimator.ofFloat(sidePanel, "translationX",
                    app.autosize.ScaleFacade.scaleWidth(-460), 0).setDuration(250).start();
        }
    }

    /**
     * Handles both the first page and later pages, then always refreshes the recommendations and
     * the series header and dismisses the loading view. A null bean is ignored entirely.
     */
    @Override
    public final void onSeriesVideosLoaded(SeriesVideoListBean listBean) {
        if (listBean != null) {
            totalPage = listBean.getTotalPage();
            List<ItemsBean> itemsBeen = listBean.getItems();
            Iterator<ItemsBean> it = itemsBeen != null ? itemsBeen.iterator() : null;
            // Before the page is used, ad items of type "2" whose app package is already installed
            // are removed. This reads extra.getApp() of every such item.
            while (it != null && it.hasNext()) {
                ItemsBean itemsBean = it.next();
                if (itemsBean.isAd() && "2".equals(itemsBean.type)
                        && AppInstallChecker
                        .isInstalled(getApplication(),
                                itemsBean.extra.getApp().getPackname()))
                    it.remove();
            }
            // For the first page the adapter's data is replaced and the adapter is set on the list
            // again. currentIndex is then pointed at the opened video.
            if (seriesIndex == 1) {
                if (itemsBeen != null && !itemsBeen.isEmpty()) {
                    seriesIndex++;
                    episodeAdapter.setData(itemsBeen);
                    episodeList.setAdapter(episodeAdapter);
                    // 跳转到播放的影片
                    if (videoId != null) {
                        // The loop keeps the last matching id. With no match, the index from the
                        // intent stays, and it must be a valid index into this page for the next
                        // line.
                        for (int i = 0; i < itemsBeen.size(); i++) {
                            if (videoId.equals(itemsBeen.get(i).id)) {
                                currentIndex = i;
                            }
                        }
                    }
                    itemsBeen.get(currentIndex).isPlaying = true;
                    lastPlayingIndex = currentIndex;
                    episodeList.setSelectedPosition(currentIndex);
                    // The list takes focus only when the video is not fullscreen, so a fullscreen
                    // player keeps its focus.
                    if (!isVideoPlaying()) {
                        episodeList.requestFocus();
                    }

                    // Wraps to the first item after the last. For example, with 10 items and
                    // currentIndex 9, next becomes 10 and then 0. Unlike findPlayableItem, ad
                    // items are not skipped here.
                    int next = currentIndex + 1;
                    if (next == episodeAdapter.getItemCount()) {
                        next = 0;
                    }
                    ItemsBean nextItem = episodeAdapter.getItem(next);
                    if (nextItem != null) {
                        playNextView.setNextTitle(nextItem.title);
                        videoView.setTipText(nextItem.title);
                    }
                }
            } else {
                // For later pages, loadingMore is cleared even when the page is empty. seriesIndex
                // does not advance in that case, so the next loadNextPage asks for the same page
                // again.
                loadingMore = false;
                if (itemsBeen != null && !itemsBeen.isEmpty()) {
                    seriesIndex++;
                    episodeAdapter.addData(itemsBeen);
                }
            }

            List<RecomSeriesBean> recommendList = listBean.getRecom_series();
            if (recommendList != null) {
                recomAdapter.setData(recommendList);
                recomAdapter.notifyDataSetChanged();
            }

            Serie serie = listBean.getSerie();
            if (serie != null) {
                titleView.setText(serie.getTitle());
                com.bumptech.glide.j.b(TV_application.getInstance())
                        .a(serie.getPic()).f().a().a(new SeriesCoverTarget(this));
            }
            // isShowing is read before dismissing, so playback starts here only on the first load.
            // It starts only if a detail result already built playUrl while the loading view held
            // it back, and only when the view is not in state 12288.
            boolean firstLoad = loadingView.isShowing();
            loadingView.dismiss((ViewGroup)sidePanel.getParent());
            if (firstLoad && !TextUtils.isEmpty(playUrl) && !videoView.hasState(12288)) {
                tryPlayVideo();
            }
        }
    }

    /**
     * The error layout is built once and reused. It goes onto the decor view and is taken off
     * again by removeErrorLayout. loadingMore is left unchanged here.
     */
    @Override
    public final void onSeriesVideosFailed(Throwable throwable) {
        playNextView.setFocusable(true);
        if (errorLayout == null) {
            errorLayout = new ErrorLayout(this);
            errorLayout.setBackgroundColor(getResources().getColor(R.color._333333));
            errorLayout.setListener(new ErrorRetryListener(this));
        }
        errorLayout.attachTo((ViewGroup)getWindow().getDecorView());
        if (videoView.hasState(12288)) {
            videoView.pausePlay();
        }
    }

    /**
     * The ad detail is stored as adView's tag for onClick. For an installed type "2" app, nothing
     * is shown. Otherwise an impression is reported with event 0, and the ad image replaces the
     * related row and takes away its focusability.
     */
    @Override
    public final void onAdLoaded(SeriesVideoAd bean) {
        if (bean.getAd() == null || bean.getAd().getParam() == null)
            return;
        String adType = bean.getAd().getType();
        String packageName = null;
        String adImageUrl = bean.getAd().getParam().getPic();
        if (bean.getAd().getExtra() != null && bean.getAd().getExtra().getApp() != null) {
            packageName = bean.getAd().getExtra().getApp().getPackname();
            bean.getAd().getExtra().getApp().getDownurl();
        }

        AdDetail adDetail = bean.getAd();
        adView.setTag(adDetail);
        if ("2".equals(adType)
                && AppInstallChecker
                .isInstalled(this, packageName)) {
        } else {
            ApiClient2.reportAdEvent(adDetail.getId(), 0, videoId);
            relatedTitle.setVisibility(View.GONE);
            relatedGrid.setVisibility(View.GONE);
            relatedGrid.setFocusable(false);
            adContainer.setVisibility(View.VISIBLE);
            com.alibaba.fastjson.b.a.a(adImageUrl, adImage, 0);
        }
    }

    /**
     * Restores the play-next gate on any result, even a null model. A valid model then sets
     * playUrl, the related row, the ad request and the favorite query for the new video id.
     */
    @Override
    public final void onVideoDetailLoaded(ShortVideoDetailModel model) {
        shareReady = true;
        if (model == null || model.info == null)
            return;
        InfoBean infoBean = model.info;
        ClickEventReporter.getInstance();
        ClickEventReporter.onEvent("APP_xiaoshipin");
        ClickEventReporter.getInstance();
        ClickEventReporter.onEvent("click_xiaoship_zhuanti");
        ApiClient2.reportVideoView(infoBean.vid);
        favoriteUrl = infoBean.qrcode;
        long expire;
        try {
            // The expiry is sent in seconds, and appending "000" turns it into milliseconds. For
            // example, "3600" becomes 3600000. If parsing fails, including when exptime is null,
            // one day is used: 1000 × 60 × 60 × 24 = 86400000 ms.
            expire = Long.parseLong(model.exptime + "000");
        } catch (NumberFormatException e) {
            e.printStackTrace();
            expire = 1000 * 60 * 60 * 24;
        }
        boolean useSupply = false;

        // A local clock reading in milliseconds without exactly 13 digits is not used. The URL is
        // built in onServerTimeLoaded from the server's time instead.
        if(String.valueOf(System.currentTimeMillis()).length() != 13){
            useSupply = true;
        }
        if(useSupply) {
            if(videoView != null) {
                videoView.setVideoTitle(infoBean.title);
            }
            shortVideoPresenter.requestServerTime(infoBean.video, expire);
        }else{
            playUrl = ApiClient2.buildPlayUrl(expire, System.currentTimeMillis(), infoBean.video);
            if(videoView != null) {
                videoView.setVideoTitle(infoBean.title);
            }
            if(!TextUtils.isEmpty(playUrl)){
                // While the loading view shows, only playUrl is stored; onSeriesVideosLoaded
                // starts playback after dismissing it.
                if(!loadingView.isShowing()) {
                    videoAdReady = true;
                    tryPlayVideo();
                }
            }
        }

        // The related row is restored here; the loadAd request below may hide it again in
        // onAdLoaded.
        relatedTitle.setVisibility(View.VISIBLE);
        relatedGrid.setVisibility(View.VISIBLE);
        relatedGrid.setFocusable(true);
        adContainer.setVisibility(View.GONE);

        presenter.loadAd(infoBean.vid, infoBean.tag1);
        shortVideoPresenter.queryFavorite(this, infoBean.vid);
        String relVideoTitle = TextUtils.isEmpty(infoBean.relvideo_title) ? "" : infoBean.relvideo_title;
        relatedTitle.setText(relVideoTitle);
        // relvideo_list must be non-null here, because it is read without a check.
        relatedTitle.setVisibility(model.info.relvideo_list.isEmpty() ? View.GONE : View.VISIBLE);
        relatedAdapter.setData(model.info.relvideo_list);
        relatedAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing while an ad plays. When the ad finishes or fails, resumeAfterAd calls
     * playVideo.
     */
    private void tryPlayVideo() {
        if (!videoView.isAdPlaying()) {
            playVideo();
        }
    }

    /**
     * Reports the old video's progress and stops it, moves the playing mark, starts playUrl and
     * reports the start. startPlay runs even when the index guard below fails.
     */
    private void playVideo() {
        reportProgress();
        videoView.stopPlay();
        // Both indexes must be inside the adapter before their isPlaying flags are changed. Only
        // then are the two rows and any open episode dialog refreshed.
        if (episodeAdapter.getItemCount() > lastPlayingIndex
                && episodeAdapter.getItemCount() > currentIndex) {
            episodeAdapter.getItem(lastPlayingIndex).isPlaying = false;
            episodeAdapter.getItem(currentIndex).isPlaying = true;
            episodeAdapter.notifyItemChanged(lastPlayingIndex);
            episodeAdapter.notifyItemChanged(currentIndex);
            if (episodeDialog != null) {
                if (episodeDialog.getListView() != null
                        && episodeDialog.getListView().getAdapter() != null)
                    episodeDialog.getListView().getAdapter().notifyDataSetChanged();
            }
            lastPlayingIndex = currentIndex;

            videoView.setAllControlsVisibility(View.GONE);
            com.alibaba.fastjson.b.a.a((View) videoContainer, (Drawable) null);
            // PlayingItemRunnable runs 100 ms later on a Handler for the current thread's looper.
            new Handler().postDelayed(new PlayingItemRunnable(this), 100);
        }
        videoView.startPlay(playUrl);
        marqueeTitle.setText(videoView.getVideoTitle());

        // The play-next title skips ad items, so the title always belongs to a playable episode
        // when one is found.
        ItemsBean nextItem = findPlayableItem(currentIndex + 1);
        if (nextItem != null) {
            playNextView.setNextTitle(nextItem.title);
            videoView.setTipText(nextItem.title);
        }

        ApiClient2.reportPlay(this, videoId);
        ApiClient2.reportPlayStart(videoId, seriesId,
                videoView.getPlayerType(), videoView.getDecodeType(), videoView.getDefinition());
    }

    /**
     * Wraps once at the end of the list and recurses past ad items. For example, with 10 items,
     * from = 10 becomes 0. If getItem gives null, null is returned.
     */
    private ItemsBean findPlayableItem(int from) {
        if (from >= episodeAdapter.getItemCount()) {
            from = 0;
        }
        ItemsBean item = episodeAdapter.getItem(from);
        if (item == null) {
            return null;
        }
        if (!item.isAd()) {
            return item;
        }
        return findPlayableItem(from + 1);
    }

    @Override
    public final void onVideoDetailFailed(Throwable throwable) {
        shareReady = true;
    }

    /**
     * nowtime is in seconds and is multiplied by 1000 to match buildPlayUrl's millisecond base.
     * Playback starts only when the URL is non-empty and the loading view has gone.
     */
    @Override
    public final void onServerTimeLoaded(CurrentTimeData currentTimeData, String url, long exptime) {
        if (currentTimeData == null || TextUtils.isEmpty(url))
            return;
        playUrl = ApiClient2.buildPlayUrl(exptime,  currentTimeData.getNowtime() * 1000L, url);
        if (!TextUtils.isEmpty(playUrl) && !loadingView.isShowing()) {
            videoAdReady = true;
            tryPlayVideo();
        }
        int next = currentIndex + 1;
        if (next == episodeAdapter.getItemCount()) {
            next = 0;
        }
        ItemsBean nextItem = episodeAdapter.getItem(next);
        if (nextItem != null) {
            playNextView.setNextTitle(nextItem.title);
            videoView.setTipText(nextItem.title);
        }
    }

    /**
     * The queried flag is passed to setPlayPauseState, the same call onFavoriteChanged uses.
     */
    @Override
    public final void onFavoriteQueried(QueryShortVideoFavoritesBean bean) {
        favorited = bean.getFavorited();
        videoView.setPlayPauseState(favorited);
    }

    /**
     * The success flag becomes the new favorited state and the toast text. The request gate opens
     * again either way.
     */
    @Override
    public final void onFavoriteChanged(boolean success) {
        favoriteBusy = true;
        favorited = success;
        videoView.setPlayPauseState(success);
        com.alibaba.fastjson.b.a.e(success ? "收藏成功" : "取消成功");
    }

    @Override
    public final void onFavoriteFailed(Throwable throwable) {
        favoriteBusy = true;
    }

    /**
     * An ad is played only when none is playing and videoAdReady allows it. While the ad runs,
     * nextPlayableItem advances currentIndex and the next detail is requested, so playUrl is ready
     * when the ad ends.
     */
    @Override
    public final void onPlayCompleted() {
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        if (!videoView.isAdPlaying() && videoAdReady) {
            videoView.playAd(SeriesActivity.this, this);
            videoAdReady = false;
            ItemsBean currentItem = nextPlayableItem();
            if (currentItem != null) {
                shortVideoPresenter.loadVideoDetail(this, currentItem.id);
            }
        }
    }

    /**
     * Returns true to tell the player the focus move was handled.
     */
    @Override
    public final boolean onFocusToEpisodeList() {
        com.alibaba.fastjson.b.a.a((View) videoContainer, (Drawable) null);
        marqueeTitle.setHorizontallyScrolling(false);
        episodeList.requestFocus();
        highlightTitle(recommendTitle);
        return true;
    }

    @Override
    public final boolean onControlsHidden() {
        com.alibaba.fastjson.b.a.a((View) videoContainer, (Drawable) null);
        marqueeTitle.setHorizontallyScrolling(false);
        return true;
    }

    /**
     * While an ad plays, this switches to fullscreen instead. Otherwise it requests the opposite
     * of favorited for the item at currentIndex, but only if no request is pending; the click
     * event is counted only when adding.
     */
    @Override
    public final void onFavoriteClick() {
        if (videoView != null && videoView.isAdPlaying()) {
            enterFullscreen();
            return;
        }
        if (favoriteBusy) {
            if (!favorited) {
                ClickEventReporter.getInstance();
                ClickEventReporter.onEvent("click_xiaoshipin_shoucang");
            }
            if (episodeAdapter.getData().size() > currentIndex) {
                ItemsBean item = episodeAdapter.getData().get(currentIndex);
                favoriteBusy = false;
                shortVideoPresenter.setFavorite(this, item.id, !favorited);
            }
        }
    }

    @Override
    public final void onShareClick() {
        if (videoView != null && videoView.isAdPlaying()) {
            enterFullscreen();
            return;
        }
        ClickEventReporter.getInstance();
        ClickEventReporter.onEvent("click_xiaoshipin_share");
        // 分享
        List<ItemsBean> data = episodeAdapter.getData();
        // Needs a non-null item at currentIndex. The share action is reported before the dialog is
        // shown.
        if (data.size() > 0 && currentIndex < data.size() && data.get(currentIndex) != null) {
            ApiClient2.reportUserAction(data.get(currentIndex).id, "video_share", new ApiCallback<>());
            if (shareDialog == null && !TextUtils.isEmpty(favoriteUrl)) {
                shareDialog = new ShareDialog(this);
                shareDialog.setOnDismissListener(this);
            }
            if (shareDialog != null) {
                // The overlay is hidden and the container drawable cleared while the dialog shows;
                // onDismiss restores both.
                videoView.setOverlayVisibility(View.GONE);
                com.alibaba.fastjson.b.a.a((View) videoContainer, (Drawable) null);
                shareDialog.setQrCode(favoriteUrl);
                Rect rect = new Rect();
                videoView.getGlobalVisibleRect(rect);

                shareDialog.setVideoRect(rect.left, rect.top, rect.right, rect.bottom);

                // The QR code and hint are placed at fixed pixel coordinates, while the video
                // rectangle comes from the view's current on-screen bounds.
                shareDialog.setQrCodePosition(1180, 210);
                shareDialog.setQrCodeFramePosition(1140, 170);
                shareDialog.setHintPosition(1257, 782);
                shareDialog.setHintFramePosition(1239, 707);

                shareDialog.show();
            }
        }
    }

    @Override
    public final void onFullscreenClick() {
        // 全屏
        enterFullscreen();
    }

    /**
     * Runs only when the episode list has items. The current layout params are saved before being
     * replaced, and exitFullscreen restores them. Any exception is logged rather than thrown.
     */
    private void enterFullscreen() {
        try {
            if (episodeAdapter.getItemCount() > 0) {
                coverView.setImageBitmap(null);
                PlayerManager.getInstance().reset();
                videoView.prepareFullscreen();
                videoLayoutParams = videoView.getLayoutParams();
                containerLayoutParams = videoContainer.getLayoutParams();
                if (videoView != null) {
                    videoView.setFocusable(true);
                    videoView.requestFocus();
                    videoView.setFullScreen(true);
                    // Reads the title at currentIndex; if that index is out of range, the
                    // exception is caught and logged below.
                    videoView.setVideoTitle(episodeAdapter.getData().get(currentIndex).title);
                    videoContainer.setLayoutParams(new RelativeLayout.LayoutParams(
                            com.alibaba.fastjson.b.b.e,
                            RelativeLayout.LayoutParams.MATCH_PARENT));

                    videoView
                            .setLayoutParams(new RelativeLayout.LayoutParams(
                                    com.alibaba.fastjson.b.b.e,
                                    RelativeLayout.LayoutParams.MATCH_PARENT));
                }
            }
        } catch (Exception e) {
            Log.e(SeriesActivity.class.getSimpleName(),
                    "enterFullscreen", e);
        }
    }

    /**
     * Focus goes to the player's next button when its controls show, otherwise to the episode
     * list. Then the saved layout params are restored, and these are null if fullscreen was never
     * entered.
     */
    @Override
    public final void exitFullscreen() {
        try {
            if (videoView == null) {
                return;
            }
            if (videoView.isControlsShowing()) {
                videoView.focusNextButton();
            } else {
                if (episodeList != null) {
                    episodeList.requestFocus();
                }
            }
            videoView.setFocusable(false);
            videoView.setFullScreen(false);
            videoContainer.setLayoutParams(containerLayoutParams);
            videoView.setLayoutParams(videoLayoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * In fullscreen, back only leaves fullscreen; otherwise it closes the activity.
     */
    @Override
    public void onBackPressed() {
        if (isVideoPlaying()) {
            exitFullscreen();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The dialog is built once over the adapter's own data list, and each call toggles it.
     * setCurrentPosition is called after show.
     */
    @Override
    public final void onEpisodeListClick() {
        if (episodeDialog == null) {
            episodeDialog = new EpisodeDialog(this, episodeAdapter.getData());
            episodeDialog.setOnEpisodeSelectListener(this);
            episodeDialog.setOnDismissListener(new EpisodeDialogDismissListener(this));
        }
        if (episodeDialog.isShowing()) {
            episodeDialog.dismiss();
        } else {
            episodeDialog.show();
            episodeDialog.setCurrentPosition(currentIndex);
        }
    }

    /**
     * The dialog is built once with the current item's is_ding state and refreshed with that state
     * each time it opens.
     */
    @Override
    public final void onDingCaiClick() {
        if (episodeAdapter.getData().size() > currentIndex) {
            if (dingCaiDialog == null) {
                dingCaiDialog = new DingCaiDialog(this, episodeAdapter.getData().get(currentIndex).is_ding);
                dingCaiDialog.setOnDingCaiListener(this);
            }
            dingCaiDialog.show();
            dingCaiDialog.setDingState(episodeAdapter.getData().get(currentIndex).is_ding);
        }
    }

    /**
     * When the weak reference has been cleared, a fresh drawable is loaded but is not stored back,
     * so later calls reload it again.
     */
    private Drawable getCoverDrawable() {
        Drawable cover;
        if (cachedDrawable == null) {
            cover = ContextCompat
                    .getDrawable(getApplicationContext(), R.drawable.ic_cover);
            cachedDrawable = new WeakReference<>(cover);
        } else {
            cover = cachedDrawable.get();
            if (cover == null) {
                cover = ContextCompat.getDrawable(getApplicationContext(),
                        R.drawable.ic_cover);
            }
        }
        return cover;
    }

    /**
     * Used by the share dialog. It shows the overlay again, puts the cover drawable back and lets
     * the player restore its own state.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        videoView.setOverlayVisibility(View.VISIBLE);
        com.alibaba.fastjson.b.a.a(videoContainer, getCoverDrawable());
        videoView.restoreAfterDialog();
    }

    /**
     * When visible, the list gets a bottom margin of 90 (before scaling) to leave room for the
     * hint.
     */
    final void setEpisodeListVisible(boolean visible) {
        int marginBottom = visible ? 90 : 0;
        app.autosize.ScaleFacade.scaleWidth(episodeList, 854, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0, 0, marginBottom);
        emptyHint.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Dims all three section titles and then brightens the one passed in, so exactly one title
     * stands out.
     */
    private void highlightTitle(TextView highlight) {
        titleView.setTextColor(com.alibaba.fastjson.b.a.g(R.color.c_80ffffff));
        recommendTitle.setTextColor(com.alibaba.fastjson.b.a.g(R.color.c_80ffffff));
        sideTitle.setTextColor(com.alibaba.fastjson.b.a.g(R.color.c_80ffffff));
        highlight.setTextColor(com.alibaba.fastjson.b.a.g(R.color.text_color_white));
    }

    /**
     * Does nothing while a previous next request is pending. When no ad plays, it advances to the
     * next playable item and loads its detail. During an ad it stops the ad and resumes playback.
     */
    @Override
    public final void onPlayNextClick() {
        if (shareReady) {
            if (videoView == null || !videoView.isAdPlaying()) {
                shareReady = false;
                showAdOnPlay = false;
                ItemsBean currentItem = nextPlayableItem();
                if (currentItem == null) {
                    shareReady = true;
                } else {
                    shortVideoPresenter.loadVideoDetail(this, currentItem.id);
                }
                if (!com.alibaba.fastjson.b.a.a(episodeList)) {
                    setEpisodeListVisible(false);
                }
            } else {
                videoView.stopAd();
                resumeAfterAd();
            }
        }
    }

    /**
     * Both branches open the detail screen with "not_vip". When the check passes, the video
     * controls are also hidden.
     */
    @Override
    public final void onRelatedItemClick(int position) {
        RelatedVideoList relatedItem = relatedAdapter.getData().get(position);
        if (relatedItem != null) {
            if (com.alibaba.fastjson.b.a.b()) {
                DetailActivity.startWithPayType(this, relatedItem.id, "not_vip");
                videoView.setAllControlsVisibility(View.GONE);
            } else {
                DetailActivity.startWithPayType(this, relatedItem.id, "not_vip");
            }
        }
    }

    /**
     * A click on the playing item goes fullscreen. Any other item becomes currentIndex and its
     * detail is loaded; playVideo later moves the playing mark from lastPlayingIndex.
     */
    @Override
    public final void onEpisodeClick(int position) {
        ItemsBean clicked = episodeAdapter.getItem(position);
        if (clicked != null) {
            if (clicked.isPlaying) {
                enterFullscreen();
            } else {
                currentIndex = position;
                videoView.stopAd();
                shortVideoPresenter.loadVideoDetail(this, clicked.id);
            }
            videoView.setAllControlsVisibility(View.GONE);
        }
    }

    /**
     * Switches to another series. Both indexes and the page counter are reset before reloadData,
     * so the first page replaces the list and the first episode is played.
     */
    @Override
    public final void onRecomSeriesClick(RecomSeriesBean bean) {
        currentIndex = 0;
        lastPlayingIndex = 0;
        seriesIndex = 1;
        seriesId = bean.getId();
        videoId = bean.getVid();
        videoView.stopAd();
        // 重置数据
        reloadData();
        animateSidePanel(false);
        highlightTitle(recommendTitle);
    }

    /**
     * Reports only when some playback time exists. Exceptions are swallowed so onDestroy and
     * playVideo continue.
     */
    private void reportProgress() {
        try {
            if (videoView.getPlayedDuration() > 0) {
                ApiClient2.reportPlayProgress(videoId, seriesId,
                        videoView.getPlayedDuration(), videoView.getPlayerType(), videoView.getDecodeType(), videoView.getDefinition());
            }
        } catch (Exception e) {
        }

    }

    /**
     * Called from the episode dialog. Selecting the current index does nothing; any other index
     * goes through onEpisodeClick, and the player takes focus.
     */
    @Override
    public final void onEpisodeSelected(boolean autoPlay, int which) {
        if (currentIndex != which) {
            onEpisodeClick(which);
            videoView.requestFocus();
        }
    }

    /**
     * The player is restarted from playUrl after the mode changes; the player takes focus again
     * only in fullscreen.
     */
    @Override
    public final void onDecodeModeChanged(boolean proxy) {
        videoView.stopPlay();
        com.alibaba.fastjson.b.a.a(proxy);
        videoView.startPlay(playUrl);
        if (isVideoPlaying()) {
            videoView.requestFocus();
        }
    }

    /**
     * Sends 1 for checked and 2 otherwise, with the stored user id or "0" when none is saved.
     */
    @Override
    public final void onDingCaiSelected(boolean checked) {
        if(currentIndex < episodeAdapter.getData().size())
        {
            ItemsBean item = episodeAdapter.getData().get(currentIndex);
            shortVideoPresenter.dingCai(this, item.id, SaveSet.getString(SpKey.USER_ID, "0"), checked ? 1 : 2);
        }
    }

    /**
     * Only error code "0" updates the item's is_ding and the dialog. Any other code shows the
     * server's info text.
     */
    @Override
    public final void onDingCaiResult(DingCaiBean dingCaiBean, int checked) {
        if(currentIndex < episodeAdapter.getData().size())
        {
            if("0".equals(dingCaiBean.getError_code()))
            {
                episodeAdapter.getData().get(currentIndex).is_ding = checked;
                com.alibaba.fastjson.b.a.i(checked == 1 ? R.string.ding_success : R.string.cai_success);
                dingCaiDialog.setDingState(checked);
            }
            else
            {
                com.alibaba.fastjson.b.a.e(dingCaiBean.getInfo());
            }
        }
    }

    /**
     * Changes currentIndex as it searches, even when it returns null. It wraps to 0 only after
     * every page is loaded. For example, with 20 items and all pages loaded, 19 becomes 20 and
     * then 0. Before that, an index past the list gives null and the index stays advanced.
     */
    private ItemsBean nextPlayableItem() {
        currentIndex ++;
        if (currentIndex >= episodeAdapter.getItemCount()
                && seriesIndex > totalPage) {
            currentIndex = 0;
        }
        ItemsBean currentItem = episodeAdapter.getItem(currentIndex);
        if (currentItem == null) {
            return null;
        }
        if (currentItem.isAd()) {
            return nextPlayableItem();
        }
        return currentItem;
    }

    /**
     * Plays only after a new detail or server-time result has set videoAdReady again.
     */
    private void resumeAfterAd() {
        if (videoAdReady) {
            playVideo();
        }
    }

    @Override
    public void onDisplaying() {

    }

    /**
     * A failed ad is handled the same way as a finished one.
     */
    @Override
    public void onFailed(Throwable throwable) {
        resumeAfterAd();
    }

    @Override
    public void onFinished() {
        resumeAfterAd();
    }

    @Override
    public void onClosed() {

    }

    @Override
    public void onTerminated() {

    }

    @Override
    public void onSkipped() {

    }

    @Override
    public void onTriggered() {

    }

    /**
     * Id of the last ad clicked, so a run of repeated clicks on the same ad reports event 1 only
     * once.
     */
    private String lastAdId;

    /**
     * Handles only the ad view. Type "2" ads lead to the app's download or install, unless the
     * package is empty or already installed.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ad_view:
                Object tag = v.getTag();
                if (tag == null)
                    return;
                if (tag instanceof AdDetail) {
                    AdDetail adDetail = (AdDetail)tag;
                    if (!adDetail.getId().equals(lastAdId)) {
                        lastAdId = adDetail.getId();
                        ApiClient2.reportAdEvent(adDetail.getId(), 1, videoId);
                    }
                    if ("2".equals(adDetail.getType())) {
                        if (adDetail.getExtra().getApp() != null) {
                            String pkgName = adDetail.getExtra().getApp().getPackname();
                            App app = adDetail.getExtra().getApp();
                            if (TextUtils.isEmpty(pkgName)
                                    || AppInstallChecker.isInstalled(this, pkgName)) {
                                return;
                            }
                            DownloadAppStatusUtils.getInstance();
                            EnumAppStatus appStatus = DownloadAppStatusUtils.getAppStatus(app
                                    .getPackname(), app.getAppid());
                            // A paused download is resumed and a new one is added, both showing
                            // the progress bar. A finished download is installed from the file the
                            // download config reports for its URL.
                            switch (appStatus) {
                                case AppStatus_downloadTask_pause:
                                    try {
                                        com.alibaba.fastjson.b.a.e(com.alibaba.fastjson.b.a.a() ? "正在为你下载播放器" : "当前网络不稳定，稍后重试");
                                        progressBar.setVisibility(View.VISIBLE);
                                        DownloadManager.getInstance(this).resume(toDownloadEntry(app));
                                    } catch (Exception ignored) {
                                    }
                                    break;
                                case AppStatus_downloadTask_idle:
                                    progressBar.setVisibility(View.VISIBLE);
                                    // Records the package of the download just started;
                                    // setSourceTag can overwrite it later.
                                    sourceTag = app.getPackname();
                                    DownloadManager.getInstance(this).add(toDownloadEntry(app));
                                    break;
                                case AppStatus_downloadTask_downloaded:
                                    File file = DownloadConfig.getConfig()
                                            .getDownloadFile(app.getDownurl(), getApplication());
                                    if (file != null) {
                                        AppInstaller
                                                .install(file,
                                                        app.getPackname(),
                                                        true);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Builds a download entry from the app record's fields in the order the DownloadEntry
     * constructor takes them.
     */
    private static DownloadEntry toDownloadEntry(App appContent) {
        return new DownloadEntry(appContent.getAppid(), appContent.getDownurl(),
                appContent.getApptitle(), appContent.getAppico(), appContent.getPackname(),
                appContent.getContent_length(), appContent.getMd5v(), appContent.getReurl(), appContent.getReurl2());
    }

    @Override
    public final void setSourceTag(String dynamic) {
        sourceTag = dynamic;
    }

}
