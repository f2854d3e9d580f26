/*
 * Drives a TV short-video detail screen with a half-screen player, a paged episode list and a
 * related-video row. onCreate scales and wires the views, then asks the presenter for the detail,
 * the first episode page and the favorite state. The presenter callbacks fill the views, build
 * playUrl and start either an ad through showAd or playback through playCurrent. The ad callbacks
 * lead to resumeAfterAd, and onPlayCompleted advances currentIndex and reloads the detail, so
 * playback chains through the list. Focus moves between player, episode list and related row
 * through dispatchKeyEvent and the player callbacks, with savedFocusPos carrying the list
 * position.
 */
package com.tv.wellavex.ui.shortvideodetail;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melsanix.common.player.adfactory.AdFactory;
import com.dalsaria.adsdklibrary.AdListener;
import com.dalsaria.adsdklibrary.AdPlayer;
import com.dalsaria.hqplayer.PlayerManager;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.ApiCallback;
import com.tv.wellavex.api.ApiClient2;
import com.tv.wellavex.api.RequestMethod;
import com.tv.wellavex.bean.CurrentTimeData;
import com.tv.wellavex.bean.DingCaiBean;
import com.tv.wellavex.bean.QueryShortVideoFavoritesBean;
import com.tv.wellavex.bean.ShortVideoListModel;
import com.tv.wellavex.bean.ShortVideoListModel.ItemsBean;
import com.tv.wellavex.customView.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.customView.leanback.common.DalsariaRecyclerView;
import app.shortvideo.dialog.ShareDialog;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.detail.DetailActivity;
import com.tv.wellavex.ui.detail.adapter.OnRelatedVideoClickListener;
import com.tv.wellavex.ui.detail.adapter.RelatedVideoAdapter;
import app.ui.video.detail.adapter.EpisodeAdapter;
import com.tv.wellavex.ui.shortvideodetail.adapter.OnEpisodeActionListener;
import com.tv.wellavex.ui.shortvideodetail.fullscreen.ShortFullscreenActivity;
import com.tv.wellavex.ui.shortvideodetail.model.ShortVideoDetailModel;
import com.tv.wellavex.ui.shortvideodetail.model.ShortVideoDetailModel.InfoBean;
import com.tv.wellavex.ui.shortvideodetail.model.ShortVideoDetailModel.RelatedVideoList;
import com.tv.wellavex.ui.shortvideodetail.view.OnPlayerActionListener;
import com.tv.wellavex.ui.shortvideodetail.view.ShortHalfScreenVideoView;
import com.tv.wellavex.utils.ImageUtil.ImageLoadHelper;
import com.tv.wellavex.utils.appUtil.UniqueIdUtil;
import com.tv.wellavex.utils.dataUtil.SaveSet;
import com.tv.wellavex.utils.dataUtil.SpUtil;
import com.tv.wellavex.view.MarqueeTextView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 短视频详情页
 */

