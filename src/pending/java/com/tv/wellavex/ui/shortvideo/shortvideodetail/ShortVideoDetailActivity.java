/*
 * Runs a TV short-video detail screen where a player, a vertical list of videos and a horizontal
 * row of related videos share one D-pad focus path. onCreate lays out the views and asks the
 * presenter for the detail, the first page of the list and the favorite state, and the presenter
 * answers through onVideoDetail, onVideoList, onCurrentTime and the favorite callbacks. Each
 * detail result builds videoUrl and then either shows an ad first or plays directly; the ad
 * callbacks restart playback through resumeAfterAd. currentIndex and previousIndex track which
 * list row is marked as playing. The fullscreen screen hands the list, position and URL back
 * through onActivityResult.
 */
package com.tv.wellavex.ui.shortvideo.shortvideodetail;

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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalsaria.adsdklibrary.AdDisplayListener;
import l.a.a.imagecache.AdManager;
import com.dalsaria.adsdklibrary.AdPlayer;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.DingCaiEntity;
import com.wellavex.provider.dal.net.http.entity.mainshortvideo.ShortVideoTopItemEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.api.PlayUrlUtil;
import com.tv.wellavex.api.ReportApi;
import com.tv.wellavex.api.RequestMethod;
import com.tv.wellavex.api.SimpleCallback;
import com.tv.wellavex.bean.CurrentTimeData;
import com.tv.wellavex.bean.QueryShortVideoFavoritesBean;
import com.tv.wellavex.bean.ShortVideoListModel;
import com.tv.wellavex.common.view.MarqueeTextView;
import com.tv.wellavex.common.view.leanback.common.DalsariaHorizontalRecyclerView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.ui.base.BaseActivity;
import app.shortvideo.dialog.ShareDialog;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.adapter.ShortVideoListAdapter;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.fullscreen.ShortFullscreenActivity;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.model.ShortVideoDetailModel;
import com.tv.wellavex.ui.shortvideo.shortvideodetail.player.ShortVideoPlayerView;
import com.tv.wellavex.ui.video.detail.DetailActivity;
import com.tv.wellavex.ui.video.detail.adapter.RelatedVideoAdapter;
import com.tv.wellavex.utils.ImageUtil.ImageLoader;
import com.tv.wellavex.utils.ImageUtil.ImageLoaderManager;
import com.tv.wellavex.utils.appUtil.DeviceUtil;
import com.tv.wellavex.utils.dataUtil.SpUtil;
import com.tv.wellavex.utils.statistics.StatisticsUtil;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 小视频播放的详情页
 */
