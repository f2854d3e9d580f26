/*
 * Runs a news playback screen with a column list, a news list for the chosen column, and a small
 * player window that can move to a full-screen container. On create it checks the player manager.
 * If the manager is not ready, it schedules init and shows a loading dialog. Otherwise the
 * presenter loads navigation, which comes back through showNavigation and then showNewsItems; the
 * first page builds the player in playVideo. Events from the bus pass selections to the presenter,
 * and a true boolean event tears everything down and restarts the check-and-load step.
 * playerController and playerView are created together in playVideo and cleared together in
 * releaseAll, so every user null-checks them.
 */
package com.tv.wellavex.ui.video.news;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.player.iqiyi.IqiyiPlayerManager;
import app.player.value.BooleanHolder;
import app.device.util.DateUtils;
import app.device.util.StringUtils2;
import app.zip.collection.CollectionUtils;
import app.event.EventBus;
import app.data.rx.RxTransformers;
import app.crypto.PlayStats;
import app.base.list.SingleItemAdapter;
import app.player3.BasePlayer;
import app.player3.IQiyiPlayer;
import app.player.setting.presenter.VideoPlaySettingDialog;
import app.detail.jump.JumpConfigBuilder;
import ui.video.newsplaydetail.NewsPlayDetailPresenterImpl;
import ui.video.newsplaydetail.NewsPlayDetailView;
import app.news.list.NewsItemAdapter;
import app.news.menu.NewsMenuAdapter;
import app.news.menu.NewsMenuHolder;
import app.util.DrawableFactory;
import app.util.view.BackgroundUtil;
import app.util.image.ImageLoader2;
import app.adapter.MultiTypeAdapter;
import app.event.EventStream;

import com.norlelor.sdk.player.IMediaPlayer;
import com.wellavex.provider.dal.net.http.entity.jump.JumpConfig;
import com.wellavex.provider.dal.net.http.entity.video.news.NewsItemEntity;
import com.wellavex.provider.dal.prefs.SpUtil;
import com.tv.wellavex.R;
import com.tv.wellavex.common.view.baseView.KSImageView;
import com.tv.wellavex.common.view.baseView.KSView;
import com.tv.wellavex.common.view.baseView.NoPaddingTextView;
import com.tv.wellavex.common.view.leanback.googlebase.VerticalGridView;
import com.tv.wellavex.statistics.StatisticsHttpManager;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.thirdplay.iqiyi.view.FullScreenView;
import com.tv.wellavex.ui.thirdplay.iqiyi.view.IQiyiPlayVideoView;
import com.tv.wellavex.ui.video.news.event.NewsVideoSelectEvent;
import com.tv.wellavex.ui.video.news.vm.NewsItemEntityVM;
import com.tv.wellavex.ui.video.news.vm.NewsItemRootEntityVM;
import com.tv.wellavex.ui.video.news.vm.NewsMenuEntityVM;
import com.tv.wellavex.ui.video.news.vm.NewsNavRootVM;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * 新闻详情页面
 */
public class NewsPlayDetailActivity extends BaseActivity implements NewsPlayDetailView {
    // 最左侧的栏目列表
    public VerticalGridView menuGrid;

    // 右边新闻列表
    public VerticalGridView episodeGrid;

    // 整体的背景图
    public KSImageView backgroundImage;

    // 播放窗口的封面图
    public KSImageView coverImage;

    // 小窗播放的容器
    public FrameLayout leftContainer;

    // 全屏播放的容器
    public FrameLayout rightContainer;

    // 播放窗口的边框View
    public KSView focusView;

    // 栏目列表的Adapter
    public MultiTypeAdapter<NewsMenuEntityVM> menuAdapter;

    // 新闻列表的Adapter
    public MultiTypeAdapter<NewsItemEntityVM> itemAdapter;

    // 当前所选的新闻id
    public String iqiyiId;

    // 播放的播放器
    public IQiyiPlayer playerController;
    // 播放的播放器
    public IQiyiPlayVideoView playerView;

    //跳转配置
    public JumpConfig jumpConfig;

