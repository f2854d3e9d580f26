/*
 * Shows a movie's detail page. It reads the launch extras, builds an ordered list of installed
 * player app ids, and then asks DetailPresenter for the movie detail and the player detail, one
 * request right after the other. Each load callback sets movieLoaded or playerLoaded and calls
 * refreshContent. refreshContent builds the page only once both flags are set, turning each player
 * item into a view model that the adapter and the episode dialog share. Package events from
 * PackageEventNotifier update those rows by tag. Paid episodes go through order, login and payment
 * steps, and anthologyList and anthologyPos hold the selected episode across those dialogs and
 * activity results.
 */
package com.tv.wellavex.ui.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalsaria.www.okhttp.client.OkHttpClientHelper;
import com.dalvino.downloader.DownloadManager;
import com.dalvino.downloader.notify.DataWatcher;
import com.j256.ormlite.dao.Dao;
import com.tv.wellavex.R;
import com.tv.wellavex.api.ApiCallback;
import com.tv.wellavex.api.ApiClient2;
import com.tv.wellavex.bean.Anthology;
import com.tv.wellavex.bean.AnthologyRecord;
import com.tv.wellavex.bean.FindAppsDataBean;
import com.tv.wellavex.bean.PackageModel;
import com.tv.wellavex.bean.SearchDataBean;
import com.tv.wellavex.bean.VipPrevueInfo;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.customView.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.database.DatabaseHelper;
import com.tv.wellavex.database.PlayerRecordDao;
import com.tv.wellavex.dialog.LoginDialog;
import com.tv.wellavex.dialog.MoreInfoDialog;
import com.tv.wellavex.dialog.OnVideoListListener;
import com.tv.wellavex.dialog.OrderDialog;
import com.tv.wellavex.dialog.PayCallback;
import com.tv.wellavex.dialog.SearchDialog;
import com.tv.wellavex.receiver.event.PackageEventNotifier;
import com.tv.wellavex.ui.base.BaseActivity;
import app.video.detail.adapter.DetailAdapter;
import app.detail.plot.EpisodeDialog;
import com.tv.wellavex.ui.detail.listener.DetailEpisodeListener;
import com.tv.wellavex.ui.detail.listener.DetailLoadListener;
import com.tv.wellavex.ui.detail.model.DetailEpisodeData;
import com.wellavex.provider.dal.net.http.entity.cinema_movie.MovieDetailData;
import com.tv.wellavex.ui.detail.model.PaymentListener;
import com.tv.wellavex.ui.video.detail.model.PaymentVideoInfo;
import com.tv.wellavex.ui.detail.model.PgrecommendPageData;
import com.tv.wellavex.ui.detail.model.PlayerDetailData;
import com.tv.wellavex.ui.detail.model.PlayerItemDetailData;
import com.tv.wellavex.ui.video.detail.vm.PlayerItemDetailDataVM;
import com.tv.wellavex.ui.detail.model.PlayerItemInfoDetailData;
import com.tv.wellavex.ui.detail.presenter.DetailPresenter;
import com.tv.wellavex.ui.detail.view.DetailActionListener;
import com.tv.wellavex.ui.detail.view.PlayerItemView;
import com.tv.wellavex.ui.main.NewMainActivity;
import com.tv.wellavex.ui.video.VideoActivity;
import com.tv.wellavex.ui.video.VideoPayHelper;
import com.tv.wellavex.ui.video.VideoPaymentCallback;
import com.tv.wellavex.utils.VisitRecordKeys;
import com.tv.wellavex.utils.appUtil.AppInstallUtil;
import com.tv.wellavex.utils.appUtil.InstalledAppCache;
import com.tv.wellavex.utils.dataUtil.SaveSet;
import com.tv.wellavex.utils.dataUtil.SpUtil;
import com.tv.wellavex.utils.stats.ClickEventReporter;
import com.tv.wellavex.utils.stats.VideoPlayStatistics;
import com.tv.wellavex.view.EmptyViewHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

