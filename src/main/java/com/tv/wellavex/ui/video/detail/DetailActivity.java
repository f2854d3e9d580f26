/*
 * Shows a video's detail page and coordinates several asynchronous loads from the injected
 * presenter. initPage loads danmu first. showDanmu then requests the detail data and player items,
 * and renderIfReady waits until both the detail flag and the player flag are set. Only then does
 * it fill the adapter, show a retry view, or show a not-found view. Package-change and download
 * observers route install and download updates to the matching PlayerItemPresenter by package
 * name. An anthology list either plays directly through VideoActivity, opens a chooser dialog, or
 * goes to payment; the anthology list and index fields are shared by those paths.
 */
package com.tv.wellavex.ui.video.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.dalvino.downloader.DownloadManager;
import com.dalvino.downloader.entities.DownloadEntry;
import com.dalvino.downloader.entities.DownloadStatus;
import com.dalvino.downloader.notify.DataWatcher;
import com.j256.ormlite.dao.Dao;
import com.wellavex.provider.bll.interactor.comb.video.detail.DetailDataComb;
import com.wellavex.provider.dal.net.http.entity.AnthologyEntity;
import com.wellavex.provider.dal.net.http.entity.home.HomeItemEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DanmuEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailEpisodeEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.DetailRecommendEntity;
import com.wellavex.provider.dal.net.http.entity.video.detail.PlayerItemDetailEntity;
import com.tv.wellavex.R;
import com.tv.wellavex.TV_application;
import com.tv.wellavex.bean.AnthologyRecord;
import com.tv.wellavex.bean.PackageModel;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.common.view.NoNetView;
import com.tv.wellavex.common.view.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.ui.base.event.BaseHeadFocusEvent;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;
import com.tv.wellavex.ui.video.detail.view.DanmuRecyclerView;
import com.tv.wellavex.ui.video.detail.view.DetailHeaderView;
import com.tv.wellavex.ui.video.detail.vm.PlayerItemDetailDataVM;
import com.tv.wellavex.ui.video.playvideo.VideoActivity;
import com.tv.wellavex.utils.appUtil.PackageUtil;

import app.ui.pay.dialog.VideoPayDialog;
import app.video.detail.DetailView;
import app.detail.plot.AnthologyDialog;
import app.detail.plot.HorizontalListDialog;
import app.detail.plot.ActorDetailDialog;
import app.detail.plot.PlotIntroDialog;
import app.detail.callback.EpisodeSelectListener;
import app.detail.player.PlayerItemPresenter;
import app.video.detail.di.DetailDataPresenter;
import app.video.detail.adapter.DetailAdapter;
import com.tv.wellavex.database.WellavexDatabase;
import app.db2.PlayerVisitDao;
import app.packagewatch.PackageChangeNotifier;
import app.install.InstallManager;
import app.common.track.StatsTracker;
import app.common.track.VideoClickTracker;
import app.video.payment.PaymentVideoView;
import app.util.AppLauncher;
import app.util.ToastUtils;
import app.util.ChannelUtils;
import app.util.PayLauncher;
import app.util.ResourceUtil;
import app.autosize.ScaleFacade;

import app.event.EventBus;

import io.reactivex.Flowable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