    //清晰度设置控件
    public VideoPlaySettingDialog definitionDialog;

    //新闻选择事件的订阅
    public EventStream<NewsVideoSelectEvent> selectEventSubscription;

    //播放器状态事件订阅
    public EventStream<BooleanHolder> playEventSubscription;

    // 导航栏目列表
    public NewsNavRootVM navRootVM;

    // 当前选中的菜单Holder
    public NewsMenuHolder selectedMenuHolder;

    // 当前所选的新闻栏目id
    public int selectedMenuId;

    /**
     * Filled by the component injection in onCreate and attached to this view before any layout
     * exists; every data request and play-info conversion goes through it.
     */
    public NewsPlayDetailPresenterImpl presenter;
    /**
     * True from onPause until the next onResume, and reported to the presenter through isPaused.
     */
    public boolean paused = false;

    /**
     * 创建全屏播放容器并添加到界面
     */
    public final void addFullScreenView() {
        // A new full-screen container is built on each call; playVideo registers it as window 2 of
        // the player.
        rightContainer = new FullScreenView(this);
        contentContainer.addView(rightContainer);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to run first because attachView on the next line uses the injected
        // presenter field.
        createViewerComponent().inject(this);
        presenter.attachView(this);
        setContentView(R.layout.activity_news_play);
        if(getIntent() != null) {
            // This episode id picks the starting item in findPlayingIndex; if the extra is absent
            // the value stays null and the first item plays.
            iqiyiId = getIntent().getStringExtra("iqyid");
        }
        initViews();//初始化控件
        subscribeEvents();
        // If the player manager is not initialized, this only shows a loading dialog, and no
        // navigation request is made yet.
        checkPlayerAndLoad();
        // 重置统计里的数据
        PlayStats.reset();
        // Set after reset so that the reset does not clear the source type for this screen.
        PlayStats.sourceType = "3";
    }

    @Override
    public void onDestroy() {
        // Both bus streams are dropped so the bus no longer holds lambdas that reference this
        // activity.
        super.onDestroy();
        if(selectEventSubscription != null) {
            EventBus.getInstance().unsubscribe(NewsVideoSelectEvent.class, selectEventSubscription);
        }
        if(playEventSubscription != null) {
            EventBus.getInstance().unsubscribe(BooleanHolder.class, playEventSubscription);
        }
    }

    /**
     * 订阅事件，用于监听新闻选择事件，并且播放新闻
     */
    public final void subscribeEvents() {
        // Each selection event sends its items, with whatever navRootVM holds at that moment, to
        // the presenter; navRootVM is null until showNavigation has run.
        selectEventSubscription = EventBus.getInstance().subscribe(NewsVideoSelectEvent.class);
        selectEventSubscription
                .subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(event -> presenter.updatePlayingState(event.getNewsItemsVM(), navRootVM));


        // A boolean event triggers a full reload of the player and data, but only when its value
        // is true.
        playEventSubscription = EventBus.getInstance().subscribe(BooleanHolder.class);
        playEventSubscription
                .subscribeOn(RxTransformers.networkScheduler())
                .observeOn(RxTransformers.dbScheduler())
                .subscribe(event -> {
                    if(!event.getValue()) {
                        return;
                    }
                    // releaseAll sets playerController to null, which lets the reloaded first page
                    // pass the null check in showNewsItems so playVideo can build a new player.
                    releaseAll();
                    // 重新检查播放器并加载数据
                    checkPlayerAndLoad();
                });
    }

    /**
     * 查找列表中默认播放的位置
     * @param collection 列表
     */
    public final int findPlayingIndex(List<NewsItemEntityVM> collection) {
        // 从Intent传过来了字符串用于确定当前播放的位置
        if(!StringUtils2.isEmpty(iqiyiId) && !CollectionUtils.isEmpty(collection)) {
            // The first item whose episode id matches wins. For example, with ids a, b, c and
            // iqiyiId "b", the result is 1; with no match, an empty id or an empty list, the
            // result is 0.
            for(NewsItemEntityVM vm : collection) {
                if(StringUtils2.equalsSafe(vm.getModel().getIqyepid(), iqiyiId)) {
                    return collection.indexOf(vm);
                }
            }
        }

        // 其他的就直接干脆播放第一个
        return 0;
    }