public class ShortVideoDetailActivity extends BaseActivity implements DialogInterface.OnDismissListener, View.OnFocusChangeListener, View.OnKeyListener
        , AdListener, OnRelatedVideoClickListener, OnEpisodeActionListener, ShortVideoDetailCallback, ShortVideoDetailView, OnPlayerActionListener {
    /**
     * 当前状态信息
     */
    boolean visibleFlag;
    /**
     * Set in onRelatedVideoClick when an ad is loading or showing as DetailActivity opens.
     * onResume clears it and replays the current URL from the start instead of resuming.
     */
    private boolean pendingPlay;             //由于涉及到广告逻辑，各种状态情况很多，因此需要一个标志位来判断是否需要检测视频是否播放
    /**
     * Set just before the fullscreen page starts. onPause consumes it once, so only that pause
     * leaves the player running.
     */
    private boolean launchingFullscreen;     //正在进入全屏页，onPause时不停止播放器
    /**
     * Set when the fullscreen page hands back a detail. The next onDetailLoaded that skips the ad
     * clears it instead of calling playCurrent.
     */
    private boolean fromFullscreen;          //是否从全屏页返回
    /**
     * Keeps loadMoreVideos from sending a second request. It is cleared when any append result
     * arrives, even an empty one.
     */
    boolean loadingMore;                     //正在加载下一页
    /**
     * Written when focus moves from the episode list to the player, and read when focus comes
     * back.
     */
    private int savedFocusPos = 0;           //焦点回到剧集列表时要用到的焦点位置储存
    /**
     * onDetailLoaded reads this flag only when it builds playUrl itself. When false, that load
     * skips showAd and the flag is set back to true, so only one load is ad-free. The fullscreen
     * result sets it from extra_play_ad.
     */
    private boolean autoPlayAd = true;       //本字段用于判断下次加载详情时是否播放广告
    /**
     * False from a favorite request until onFavoriteChanged or onFavoriteFailed.
     */
    private boolean favoriteIdle = true;     //收藏操作的锁，防多次点播

    /**
     * 页面数据及基本信息
     */
    int page = 1;                           //当前页面
    /**
     * Adapter index of the playing episode. onPlayCompleted wraps it to 0 after the last loaded
     * item.
     */
    private int currentIndex;                //当前选择项的position
    /**
     * Row whose isPlaying mark onDetailLoaded clears before marking currentIndex.
     */
    private int lastIndex;                   //上一个播放项的position
    /**
     * Taken from the intent or the saved state, and used for the first loads and for every
     * load-more request.
     */
    String videoId;                         //当前播放的视频Id
    /**
     * Vid of the last applied detail. It is saved under extra_vid and sent with the play reports.
     */
    private String currentVideoId;           //当前详情的vid，用于保存页面状态
    /**
     * Built by ApiClient2.buildPlayUrl from the expiry, the current time and the video address.
     * playCurrent does nothing while it is empty.
     */
    private String playUrl;                  //当前剧集对应的url
    private String seriesId;                 //当前剧集的seriesId
    private String qrcodeUrl;                //二维码Url
    /**
     * Null until the first favorite query returns.
     */
    private Boolean favorited;                //收藏标志位

    /**
     * 各种视图
     */
    private MarqueeTextView titleView;        //视频标题
    private ImageView avatarView;             //头像
    private TextView nickNameView;            //作者名字
    private RelativeLayout playerContainer;   //播放器容器
    private ImageView coverView;              //封面
    ShortHalfScreenVideoView playerView;         //半屏播放器
    private TextView countView;               //当前集数
    private Button shareButton;               //分享按钮
    private DalsariaHorizontalRecyclerView relatedList;      //相关推荐列表
    private ImageView relatedPlaceholder;     //推荐列表占位图
    TextView hintView;                        //列表加载提示语
    private DalsariaRecyclerView episodeRecyclerView;           //剧集选择列表
    private List<RelatedVideoList> relatedVideos;
    /**
     * Held weakly so the play_bg drawable can be collected; getCoverDrawable reloads it when the
     * reference is cleared.
     */
    private WeakReference<Drawable> cachedDrawable;

    /**
     * 各种功能类
     */
    private AdPlayer adManager;               //广告SDK
    private ShareDialog shareDialog;
    /**
     * Created in onCreate on the main thread, so the runnables posted through it run there.
     */
    private Handler handler;                  //在主线程更新UI或设置延时时用到的handler
    EpisodeAdapter episodeAdapter; //剧集选择列表的适配器

    ShortVideoDetailPresenter presenter;

    private RelatedVideoAdapter relatedAdapter;    //推荐视频列表的适配器


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_short_video_detail);
        // Created before the views are looked up; its results come back through the
        // ShortVideoDetailCallback methods of this activity.
        presenter = new ShortVideoDetailPresenter(this);
        handler = new Handler();

        /*
         * 头像和昵称
         */
        nickNameView = (TextView) findViewById(R.id.nickname);
        avatarView = (ImageView) findViewById(R.id.avatar);
        app.autosize.ScaleFacade.scaleWidth(nickNameView, 26.0F);
        app.autosize.ScaleFacade.scaleHeight(nickNameView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                150, 703);
        app.autosize.ScaleFacade.scaleHeight(avatarView, 50, 50, 87, 698);

        /*
         *   顶部标题
         * */
        RelativeLayout title = (RelativeLayout) findViewById(R.id.title);
        app.autosize.ScaleFacade.scaleWidth(title, 1920, 1080);
        com.alibaba.fastjson.b.a.a(title, R.drawable.shortvideodatail_topbg);
        titleView = (MarqueeTextView) findViewById(R.id.tv_title);
        app.autosize.ScaleFacade.scaleHeight(titleView, 950, ViewGroup.LayoutParams.WRAP_CONTENT, 90, 80);
        app.autosize.ScaleFacade.scaleWidth(titleView, 44.0F);

        /*
         * Player
         */
        playerContainer = (RelativeLayout) findViewById(R.id.sv_container);
        app.autosize.ScaleFacade.scaleHeight(playerContainer, 1000, 592, 58, 125);
        coverView = (ImageView) findViewById(R.id.iv_cover);
        app.autosize.ScaleFacade.scaleWidth(coverView, 936, 528);

        /*
         * 半屏播放器
         */
        playerView = (ShortHalfScreenVideoView) findViewById(R.id.player);
        app.autosize.ScaleFacade.scaleWidth(playerView, 936, 528);

        /*
         * Listener
         */
        playerView.setListener(this);
        // Player actions such as focus moves, favorite, share, fullscreen and completion come back
        // through the OnPlayerActionListener methods below.
        playerView.setOnClickListener(new PlayerClickListener(this));
        playerView.setOnTouchListener(new PlayerTouchListener(this));

        /*
         * 当前集数
         * */
        countView = (TextView) findViewById(R.id.tv_count);
        app.autosize.ScaleFacade.scaleWidth(countView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, 0, 702, 895, 0);
        app.autosize.ScaleFacade.scaleWidth(countView, 26.0F);
        countView.setCompoundDrawablePadding(app.autosize.ScaleFacade.scaleWidth(14));

        /*
         * horizontal line
         * */
        app.autosize.ScaleFacade.scaleHeight(findViewById(R.id.iv_line_short), 936, 4, 0, 18);

        /*
         * share button
         */
        shareButton = (Button) findViewById(R.id.btn_share);
        app.autosize.ScaleFacade.scaleHeight(shareButton, 138, 40, 0, 30);
        // Only focusable while the share dialog is open: onShareClick enables it and onDismiss
        // disables it again.
        shareButton.setFocusable(false);

        /*
         * recommend list
         * */
        relatedList = (DalsariaHorizontalRecyclerView) findViewById(R.id.rv_related);
        relatedList.setHorizontalSpacing(app.autosize.ScaleFacade.scaleWidth(-28));
        app.autosize.ScaleFacade.scaleWidth(relatedList, 966, 185, 60, 25, 0, 0);
        relatedList.setPadding(app.autosize.ScaleFacade.scaleWidth(15), 0, app.autosize.ScaleFacade.scaleWidth(15), 0);
        relatedList.setClipChildren(false);
        relatedList.setClipToPadding(false);
        // The related row starts with its children unable to take focus. unblockRelatedFocus
        // restores this, and onEpisodeClick and loadMoreVideos block it again before each load.
        blockRelatedFocus();
        relatedAdapter = new RelatedVideoAdapter();
        relatedAdapter.setListener(this);
        relatedList.setAdapter(relatedAdapter);
        relatedPlaceholder = (ImageView) findViewById(R.id.placeholder);
        app.autosize.ScaleFacade.scaleWidth(relatedPlaceholder, 936, 185, 0, 0, 0, 64);

        /*
         * vertical line
         */
        app.autosize.ScaleFacade.scaleHeight(findViewById(R.id.iv_line_vertical), 900, -1, 0, 119);

        /*
         * episode list
         * */
        episodeRecyclerView = (DalsariaRecyclerView) findViewById(R.id.rv_episode);
        app.autosize.ScaleFacade.scaleWidth(episodeRecyclerView, 776, -1, 0, 18, 59, 0);
        episodeRecyclerView.setVerticalSpacing(app.autosize.ScaleFacade.scaleWidth(-28));
        episodeRecyclerView.setClipChildren(false);
        episodeRecyclerView.setClipToPadding(false);
        episodeAdapter = new EpisodeAdapter();
        episodeRecyclerView.setAdapter(episodeAdapter);
        episodeRecyclerView.setOnFocusChangeListener(this);
        episodeRecyclerView.setOnChildSelectedListener(new EpisodeSelectedListener(this));
        // Held D-pad keys move the episode selection at most once every 150 ms.
        episodeRecyclerView.setKeyRepeatInterval(150);
        episodeRecyclerView.setOnKeyListener(this);
        // A vertical LinearLayoutManager and the scroll listener are installed only when this
        // check passes.
        if (com.alibaba.fastjson.b.a.b()) {
            LinearLayoutManager manager = new LinearLayoutManager(this);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            episodeRecyclerView.setLayoutManager(manager);
            episodeRecyclerView.addOnScrollListener(new EpisodeScrollListener(this));
        }
        episodeAdapter.setListener(this);

        /*
         * hint
         */
        hintView = (TextView) findViewById(R.id.hint);
        app.autosize.ScaleFacade.scaleWidth(hintView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                0, 40, 0, 40);
        app.autosize.ScaleFacade.scaleWidth(hintView, 30.0F);
        hintView.setVisibility(View.GONE);

        /*
         * 数据初始化
         * */
        if (getIntent() != null) {
            videoId = getIntent().getStringExtra("extra_vid");
            seriesId = getIntent().getStringExtra("extra_sid");
        }
        // On recreation the saved value wins. It holds currentVideoId, the last detail shown,
        // rather than the vid the page was opened with.
        if (savedInstanceState != null) {
            videoId = savedInstanceState.getString("extra_vid", videoId);
        }
        Intent intent = this.getIntent();
        String from_row = intent.getStringExtra("extra_row");
        // extra_pos defaults to -1, so the row and position pair is passed on only when both
        // extras are present.
        int length = intent.getIntExtra("extra_pos", -1);
        if (length >= 0 && !TextUtils.isEmpty(from_row)) {
            com.alibaba.fastjson.b.a.a(from_row, length);
        }
        // page is still 1 here, so the list call loads the first page with appendData false. The
        // results arrive in onDetailLoaded, onVideoListLoaded and onFavoriteQueried.
        presenter.loadDetail(this, videoId);
        presenter.loadVideoList(this, videoId, page, false);
        presenter.queryFavorite(this, videoId);
    }

    /**
     * Passes false to updateListLayout whatever the value of show, so the hint is hidden and the
     * list goes back to its plain layout.
     */
    static void hideLoadMoreHint(ShortVideoDetailActivity activity, boolean show) {
        activity.updateListLayout(false);
    }

    /**
     * 加载下一页剧集，最多加载100条，达到上限后显示提示语
     */
    static void loadMoreVideos(ShortVideoDetailActivity activity) {
        if (activity.episodeAdapter.getItemCount() < 100 && !activity.loadingMore) {
            activity.loadingMore = true;
            activity.blockRelatedFocus();
            activity.presenter.loadVideoList(activity, activity.videoId, activity.page, true);
        } else if (activity.episodeAdapter.getItemCount() >= 100) {
            activity.updateListLayout(true);
        }
    }


    /**
     * The last scaling argument switches between 90 and 0 together with the hint's visibility,
     * which makes room for the hint under the list.
     */
    private void updateListLayout(boolean show) {
        app.autosize.ScaleFacade.scaleWidth(episodeRecyclerView, 776, -1, 0, 18, 59, show ? 90 : 0);
        hintView.setVisibility(show ? View.VISIBLE : View.GONE);

    }

    /**
     * 剧集选择器键盘事件
     * */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the episode list is handled here; for any other view the method returns false so
        // the normal key handling runs.
        if (v.getId() == R.id.rv_episode) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Hides the end hint when the selection is three rows from the end before
                        // moving up, for example position 97 of 100. onEpisodeKeyUp checks a
                        // distance of two.
                        if (episodeAdapter.getItemCount() - episodeRecyclerView.getSelectedPosition() == 3) {
                            hintView.setVisibility(View.GONE);
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:    // 返回播放器
                     // Only the press is consumed. The release falls through to the default branch
                     // and returns false.
                     if (event.getAction() == KeyEvent.ACTION_DOWN){
                         playerView.setFrameVisibility(View.VISIBLE);
                         playerView.focusPlayer();
                         Drawable drawable = getCoverDrawable();
                         com.alibaba.fastjson.b.a.a(playerContainer, drawable);
                         titleView.setHorizontallyScrolling(true);
                         return true;
                     }
                default:
                    break;
            }
        }
        return false;
    }


    /**
     * Returns play_bg, reusing the weakly held instance while it is still reachable.
     */
    private Drawable getCoverDrawable() {
        Drawable drawable;
        if (cachedDrawable == null) {
            drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.play_bg);
            cachedDrawable = new WeakReference<>(drawable);
        } else {
            drawable = cachedDrawable.get();
            if (drawable == null) {
                drawable = ContextCompat.getDrawable(getApplicationContext(), R.drawable.play_bg);
            }
        }
        return drawable;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        v.getId();
    }

    /**
     * Clears the saved frame and starts playback before launching. launchingFullscreen keeps the
     * following onPause from stopping the player. Request code 71 ties the answer to
     * onActivityResult.
     */
    private void openFullscreen() {
        clearCover();
        playerView.playVideo();
        launchingFullscreen = true;
        ShortFullscreenActivity.start(this, 71, episodeAdapter.getData(), currentIndex, playUrl, seriesId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pending play from a related-video click replays the current URL from scratch.
        // Otherwise the player is asked to resume it.
        if (pendingPlay) {
            pendingPlay = false;
            playCurrent();
        } else {
            playerView.resumePlay(playUrl);
            if (playerView.isState(16384)){
                playerView.resumePlay(playUrl);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The player is stopped on every pause except the one caused by openFullscreen, and an ad
        // that is showing is closed.
        if (launchingFullscreen) {
            launchingFullscreen = false;
        } else {
            playerView.stop();
        }

        if (adManager != null && adManager.isShowing()) {
            adManager.close();
        }
    }

    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy, while the view is still attached.
        if (playerView != null) {
            playerView.release();
        }
        super.onDestroy();
    }

    /***
     * 短视频接口回调
     */
    @Override
    public final void onDetailLoaded(ShortVideoDetailModel data) {
        // Records the vid and reports a play count, fills in the publisher, builds playUrl and
        // then starts an ad or playback. It then fills the related row, moves the isPlaying mark,
        // updates the episode count and queries the favorite state. onActivityResult also calls it
        // with the detail returned by the fullscreen page.
        if (data != null) {
            InfoBean video = data.info;
            if (video != null) {
                currentVideoId = video.vid;
                com.tv.wellavex.utils.stats.ClickEventReporter.getInstance();
                com.tv.wellavex.utils.stats.ClickEventReporter.onEvent("APP_xiaoshipin");
                // The play-count request carries type 100, the vid, the stored user id (or "0"
                // when none is stored) and the device id.
                Map<String, String> base = new HashMap<>();
                base.put("type", "100");
                base.put("aid", video.vid);
                UniqueIdUtil uniqueIDUtil = new UniqueIdUtil();
                String deviceID = uniqueIDUtil.getDeviceId(TV_application.getInstance());
                base.put("userid", SaveSet.getString(SpUtil.SpKey.USER_ID, "0"));
                base.put("deviceid", deviceID);
                ApiClient2.request("http://api.example/v2/video/dianbocount/", RequestMethod.POST,base);

                qrcodeUrl = video.qrcode;

                if (video.publisher != null) {
                    nickNameView.setText(video.publisher.nickName);
                    ImageLoadHelper.getInstance();
                    com.alibaba.fastjson.b.a.a(video.publisher.avatarUrl, avatarView, 0);
                }

                // Defaults to one day in milliseconds, 86,400,000. exptime is in seconds, so
                // appending "000" converts it; "3600" becomes 3,600,000. A null or non-numeric
                // exptime fails to parse and leaves the default.
                long expireTimestamp = 24 * 60 * 60 * 1000;
                try {
                    expireTimestamp = Long.parseLong(data.exptime + "000");
                } catch (NumberFormatException e1) {
                    e1.printStackTrace();
                }
                // When the local millisecond clock does not have 13 digits, server time is fetched
                // instead. onServerTimeLoaded then builds the URL and always shows the ad;
                // autoPlayAd is not read on that path.
                if (String.valueOf(System.currentTimeMillis()).length() != 13) {
                    presenter.loadServerTime(video.video, expireTimestamp);
                } else {
                    playUrl = ApiClient2.buildPlayUrl(expireTimestamp, System.currentTimeMillis(), video.video);
                    // The player hint is the next episode's title, or null when currentIndex is
                    // the last loaded item; with 10 items and currentIndex 9 it is null.
                    if (episodeAdapter.getData() != null && currentIndex + 1 < episodeAdapter.getData().size()) {
                        String currentTitle = episodeAdapter.getData().get(currentIndex + 1).title;
                        playerView.setHint(currentTitle);

                    } else {
                        playerView.setHint(null);
                    }
                    if (autoPlayAd) {
                        showAd();
                    } else {
                        // On the return from fullscreen playback is not restarted here; onResume
                        // resumes the player instead.
                        if (fromFullscreen) {
                            fromFullscreen = false;
                        } else {
                            playCurrent();
                        }
                        autoPlayAd = true;
                    }
                }
                titleView.setText(video.title);

                // A non-empty related list replaces the row's contents and posts
                // RelatedListReadyRunnable after 1500 ms. Otherwise the adapter is cleared and the
                // placeholder is shown.
                if (data != null && data.info != null && data.info.relvideo_list != null && !data.info.relvideo_list.isEmpty()) {
                    relatedPlaceholder.setVisibility(View.INVISIBLE);
                    relatedVideos = data.info.relvideo_list;
                    relatedList.removeAllViews();
                    relatedAdapter.setData(relatedVideos);
                    relatedAdapter.notifyDataSetChanged();
                    handler.postDelayed(new RelatedListReadyRunnable(this), 1500);
                } else {
                    relatedAdapter.clear();
                    relatedPlaceholder.setVisibility(View.VISIBLE);
                }

                // Both indices must be inside the loaded list. The isPlaying mark then moves, the
                // player frame and container background are cleared, and focus goes to the episode
                // list at currentIndex.
                if (episodeAdapter.getItemCount() > lastIndex && episodeAdapter.getItemCount() > currentIndex) {
                    episodeAdapter.getItem(lastIndex).isPlaying = false;
                    episodeAdapter.getItem(currentIndex).isPlaying = true;
                    episodeAdapter.notifyDataSetChanged();
                    lastIndex = currentIndex;

                    playerView.setFrameVisibility(View.GONE);
                    com.alibaba.fastjson.b.a.a(playerContainer, (Drawable) null);
                    episodeRecyclerView.requestFocus();
                    episodeRecyclerView.setSelectedPosition(currentIndex);
                }
                // item剧集序号
                if (null != episodeAdapter.getData() && episodeAdapter.getData().size() > 0) {
                    ItemsBean video1 = episodeAdapter.getData().get(currentIndex);
                    countView.setText(getString(R.string.video_count, video1.allnum));
                }
                // Favorite state belongs to each video, so it is queried again for every detail
                // applied.
                presenter.queryFavorite(this, video.vid);
            }
        }
    }

    /***
     * 剧集选择回调
     */
    @Override
    public final void onVideoListLoaded(ShortVideoListModel data, boolean appendData) {
        // appendData false is the first page: it replaces the adapter, and item 0 is marked
        // playing and selected. true is a load-more page: it is appended and the first new row is
        // selected. Only non-empty pages advance page.
        if (data != null) {
            List<ItemsBean> videoList = data.items;
            if (!appendData) { // 加载第一页
                if (videoList != null && !videoList.isEmpty()) {
                    ItemsBean currentTitle = videoList.get(currentIndex);
                    countView.setText(getString(R.string.video_count, currentTitle.allnum));
                    page++;
                    videoList.get(0).isPlaying = true;
                    episodeAdapter.setData(videoList);
                    episodeAdapter.notifyDataSetChanged();
                    episodeRecyclerView.setSelectedPosition(0);
                    episodeRecyclerView.requestFocus();

                }
            } else { // 加载下一页
                // Cleared even for an empty page, so a later load-more can retry.
                loadingMore = false;
                if (videoList != null && !videoList.isEmpty()) {
                    page++;
                    handler.postDelayed(new MoreVideosLoadedRunnable(this), 1500);
                    episodeAdapter.addData(videoList);
                    // With 20 rows already loaded and 20 more appended, the count is 40 and
                    // position 20, the first new row, is selected.
                    episodeRecyclerView.setSelectedPosition(episodeAdapter.getItemCount() - videoList.size());
                }
            }
            // Same next-title hint rule as in onDetailLoaded, now against the updated list.
            if (currentIndex + 1 < episodeAdapter.getData().size()) {
                String currentTitle = episodeAdapter.getData().get(currentIndex + 1).title;
                playerView.setHint(currentTitle);

            } else {
                playerView.setHint(null);
            }
        }
    }


    @Override
    public final void onServerTimeLoaded(CurrentTimeData currentTimeData, String videoUrl, long expireTimestamp) {
        // Server nowtime is in seconds and is multiplied by 1000 before the URL is built. Nothing
        // happens if the time or the video address is missing.
        if (currentTimeData != null && !TextUtils.isEmpty(videoUrl)) {
            playUrl = ApiClient2.buildPlayUrl(expireTimestamp, currentTimeData.getNowtime() * 1000L, videoUrl);
            if (currentIndex + 1 < episodeAdapter.getData().size()) {
                String currentTitle = episodeAdapter.getData().get(currentIndex + 1).title;
                playerView.setHint(currentTitle);

            } else {
                playerView.setHint(null);
            }
            showAd();
        }
    }

    @Override
    public final void onFavoriteQueried(QueryShortVideoFavoritesBean QueryShortVideoFavoriteBean) {
        // Keeps the server's state and shows it on the player's favorite icon.
        favorited = QueryShortVideoFavoriteBean.getFavorited();
        playerView.setPlayIcon(favorited);

    }

    @Override
    public final void onFavoriteChanged(boolean fav) {
        // Releases the lock taken in onFavoriteClick and shows the confirmed state on the icon.
        favoriteIdle = true;
        favorited = fav;
        playerView.setPlayIcon(fav);
        String toastText = fav ? "收藏成功" : "取消成功";
        com.alibaba.fastjson.b.a.e(toastText);
    }

    @Override
    public final void onFavoriteFailed(Throwable e) {
        // Only the lock is released; favorited and the icon keep their previous values.
        favoriteIdle = true;
    }

    @Override
    public final void onDingCaiLoaded(DingCaiBean data, int msg) {

    }

    @Override
    public final void onDingCaiFailed(Throwable e) {

    }

    @Override
    public final void onPlayCompleted() {
        // Closes an open share dialog, then moves to the next episode with wrap-around. With 20
        // items, index 19 becomes 20 and then 0. Loading that item's detail restarts the ad and
        // playback chain.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        currentIndex++;// 播放下一集
        // item剧集序号
        if (currentIndex == episodeAdapter.getItemCount()) {
            currentIndex = 0;
        }
        ItemsBean video = episodeAdapter.getItem(currentIndex);
        if (video != null) {
            presenter.loadDetail(this, video.id);
        }
    }

    @Override
    public final boolean onFocusToEpisodeList() {
        // Returns to the row saved when focus last moved to the player.
        episodeRecyclerView.requestFocus();
        episodeRecyclerView.setSelectedPosition(savedFocusPos);
        com.alibaba.fastjson.b.a.a(playerContainer, (Drawable) null);
        titleView.setHorizontallyScrolling(false);
        return true;
    }

    @Override
    public final boolean onPlayerFocusLost() {
        com.alibaba.fastjson.b.a.a(playerContainer, (Drawable) null);
        titleView.setHorizontallyScrolling(false);
        return true;
    }

    @Override
    public final void onFavoriteClick() {
        // Ignored while a request is pending. The click is reported only when the state is known
        // to be not favorited. The request asks for the opposite of favorited, with null counting
        // as false, so a click before the query returns asks to favorite.
        if (favoriteIdle) {
            if (favorited != null && !favorited) {
                com.tv.wellavex.utils.stats.ClickEventReporter.getInstance();
                com.tv.wellavex.utils.stats.ClickEventReporter.onEvent("click_xiaoshipin_shoucang");
            }
            if (episodeAdapter.getData().size() > currentIndex) {
                favoriteIdle = false;
                presenter.setFavorite(this, episodeAdapter.getData().get(currentIndex).id, !Boolean.TRUE.equals(favorited));

            }

        }
    }

    @Override
    public final void onShareClick() {
        com.tv.wellavex.utils.stats.ClickEventReporter.getInstance();
        com.tv.wellavex.utils.stats.ClickEventReporter.onEvent("click_xiaoshipin_share");
        List<ItemsBean> currentEpisodes = episodeAdapter.getData();
        if (currentEpisodes.size() > 0) {
            if (currentIndex < currentEpisodes.size()) {
                if (null != currentEpisodes.get(currentIndex)) {
                    ApiClient2.reportAction(currentEpisodes.get(currentIndex).id,
                            "video_share", new ApiCallback<>());
                    if (shareDialog == null && !TextUtils.isEmpty(qrcodeUrl)) {
                        shareDialog = new ShareDialog(this);
                        shareDialog.setOnDismissListener(this);
                    }
                    if (shareDialog != null) {
                        shareButton.setFocusable(true);
                        shareButton.requestFocus();
                        playerView.setFrameVisibility(View.GONE);
                        com.alibaba.fastjson.b.a.a(playerContainer, (Drawable)null);
                        shareDialog.setQrcode(qrcodeUrl);
                        Rect rect = new Rect();
                        playerView.getGlobalVisibleRect(rect);
                        shareDialog.setPlayerRect(rect.left, rect.top, rect.right, rect.bottom);
                        shareDialog.show();
                    }
                }
            }
        }
    }

    @Override
    public final void onFullscreenClick() {
        // Opens fullscreen unless currentIndex is the last item and that item is not marked
        // playing; with 10 items and currentIndex 9, the item must be isPlaying.
        if (episodeAdapter.getItemCount() != currentIndex + 1 || episodeAdapter.getData().get(currentIndex).isPlaying) {
            openFullscreen();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 71 with result 596 is handled. The player's current frame is shown on the
        // cover and reset by CoverResetRunnable after 500 ms. The returned list, index and URL
        // replace local state. The returned detail is then applied with fromFullscreen set, so
        // when extra_play_ad is false onDetailLoaded neither shows an ad nor restarts playback.
        if (requestCode == 71) {
            switch (resultCode) {
                case 596:
                    coverView.setImageBitmap(PlayerManager.getInstance().getCurrentFrame());
                    coverView.postDelayed(new CoverResetRunnable(this), 500);
                    if (data != null) {
                        episodeAdapter.setData((List<ItemsBean>) data.getSerializableExtra("extra_video_list"));
                        episodeAdapter.notifyDataSetChanged();
                        ShortVideoDetailModel shortVideoDetailModel = (ShortVideoDetailModel) data.getSerializableExtra("extra_video_detail");
                        currentIndex = data.getIntExtra("extra_video_list_pos", 0);
                        playUrl = data.getStringExtra("extra_video_url");
                        if (shortVideoDetailModel != null) {
                            fromFullscreen = true;
                            autoPlayAd = data.getBooleanExtra("extra_play_ad", true);
                            onDetailLoaded(shortVideoDetailModel);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Undoes what onShareClick set up: the share button loses focusability, the player frame
        // and cover background come back, and the player is told the dialog closed.
        shareButton.setFocusable(false);
        playerView.setFrameVisibility(View.VISIBLE);
        Drawable drawable = getCoverDrawable();
        com.alibaba.fastjson.b.a.a(playerContainer, drawable);
        playerView.onShareDismissed();
    }


    private void showAd() {
        // The video is released before the ad starts, and any ad still showing is closed. A fresh
        // ad player is then built in the view's ad container, and its callbacks below decide when
        // the video starts.
        playerView.hideBorder();
        playerView.hideHotspot();
        playerView.release();   //加广告前先释放掉视频资源
        if (adManager != null && adManager.isShowing()) {
            adManager.close();
        }
        AdFactory.getInstance();
        adManager = AdFactory.create(this);
        adManager.setContainer(playerView.getAdContainer());
        adManager.setListener(this);
        adManager.show();
    }

    @Override
    public void onDisplaying() {
        // Player keys stay disabled until the ad fails, finishes, is skipped or is closed.
        playerView.setKeyEnabled(false);   //显示广告时禁止按键事件的响应
    }

    @Override
    public void onFailed(Throwable e) {
        // Failure, finish and skip all lead to resumeAfterAd, so the video plays after any of
        // them.
        resumeAfterAd();
    }

    @Override
    public void onFinished() {
        resumeAfterAd();
    }

    @Override
    public void onClosed() {
        // Closing the ad only turns keys back on; it does not start the video.
        playerView.setKeyEnabled(true);  //广告关闭后开启按键事件的响应
    }

    @Override
    public void onTerminated() {

    }

    @Override
    public void onSkipped() {
        resumeAfterAd();
    }

    @Override
    public void onTriggered() {

    }

    /**
     * 广告结束以及不播广告后都需要播放正片视频
     */
    private void resumeAfterAd() {
        // Runs after every ad outcome that should lead to the main video, and turns keys back on
        // before playing.
        playerView.setKeyEnabled(true);  //广告结束后开启按键监听
        playCurrent();
    }

    private void playCurrent() {
        // Always restarts from the beginning: the player is released, then playUrl is played.
        // Duration and size are read and reported right after play().
        if (!TextUtils.isEmpty(playUrl)) {
            playerView.release();
            playerView.play(playUrl);
            ApiClient2.reportPlay(this, currentVideoId);
            ApiClient2.reportPlayInfo(currentVideoId, seriesId, playerView.getDuration(), playerView.getWidth(), playerView.getHeight());
        }
    }

    final void clearCover() {
        // Clears both the cover image and the player manager's stored frame, so an old frame is
        // not shown again.
        coverView.setImageBitmap(null);
        PlayerManager.getInstance().clearCurrentFrame();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onCreate reads back, so recreation reloads the last detail shown.
        outState.putString("extra_vid", currentVideoId);
    }

    @Override
    public final void onRelatedVideoClick(boolean showAd, String id) {
        // Both branches set pendingPlay when an ad is loading or showing, so onResume replays the
        // video. showAd only decides whether the player frame is hidden.
        if (showAd) {
            pendingPlay = adManager != null && (adManager.isLoading() || adManager.isShowing());
            DetailActivity.startWithPayType(this, id, "not_vip");
            playerView.setFrameVisibility(View.GONE);
        } else {
            pendingPlay = adManager != null && (adManager.isLoading() || adManager.isShowing());
            DetailActivity.startWithPayType(this, id, "not_vip");
        }
    }

    //点击剧集
    @Override
    public final void onEpisodeClick(int position) {
        // Clicking the playing item opens fullscreen unless an ad is showing. Any other item
        // becomes currentIndex and its detail is loaded, which runs the ad or play path. The
        // player frame is hidden either way.
        ItemsBean video = episodeAdapter.getItem(position);
        if (video != null) {
            if (video.isPlaying) {
                if (adManager == null || !adManager.isShowing()) {
                    openFullscreen();
                }
            } else {
                blockRelatedFocus();
                currentIndex = position;
                // item剧集序号
                ItemsBean videoNew = episodeAdapter.getItem(currentIndex);
                presenter.loadDetail(this, videoNew.id);
            }
            playerView.setFrameVisibility(View.GONE);
        }
    }

    @Override
    public final void onFocusToPlayer() {
        playerView.setFrameVisibility(View.VISIBLE);
        playerView.focusPlayer();
        // The episode row is saved so onFocusToEpisodeList and the RIGHT key can return to it.
        savedFocusPos = episodeRecyclerView.getSelectedPosition();
        com.alibaba.fastjson.b.a.a(playerContainer, getCoverDrawable());
        titleView.setHorizontallyScrolling(true);
    }

    @Override
    public final void onEpisodeKeyUp() {
        // Hides the end hint when the selection is two rows from the end, for example position 98
        // of 100.
        if (episodeAdapter.getItemCount() - episodeRecyclerView.getSelectedPosition() == 2) {
            hintView.setVisibility(View.GONE);
        }
    }

    /**
     *   播放器、推荐列表与剧集列表之间的焦点切换
     * */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Runs on key presses before the focused view sees them. UP from the related row and LEFT
        // from the episode list focus the player. RIGHT from the player returns to the saved
        // episode row, and RIGHT on the last related item jumps to the episode list. Anything else
        // goes to normal dispatch.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (relatedList != null && relatedList.hasFocus()) {
                        playerView.setFrameVisibility(View.VISIBLE);
                        playerView.focusPlayer();
                        Drawable drawable = getCoverDrawable();
                        com.alibaba.fastjson.b.a.a(playerContainer, drawable);
                        titleView.setHorizontallyScrolling(true);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (episodeRecyclerView != null && episodeRecyclerView.hasFocus()) {
                        playerView.setFrameVisibility(View.VISIBLE);
                        playerView.focusPlayer();
                        savedFocusPos = episodeRecyclerView.getSelectedPosition();
                        Drawable drawable = getCoverDrawable();
                        com.alibaba.fastjson.b.a.a(playerContainer, drawable);
                        titleView.setHorizontallyScrolling(true);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (playerView.getFocusView() != null && playerView.getFocusView().hasFocus()) {
                        playerView.setFrameVisibility(View.INVISIBLE);
                        episodeRecyclerView.requestFocus();
                        episodeRecyclerView.setSelectedPosition(savedFocusPos);
                        com.alibaba.fastjson.b.a.a(playerContainer, (Drawable) null);
                        titleView.setHorizontallyScrolling(false);
                        return true;
                    } else if (relatedList != null && relatedList.hasFocus()) {
                        // With 6 related videos, only focused position 5 jumps to the episode
                        // list.
                        if (relatedVideos != null && !relatedVideos.isEmpty() && relatedVideos.size() == relatedList.getFocusedPosition() + 1) {
                            episodeRecyclerView.requestFocus();
                            return true;
                        }
                    }
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    final void blockRelatedFocus(){
        // Makes the related row and its children unable to take focus.
        relatedList.setFocusable(false);
        relatedList.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    public final void unblockRelatedFocus(){
        // Lets children take focus again; the row's own focusable flag, set false in
        // blockRelatedFocus, is left unchanged.
        relatedList.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);

    }
}