public class DetailActivity extends BaseActivity implements
        DetailView,
        PaymentVideoView,
        VideoPayDialog.PayDialogListener,
        DetailHeaderView.UserClickListener,
        EpisodeSelectListener,
        PlayerItemPresenter.PlayerActionCallback,
        AnthologyDialog.OnAnthologyClickListener,
        Observer {

    /**
     * Injected in onCreate by createViewerComponent().inject(this). Every data request on this
     * page goes through it, so nothing may use it before injection.
     */
    public DetailDataPresenter presenter39;
    public DetailAdapter adapter;
    public RelativeLayout rootLayout;
    public DalsariaRecyclerView recyclerView;
    public HorizontalListDialog popupDialog;
    public String videoId;
    public DetailDataComb detailData;
    public List<PlayerItemPresenter> detailItems;
    public List<AnthologyEntity> anthologies;
    /**
     * Index into anthologies, shared by playAnthology and purchaseAnthology. It is set by a dialog
     * click, by showAnthology for a single entry, or by purchaseAnthology.
     */
    public int anthologyIndex;
    public String tjPageId;//推荐位置
    public String playPayType = "";//付费类型
    public NoNetView noNetView;
    /**
     * Chooses what a click on noNetView does: true finishes the page, false resets both load flags
     * and reloads detail and player items.
     */
    public boolean exitOnNoNet = true;
    public List<PlayerItemDetailEntity> playerItems;
    /**
     * detailLoaded and playerLoaded together gate renderIfReady. Each callback sets one flag, and
     * the page renders only after both are true.
     */
    public boolean detailLoaded;
    public boolean playerLoaded;
    /**
     * While true, downloadWatcher drops completed-download notifications.
     */
    public boolean paused;
    /**
     * Intent extra 'type', -1 when absent. The value 5 auto-opens the built-in player of the first
     * item after rendering.
     */
    public int videoType;
    public ActorDetailDialog searchDialog;
    /**
     * Package most recently seen installed by update; kept across recreation through
     * onSaveInstanceState and onRestoreInstanceState.
     */
    public String installedPackage = "";
    public WellavexDatabase dbHelper;

    /**
     * Sets only the 'id' and 'play_pay_type' extras, so when the page is launched this way
     * readIntent falls back to a null tj_pgid, type -1 and isFavorite false.
     */
    public static void start(Context context, String videoId, String playPayType) {
        Intent intent = new Intent(context, DetailActivity.class);
        intent.putExtra("id", videoId);
        intent.putExtra("play_pay_type", playPayType);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Injection must come before the presenter call on the next line.
        createViewerComponent().inject(this);
        presenter39.onRadioItemSelected(this);
        // Every head-focus event moves focus to the title view's search; the subscription is
        // removed in onDestroy.
        headFocusSubscriber = EventBus.getInstance().register(BaseHeadFocusEvent.class);
        headFocusSubscriber.doOnNext(evt -> {
            titleView.focusSearch();
        }).subscribe();
        initPage();
    }

    @Override
    public boolean hasTitleBar() {
        return true;
    }

    public final void initAdapter() {
        adapter = new DetailAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setHeaderListener(this);
    }

    /**
     * Order matters: initViews creates recyclerView and noNetView, which readIntent and
     * bindListeners use, and initAdapter runs before bindListeners so the actor listener can
     * attach.
     */
    public final void initPage() {
        setTitleVisible(false);

        initViews();

        readIntent();

        initAdapter();

        bindListeners();

        PackageChangeNotifier.getInstance().addObserver(this);
        dbHelper = new WellavexDatabase(getApplicationContext());
        // If the DAO cannot be created, recordDao stays null. onStart then skips its resume
        // labels, and AnthologyDialog receives null.
        try {
            recordDao = dbHelper.getDao(AnthologyRecord.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        StatsTracker.getInstance().trackEvent("click_detail");

        // The returned id is kept for every later loadPlayerItems call.
        sessionId = presenter39.getInstalledAppIds(new PlayerVisitDao(this), this);
        // Starts the load chain: showDanmu issues the detail and player-item requests once danmu
        // arrives.
        presenter39.loadDanmu(videoId);
        showLoading();
        DownloadManager.getInstance(TV_application.getInstance()).addObserver(downloadWatcher);
    }

    public final void bindListeners() {
        if (null != adapter)
            adapter.setActorsListener(this::reportPlay);
        // The retry path clears both flags before reloading, so renderIfReady waits for fresh
        // results.
        noNetView.setOnNoNetClickListener(() -> {
            if (exitOnNoNet) {
                finish();
            } else {
                playerLoaded = detailLoaded = false;
                noNetView.hide();
                showLoading();
                presenter39.loadDetail(videoId, playPayType);
                presenter39.loadPlayerItems(videoId, playPayType, sessionId);
            }
        });
    }

    /**
     * Called by the adapter's actor listener with an actor name; it uses the loaded detail's cid,
     * so detailData must already be set.
     */
    public final void reportPlay(String name) {
        presenter39.loadActorMovies(name, detailData.getInfo().getCid());
    }

    public Flowable<BaseHeadFocusEvent> headFocusSubscriber;

    public final void readIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }

        videoId = intent.getStringExtra("id");
        intent.getBooleanExtra("bootRecommended", false);
        tjPageId = intent.getStringExtra("tj_pgid");
        intent.getStringExtra("from_ad");
        videoType = intent.getIntExtra("type", -1);
        playPayType = intent.getStringExtra("play_pay_type");
        favorite = intent.getBooleanExtra("isFavorite", false);
        boolean folded = ResourceUtil.getCachedFlag();
        // When the cached flag is set, the list gets a bottom padding of 10 scaled vertical units.
        if (folded) {
            recyclerView.setPadding(0, 0, 0, ScaleFacade.scaleVertical(10));
        }
    }

    @Override
    public void onPlayStarted() {
        // Requests the anthology for the current aid, which needs detailData loaded.
        presenter39.loadAnthology(DetailActivity.class.getSimpleName(), detailData.getInfo().getAid());
    }

    public boolean favorite;

    public final void initViews() {
        rootLayout = findViewById(R.id.rtl_rootlayout);
        recyclerView = findViewById(R.id.rv_grid);
        recyclerView.setupLayoutManager(this);
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        recyclerView.setInterval(150);
        showLoading();
        // Created here but attached to rootLayout only when renderIfReady has nothing to show.
        noNetView = new NoNetView(this);
    }

    @Override
    public void showRecommends(List<DetailRecommendEntity> recommendList) {
        if (null != adapter) {
            adapter.setRecommends(recommendList);
            adapter.setActors(detailData);
        }
    }

    public void showLoading() {
        showLoading("");
    }

    @Override
    public void hideLoading() {
        // Marks the player side as finished without changing playerItems.
        playerLoaded = true;
        renderIfReady();
    }

    /**
     * Does nothing until both flags are set. Then null detail and null player items show the retry
     * view. Non-empty player items with a detail status of null or '1' fill the adapter and
     * return. Any other mix, such as status '0' or an empty player list, shows the not-found
     * message whose button exits. scheduleLoad runs in each of these cases.
     */
    public final void renderIfReady() {
        if (detailLoaded && playerLoaded) {
            scheduleLoad();
            if (detailData == null && playerItems == null) {
                exitOnNoNet = false;
                noNetView.attachToParent(rootLayout);
                setTitleVisible(true);
            } else {
                if (playerItems != null && !playerItems.isEmpty()) {
                    if (detailData != null && (detailData.getInfo().getStatus() == null || "1".equals(detailData.getInfo().getStatus()))) {
                        presenter39.reportRecommend(tjPageId, videoId, detailData.getInfo().getCid());

                        // Builds one presenter per player entry; onStart, updatePackageState and
                        // downloadWatcher later walk this list.
                        detailItems = presenter39.buildMovieItems(this, playerItems, detailData.getInfo(), tjPageId, detailData.getInfo().getTitle());
                        if (ChannelUtils.supportsFavorite()) {
                            // Channels that support favorites also get the favorite state read
                            // from the intent.
                            adapter.setDataWithCollect(detailData, detailItems, favorite);
                        } else {
                            adapter.setData(detailData, detailItems);
                        }
                        setTitleVisible(true);
                        presenter39.loadHome();
                        presenter39.loadRecommend(videoId);
                        if (videoType == 5) {
                            detailItems.get(0).openBuiltInPlayer();
                        }
                        return;
                    }
                }
                exitOnNoNet = true;
                noNetView.setContent("影片不存在或已下线，去看看其他影片吧", "返回");
                noNetView.attachToParent(rootLayout);
            }
        }
    }


    @Override
    public void showDetailData(DetailDataComb data) {
        detailLoaded = true;
        detailData = data;
        renderIfReady();
    }

    @Override
    public void showLoadingState() {
        // Counts as detail completion while leaving detailData as it was.
        detailLoaded = true;
        renderIfReady();
    }

    @Override
    public void showAdItem(HomeItemEntity itemEntity) {
        if (adapter != null)
            adapter.setAdItem(itemEntity);
    }

    @Override
    public void hideAdItem() {
        // Also completes the player side, the same way hideLoading does.
        playerLoaded = true;
        renderIfReady();
    }

    public void scheduleLoad() {
        // Dismisses loading 500 ms later on the UI thread. It may be scheduled more than once, for
        // example by renderIfReady and by showRecommendError.
        rootLayout.postDelayed(() -> dismissLoading(), 500L);
    }

    @Override
    public void showPlayerItems(List<PlayerItemDetailEntity> entities) {
        playerLoaded = true;
        playerItems = entities;
        renderIfReady();
    }

    @Override
    public void showRecommendError(Exception e) {
        // Even without recommendations, the actors row is filled from detailData.
        adapter.setActors(detailData);
        scheduleLoad();
    }

    @Override
    public void showDetailError(Exception e) {
        // A detail error also counts as completion of the detail side.
        detailLoaded = true;
        renderIfReady();
    }

    @Override
    public void showDanmu(List<DanmuEntity> list) {
        if (list != null) {
            list.size();
        }
        // The list may be null and is passed to the adapter as it is. The detail and player loads
        // start only from here.
        adapter.setDanmu(list);
        presenter39.loadDetail(videoId, playPayType);
        presenter39.loadPlayerItems(videoId, playPayType, sessionId);
    }

    @Override
    public void onLinkRequested(String content) {
        // Indents the text with 8 leading spaces, so 'abc' is shown as eight spaces followed by
        // 'abc', in a plot dialog over a blurred background.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            sb.append(" ");
        }
        sb.append(content);
        StatsTracker.getInstance().trackEvent("click_detail_moreinfo");
        PlotIntroDialog dialog = new PlotIntroDialog(this, "", sb.toString());
        dialog.startBlur(DetailActivity.this);
        dialog.show();
    }

    @Override
    public void onEpisodeSelected(DetailEpisodeEntity info, PlayerItemDetailDataVM vm) {
        // A null episode is ignored. Otherwise the click is tracked and the episode's uuid is
        // handed to the third-party app named by the item's package.
        if (null != info) {
            VideoClickTracker.startDetailVideo(vm.getAid(), vm.getModel().getTitle(), vm.getModel().getType());
            AppLauncher.launchThirdPartyApp(this, vm.getModel().getInfo().getPackname(), info.getUuid(), vm.getAid(), vm.getModel().getTitle(), vm.getImg(), true, vm.getModel().getType());
        }
    }

    @Override
    public void onAnthologyClick(int position) {
        anthologyIndex = position;
        playAnthology();
    }

    @Override
    public void onDestroy() {
        // Unregisters the download, package and event observers, closes the database and dialogs,
        // then drops the list and adapter references.
        if (null != downloadWatcher)
            DownloadManager.getInstance(this).removeObserver(downloadWatcher);
        if (dbHelper != null)
            dbHelper.close();
        PackageChangeNotifier.getInstance().deleteObserver(this);
        if (popupDialog != null && popupDialog.isShowing())
            popupDialog.dismiss();

        if (searchDialog != null && searchDialog.isShowing())
            searchDialog.dismiss();

        if (headFocusSubscriber != null) {
            EventBus.getInstance().unregister(BaseHeadFocusEvent.class, headFocusSubscriber);
            headFocusSubscriber = null;
        }

        recyclerView = null;
        adapter = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Setting paused makes downloadWatcher skip completed entries until onResume clears it.
        paused = true;
        InstallManager.getInstance().savePauseData();
        super.onPause();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        installedPackage = savedInstanceState.getString("isInstalledPackageName");
    }

    @Override
    public void onResume() {
        paused = false;
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("isInstalledPackageName", installedPackage);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Refreshes labels each time the page becomes visible, for example after returning from
        // VideoActivity. It needs detailItems from a finished render and a working recordDao.
        if (detailItems != null && recordDao != null) {
            io.reactivex.Observable.fromIterable(detailItems)
                    .filter(item -> item.getPlayerItemDetail().getType() == 0)
                    .forEach(item -> {
                        // The query uses the page's aid, so every type-0 item gets the same
                        // answer: any stored record shows the resume label, and none shows the
                        // item's own anthology message.
                        List<AnthologyRecord> recordList = recordDao.queryBuilder().where().eq("aid", detailData.getInfo().getAid()).query();
                        if (recordList.size() > 0) {
                            item.notifyMessage("续播");
                        } else {
                            item.notifyMessage(item.getViewModel().getAnthologyMsg());
                        }
                    });
        }
    }

    @Override
    public void showAnthology(List<AnthologyEntity> entities) {
        // Null or empty lists are ignored. One entry plays at index 0 at once; several open
        // AnthologyDialog, whose click returns through onAnthologyClick.
        if (entities == null || entities.isEmpty())
            return;
        anthologies = entities;
        if (entities.size() == 1) {
            anthologyIndex = 0;
            playAnthology();
        } else if (entities.size() > 1) {
            AnthologyDialog dialog = new AnthologyDialog(DetailActivity.this, R.style.custom_dialog, entities, recordDao);
            dialog.setListener(DetailActivity.this);
            dialog.show();
        }
    }

    public final void playAnthology() {
        VideoActivity.start(this, anthologies, anthologyIndex);
    }

    @Override
    public void onSearchResult(String key, ArrayList<SearchDataBean> data) {
        // An empty result shows a toast. The first result builds the dialog, whose item callback
        // clears and dismisses it; later results reuse the same dialog with new items and a new
        // title.
        if (data.isEmpty()) {
            ToastUtils.showToastRes(R.string.dialog_network_func_limited);
            return;
        }
        try {
            if (searchDialog == null) {
                searchDialog = new ActorDetailDialog(this, data, (view, infoDialog) -> {
                    if (searchDialog != null && searchDialog.isShowing()) {
                        searchDialog.setItems(null);
                        searchDialog.dismiss();
                    }
                });
                searchDialog.setTitle(key);
                searchDialog.show();
                searchDialog.startBlur(this);
            } else {
                searchDialog.setItems(data);
                searchDialog.setTitle(key);
                searchDialog.show();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onPay(String id) {
        // Buys the anthology entry at the current anthologyIndex, using the id from the pay
        // dialog.
        purchaseAnthology(anthologies, anthologyIndex, id);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onPaymentInfo(PaymentVideoInfo info, boolean enabled, String msg) {
    }

    @Override
    public void onPaymentError(Throwable e) {
        onError(e);
    }

    public final void purchaseAnthology(List<AnthologyEntity> entities, int pos, String id) {
        // Returns without effect for an empty id, a missing or empty list, or an index of -1 or
        // past the end.
        if (TextUtils.isEmpty(id) || entities == null || entities.isEmpty() || pos >= entities.size() || pos == -1) {
            return;
        }

        anthologies = entities;
        anthologyIndex = pos;

        AnthologyEntity data = entities.get(pos);

        if (data == null || data.goods == null)
            return;
        AnthologyEntity.GoodsBean info = data.goods;
        // The price string is taken as hundredths: '1990' parses to 1990.0 and becomes '19.9'.
        String price = String.valueOf(Float.parseFloat(info.getpPrice("0")) / 100F);
        PayLauncher.startPay(this, info.pId, info.pName, price, info.pDesc, id);
    }

    @Override
    public void onDownloadStart(String pkgName) {
        // Remembers packages whose download started from this page, so the next update for them is
        // flagged.
        if (!TextUtils.isEmpty(pkgName)) {
            pendingPackages.add(pkgName);
        }
    }

    public final Set<String> pendingPackages = new HashSet<>();

    /**
     * Updates only the first detail item whose package matches. The second argument is true when
     * that package was pending, and a match clears every pending name, not only this one.
     */
    public final void updatePackageState(String pkgName, boolean installed) {
        if (TextUtils.isEmpty(pkgName) || detailItems == null) {
            return;
        }
        for (PlayerItemPresenter item : detailItems) {
            if (pkgName.equals(item.getPlayerItemDetail().getInfo().getPackname())) {
                if (pendingPackages.contains(pkgName)) {
                    pendingPackages.clear();
                    item.initInstallStatus(installed, true);
                } else {
                    item.initInstallStatus(installed, false);
                }
                if (null != popupDialog) {
                    popupDialog.getHorizontalList();
                    throw new NullPointerException();
                }
                return;
            }
        }
    }

    /**
     * Ignores null entries and, while paused, completed ones; otherwise it forwards the entry to
     * the first item with the same package name.
     */
    public final DataWatcher downloadWatcher = new DataWatcher() {
        @Override
        public void notifyUpdate(DownloadEntry entry) {
            if (null == entry) return;
            if (paused && entry.status == DownloadStatus.completed) {
                return;
            }
            String entryPkg = entry.packName;
            if (detailItems != null) {
                for (PlayerItemPresenter item : detailItems) {
                    String pkg = item.getPlayerItemDetail().getInfo().getPackname();
                    if (entryPkg.equals(pkg)) {
                        item.onDownloadStateChanged(DetailActivity.this, entry);
                        return;
                    }
                }
            }
        }
    };

    @Override
    public void update(Observable o, Object arg) {
        if (o instanceof PackageChangeNotifier && arg instanceof PackageModel) {
            PackageModel pm = (PackageModel) arg;
            String pkg = pm.getPackageName();
            // ACTION_PACKAGE_ADDED has no break, so after reporting the install it runs the shared
            // handling below.
            switch (pm.getAction()) {
                case Intent.ACTION_PACKAGE_ADDED:
                    presenter39.reportInstall(pkg);
                case Intent.ACTION_PACKAGE_REPLACED:
                case Intent.ACTION_PACKAGE_REMOVED:
                case Intent.ACTION_PACKAGE_CHANGED:
                    // An installed package that differs from installedPackage is remembered and
                    // passed with true, and a repeat for the same package passes false. An
                    // uninstalled package clears installedPackage and passes false.
                    if (PackageUtil.isAppInstalled(this, pkg)) {
                        if (!installedPackage.equals(pkg)) {
                            installedPackage = pkg;
                            updatePackageState(pm.getPackageName(), true);
                        } else {
                            updatePackageState(pm.getPackageName(), false);
                        }
                    } else {
                        installedPackage = "";
                        updatePackageState(pm.getPackageName(), false);
                    }
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // On a Back key down, releases the danmu list if it is the first child, drops the list and
        // adapter, and finishes, then still hands the event to super.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (recyclerView != null && recyclerView.getChildAt(0) instanceof DanmuRecyclerView) {
                DanmuRecyclerView danmuRecyclerView = (DanmuRecyclerView) recyclerView.getChildAt(0);
                danmuRecyclerView.release();
            }
            recyclerView = null;
            adapter = null;
            finish();
        }
        return super.dispatchKeyEvent(event);
    }

    public Dao<AnthologyRecord, Integer> recordDao;
    /**
     * Empty until initPage stores the presenter's id.
     */
    public String sessionId = "";
}