    public final void initViews() {
        //新闻背景view
        backgroundImage = (KSImageView) findViewById(R.id.backgroundImage);
        //新闻日期
        NoPaddingTextView dateText = (NoPaddingTextView) findViewById(R.id.textDate);
        // The weekday and the time are written once here from the current clock, and nothing shown
        // refreshes them later.
        TextView timeText = (NoPaddingTextView) findViewById(R.id.textTime);
        Date rightNow = new Date();
        dateText.setText(DateUtils.getWeekdayName(rightNow));
        // The timestamp is passed as seconds in text form, from milliseconds divided by 1000 and
        // then concatenated to a string.
        timeText.setText(DateUtils.formatTimestamp("" + System.currentTimeMillis() / 1000));

        coverImage = (KSImageView) findViewById(R.id.image_cover);  //播放框的封面图用以过渡

        //左侧播放View的外边框
        focusView = (KSView) findViewById(R.id.playView_newsPlay);

        //左侧播放的容器View
        leftContainer = (FrameLayout) findViewById(R.id.leftContainer);

        episodeGrid = (VerticalGridView) findViewById(R.id.episodeGrid_newsPlay);
        //设置间隔为150
        episodeGrid.setInterval(150);

        //获取到左侧导航栏目
        menuGrid = (VerticalGridView) findViewById(R.id.menuGrid_newsPlay);
        //设置间隔为150
        menuGrid.setInterval(150);

        // The activity handles both listeners: focus swaps the frame drawable and a click switches
        // playback to full screen.
        focusView.setOnFocusChangeListener(this); //设置焦点转换的监听
        focusView.setOnClickListener(this);       //设置点击的监听

        //栏目控制类配置
        menuAdapter = new MultiTypeAdapter<>();
        //所有的item都映射到-214340
        menuAdapter.setTypeMapper(v -> -214340);
        //将item填充器注册到adapter中
        menuAdapter.registerFactory(-214340, new NewsMenuAdapter(this, menuAdapter, this));
        // The grid gets the wrapped adapter, while the attach listener ties the inner adapter to
        // the same grid.
        SingleItemAdapter wrapped = SingleItemAdapter.of(menuAdapter);
        menuAdapter.registerAttachListener(menuGrid);
        menuGrid.setAdapter(wrapped);

        //新闻列表的adapter
        itemAdapter = new MultiTypeAdapter<>();
        // Every news row maps to the same type key, so the single registered factory builds all
        // rows, as in the column list.
        itemAdapter.setTypeMapper(v -> -214340);
        itemAdapter.registerFactory(-214340, new NewsItemAdapter(this, itemAdapter));
        SingleItemAdapter wrappedItem = SingleItemAdapter.of(itemAdapter);
        itemAdapter.registerAttachListener(episodeGrid);
        episodeGrid.setAdapter(wrappedItem);

        //监听VerticalGridView(栏目列表)某一个item获取到焦点时的回调
        menuGrid.setOnChildViewHolderSelectedListener((vGridView, holder, position, subposition) -> {

            //如果选中的item的hold与上次相同直接返回
            if(selectedMenuHolder == holder) {
                // If focus lands on the holder that is already selected, nothing changes.
                return;
            }

            //将上一个holder的选中状态更新了
            if(selectedMenuHolder != null) {
                // Only one column holder carries the select flag at a time, so the previous one is
                // cleared before the new one is marked.
                selectedMenuHolder.setSelectFlag(false);
            }

            //记录当前点击的holder并更新为选中状态
            selectedMenuHolder = (NewsMenuHolder) holder;
            selectedMenuHolder.setSelectFlag(true);

            //获取点击的item，通过item获取新闻列表

            NewsMenuEntityVM newsMenuEntityVM = CollectionUtils.getOrDefault(menuAdapter.getItems(), position, null);
            // getOrDefault gives null for a position outside the item list, and that case is
            // ignored.
            if(newsMenuEntityVM == null) return;

            //如果当前的菜单的id和点击id一致，就不用重复的请求数据了
            if(StringUtils2.equalsSafe(selectedMenuId, newsMenuEntityVM.getModel().getId())) {
                // The check compares column ids rather than holders, so focus that comes back to
                // the column already shown does not reload it.
                return;
            }
            selectedMenuId = newsMenuEntityVM.getModel().getId();
            //如果当前栏目列表的新闻列表为空就请求最新的数据，否则展示对应的数据
            if(CollectionUtils.isEmpty(newsMenuEntityVM.getItemVMList())) {
                //当新闻列表获取数据的时候，重置列表定位到播放位置
                episodeGrid.setSelectedPosition(0);
                // An empty cache requests page 1 with 20 items, and the result arrives in
                // showNewsItems.
                presenter.loadNewsContent(1, 20, newsMenuEntityVM.getModel().getId());
            } else {
                //本地直接获取上次请求的列表的定位位置来设置
                episodeGrid.setSelectedPosition(newsMenuEntityVM.getPlayingItemPosition());
                // A column that was loaded before shows its cached list and jumps to its
                // remembered playing row without a request.
                itemAdapter.setItems(newsMenuEntityVM.getItemVMList());
                itemAdapter.notifyDataSetChanged();
            }
        });

        //新闻列表(右边列表)选中项变化时，选中倒数第5个的时候，就请求新的数据进行填充
        episodeGrid.setOnChildViewHolderSelectedListener((vGridView, holder, position, subposition) -> {
            //获取当前选中的item
            int selectedIndex = subposition;
            if(selectedIndex >= menuAdapter.getItemCount()) return;

            //获取当前选中的栏目的列表元数据
            NewsMenuEntityVM vm = menuAdapter.getItem(menuGrid.getSelectedPosition());
            if(vm == null) return;

            // 预加载数据
            if(itemAdapter.getItemCount() - position == 5) {
                if(vm.getNowPage() < vm.getTotalPage()) {
                    // The next page is fetched when exactly five rows remain below the selection.
                    // For example, with 20 rows, position 15 gives 5, and if nowPage is 1 of 3
                    // this requests page 2 with the column's page size.
                    presenter.loadNewsContent(vm.getNowPage() + 1, vm.getPageSize(), vm.getModel().getId());
                }
            }
        });
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The player sees each key first, and if it consumes the key the default dispatch is
        // skipped.
        boolean result = false;

        if(playerController != null) {
            result = playerController.handleKeyEvent(event);
        }

        if(result && event.getAction() == KeyEvent.ACTION_UP) {
            event.getRepeatCount();
        }

        // 处理播放/暂停键
        if(event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE) {
            if(playerController == null) {
                // Without a player, play/pause falls back to the default dispatch.
                return result || super.dispatchKeyEvent(event);
            }
            // On key-up, play/pause wakes a paused player or puts a playing one to sleep; a player
            // in neither state is left alone.
            if(playerController.getPlayer().isPaused()) {
                playerController.wakeUp();
            } else if(playerController.getPlayer().isPlaying()) {
                playerController.enterSleep();
            }
        }

        return  result || super.dispatchKeyEvent(event);
    }