public class ShortVideoDetailActivity extends BaseActivity implements
        DialogInterface.OnDismissListener, View.OnFocusChangeListener, View.OnKeyListener,
        AdDisplayListener, ShortVideoListAdapter.OnItemListener, ShortVideoPlayerView.PlayerListener,
        ShortVideoDetailView, ShortVideoFavoriteView, RelatedVideoAdapter.OnRelatedClickListener {

    /**
     * Ad player for the current video. showAd replaces it each time, and it is checked before
     * opening fullscreen, on pause and when leaving for a related video.
     */
    private AdPlayer adManager;


/*************************************************************实体类************************************************************************/
    /**
     *  相关推荐视频列表实体
     */
    private List<ShortVideoDetailModel.RelatedVideoList> relatedVideoList;

/***************************************************************控件*************************************************************************/
    //作者头像
    private ImageView avatarView;
    // 作者名称 ，播放量
    private TextView publisherNameView, countText;
    // 列表底部提示
    TextView nextHintView;
    // 播放的标题文本
    private MarqueeTextView titleView;
    private ShortVideoPlayerView playerView;
    private RelativeLayout playerContainer;
    //播放器的封面图
    private ImageView coverView;
    private Button actionButton;
    // 相关推荐
    private DalsariaHorizontalRecyclerView relatedRecycler;
    // 相关推荐的背景 ，
    private ImageView relatedBackground;

    /**
     * Feeds the related row and reports clicks back through onRelatedClick.
     */
    private RelatedVideoAdapter relatedAdapter;


    private DalsariaRecyclerView videoListRecycler;
    ShortVideoListAdapter videoListAdapter;


    /**
     * Created in onCreate on the main thread. It delays re-enabling related focus and posts
     * LoadMoreRunnable 1500 ms after a page arrives.
     */
    private Handler handler;

    /**
     * UI数值
     */
    private int currentIndex, previousIndex;
    /**
     * Starts as the launch vid and is the key for list requests; onCreate replaces it from saved
     * state when the activity is recreated.
     */
    String vid;
    /**
     * loadedVid is the vid of the last detail actually received. It is saved on recreation and
     * sent with play reports, while seriesId comes only from the intent.
     */
    private String seriesId, loadedVid;
    /**
     * List row remembered when focus moves from the list into the player menu, so focus can return
     * to the same row.
     */
    private int savedScrollPosition;
    ShortVideoDetailPresenter presenter;
    /**
     * 当前视频列表的页码
     */
    int page = 1;
    /**
     * 是否正在加载更多
     */
    boolean loadingMore;
    /**
     * resumeOnReturn makes onResume restart playback instead of resuming it. returnedFromDetail
     * skips one playVideo in onVideoDetail. launchingFullscreen makes the next onPause leave the
     * player running.
     */
    private boolean controlsVisible, resumeOnReturn,
            returnedFromDetail, launchingFullscreen;
    /**
     * Held weakly so the drawable can be collected; getFallbackDrawable loads it again when the
     * reference is empty.
     */
    private WeakReference<Drawable> cachedDrawable;
    private ShareDialog shareDialog;
    /**
     * videoUrl is built from the detail's video and expiry, or handed back by fullscreen;
     * qrCodeUrl comes from the detail and feeds the share dialog.
     */
    private String videoUrl, qrCodeUrl;

    /**
     * Boxed so that null means the state has not arrived yet; onFavoriteClick treats null as not
     * favorited.
     */
    private Boolean favorited;
    /**
     * favoriteClickable blocks repeat requests until onFavoriteChanged or onFavoriteFailed.
     * autoPlayAd turns false only when fullscreen returns with extra_play_ad false, and is set
     * back to true after one detail.
     */
    private boolean favoriteClickable = true, autoPlayAd = true;

    // 收起列表底部提示
    static void resetListHint(ShortVideoDetailActivity activity, boolean show) {
        // Always passes false, whatever the show argument, so the hint is hidden and the list gets
        // back its bottom space.
        activity.updateListLayout(false);
    }

    // 列表未达到上限时加载下一页，否则显示底部提示
    static void loadMoreVideos(ShortVideoDetailActivity activity) {
        // Caps the list at 100 rows. loadingMore stops a second page request while one is pending,
        // and related focus stays blocked until onVideoList clears it. At 100 rows no request is
        // made and the bottom hint is shown instead.
        if (activity.videoListAdapter.getItemCount() < 100 && !activity.loadingMore) {
            activity.loadingMore = true;
            activity.blockRelatedFocus();
            activity.presenter.requestVideoList(activity, activity.vid, activity.page, true);
        } else if (activity.videoListAdapter.getItemCount() >= 100) {
            activity.updateListLayout(true);
        }
    }

     /****************************************************************** 逻辑方法**************************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(2130968630);
        // Created first because the detail, list and favorite requests at the end of onCreate go
        // through it.
        presenter = new ShortVideoDetailPresenter(this);
        savedScrollPosition = 0;
        handler = new Handler();

        publisherNameView = (TextView) this.findViewById(R.id.detail_cover_play_to_after);
        avatarView = (ImageView) this.findViewById(R.id.detail_cover_play_attention_icon);
        anet.channel.a.b.a(publisherNameView, 26.0F);
        anet.channel.a.b.b(publisherNameView, -2, -2, 150, 703);
        anet.channel.a.b.b(avatarView, 50, 50, 87, 698);

        //头部信息
        RelativeLayout headView = (RelativeLayout) this.findViewById(R.id.activity_short_video_detail_title_rl);
        anet.channel.a.b.a(headView, 1920, 1080);
        anet.channel.b_2.a_2.b(headView, 2131624007);

        titleView = (MarqueeTextView) this.findViewById(R.id.detail_cover_play_attention_title);
        anet.channel.a.b.b(titleView, 950, -2,90, 80);
        anet.channel.a.b.a(titleView, 44.0F);

        playerContainer = (RelativeLayout) this.findViewById(R.id.short_video_detail_player_container);
                    //给播放器的布局设置位置，大小
        anet.channel.a.b.b(playerContainer, 1000, 592, 58, 125);

        coverView = (ImageView) this.findViewById(R.id.short_video_detail_cover_show);
        anet.channel.a.b.a(coverView, 936, 528);

        playerView = (ShortVideoPlayerView) this.findViewById(R.id.short_video_detail_player);
        anet.channel.a.b.a(playerView, 936, 528);
        playerView.setPlayerListener(this);
        // A tap on the player surface goes to toggleControls; a true return consumes the touch.
        playerView.setOnTouchListener(new View.OnTouchListener() {// 给播放器设置触屏监听

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return toggleControls(event);
            }
        });

        countText = (TextView) this.findViewById(R.id.short_video_detail_chip_count);
        anet.channel.a.b.a(countText, -2, -2,0, 702, 895, 0);
        anet.channel.a.b.a(countText, 26.0F);
        countText.setCompoundDrawablePadding(anet.channel.a.b.b(14));

        View divider = this.findViewById(R.id.short_video_detail_divider1);
        anet.channel.a.b.b(divider, 936, 4,0,18);

        actionButton = (Button) this.findViewById(R.id.short_video_detail_action_btn);
        anet.channel.a.b.b(actionButton, 138, 40, 0, 30);
        // Stays unfocusable until the share dialog opens, so D-pad focus never lands on it during
        // normal navigation.
        actionButton.setFocusable(false);


        relatedRecycler = (DalsariaHorizontalRecyclerView) this.findViewById(R.id.short_video_detail_related_recycler);
        relatedRecycler.setHorizontalSpacing(anet.channel.a.b.b(-28));
        anet.channel.a.b.a(relatedRecycler, 966, 185,  60, 25,0, 0);

        relatedRecycler.setPadding(anet.channel.a.b.b(15), 0, anet.channel.a.b.b(15), 0);
        relatedRecycler.setClipChildren(false);
        relatedRecycler.setClipToPadding(false);
        // The related row starts unfocusable; onVideoDetail re-enables it 1500 ms after related
        // items arrive.
        blockRelatedFocus();

        relatedAdapter = new RelatedVideoAdapter();
        relatedAdapter.setOnRelatedClickListener(this);
        relatedRecycler.setAdapter(relatedAdapter);

        relatedBackground = (ImageView) this.findViewById(R.id.short_video_detail_recommend);
        anet.channel.a.b.a(relatedBackground, 936, 185, 0 ,0, 0, 64);

        View divider2 = this.findViewById(R.id.short_video_detail_divider2);
        anet.channel.a.b.b(divider2, 900, -1,  0,119);

        videoListRecycler = (DalsariaRecyclerView) this.findViewById(R.id.short_video_detail_list);
        anet.channel.a.b.a(videoListRecycler, 776, -1, 0,18,59,0);
        videoListRecycler.setVerticalSpacing(anet.channel.a.b.b(-28));
        videoListRecycler.setClipChildren(false);
        videoListRecycler.setClipToPadding(false);

        videoListAdapter = new ShortVideoListAdapter();
        videoListRecycler.setAdapter(videoListAdapter);
        videoListRecycler.setOnFocusChangeListener(this);
        // Row selection is handled by VideoListSelectListener, which gets a reference to this
        // activity.
        videoListRecycler.setOnItemSelectedListener(new VideoListSelectListener(this));
        videoListRecycler.setScrollDelay(150);
        videoListRecycler.setOnKeyListener(this);
        // The vertical layout manager and VideoListScrollListener are only attached when this
        // check passes.
        if (anet.channel.b_2.a_2.C()) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            videoListRecycler.setLayoutManager(layoutManager);
            videoListRecycler.addOnScrollListener(new VideoListScrollListener(this));
        }
        videoListAdapter.setOnItemListener(this);
        nextHintView = (TextView) this.findViewById(R.id.short_video_detail_next_hint);
        anet.channel.a.b.a(nextHintView, -1, -2,0, 40, 0, 40);
        anet.channel.a.b.a(nextHintView, 30.0F);
        // Hidden until loadMoreVideos reaches the 100-row cap.
        nextHintView.setVisibility(View.GONE);



        // The series id comes only from the intent, while the vid may be replaced below from saved
        // state.
        if (getIntent() != null){
            vid = getIntent().getStringExtra("extra_vid");
            seriesId = getIntent().getStringExtra("extra_sid");
        }

        // On recreation the saved loadedVid wins, so the screen reopens on the last video shown
        // rather than the one it was launched with.
        if (savedInstanceState != null){
            vid = savedInstanceState.getString("extra_vid", vid);
        }

        //获取影片详情
        presenter.requestVideoDetail(this,vid);
        //获取影片列表
        presenter.requestVideoList(this,vid,page,false);
        //获取收藏信息
        presenter.requestFavoriteState(this,vid);

    }



    /**
     * 显示或隐藏底边列表和标题栏
     */
    final boolean toggleControls(MotionEvent e) {
        // Only ACTION_UP flips the controls, so one tap toggles once; other actions return false
        // and pass through.
        switch (e.getAction()) {
            case MotionEvent.ACTION_UP:
                playerView.setControlsVisibility(controlsVisible ? View.GONE : View.VISIBLE);
                controlsVisible = !controlsVisible;
                return true;
        }

        return false;
    }

    private void updateListLayout(boolean hasHint) {
         // Called with true at the 100-row cap and with false from resetListHint; the two cases
         // differ only in the last layout argument (90 versus 0) and the hint's visibility.
         anet.channel.a.b.a(videoListRecycler, 776, -1, 0, 18, 59, hasHint ? 90 : 0);
        nextHintView.setVisibility(hasHint ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events are handled; key-up always returns false.
        if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
        switch (v.getId()) {
            case R.id.short_video_detail_list:
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        // Hides the hint when Up is pressed three rows from the end, e.g. 100 rows
                        // with row 97 selected (100 − 97 = 3). onListUpKey uses two rows instead.
                        if (videoListAdapter.getItemCount() - videoListRecycler.getSelectedPosition() == 3) {
                            nextHintView.setVisibility(View.GONE);
                        }

                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        // Moves focus into the player menu, puts the fallback drawable on the
                        // player container and starts the title marquee; the true return consumes
                        // the key.
                        playerView.setMenuVisibility(View.VISIBLE);
                        playerView.requestMenuFocus();
                        Drawable drawable = getFallbackDrawable();
                        anet.channel.b_2.a_2.a(playerContainer, drawable);
                        titleView.setHorizontallyScrolling(true);
                        return true;
                }
                break;

        }
        return false;
    }

    // 获取新的缓存drawable
    private Drawable getFallbackDrawable() {
        Drawable drawable;
        // The first call loads the drawable and caches it weakly. Later calls reuse the cached one
        // while it is alive; if it has been collected, a fresh copy is loaded for that call.
        if (cachedDrawable == null) {
            drawable = ContextCompat.getDrawable(getApplicationContext(), 2130837826);
            cachedDrawable = new WeakReference<>(drawable);
        } else {
            drawable = cachedDrawable.get();
            if (drawable == null) {
                drawable = ContextCompat.getDrawable(getApplicationContext(), 2130837826);
            }
        }
        return drawable;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // No action is taken on focus changes for the list.
        switch (v.getId()) {
            case R.id.short_video_detail_list:// 小视频列表获取焦点

                break;
        }
    }

    /**
     * 打开全屏播放页
     */
    private void openFullscreen() {
        // 记录跳转页面的标识
        launchingFullscreen = true;

        // Request code 71 is matched in onActivityResult. The whole list and currentIndex are
        // passed so fullscreen continues from the same row.
        ShortFullscreenActivity.start(this, 71, videoListAdapter.getList(), currentIndex,
                videoUrl, seriesId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After returning from a related video while an ad was active, playback restarts from
        // videoUrl through playVideo.
        if (resumeOnReturn) {
            resumeOnReturn = false;
            playVideo();
        } else {
            // Otherwise playback resumes with the current URL, and resumes again when the player
            // reports status 16384.
            playerView.resumeVideo(videoUrl);
            if (playerView.isBasePlayerStatus(16384)) {
                playerView.resumeVideo(videoUrl);
            }
        }
    }

    @Override
    protected void onPause() {
        // Opening fullscreen leaves the player running and clears the flag, so later pauses stop
        // playback as usual.
        super.onPause();

        // 从全屏播放界面返回时，不同步播放状态
        if (launchingFullscreen)
            launchingFullscreen = false;
        else
            playerView.pauseVideo();

        // An ad still on screen is dismissed when the screen goes to the background.
        if (adManager != null && adManager.isShowing())// 正在展示广告
            adManager.dismiss();
    }

    @Override
    protected void onDestroy() {
        // Playback stops before super.onDestroy, while the player view is still attached.
        if (playerView != null)
            playerView.stopVideo();

        super.onDestroy();
    }

    @Override
    public final void onVideoDetail(ShortVideoDetailModel result) {
        // A null result or info leaves the current video and views unchanged.
        if (result == null) return;
        ShortVideoDetailModel.InfoBean info = result.info;
        if (info == null) return;

        // Recorded first so that saved state and play reports refer to this detail's vid.
        loadedVid = info.vid;

        StatisticsUtil.getInstance();
        StatisticsUtil.onEvent("APP_xiaoshipin");

        // Play-count report: type 100, this vid, the stored user id ("0" when none is stored) and
        // the device id.
        Map<String, String> param = new HashMap<>();
        param.put("type", "100");
        param.put("aid", info.vid);
        new DeviceUtil();
        String deviceId = DeviceUtil.getDeviceId(TV_application.getInstance());
        param.put("userid", SpUtil.getString(SpUtil.SpKey.USER_ID, "0"));
        param.put("deviceid", deviceId);

        ReportApi.request("http://api.example/v2/app/dianbocount/", RequestMethod.POST, param);

        qrCodeUrl = info.qrcode; // 缓存二维码图片链接

        if (info.publisher != null) {
            publisherNameView.setText(info.publisher.nickName);
            ImageLoaderManager.getInstance();
            ImageLoader.loadImage(info.publisher.avatarUrl, avatarView, 0);
        }

        // The default expiry is 86,400,000 ms, one day.
        long exptime = 24 * 3600 * 1000;

        try {
            // Appending "000" turns seconds into milliseconds: an exptime of 3600 parses as
            // 3,600,000. A value that does not parse is logged and the one-day default is kept.
            exptime = Long.parseLong(result.exptime + "000");
        } catch (NumberFormatException e) {
            com.google.a.a.a.a.a.a_2.a(e);
        }

        // A millisecond clock reading normally has 13 digits. Any other length makes the presenter
        // fetch server time; onCurrentTime then builds the URL and shows the ad, so on that path
        // nothing below plays here.
        if (String.valueOf(System.currentTimeMillis()).length() != 13) {
            presenter.requestCurrentTime(info.video, exptime);
        } else {
            videoUrl = PlayUrlUtil.getPlayUrl(exptime, System.currentTimeMillis(), info.video);
            // Gives the player the title of the following row, or null when the current row is the
            // last one.
            if (videoListAdapter.getList() != null && currentIndex + 1 < videoListAdapter.getList().size()) { // 下一个播放视频的名称
                ShortVideoTopItemEntity nextItem = videoListAdapter.getList().get(currentIndex + 1);
                String nextTitle = nextItem.getTitle();
                playerView.setNextTitle(nextTitle);
            } else {
                playerView.setNextTitle(null);
            }

            // With autoPlayAd the ad comes first and resumeAfterAd plays the video. Without it,
            // playback is skipped once when returning from fullscreen (returnedFromDetail), and
            // the flag is then restored for later videos.
            if (autoPlayAd) {
                showAd();
            } else {
                if (returnedFromDetail)
                    returnedFromDetail = false;
                else
                    playVideo();

                autoPlayAd = true;
            }
        }

        titleView.setText(info.title);

        // 相关推荐
        if (result != null && result.info != null && result.info.relvideo_list != null
                && !result.info.relvideo_list.isEmpty()) {
            // Related items replace the placeholder background and refill the row. Focus is
            // re-enabled after 1500 ms because item clicks and load-more block it.
            relatedBackground.setVisibility(View.INVISIBLE);
            relatedVideoList = result.info.relvideo_list;
            relatedRecycler.removeAllViews();
            relatedAdapter.setList(relatedVideoList);
            relatedAdapter.notifyDataSetChanged();
            handler.postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            allowRelatedFocus();
                        }
                    }, 1500);
        } else {
            // With no related items the row is emptied and the placeholder shows.
            relatedAdapter.clear();
            relatedBackground.setVisibility(View.VISIBLE);
        }

        // Moves the playing marker only when both indexes are inside the list. For example,
        // previous 2 and current 3 in 10 rows: row 2 is cleared, row 3 is set and previousIndex
        // becomes 3. Focus then returns to the list at the current row with the menu hidden.
        if (videoListAdapter.getItemCount() > previousIndex &&
                videoListAdapter.getItemCount() > currentIndex) {
            videoListAdapter.getItem(previousIndex).setPlaying(false);
            videoListAdapter.getItem(currentIndex).setPlaying(true);
            videoListAdapter.notifyDataSetChanged();
            previousIndex = currentIndex; // 更新当前请求成功的数据索引
            playerView.setMenuVisibility(View.GONE);
            anet.channel.b_2.a_2.a(playerContainer, (Drawable) null);
            videoListRecycler.requestFocus();
            videoListRecycler.setSelectedPosition(currentIndex);
        }
        if (videoListAdapter.getList() != null && videoListAdapter.getList().size() > 0) {
            // The play count of the current row fills countText through a format string resource.
            ShortVideoTopItemEntity item = videoListAdapter.getList().get(currentIndex);
            countText.setText(getString(2131296389, item.getAllnum()));
        }


        // The favorite state is fetched again for each detail, so the player's favorite button
        // follows the video shown.
        presenter.requestFavoriteState(this, info.vid);
    }

    @Override
    public final void onVideoList(ShortVideoListModel result, final boolean isAutoDown) {
        // A null result is ignored and leaves loadingMore as it was.
        if (result == null) return;
        List<ShortVideoTopItemEntity> list = result.items;

        // Load-more results are appended, advance page and schedule LoadMoreRunnable after 1500
        // ms. The first new row is selected: 20 rows plus 20 new gives 40 rows, and row 20 is
        // selected.
        if (isAutoDown) {
            // Cleared even for an empty page, so another load-more request can be made.
            loadingMore = false;
            allowRelatedFocus();
            if (list != null && !list.isEmpty()) {
                page++;
                handler.postDelayed(new LoadMoreRunnable(this), 1500);

                videoListAdapter.addList(list);
                videoListRecycler.setSelectedPosition(videoListAdapter.getItemCount() - list.size());
            }
        } else {
            if (list != null && !list.isEmpty()) {
                // On the first load the list replaces the adapter's data, row 0 is marked playing
                // and selected, and currentIndex is still 0.
                ShortVideoTopItemEntity item = list.get(currentIndex);
                countText.setText(getString(2131296389, item.getAllnum()));
                page++;
                list.get(0).setPlaying(true);
                videoListAdapter.setList(list);
                videoListAdapter.notifyDataSetChanged();
                videoListRecycler.setSelectedPosition(0);
                videoListRecycler.requestFocus();
            }

        }
        // Refreshes the next-title on the player after any list change, since the row after
        // currentIndex may have just arrived.
        if (currentIndex + 1 < videoListAdapter.getList().size()) { // 下一个播放视频的名称
            ShortVideoTopItemEntity nextItem = videoListAdapter.getList().get(currentIndex + 1);
            String nextTitle = nextItem.getTitle();
            playerView.setNextTitle(nextTitle);
        } else {
            playerView.setNextTitle(null);
        }

    }



    @Override
    public final void onCurrentTime(CurrentTimeData CurrentTimedata, String sid, long exptime) {
        // Server time arrives in seconds and is multiplied by 1000 to match the millisecond
        // expiry.
        if (CurrentTimedata == null || TextUtils.isEmpty(sid)) return;
        videoUrl = PlayUrlUtil.getPlayUrl(exptime, CurrentTimedata.getNowtime() * 1000L, sid);
        if (currentIndex + 1 < videoListAdapter.getList().size()) { // 下一个播放视频的名称
            ShortVideoTopItemEntity nextItem = videoListAdapter.getList().get(currentIndex + 1);
            String nextTitle = nextItem.getTitle();
            playerView.setNextTitle(nextTitle);
        } else {
            playerView.setNextTitle(null);
        }
        // This path always shows the ad; autoPlayAd is not consulted.
        showAd();
    }


    //判断是否收藏
    @Override
    public final void onFavoriteState(QueryShortVideoFavoritesBean result) {
        // This sets favorited on every state result.
        favorited = result.getFavorited();
        // Passes the state to the player's favorite button; a null result is not checked before
        // getFavorited.
        playerView.setFavorited(favorited);

    }
    //点击收藏之后的操作
    @Override
    public final void onFavoriteChanged(boolean isSuccess) {
        // isSuccess becomes the new favorited state, and one of two messages is passed on
        // according to it.
        favoriteClickable = true;
        favorited = isSuccess;
        playerView.setFavorited(isSuccess);
        String msg = isSuccess ? "收藏成功" : "取消成功";
        anet.channel.b_2.a_2.u(msg);
    }

    @Override
    public final void onFavoriteFailed(Throwable e) {
        // A failure only re-enables the button; favorited and the player's button keep their old
        // state.
        favoriteClickable = true;
    }

    @Override
    public final void onDingCai(DingCaiEntity entity, int position) {
    }

    @Override
    public final void onRequestFailed(Throwable e) {
    }

    @Override
    public final void onPlayCompleted() {// 播放结束后切换到下一个视频
        // The share dialog shows the finished video's QR code, so it is closed before moving on.
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        // Advances to the next row and wraps past the end: with 5 rows, index 4 becomes 5 and then
        // 0. The marker moves when the requested detail arrives in onVideoDetail.
        currentIndex++;
        if (currentIndex == videoListAdapter.getItemCount()) {
            currentIndex = 0;
        }
        ShortVideoTopItemEntity item = videoListAdapter.getItem(currentIndex);
        if (item != null) {
            presenter.requestVideoDetail(this, item.getId());
        }
    }

    /**********************************************************************
     * SHORT VIDEO LIST ITEM CALLBACK
     **********************************************************************/

    @Override
    public final void onItemClick(int index) {
        // Clicking the row already playing opens fullscreen unless an ad is showing. Clicking any
        // other row blocks related focus, sets currentIndex and requests that row's detail. The
        // menu is hidden either way.
        ShortVideoTopItemEntity s = videoListAdapter.getItem(index);
        if (s != null) {
            if (s.isPlaying()) { // 点击当前播放的影片时的行为处理
                if (adManager == null || !adManager.isShowing()) { // 不处于广告状态时才进入全屏播放
                    openFullscreen();
                }
            } else {
                blockRelatedFocus();
                currentIndex = index;
                ShortVideoTopItemEntity item = videoListAdapter.getItem(currentIndex);
                presenter.requestVideoDetail(this, item.getId());
            }

            playerView.setMenuVisibility(View.GONE);
        }
    }

    @Override
    public final void onListLeftKey() {
        // Same focus move as Left in onKey, but it also remembers the selected row for the way
        // back.
        playerView.setMenuVisibility(View.VISIBLE);
        playerView.requestMenuFocus();
        savedScrollPosition = videoListRecycler.getSelectedPosition();
        Drawable drawable = getFallbackDrawable();
        anet.channel.b_2.a_2.a(playerContainer, drawable);
        titleView.setHorizontallyScrolling(true);
    }

    @Override
    public final void onListUpKey() {
        // Hides the hint when Up is pressed two rows from the end, e.g. 100 rows with row 98
        // selected.
        if (videoListAdapter.getItemCount() - videoListRecycler.getSelectedPosition() == 2) {
            nextHintView.setVisibility(View.GONE);
        }
    }

    @Override
    public final boolean onReturnToList() {
        // Returns focus to the remembered row, removes the container drawable and stops the title
        // marquee; the true return consumes the event.
        videoListRecycler.requestFocus();
        videoListRecycler.setSelectedPosition(savedScrollPosition);
        anet.channel.b_2.a_2.a(playerContainer, (Drawable) null);
        titleView.setHorizontallyScrolling(false);
        return true;
    }

    @Override
    public final boolean onMenuHidden() {
        // Clears the menu-state visuals without moving focus.
        anet.channel.b_2.a_2.a(playerContainer, (Drawable) null);
        titleView.setHorizontallyScrolling(false);
        return true;
    }

    @Override
    public final void onFavoriteClick() {// 点击播放器的收藏按钮时执行
        // The click event is counted only when the state is known to be not favorited. The request
        // asks for the opposite state and treats null as not favorited, so null asks for true.
        if (favoriteClickable) {
             /*点击统计*/
            if ( favorited != null && !favorited){
                StatisticsUtil.getInstance();
                StatisticsUtil.onEvent("click_xiaoshipin_shoucang");
            }
            // Clicks are locked only when a request is actually sent for a row that exists.
            if (videoListAdapter.getList().size() > currentIndex) {

                ShortVideoTopItemEntity item = videoListAdapter.getList().get(currentIndex);
                favoriteClickable = false;
                presenter.changeFavorite(this, item.getId(), !Boolean.TRUE.equals(favorited));
            }
        }
    }

    @Override
    public final void onShareClick() {// 点击播放器的分享按钮执行
        // 点击统计
        StatisticsUtil.getInstance();
        StatisticsUtil.onEvent("click_xiaoshipin_share");
        // Reports the share for the current row. The dialog is created lazily and only once a QR
        // URL is known. The action button takes focus from the player while the dialog is open,
        // and the dialog is placed over the player's on-screen rectangle; onDismiss reverses these
        // steps.
        List<ShortVideoTopItemEntity> list = videoListAdapter.getList();
        if (list.size() > 0 && currentIndex < list.size()) {
            if (list.get(currentIndex) != null){
                ReportApi.reportAction(list.get(currentIndex).getId(), "video_share", new SimpleCallback<>());
                if (shareDialog == null && !TextUtils.isEmpty(qrCodeUrl)) {
                    shareDialog = new ShareDialog(this);
                    shareDialog.setOnDismissListener(this);
                }
                if (shareDialog != null) {
                    // 打开弹窗
                    actionButton.setFocusable(true);
                    actionButton.requestFocus();
                    playerView.setMenuVisibility(View.GONE);
                    anet.channel.b_2.a_2.a(playerContainer, (Drawable) null);
                    shareDialog.setQrCode(qrCodeUrl);
                    Rect rect = new Rect();
                    playerView.getGlobalVisibleRect(rect);
                    shareDialog.setPosition(rect.left, rect.top, rect.right, rect.bottom);
                    shareDialog.show();
                }
            }
        }
    }

    @Override
    public final void onFullscreenClick() {
        // Opens fullscreen unless the current row is the last row and is not marked playing; e.g.
        // with 10 rows, index 9 not playing, nothing happens.
        if (videoListAdapter.getItemCount() != currentIndex + 1 || videoListAdapter.getList().get(currentIndex).isPlaying()){
            openFullscreen();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 596 for request 71 with data is handled. The list, position and URL
        // from fullscreen replace the local ones.
        if (requestCode == 71 && resultCode == 596
                && data != null) {
            List<ShortVideoTopItemEntity> list = (List<ShortVideoTopItemEntity>) data.getSerializableExtra(
                    "extra_video_list");
            videoListAdapter.setList(list); // 更新列表数据源
            videoListAdapter.notifyDataSetChanged();

            ShortVideoDetailModel result =
                    (ShortVideoDetailModel) data.getSerializableExtra("extra_video_detail");
            currentIndex = data.getIntExtra("extra_video_list_pos", 0);
            videoUrl = data.getStringExtra("extra_video_url");

            // When fullscreen returns a detail, it is replayed through onVideoDetail.
            // returnedFromDetail is read there only on the branch that plays no ad.
            if (result != null) { // 全屏播放界面选中了某一项
                returnedFromDetail = true;

                // 确定是否播放广告
                autoPlayAd = data.getBooleanExtra("extra_play_ad", true);

                onVideoDetail(result);
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {// 分享对话框被关闭时的操作
        // Reverses the share setup: the action button loses focusability, the menu and container
        // drawable return, and menu focus is restored.
        actionButton.setFocusable(false);
        playerView.setMenuVisibility(View.VISIBLE);
        anet.channel.b_2.a_2.a(playerContainer, getFallbackDrawable());
        playerView.restoreMenuFocus();
    }

    /**
     * 展示广告
     */
    private void showAd() {
        // 停止视频播放
        playerView.hideTips();
        // Current playback is reset and stopped so it never runs under the ad.
        playerView.resetState();
        playerView.stopVideo();

        // Only one ad is kept: a previous one still showing is dismissed before a new one is
        // created.
        if (adManager != null && adManager.isShowing()) {
            adManager.dismiss(); // 隐藏上一个广告
        }

        AdManager.getInstance();
        adManager = AdManager.createAd(this);

        // The ad draws into the player's own container and reports to this activity's listener
        // methods.
        adManager.setContainer(playerView.getAdContainer());
        adManager.setOnAdDisplayListener(this);
        adManager.display();
    }

    @Override
    public void onDisplaying() {
        // Hides the player surface while the ad is up. onClosed only shows it again, while
        // failure, finish and skip also start playback.
        playerView.setPlayerVisible(false);
    }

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
        playerView.setPlayerVisible(true);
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
    private void resumeAfterAd() {

        // Shared end of an ad: shows the player and starts the video.
        playerView.setPlayerVisible(true);
        playVideo();
    }

    private void playVideo(){
        // An empty URL does nothing. Otherwise the running video stops before the new one
        // attaches, then loadedVid is recorded and reported with seriesId and the player's
        // duration and size at that moment.
        if (!TextUtils.isEmpty(videoUrl)){
            playerView.stopVideo();// 准备新播放之前终止当前播放视频
            playerView.attachPlayerAndPlay(videoUrl);
            ReportApi.addPlayRecord(this,loadedVid);
            ReportApi.reportPlay(loadedVid);
            ReportApi.reportPlayInfo(loadedVid, seriesId, playerView.getDuration(),playerView.getWidth(),playerView.getHeight());
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {// 保存当前的vid
        super.onSaveInstanceState(outState);
        // Saved under the same key as the launch extra, so onCreate restores it over the intent's
        // vid.
        outState.putString("extra_vid", loadedVid);
    }
    /**
     * 详情页点击相关视频
     *
     * @param vid   影片id
     */
    @Override
    public final void onRelatedClick(boolean isVip, String vid) {

        // Both branches open DetailActivity with "not_vip" and set resumeOnReturn when an ad is
        // loading or showing; only the VIP branch also hides the menu.
        if (isVip) {
            resumeOnReturn = adManager != null && (adManager.isLoading() || adManager.isShowing());// 检查是否正在展示广告
            DetailActivity.start(this, vid, "not_vip");
            playerView.setMenuVisibility(View.GONE);
        } else {
            resumeOnReturn = adManager != null && (adManager.isLoading() || adManager.isShowing());
            DetailActivity.start(this, vid, "not_vip");
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Defaults to true so the custom branches consume the key without passing it to super.
        boolean converted = true;

        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        // Right from the player menu hides it and returns to the remembered list
                        // row.
                        if (playerView.getMenuView() != null && playerView.getMenuView().hasFocus()) {

                            playerView.setMenuVisibility(View.INVISIBLE);

                            videoListRecycler.requestFocus();
                            videoListRecycler.setSelectedPosition(savedScrollPosition);
                            anet.channel.b_2.a_2.a(playerContainer, (Drawable) null);
                            titleView.setHorizontallyScrolling(false);
                        } else if ((relatedRecycler != null && relatedRecycler.hasFocus()) && (relatedVideoList != null && !relatedVideoList.isEmpty() && relatedVideoList.size() == relatedRecycler.getFocusedIndex() + 1)) {
                            videoListRecycler.requestFocus();
                        } else {
                            converted = super.dispatchKeyEvent(event);
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:// 按左键，处理焦点快速转向播放按钮
                        // Left from the list opens the player menu, remembers the row and starts
                        // the marquee.
                        if (videoListRecycler!= null && videoListRecycler.hasFocus()) {
                            playerView.setMenuVisibility(View.VISIBLE);
                            playerView.requestMenuFocus();
                            savedScrollPosition = videoListRecycler.getSelectedPosition();
                            Drawable drawable = getFallbackDrawable();
                            anet.channel.b_2.a_2.a(playerContainer, drawable);

                            titleView.setHorizontallyScrolling(true);// 开始跑马灯
                        } else{
                            converted = super.dispatchKeyEvent(event);
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_UP://键按上，处理焦点快速转向播放按钮
                          // Up from the related row moves focus into the player menu.
                          if (relatedRecycler != null && relatedRecycler.hasFocus()) {
                              playerView.setMenuVisibility(View.VISIBLE);
                              playerView.requestMenuFocus();
                              Drawable drawable = getFallbackDrawable();
                              anet.channel.b_2.a_2.a(playerContainer, drawable);

                              titleView.setHorizontallyScrolling(true);// 开始跑马灯
                          }else{
                              converted = super.dispatchKeyEvent(event);
                          }
                        break;
                    default:
                        converted = super.dispatchKeyEvent(event);
                        break;
                }
                break;
            default:
                converted = super.dispatchKeyEvent(event);
                break;
        }

        return converted;
    }


    /**
     * 禁止相关推荐获取焦点
     */
    final void blockRelatedFocus() {
        // Blocks both the row and its children. allowRelatedFocus only restores child focusability
        // and leaves the row itself non-focusable.
        relatedRecycler.setFocusable(false);
        relatedRecycler.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /**
     * 放开相关推荐焦点
     */
    public final void allowRelatedFocus() {
        relatedRecycler.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
    }

}