public class DetailActivity extends BaseActivity implements OnVideoListListener,PayCallback,DetailLoadListener,DetailEpisodeListener,EpisodeListCallback
,PaymentListener,DetailActionListener,VideoPaymentCallback,Observer {

    /**
     * Never passed to a request in this class; onDestroy cancels any HTTP calls carrying this tag.
     */
    private static final Object TAG_DETAIL = "detail_tag";
    /**
     * Passed to requestRecommend, so onDestroy can cancel the recommendation request by this tag.
     */
    private static final Object TAG_RECOMMEND = "recommend_tag";
    /**
     * Sent with both the movie and player requests; readIntentExtras overwrites it with the extra,
     * which is null when the intent does not carry it.
     */
    String playPayType = "";
    //播放器信息是否已加载完成
    boolean playerLoaded;
    //影片信息是否已加载完成
    boolean movieLoaded;
    /**
     * True only when the activity was launched through startBootRecommended; dispatchKeyEvent then
     * opens NewMainActivity on Back before finishing.
     */
    boolean bootRecommended;
    //是否暂停中
    boolean paused;
    /**
     * refreshContent sets this to false for the no-data state and to true for the offline or
     * incomplete state; the shown code only writes it.
     */
    boolean showErrorState = true;
    //启动时传入的类型
    private int outType;
    //影片推荐请求ID
    private String tjPgid;
    //是否从广告启动
    private String fromAd;
    //快搜播放器条目的剧集信息
    private String continueText;
    //订单
    private String outTradeNo;

    //最近一次安装的应用包名
    private String installedPackageName = "";
    //已安装播放器的appid列表，逗号分隔
    String appIds = "";
    //影片ID
    String movieId;
    //显示播放器信息
    private PlayerDetailData playerDetail;
    /**
     * Holds one view model per player item that has info, rebuilt on each successful
     * refreshContent. It stays null until both loads report back, which is why
     * refreshInstallStatus checks it first.
     */
    ArrayList<PlayerItemDetailDataVM> vmList;
    //影片信息
    MovieDetailData movieDetail;

    //展示adapter
    private DetailAdapter adapter;

    //应用下载，应用下载监听器
    private DataWatcher downloadObserver;

    //请求用presenter
    DetailPresenter presenter;

    //数据库用
    private DatabaseHelper databaseHelper;

    //错误页
    EmptyViewHelper errorView;
    /**
     * Created on the first search result and reused afterwards, with new data and keyword set on
     * each call.
     */
    SearchDialog searchDialog;
    /**
     * Created once by showEpisodeList with the vmList of that moment, so later rebuilds of vmList
     * do not reach an already created dialog.
     */
    EpisodeDialog detailDialog;

    private RelativeLayout rootLayout;
    private DalsariaRecyclerView recyclerView;

    //播放器记录
    private PlayerRecordDao playerRecordDao;

    //Loading
    private LoadingView loadingView;

    /**
     * Stays null if getDao throws in onCreate; onStart checks for that, and refreshContent uses it
     * without a check.
     */
    private Dao<AnthologyRecord, Integer> anthologyDao;

    //影片资源
    private List<Anthology> anthologyList;

    //所选集数位置
    private int anthologyPos;

    //登录界面
    private LoginDialog loginDialog;
    //订单界面
    private OrderDialog orderDialog;
    //支付
    private VideoPayHelper payVideoDialog;

    /**
     * 启动页面
     */
    public static void start(Context context,String id){
        // Only the id is set, so readIntentExtras falls back to position -1, type -1,
        // bootRecommended false and null strings.
        Intent intent = new Intent(context,DetailActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    //携带播放来源类型启动
    public static void startWithPayType(Context context,String id,String play_pay_type){
        Intent intent = new Intent(context,DetailActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("play_pay_type",play_pay_type);
        context.startActivity(intent);
    }

    /**
     * 启动页面
     */
    public static void startWithPosition(Context context, String id, int position, int type){
        // type becomes outType, which refreshContent copies onto every player item.
        Intent intent = new Intent(context,DetailActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("position",position);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    /**
     * 启动页面(记录上个页面的位置信息)
     */
    public static void startFromActivity(Activity activity,String id,String row,int position){
        // position and row together trigger the focus call in readIntentExtras, which runs only
        // when position is at least 0 and row is not empty.
        Intent intent = new Intent(activity,DetailActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("position",position);
        intent.putExtra("row",row);
        activity.startActivity(intent);
    }

    //携带播放来源类型启动
    public static void startFromActivityWithPayType(Activity activity,String id,String row,int position,String play_pay_type){
        Intent intent = new Intent(activity,DetailActivity.class);
        intent.putExtra("id",id);
        intent.putExtra("position",position);
        intent.putExtra("row",row);
        intent.putExtra("play_pay_type",play_pay_type);
        activity.startActivity(intent);
    }

    /**
     * 启动页面(推荐)
     */
    public static void startBootRecommended(Context context, String movieId, boolean isAD, String play_pay_type){
        // FLAG_ACTIVITY_NEW_TASK allows the start from a non-Activity context. The bootRecommended
        // extra changes how Back behaves in dispatchKeyEvent.
        Intent intent = new Intent(context,DetailActivity.class);
        intent.putExtra("id",movieId);
        intent.putExtra("bootRecommended",true);
        intent.putExtra("play_pay_type",play_pay_type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below.
        setContentView(2130968605);

        // The presenter receives this activity, which implements the load callbacks that drive
        // refreshContent.
        presenter = new DetailPresenter(this);
        //root layout
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        app.autosize.ScaleFacade.scaleWidth(rootLayout, -1, 1080);
        //recycler view
        recyclerView = (DalsariaRecyclerView) findViewById(R.id.rv_content);
        recyclerView.initLinearLayout(this);
        //兼容处理
        if (!com.alibaba.fastjson.b.a.b()) {
            recyclerView.setScrollOffset(0, app.autosize.ScaleFacade.scaleHeight(-271));
            recyclerView.setPadding(0, 0, 0, app.autosize.ScaleFacade.scaleHeight(300));
        }
        // With clipping off, children can draw outside their bounds and content can scroll into
        // the padding area.
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        recyclerView.setKeyRepeatInterval(100);
        //创建loading
        loadingView = new LoadingView(this);
        // The loading view stays up until refreshContent sees both loads finished, or until
        // onLoadingDismissed hides it.
        showLoading();
        //创建错误信息展示
        errorView = new EmptyViewHelper(this);
        //创建adapter
        adapter = new DetailAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setActionListener(this);

        if (adapter != null) {
            adapter.setOnItemListener(new DetailItemListener(this));
        }
        // The retry listener holds this activity; the error view it serves is shown by
        // refreshContent.
        errorView.setOnRetryListener(new RetryListener(this));//重试
        playerRecordDao = new PlayerRecordDao(this);
        //应用安装状态监听
        PackageEventNotifier.getInstance().addObserver(this);
        databaseHelper = new DatabaseHelper(getApplicationContext());
        try {
            // If this fails, the exception is only printed and anthologyDao stays null.
            anthologyDao = databaseHelper.getDao(AnthologyRecord.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        //统计数据
        ClickEventReporter.getInstance().onEvent("click_detail");

        //处理需要进行页面聚焦的数据
        Intent intent = getIntent();
        if (intent != null) {
            readIntentExtras(intent);
        }

        // Builds appIds, the comma-separated order of player app ids sent with the player request.
        try {
            if(playerRecordDao != null){

                // The first pass deletes records whose package is no longer installed, so the
                // re-query below sees only installed players.
                List<PlayerItemInfoDetailData> playerList1 = playerRecordDao.queryAll();

                if(playerList1 != null && !playerList1.isEmpty()){
                    for (PlayerItemInfoDetailData playerList1DataBean : playerList1) {
                        if(!AppInstallUtil.isInstalled(this, playerList1DataBean.getPackname()) && playerRecordDao != null){
                            playerRecordDao.deleteByPackageName(playerList1DataBean.getPackname());
                        }
                    }
                }

                List<PlayerItemInfoDetailData> playerList = playerRecordDao.queryAll();
                // The order comes from the record type's own compareTo.
                Collections.sort(playerList);

                List<String> installedList = new ArrayList<>();
                for (FindAppsDataBean findAppsDataBean : InstalledAppCache.appList) {
                    if(findAppsDataBean.isInstalled()){
                        installedList.add(findAppsDataBean.getAppid());
                    }
                }
                List<String> playerRealList = new ArrayList<>();

                // Installed players that have a record keep their sorted order. Other installed
                // apps are added after them without duplicates, and "999" always goes last.
                // Example: installed a, b, c with sorted records c, x, a gives c,a,b,999.
                for (PlayerItemInfoDetailData playerRealItem : playerList) {
                    if(installedList.contains(playerRealItem.getAppid())){
                        playerRealList.add(playerRealItem.getAppid());
                    }
                }
                for (String installedListItem : installedList) {
                    if(!playerRealList.contains(installedListItem)){
                        playerRealList.add(installedListItem);
                    }
                }
                playerRealList.add("999");

                boolean isFirst = true;

                // The builder starts from the current appIds, which is still the empty initial
                // value at this point in onCreate.
                StringBuilder stringBuilder = new StringBuilder(appIds);
                for (String playerRealString : playerRealList) {
                    if(isFirst){
                        isFirst = false;
                        stringBuilder.append(playerRealString);
                    }else{
                        stringBuilder.append(",").append(playerRealString);
                    }
                }
                appIds = stringBuilder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        showLoading();

        //异步请求数据
        presenter.requestMovieDetail(movieId,playPayType);

        presenter.requestPlayerDetail(movieId,playPayType,appIds);

        // The watcher is removed again in onDestroy.
        downloadObserver = new DownloadWatcher(this);
        DownloadManager.getInstance(this).addObserver(downloadObserver);
    }

    @Override
    protected void onResume() {
        // paused follows the foreground state; the shown code only writes it.
        paused = false;
        super.onResume();
    }

    @Override
    protected void onPause() {
        paused = true;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Both observers are removed so the download manager and the package notifier stop calling
        // into a destroyed activity.
        if (downloadObserver != null) {
            DownloadManager.getInstance(this).removeObserver(downloadObserver);
        }
        if (databaseHelper != null) {
            databaseHelper.close();
        }
        PackageEventNotifier.getInstance().deleteObserver(this);

        // Cancels outstanding HTTP calls by tag, so no responses arrive after destruction.
        OkHttpClientHelper.cancelTag(TAG_DETAIL);
        OkHttpClientHelper.cancelTag(TAG_RECOMMEND);

        //关闭详情对话框
        if (detailDialog != null && detailDialog.isShowing()) detailDialog.dismiss();
        // Dialogs are dismissed before super.onDestroy so their windows do not outlive the
        // activity.
        if (searchDialog != null && searchDialog.isShowing()) searchDialog.dismiss();

        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // When the page comes back to the foreground with the episode dialog open, this refreshes
        // the label of the built-in player row. That row is the view tagged "com.tv.wellavex" in
        // refreshContent. It shows "续播" if any record exists for this aid; otherwise it falls back
        // to continueText.
        if (detailDialog != null && detailDialog.getRecyclerView() != null && detailDialog.isShowing()) {
            View tag = detailDialog.getRecyclerView().findViewWithTag("com.tv.wellavex");
            if (tag == null || !(tag instanceof PlayerItemView)) return;
            try {
                if (anthologyDao != null) {
                    long size = anthologyDao.queryBuilder().where().eq("aid", movieDetail.getAid())
                            .query().size();
                    String msg = size > 0 ? "续播" : continueText;
                    ((PlayerItemView) tag).setAnthologyMsg(msg);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that update() can still tell a repeat install event for the same package after
        // the activity is recreated.
        outState.putString("isInstalledPackageName", installedPackageName);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        installedPackageName = savedInstanceState.getString("isInstalledPackageName");
    }

    /**
     * 从启动Intent中抽取额外数据
     */
    private void readIntentExtras(Intent intent) {
        // Missing extras give null strings, false and -1.
        movieId = intent.getStringExtra("id");
        bootRecommended = intent.getBooleanExtra("bootRecommended", false);
        tjPgid = intent.getStringExtra("tj_pgid");
        fromAd = intent.getStringExtra("from_ad");
        outType = intent.getIntExtra("type", -1);
        //处理页面聚焦
        int position = intent.getIntExtra("position", -1);
        String row = intent.getStringExtra("row");
        playPayType = intent.getStringExtra("play_pay_type");

        // This is the counterpart of the padding choice in onCreate when b() returns true.
        if (com.alibaba.fastjson.b.a.b()) {
            recyclerView.setPadding(0, 0, 0, app.autosize.ScaleFacade.scaleHeight(10));
        }
        if (position >= 0 && !TextUtils.isEmpty(row)) {
            // The row and position come from the launching page and are handed over for focus
            // handling.
            com.alibaba.fastjson.b.a.a(row,position);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of Back is handled, so the key-up does not trigger a second finish.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Launches from a boot recommendation or with from_ad equal to "true" open
            // NewMainActivity, so Back does not simply leave the app.
            if (bootRecommended || (!TextUtils.isEmpty(fromAd) && "true".equals(fromAd))) {
                //启动到NewMainActivity
                Intent intent = new Intent(this, NewMainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
            // The activity finishes on every Back key-down, and super still receives the event
            // afterwards.
            finish();
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void update(Observable o, Object arg) {
        // Events from other observables or with other payloads are ignored.
        if (o instanceof PackageEventNotifier && arg instanceof PackageModel) {
            PackageModel model = (PackageModel) arg;
            String packageName = model.getPackageName();
            switch (model.getAction()) {
                // ADDED first sends an install log and then falls through to break. REMOVED,
                // REPLACED and CHANGED go straight to the status refresh, and any other action
                // returns without touching the UI.
                case Intent.ACTION_PACKAGE_ADDED:
                    //上报安装成功日志
                    ApiClient2.sendLog(System.currentTimeMillis() + "", "install success ", 2, packageName,new ApiCallback());
                case Intent.ACTION_PACKAGE_REMOVED:
                case Intent.ACTION_PACKAGE_REPLACED:
                case Intent.ACTION_PACKAGE_CHANGED:
                    break;
                default:
                    return;
            }
            // Example: the first event for package p while p is installed sets
            // installedPackageName to p and calls refreshInstallStatus(p, true). A later event for
            // p while it is still installed passes false. Once p is uninstalled, the name is reset
            // to "" and false is passed.
            if (AppInstallUtil.isInstalled(this, packageName)) {
                //刷新当前的App
                if (!installedPackageName.equals(packageName)) {
                    installedPackageName = packageName;
                    refreshInstallStatus(model.getPackageName(), true);
                } else {
                    refreshInstallStatus(model.getPackageName(), false);
                }
            } else {
                installedPackageName = "";
                refreshInstallStatus(model.getPackageName(), false);
            }
        }
    }

    /**
     * 刷新安装状态
     */
    private void refreshInstallStatus(String packageName, boolean isInstall) {
        if (!TextUtils.isEmpty(packageName)) {
            // A matching row in the episode dialog wins: it is updated and the method returns
            // without touching vmList.
            if (detailDialog != null && detailDialog.getWindow() != null) {
                View decorView = detailDialog.getWindow().getDecorView();
                if (decorView != null) {
                    View packageView = decorView.findViewWithTag(packageName);//detailDialog中刷新安装状态
                    if (packageView != null && packageView instanceof PlayerItemView) {
                        // The second argument is true only if addPendingPackage registered this
                        // name. The whole pending set is then cleared, not just this entry.
                        if (pendingPackages.contains(packageName)) {
                            pendingPackages.clear();
                            ((PlayerItemView) packageView).refreshInstallStatus(isInstall, true);
                        } else {
                            ((PlayerItemView) packageView).refreshInstallStatus(isInstall, false);
                        }
                        return;
                    }
                }
            }
            //播放器列表尚未加载
            if (vmList == null) {
                return;
            }
            PlayerItemDetailDataVM vm = null;
            // The first view model whose info package name matches is updated; the tags of the
            // rows are not used here.
            for (PlayerItemDetailDataVM vm2 : vmList) {
                if (packageName.equals(vm2.getModel().getInfo().getPackname())) {
                    vm = vm2;//列表中更新状态
                    break;
                }
            }
            if (vm != null) {
                if (pendingPackages.contains(packageName)) {
                    pendingPackages.clear();
                    vm.freshInstallStatus(isInstall, true);
                } else {
                    vm.freshInstallStatus(isInstall, false);
                }

                // The dialog's adapter is told to redraw because it shows the same view model
                // objects.
                if(detailDialog != null && detailDialog.getRecyclerView() != null
                        && detailDialog.getRecyclerView().getAdapter() != null){
                    detailDialog.getRecyclerView().getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * 关闭Loading
     */
    private void hideLoading() {
        loadingView.hide(rootLayout);
    }

    /**
     * 开启Loading
     */
    public final void showLoading() {
        loadingView.show(rootLayout);
    }

    @Override
    public final void onMovieDetailLoaded(MovieDetailData data) {
        movieLoaded = true;
        movieDetail = data;

        refreshContent();
    }

    @Override
    public final void onMovieReady() {
        movieLoaded = true;
        refreshContent();
    }

    @Override
    public final void onRecommendLoaded(PgrecommendPageData data) {
        if (adapter != null) {
            adapter.setRecommendData(data);
        }
    }

    @Override
    public final void showSearchResults(String word, ArrayList<SearchDataBean> resultList) {
        try {
            if (null == searchDialog) {
                searchDialog = new SearchDialog(this, resultList, new SearchSelectListener(this));
                searchDialog.setKeyword(word);
                searchDialog.show();
                searchDialog.setOnDialogListener(this);
            } else {
                searchDialog.setData(resultList);
                searchDialog.setKeyword(word);
                searchDialog.show();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public final void onPlayerDetailLoaded(PlayerDetailData data) {
        playerLoaded = true;
        playerDetail = data;

        refreshContent();
    }

    /**
     * 刷新影片内容
     */
    private void refreshContent() {
        // Each callback sets its own flag and calls this method, so whichever load arrives second
        // does the build.
        if (movieLoaded && playerLoaded) {
            hideLoading();//影片和播放器都加载完成后才刷新
            // Both sides missing gives the no-data state; the retry listener is set on this error
            // view.
            if (movieDetail == null && playerDetail == null) {
                showErrorState = false;
                errorView.show(rootLayout);//影片和播放器信息为空，显示无数据状态
            } else if (movieDetail == null || playerDetail == null ||
                    playerDetail.getItems() == null || playerDetail.getItems().isEmpty() ||
                    (movieDetail.getStatus() != null && !"1".equals(movieDetail.getStatus()))) {
                // Either side missing, no player items, or a status that is present and not "1"
                // shows the offline message. A null status counts as online.
                showErrorState = true;
                errorView.setMessage("影片不存在或已下线，去看看其他影片吧", "返回");
                errorView.show(rootLayout);//影片已下线或数据不完整，显示提示
            } else {
                List<PlayerItemDetailData> items = playerDetail.getItems();
                // A new list replaces the old one on every successful build.
                vmList = new ArrayList<>();

                //recommend part
                if (!TextUtils.isEmpty(tjPgid)) {
                    // Reports the movie as recommended when a tj_pgid came with the launch, and as
                    // not recommended otherwise.
                    ApiClient2.reportMovie("upRecommendMovie", SaveSet.getString(SpUtil.SpKey.USER_ID,""), movieId, "1", tjPgid, movieDetail.getCid());
                } else {
                    ApiClient2.reportMovie("upUnRecommendMovie", SaveSet.getString(SpUtil.SpKey.USER_ID,""), movieId, "1", movieDetail.getCid());
                }

                for (int i = 0; i < items.size(); i++) {
                    PlayerItemDetailData data = items.get(i);
                    // Items without info are skipped, so vmList can be shorter than items.
                    if (data.getInfo() != null) {
                        String anthologyMsg = "";
                        try {
                            // The same aid query runs for each item; records for it decide the
                            // "续播" label.
                            List<AnthologyRecord> list = anthologyDao.queryBuilder().where().eq("aid", movieDetail.getAid())
                                    .query();

                            // Examples: eptotal "1" gives an empty label. eptotal "24" with
                            // epupdnum "24" formats the first string with 24. eptotal "24" with
                            // epupdnum "10", or an empty eptotal, formats the second string with
                            // epmax.
                            if (!TextUtils.isEmpty(movieDetail.eptotal) && "1".equals(movieDetail.eptotal)) {
                                anthologyMsg = "";
                            } else if (!TextUtils.isEmpty(movieDetail.eptotal) && !TextUtils.isEmpty(movieDetail.epupdnum) &&
                                    Integer.parseInt(movieDetail.eptotal) == Integer.parseInt(movieDetail.epupdnum)){
                                anthologyMsg = getString(2131230757, movieDetail.eptotal);
                            }else {
                                anthologyMsg = getString(2131230830, movieDetail.epmax);
                            }

                            // continueText is taken before the "续播" override, so onStart can fall
                            // back to the plain episode label for the built-in row.
                            if(data.getType() == 0){
                                continueText = anthologyMsg;
                            }

                            if (list.size() > 0) {
                                anthologyMsg = "续播";
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        data.setAid(movieDetail.getAid());
                        data.setImg(movieDetail.getImg());
                        data.setAnthologyMsg(anthologyMsg);
                        // Each item gets the shared DAO so it can read episode records itself.
                        data.setAnthologyDao(anthologyDao);
                        data.setTj_pgid(tjPgid);
                        data.setCid(movieDetail.getCid());

                        // The tag is how install events and onStart find a row. Type 0 rows always
                        // use "com.tv.wellavex". Other rows use the package name, or the listed
                        // alternative package when c(...) matches and that row has its own
                        // download URL.
                        if("boshilian0".equals(com.alibaba.fastjson.b.a.c(DetailActivity.this)) && "com.gitvdemo.video".equals(data.getInfo().getPackname()) && !TextUtils.isEmpty(data.getInfo().getBoshilian0_downurl())) {
                            data.setTag(data.getType() == 0 ? "com.tv.wellavex" : "com.gitvdemobsl.video");
                        }else if (com.alibaba.fastjson.b.a.c(DetailActivity.this).startsWith("inphic") && "com.gitvdemo.video".equals(data.getInfo().getPackname()) && !TextUtils.isEmpty(data.getInfo().getYingfeike0_downurl())) {
                            data.setTag(data.getType() == 0 ? "com.tv.wellavex" : "com.gitvdemoyfk.video");
                        } else {
                            data.setTag(data.getType() == 0 ? "com.tv.wellavex" : data.getInfo().getPackname());
                        }
                        // Every item carries the launch type given to startWithPosition.
                        data.setOutType(outType);

                        // A record for the built-in player is inserted once, the first time a type
                        // 0 item is built and no such record exists.
                        if(data.getType() == 0 && playerRecordDao != null && !playerRecordDao.exists(VisitRecordKeys.PLAYER_PACKAGE_NAME)){
                            playerRecordDao.insert(VisitRecordKeys.PLAYER_PACKAGE_NAME,"快搜播放器","999","0","0","0","0","0","0",1L);
                        }
                        // The view model reports order requests and download starts back to this
                        // activity.
                        PlayerItemDetailDataVM vm = new PlayerItemDetailDataVM(data, this,this);
                        // The position uses the original index and total, including skipped items.
                        vm.setPosition(i, items.size());
                        vm.setOnRequestOrderListner(this);
                        vm.setOnPlayerStartDownloadListener(this);
                        vmList.add(vm);

                    }
                }
                playerDetail.setItems(items);
                //剧集
                adapter.setData(movieDetail, vmList);
                adapter.notifyDataSetChanged();
                //推荐
                presenter.requestRecommend(TAG_RECOMMEND, movieId);
            }
        }
    }

    @Override
    public final void onPlayerReady() {
        playerLoaded = true;
        refreshContent();
    }

    @Override
    public final void onPlayerEmpty() {
        playerLoaded = true;
        refreshContent();
    }

    @Override
    public final void onMovieEmpty() {
        movieLoaded = true;
        refreshContent();
    }

    /**
     * 通过支付的链接
     */
    private void onPayAnthologySelected(List<Anthology> data, int selectedPos, String outTradeNo) {
        // Nothing happens without an order number or with an index that is -1 or out of range.
        if (TextUtils.isEmpty(outTradeNo)) return;
        if (data == null || data.isEmpty() || selectedPos >= data.size() || selectedPos == -1) return;
        anthologyList = data;
        anthologyPos = selectedPos;
        Anthology anthology = data.get(selectedPos);
        if (anthology != null) {
            Anthology.GoodsBean goods = anthology.goods;
            if (goods != null) {
                // The price string is divided by 100. Example: "1990" becomes 1990f / 100, which
                // gives "19.9".
                float price = Float.parseFloat(goods.getpPrice("0"));
                String payPrice = String.valueOf(price / 100);
                com.alibaba.fastjson.b.a.a(this, goods.pId, goods.pName, payPrice, goods.pDesc,
                        outTradeNo);
            }
        }
    }

    @Override
    public final void onLoadingDismissed() {
        hideLoading();
    }
    //请求订单
    @Override
    public void onRequestOrder(String outTradeNo) {
        // Stored so that onPay can pass it to onPayAnthologySelected later.
        this.outTradeNo = outTradeNo;
        // The dialog is created once and reused. Image and goods come from movieDetail and the
        // episode selected earlier through anthologyList and anthologyPos.
        if (null == orderDialog) {
            orderDialog = new OrderDialog(this, 2131362006);
            orderDialog.setOnPayListener(this);
        }
        orderDialog.show();
        orderDialog.setImage(movieDetail.getImg());
        orderDialog.setGoods(anthologyList.get(anthologyPos).goods);
    }

    @Override
    public void onRequestOrderError(Throwable e) {
    }

    //请求vip预览信息
    @Override
    public void onRequestVipPrevueInfo(VipPrevueInfo vipPrevueInfo) {
    }

    @Override
    public void onRequestPaymentVideoInfo(PaymentVideoInfo videoInfo, boolean hasData, String loginErrorMessage) {
        PaymentVideoInfo.LinkBean link = null;
        // With a link, the three link URLs are copied onto the selected episode in the pairing
        // shown, and playback starts from that position.
        if (videoInfo != null && (link = videoInfo.link) != null) {
            //可以播放
            Anthology anthology = anthologyList.get(anthologyPos);
            anthology.playUrlHd = link.eplink_sd;
            anthology.playUrlSt = link.eplink_st;
            anthology.playUrlFhd = link.eplink_hq;
            VideoActivity.startForResult(this, anthologyList, anthologyPos);
        } else if (!hasData){
            //权限不对，没有数据，弹出支付页面
            String id = SaveSet.getString(SpUtil.SpKey.USER_ID, (String) null);//用户ID
            String username = SaveSet.getString(SpUtil.SpKey.USER_NAME, (String) null);//用户名
            Anthology.GoodsBean goods = anthologyList.get(anthologyPos).goods;

            if (payVideoDialog == null) {
                payVideoDialog = new VideoPayHelper(this);
            }
            payVideoDialog.pay(goods.pId, goods.pName, goods.pDesc,
                    goods.pPrice, id, username, goods.validPeriod);
        } else {
            // Data came back but carried no link, so only a message is shown.
            com.alibaba.fastjson.b.a.e("支付状态异常,请重新尝试，或联系QQ群");
        }
    }

    @Override
    public void onRequestPaymentVideoInfoError(Throwable e) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null) {
            readIntentExtras(intent);
        }
        // Both the movie and the player are requested again, and content is rebuilt once both
        // have reported back.
        movieDetail = null;//详情页面刷新数据
        playerDetail = null;
        movieLoaded = false;
        playerLoaded = false;
        showLoading();//详情页面刷新显示loading
        presenter.requestMovieDetail(movieId,playPayType);
        // appIds built in onCreate is reused, not rebuilt.
        presenter.requestPlayerDetail(movieId,playPayType,appIds);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 0, back equal to 1 with a stored user id fetches the paid video info for the
        // selected episode. Anything else shows the not-paid message.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            int back = bundle.getInt("back");
            String outTradeNo = bundle.getString("Out_trade_no");
            String id = SaveSet.getString(SpUtil.SpKey.USER_ID, (String) null);
            Anthology resource = anthologyList.get(anthologyPos);
            if (1 == back && !TextUtils.isEmpty(id) && resource != null) {
                this.outTradeNo = outTradeNo;
                // A new helper replaces any existing one before the request.
                payVideoDialog = new VideoPayHelper(this);
                payVideoDialog.requestPaymentVideoInfo(resource.id, id, true, null);
            } else {
                com.alibaba.fastjson.b.a.e("未支付");
            }
        } else if (requestCode == 397 && resultCode == RESULT_OK) {
            // For request 397, the returned list and position replace the current selection only
            // when the position is inside the list; the position defaults to 0.
            List<Anthology> payList = (List<Anthology>) data.getSerializableExtra("go_pay_anthology_list");
            int payPos = data.getIntExtra("go_pay_anthology_list_pos", 0);
            if (payList != null && payList.size() > payPos) {
                anthologyList = payList;
                anthologyPos = payPos;
                int returnReason = data.getIntExtra("return_reason", -1);
                // return_reason 329 opens the login dialog and 723 starts payment; any other value
                // does nothing beyond updating the selection.
                switch (returnReason) {
                    case 329:
                        //弹出登录框
                        loginDialog = new LoginDialog(this, 2131362009, true);
                        loginDialog.show();
                        loginDialog.setOnLoginListener(this);
                        break;
                    case 723:
                        //弹出支付页面
                        String id = SaveSet.getString(SpUtil.SpKey.USER_ID, (String) null);
                        String username = SaveSet.getString(SpUtil.SpKey.USER_NAME, (String) null);
                        Anthology.GoodsBean goods = payList.get(payPos).goods;

                        if (payVideoDialog == null) {
                            payVideoDialog = new VideoPayHelper(this);
                        }
                        payVideoDialog.pay(goods.pId, goods.pName, goods.pDesc,
                                goods.pPrice, id, username, goods.validPeriod);
                        break;
                }
            }
        }
    }

    @Override
    public void onDetailLoginSuccess() {
        // The login dialog is dropped so the next login result creates a fresh one.
        if (loginDialog != null) {
            loginDialog.dismiss();
            loginDialog = null;
        }
        String id = SaveSet.getString(SpUtil.SpKey.USER_ID, (String) null);
        if (payVideoDialog == null) {
            payVideoDialog = new VideoPayHelper(this);
        }

        // Video info is requested again for the selected episode, now with the id saved by the
        // login.
        payVideoDialog.requestVideoInfo(anthologyList.get(anthologyPos).id, id);
    }


    @Override
    public void onPay() {
        // Uses the selection and the order number stored by onRequestOrder.
        onPayAnthologySelected(anthologyList, anthologyPos, outTradeNo);
    }

    @Override
    public void onPayCancel() {
        //取消支付
    }

    @Override
    public final void showMoreInfo(String msg) {
        StringBuilder pre = new StringBuilder();
        // Eight leading spaces indent the first line of the text shown in the dialog.
        for (int i = 0; i < 8; i++) {
            pre.append(" ");
        }
        moreInfoDialog(pre.append(msg).toString());
    }

    private void moreInfoDialog(String msg) {
        // A click event is reported each time the dialog opens.
        ClickEventReporter.getInstance().onEvent("click_detail_moreinfo");
        MoreInfoDialog dialog = new MoreInfoDialog(this,msg);
        dialog.setOnDialogListener(this);
        dialog.show();
    }

    @Override
    public final void showEpisodeList() {
        // The first call creates the dialog and sets its listener; later calls reuse it. On first
        // open, show runs twice.
        if (detailDialog == null) {
            detailDialog = new EpisodeDialog(this, vmList);
            detailDialog.show();
            detailDialog.setOnDialogListener(this);
        }
        detailDialog.show();
    }

    //选择视频播放
    @Override
    public final void onEpisodeClick(DetailEpisodeData episode,PlayerItemDetailData playerItemDetailData) {
        if (episode != null) {
            // Only type "35" opens a player, delayed by 300 ms through EpisodeStartTask after the
            // message. Other types only reach the statistics call.
            if (episode.getType().equals("35")) {
                com.alibaba.fastjson.b.a.e("正在打开播放器...");
                rootLayout.postDelayed(new EpisodeStartTask
                        (this, episode, playerItemDetailData), 300);
            }

            // Play statistics are recorded for every non-null episode, whatever its type.
            VideoPlayStatistics.onPlay(playerItemDetailData.getAid(), playerItemDetailData.getTitle(), playerItemDetailData.getType());
        }
    }

    /**
     * 通过支付
     */
    @Override
    public final void startPayment(List<Anthology> data, int selectedPos, String outTradeNo) {
        onPayAnthologySelected(data, selectedPos, outTradeNo);
    }

    /**
     * Packages registered through addPendingPackage; refreshInstallStatus clears the whole set
     * when it meets any of them.
     */
    private Set<String> pendingPackages = new HashSet<>();

    @Override
    public final void addPendingPackage(String packageName) {
        // Null or empty names are ignored.
        if (!TextUtils.isEmpty(packageName)) {
            pendingPackages.add(packageName);
        }
    }
}