    @Override
    public void finish() {
        // Frees the player, both containers and the settings dialog before the activity closes.
        releaseAll();
        if(playerController != null) {
            playerController.releasePlayer();
        }
        if(playerView != null) {
            playerView.release();
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // Back works normally unless a play record exists with progress 2.
        if(!(playerController != null && playerController.getPlayRecord() != null)
                || playerController.getPlayRecord().progress != 2) {
            super.onBackPressed();
        } else {
            IMediaPlayer player = playerController.getPlayer();
            if(player != null && player.isPaused()) {
                playerView.togglePlayPause();
                // In that state a paused player is toggled first; if it is still not playing after
                // the toggle, back proceeds as usual.
                if(!playerController.getPlayer().isPlaying()) {
                    super.onBackPressed();
                }
            } else {
                // A player that is not paused is moved to window 1, the left container registered
                // in playVideo, and the screen stays open.
                playerController.onWindowChange(1);
            }
        }
    }

    public boolean onViewKey(View v, int keyCode, KeyEvent event) {
        return false;
    }

    public boolean canGoBack() {
        return false;
    }

    @Override
    public boolean canShowScreenSaver() {
        // The screensaver is disabled on this screen.
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the player frame reacts to clicks here.
        if(v.getId() == R.id.playView_newsPlay) {
            enterFullScreen();
        }
    }

    /**
     * 切换到全屏播放
     */
    public void enterFullScreen() {
        if(playerController != null) {
            if(playerController.getPlayRecord() != null) {
                int old = playerController.getPlayRecord().progress;
                if(playerView != null) {
                    if(contentContainer != null) {
                        // Before the switch, the view that holds focus inside the content
                        // container is recorded on the player view.
                        playerView.setLastFocusedView(contentContainer.findFocus());
                    }
                }
                // Window 2 is the full-screen container registered in playVideo; nothing happens
                // until a play record exists.
                playerController.onWindowChange(2);
            }
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(v.getId() == R.id.playView_newsPlay) {
            if(hasFocus) {
                // The focused frame gets a white stroke drawable, and the unfocused frame goes
                // back to the rotate_frame drawable.
                BackgroundUtil.setBackground(focusView, DrawableFactory.createWhiteStrokeDrawable(this));
            } else {
                BackgroundUtil.setBackground(focusView, R.drawable.rotate_frame);
            }
        }
    }

    public IQiyiPlayer getPlayerController() {
        return playerController;
    }

    public IQiyiPlayVideoView getPlayVideoView() {
        return playerView;
    }

    @Override
    public void onPause() {
        super.onPause();

        paused = true;
        if(playerController != null) {
            // Playback is put to sleep rather than released, so the same player can continue after
            // onResume.
            playerController.enterSleep();
        }

        // 停止播放的记录
        StatisticsHttpManager.getInstance().onPlayPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        paused = false;
        if(playerView != null) {
            // Loading is rescheduled through the presenter only when a player view exists; before
            // the first playVideo, resume does nothing extra.
            presenter.scheduleLoading();
        }
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    /** The player's item keys go to the default handling, as on the detail pages. */
    public boolean onItemKey(View view, int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void showLoading() {
        // A pending jump that the player view handles replaces the wake-up step.
        if(playerView != null && playerView.playPendingJump()) {
            return;
        }
        // The player is woken only while its surface view is visible.
        if(playerController != null && playerController.getSurfaceView() != null && playerController.getSurfaceView().getVisibility() == View.VISIBLE) {
            playerController.wakeUp();
        }
    }

    @Override
    public void onItemClick(NewsMenuEntityVM newsMenuEntityVM) {
        if(newsMenuEntityVM == null) return;
        //如果当前的菜单的id和点击id一致，就不用重复的请求数据了
        if(StringUtils2.equalsSafe(selectedMenuId, newsMenuEntityVM.getModel().getId())) {
            return;
        }
        selectedMenuId = newsMenuEntityVM.getModel().getId();
        //如果当前栏目列表的新闻列表为空就请求最新的数据，否则展示对应的数据
        if(CollectionUtils.isEmpty(newsMenuEntityVM.getItemVMList())) {
            //当新闻列表获取数据的时候，重置列表定位到播放位置
            episodeGrid.setSelectedPosition(0);
            presenter.loadNewsContent(1, 20, newsMenuEntityVM.getModel().getId());
        } else {
            //本地直接获取上次请求的列表的定位位置来设置
            episodeGrid.setSelectedPosition(newsMenuEntityVM.getPlayingItemPosition());
            itemAdapter.setItems(newsMenuEntityVM.getItemVMList());
            itemAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 显示新闻栏目导航框
     */
    @Override
    public void showNavigation(NewsNavRootVM newsNavRootVM) {
        // A null navigation result leaves the screen unchanged.
        if(newsNavRootVM == null) return;
        //设置背景
        ImageLoader2.getInstance().displayImage(newsNavRootVM.getModel().getBgUrl(), backgroundImage, R.drawable.movie_play_page_default_bg);
        navRootVM = newsNavRootVM;

        // 默认将第一个栏目标记为播放中
        newsNavRootVM.getMenuVMList().get(0).setPlaying(true);
        menuAdapter.setItems(newsNavRootVM.getMenuVMList());
        menuAdapter.notifyDataSetChanged();
        menuGrid.requestFocus();
    }

    /**
     * 显示新闻列表
     */
    @Override
    public void showNewsItems(NewsItemRootEntityVM newsItemRootEntityVM, int menuId) {
        // navRootVM must already be set by showNavigation; each page is stored into it before the
        // list is shown.
        navRootVM.setNewsItemList(newsItemRootEntityVM);
        // 第一页数据且还没有播放器时，定位并播放对应的新闻
        if(newsItemRootEntityVM.getModel().getNowPage() == 1 && playerController == null) {
            // 定位到正确的播放位置
            int episodeIndex = findPlayingIndex(newsItemRootEntityVM.getItemVMList());
            episodeGrid.setSelectedPosition(episodeIndex);
            focusView.setFocusable(true);
            // If no item exists at the chosen index, the method returns here and the adapter
            // update below is skipped.
            NewsItemEntityVM entityVM = CollectionUtils.getOrDefault(newsItemRootEntityVM.getItemVMList(), episodeIndex, null);
            if(entityVM == null) {
                return;
            }
            playVideo(entityVM.getModel(), newsItemRootEntityVM);
            // The item is marked as playing after playback starts.
            entityVM.setPlaying(true);  // 当前item设置选中
        }
        // 正在播放的栏目加载了更多数据时，更新播放列表
        if(navRootVM.getPlayingNavId() == menuId && newsItemRootEntityVM.getModel().getNowPage() > 1) {
            if(playerView != null) {
                playerView.setBatchPlayInfoList(presenter.toPlayInfos(navRootVM.getPlayingNewsItemList(newsItemRootEntityVM)));
            }
        }
        // The adapter shows the list that navRootVM returns for this page's column.
        itemAdapter.setItems(navRootVM.getPlayingNewsItemList(newsItemRootEntityVM));
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * 设置当前正在播放的栏目列表数据、UI
     */
    @Override
    public void showPlayingItems(List<NewsItemEntityVM> itemEntityVMS, NewsItemEntityVM sourceItemVM, boolean sourcePlay) {
        if(!sourcePlay) {
            // When the change did not come from the player itself, the player's play list is
            // replaced with the given items.
            playerView.setBatchPlayInfoList(presenter.toPlayInfos(itemEntityVMS));
        }
        //当前选中的栏目与该新闻所属栏目一致时才定位
        NewsMenuEntityVM menuEntityVM = CollectionUtils.getOrDefault(menuAdapter.getItems(), menuGrid.getSelectedPosition(), null);
        if(menuEntityVM != null) {
            // The news list is moved only when the column on screen owns the source item;
            // otherwise the user's current view is kept.
            if(StringUtils2.equalsSafe(menuEntityVM.getModel().getId(), sourceItemVM.getNavId())) {
                episodeGrid.setSelectedPosition(itemEntityVMS.indexOf(sourceItemVM));
            }
        }
        // Both adapters are refreshed so the playing markers on columns and items redraw.
        menuAdapter.notifyDataSetChanged();
        itemAdapter.notifyItemsChanged();
    }

    /**
     * 进行检查，并且播放对应的新闻
     * @param itemEntity 节点对象
     */
    public final void playVideo(NewsItemEntity itemEntity, NewsItemRootEntityVM item) {
        // Playback needs the player manager to be initialized; otherwise a toast is shown and
        // nothing is built.
        if(!IqiyiPlayerManager.getInstance().isInitialized()) {
            showToast("播放器正在初始化，请退出后重试");
            return;
        }
        // 已经有播放器时不再重复创建
        if(playerController != null) {
            return;
        }
        // 添加全屏播放容器
        addFullScreenView();
        //转化成跳转数据类
        jumpConfig = JumpConfigBuilder.buildNewsJump(itemEntity);
        //播放配置
        playerView = new IQiyiPlayVideoView(this);
        playerView.setIsShortVideo(true);
        // The whole page is handed over as the player's play list, not just the chosen item.
        playerView.setBatchPlayInfoList(presenter.toPlayInfos(item.getItemVMList()));
        playerView.setSmallProgressShow(true);
        playerView.setVideoName(itemEntity.getTitle());
        playerView.setListener(this);
        //播放器控制类
        playerController = new IQiyiPlayer(playerView);
        playerController.setTitle("BestvDB_click_news");
        List<Integer> ids = new ArrayList<>();
        ids.add(3304);
        playerController.onAdEvent(ids);
        // The controller and the view are wired both ways: the view listens to the controller, and
        // the view is given the controller.
        playerController.setListener(playerView);
        playerView.setIQiyiPlayer(playerController);
        // The window ids matter: 1 is the small left container and 2 is the full-screen container,
        // and onWindowChange selects between them by these ids.
        playerController.addWindow(new BasePlayer.PlayWindow(leftContainer, 1));
        playerController.addWindow(new BasePlayer.PlayWindow(rightContainer, 2));
        // Skipping intros and outros follows the saved preference and defaults to true when it was
        // never set.
        playerController.setSkipHeadAndTail(SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_VIDEO_PLAY_SETTING_SKIP_HEADER_TAILER, true));
        playerView.setCoverFromImageView(coverImage);
        playerView.setCoverUrl();//设置封面url用于加载
        // 播放节目
        playerController.startPlayback(jumpConfig);
        // Each playback start gets a new statistics session id before the start is reported.
        PlayStats.sessionId = UUID.randomUUID().toString();
        StatisticsHttpManager.getInstance().reportPlayStart();
    }

    //释放播放器及相关资源
    public final void releaseAll() {
        // The manager's player is released first, then the controller's surface and player, and
        // after that the containers are emptied.
        releasePlayerManager();//释放播放器
        if(playerController != null) {
            playerController.releaseSurface();
            playerController.releasePlayer();
        }
        if(leftContainer != null) {
            (leftContainer).removeAllViews();
        }
        if(rightContainer != null) {
            (rightContainer).removeAllViews();
        }
        // Both fields are nulled so that playVideo and the other null checks treat the screen as
        // having no player.
        playerController = null;
        if(playerView != null) {
            playerView.release();
            playerView = null;
        }
        jumpConfig = null;
        // The dialog's subscriptions are ended before it is dismissed and dropped, so the next
        // open creates a new one.
        if(definitionDialog != null) {
            definitionDialog.unsubscribeEvents();
            definitionDialog.dismiss();
            definitionDialog = null;
        }
    }

    //播放器销毁
    public final void releasePlayerManager() {
        IqiyiPlayerManager.getInstance().releasePlayer();
    }

    /**
     * 检查当前的播放器是否已初始化，已初始化就直接请求后台数据
     */
    public final void checkPlayerAndLoad() {
        // Without an initialized manager, this only schedules init and shows a loading dialog, and
        // returns without requesting navigation.
        if(!IqiyiPlayerManager.getInstance().isInitialized()) {
            // 初始化播放管理器
            IqiyiPlayerManager.getInstance().scheduleInit();
            // 等待播放器初始化
            showLoadingDialog("");
            return;
        }
        // 请求菜单的导航数据
        presenter.loadNavigation();
    }

    @Override
    public void release() {
        // One dialog instance serves both definition and recommend modes. releaseAll ends its
        // subscriptions, dismisses it and drops it.
        if(definitionDialog == null) {
            // The shared dialog is created lazily with mode 1 and opened on the definition tab.
            definitionDialog = new VideoPlaySettingDialog(this, 1);
        }
        definitionDialog.setCurrentTab("definition");
        definitionDialog.show();
    }

    @Override
    public void showRecommendSetting() {
        if(definitionDialog == null) {
            // The same shared dialog is opened on the recommend tab.
            definitionDialog = new VideoPlaySettingDialog(this, 1);
        }
        definitionDialog.setCurrentTab("recommend");
        definitionDialog.show();
    }
}
