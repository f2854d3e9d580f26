/*
 * Shows a movie detail page on a TV layout. loadDetail sends the encrypted detail request, and
 * fillAppList takes the parsed data: it tags each player-app entry, splits the entries into
 * uninstalled and installed lists, and merges them into allList. loadRecommend requests related
 * titles under its own tag. Watch records come from the AnthologyRecord DAO opened in onCreate,
 * and per-package visit counts come from PlayerVisitStore. The activity observes PackageObservable
 * so that package events refresh the matching item view, and onDestroy closes the database, drops
 * the observer and cancels both request tags.
 */
package com.tv.wellavex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.os.SizeScaler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalsaria.library.http.core.HandlerUtils;
import com.j256.ormlite.dao.Dao;
import com.tv.wellavex.R;
import app.video.detail.adapter.DetailAdapter;
import com.tv.wellavex.bean.AnthologyRecord;
import com.tv.wellavex.bean.MovieAppDataBean.AppidsEntity;
import com.tv.wellavex.bean.MovieAppDataBean.AppidsEntity.InfoEntity;
import com.wellavex.provider.dal.net.http.entity.cinema_movie.MovieDetailData;
import com.tv.wellavex.bean.PackageModel;
import com.tv.wellavex.common.AppState;
import com.tv.wellavex.database.DatabaseHelper;
import com.tv.wellavex.db.PlayerVisitStore;
import com.tv.wellavex.leanback.common.DalsariaRecyclerView;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.net.ApiUrls;
import com.tv.wellavex.observer.PackageObservable;
import com.tv.wellavex.parser.DetailParser;
import com.tv.wellavex.parser.RecommendParser;
import com.tv.wellavex.utils.Analytics;
import com.tv.wellavex.utils.StringUtils;
import com.tv.wellavex.view.DetailMenuView;
import com.tv.wellavex.common.dialog.loading.LoadingView;
import com.tv.wellavex.view.PackageItemView;

import com.norlelor.video.lib.framework.core.utils.DeviceUtils;
import base.activity.BaseActivity;
import base.view.PageLoader;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

public class DetailActivity extends BaseActivity implements Observer{
    /**
     * Request tag for the detail call; onDestroy passes it to HandlerUtils.cancel.
     */
    private static final Object DETAIL_TAG = "detail_tag";
    /**
     * Request tag for the recommend call, cancelled in onDestroy the same way as DETAIL_TAG.
     */
    static final Object RECOMMEND_TAG = "recommend_tag";
    DalsariaRecyclerView recyclerView;
    RelativeLayout mainLayout;
    DetailMenuView detailMenuView;
    private LoadingView loadingView;
    private DatabaseHelper dbHelper;
    boolean isReady = true;
    Dao<AnthologyRecord, Integer> dao;
    boolean bootRecommended;
    String fromAd, movieId, anthologyText, tjPgid, row;
    /**
     * Both are read from the intent in onCreate and default to -1 when the extra is absent;
     * fillAppList copies them onto every entry.
     */
    int position, outType;
    PlayerVisitStore visitStore;
    private PageLoader pageLoader;
    DetailAdapter adapter;
    /**
     * Created empty in onCreate before loadDetail runs. fillAppList only appends to them and never
     * clears them, so each call adds more entries.
     */
    List<AppidsEntity> allList, installedList, uninstalledList;
    private boolean isMobile; //是否手机端过来

    public DetailActivity() {
        new Handler();
    }

    /**
     * Reads the app entries from data.getView() and skips any without info, so allList ends up as
     * the sorted uninstalled entries followed by the installed ones in their original order. It
     * needs dao, visitStore and the three lists to be set up first, as onCreate does.
     */
    static void fillAppList(DetailActivity activity, MovieDetailData data) {
        if (data.getView() != null) {
            for (int i = 0; i < data.getView().getAppids().size(); i++) {
                AppidsEntity entity = (AppidsEntity) data.getView().getAppids().get(i);
                if (entity.getInfo() != null) {
                    String anthologyMsg = "";
                    try {
                        // Looks up watch records for this title by aid. If any exist, the entry
                        // gets the fixed escaped label; otherwise it gets anthologyText.
                        List<AnthologyRecord> records = activity.dao.queryBuilder().where().eq("aid", data.getAid()).query();
                        // For example, eptotal "1" gives an empty text. eptotal "20" with epupdnum
                        // "20" gives all_anthology filled with 20. eptotal "20" with epupdnum
                        // "12", or no epupdnum, falls through to update_to with epmax.
                        if (!StringUtils.isEmpty(data.eptotal) && "1".equals(data.eptotal)) {
                            activity.anthologyText = "";
                        } else if (!StringUtils.isEmpty(data.eptotal)
                                && !StringUtils.isEmpty(data.epupdnum)
                                && Integer.parseInt(data.eptotal) == Integer.parseInt(data.epupdnum)) {
                            activity.anthologyText = activity.getString(R.string.all_anthology, data.eptotal);
                        } else {
                            activity.anthologyText = activity.getString(R.string.update_to, data.epmax);
                        }
                        // 有观看记录时显示续播
                        anthologyMsg = records.size() > 0 ? "\u7eed\u64ad" : activity.anthologyText;
                    } catch (SQLException e) {
                        // If the query throws, anthologyMsg keeps its initial empty value. Only
                        // SQLException is caught here, so a non-numeric episode count passes
                        // NumberFormatException up to the caller.
                        e.printStackTrace();
                    }
                    entity.setAid(data.getAid());
                    entity.setTitle(data.getTitle());
                    entity.setImg(data.getImg());
                    entity.setAnthologyMsg(anthologyMsg);
                    // Each entry shares the activity's DAO, so whatever uses the entry later can
                    // read the same watch records.
                    entity.setAnthologyDao(activity.dao);
                    entity.setTj_pgid(activity.tjPgid);
                    entity.setCid(data.getCid());
                    entity.setRow(activity.row);
                    entity.setPosition(activity.position);
                    // On these two channels, an entry for "com.gitvdemo.video" gets a
                    // channel-specific tag, but only when that channel's download URL is set. Type
                    // 0 entries are always tagged "com.tv.wellavex".
                    if ("boshilian0".equals(DeviceUtils.getChannel(activity))
                            && "com.gitvdemo.video".equals(entity.getInfo().getPackname())
                            && !StringUtils.isEmpty(entity.getInfo().getBoshilian0_downurl())) {
                        entity.setTag(entity.getType() == 0 ? "com.tv.wellavex" : "com.gitvdemobsl.video");
                    } else if ("inphic".equals(DeviceUtils.getChannel(activity))
                            && "com.gitvdemo.video".equals(entity.getInfo().getPackname())
                            && !StringUtils.isEmpty(entity.getInfo().getYingfeike0_downurl())) {
                        entity.setTag(entity.getType() == 0 ? "com.tv.wellavex" : "com.gitvdemoyfk.video");
                    } else {
                        entity.setTag(entity.getType() == 0 ? "com.tv.wellavex" : entity.getInfo().getPackname());
                    }
                    // The tag chosen above is the package name of the player this entry stands
                    // for; type 0 entries use this app's own name.
                    entity.setOutType(activity.outType);
                    // Type 0 entries always go to the uninstalled list under "com.tv.wellavex",
                    // whatever is installed. Other entries are split by whether their package is
                    // installed.
                    if (entity.getType() == 0) {
                        // Makes sure this app's package has a visit count of zero before its entry
                        // joins the list that gets sorted.
                        if (activity.visitStore != null && !activity.visitStore.contains("com.tv.wellavex")) {
                            activity.visitStore.put("com.tv.wellavex", 0L);
                        }
                        // Type 0 entries have their packname overwritten, so later lookups by
                        // packname see this app's package.
                        entity.setPackname("com.tv.wellavex");
                        activity.uninstalledList.add(entity);
                    } else if (DeviceUtils.isInstalled(activity, entity.getInfo().getPackname())) {
                        activity.installedList.add(entity);
                    } else {
                        activity.uninstalledList.add(entity);
                    }
                }
            }
            // Uses the anthologyText from the last entry that had info; if none had info, it keeps
            // its previous value.
            activity.recyclerView.setAnthologyText(activity.anthologyText);
            if (activity.uninstalledList != null && !activity.uninstalledList.isEmpty()) {
                // 按播放器访问次数排序
                for (AppidsEntity entity : activity.uninstalledList) {
                    if (entity != null) {
                        InfoEntity info = entity.getInfo();
                        if (info != null) {
                            if (!TextUtils.isEmpty(info.getPackname())) {
                                if (!activity.visitStore.contains(info.getPackname())) {
                                    entity.setPalyervisit(0L);
                                    activity.visitStore.put(info.getPackname(), 0L);
                                } else {
                                    entity.setPalyervisit(activity.visitStore.get(info.getPackname()));
                                }
                            } else if (entity.getType() == 0) {
                                if (!activity.visitStore.contains("com.tv.wellavex")) {
                                    entity.setPalyervisit(0L);
                                    activity.visitStore.put("com.tv.wellavex", 0L);
                                } else {
                                    entity.setPalyervisit(activity.visitStore.get("com.tv.wellavex"));
                                }
                            }
                        }
                    }
                }
                // Sorts by AppidsEntity's own ordering, using the visit counts set just above.
                Collections.sort(activity.uninstalledList);
            }
            activity.allList.addAll(activity.uninstalledList);
            if (activity.installedList != null && !activity.installedList.isEmpty()) {
                // Installed packages lose their stored visit counts, so a package that is later
                // uninstalled starts again from 0 in the loop above.
                for (AppidsEntity entity : activity.installedList) {
                    if (entity != null) {
                        InfoEntity info = entity.getInfo();
                        if (info != null) {
                            String packname = info.getPackname();
                            if (!TextUtils.isEmpty(packname) && activity.visitStore.contains(packname)) {
                                activity.visitStore.remove(packname);
                            }
                        }
                    }
                }
            }
            activity.allList.addAll(activity.installedList);
        }
    }

    /**
     * Builds the recommend request for the current movieId. Every parameter goes through
     * ApiClient.encrypt, and the RECOMMEND_TAG tag lets onDestroy cancel it.
     */
    static void loadRecommend(DetailActivity activity, MovieDetailData data) {
        String pgid = activity.movieId;
        Object obj = RECOMMEND_TAG;
        RecommendDataCallback dataCallback = new RecommendDataCallback(activity, data);
        Map<String, String> params = new HashMap<>();
        params.put("isencrypt", ApiClient.encrypt("1"));
        params.put("version", ApiClient.encrypt("79"));
        params.put("pgid", ApiClient.encrypt(pgid));
        ApiClient.request(8194, ApiUrls.DETAIL_PGRECOMMEND, params, dataCallback, new RecommendParser(), obj);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fetch_new_detail);
        mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        // Scales the layout against a 1080 reference height. The SizeScaler.b values below are
        // given in that same reference unit.
        SizeScaler.a(mainLayout, -1, 1080);
        StringUtils.setBackground(this, mainLayout, "bg.png");
        recyclerView = (DalsariaRecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setActivity(this);
        recyclerView.setOffset(0, SizeScaler.b(-271));
        // The bottom padding of 300 is replaced by 10 further down when the page is opened from
        // mobile.
        recyclerView.setPadding(0, 0, 0, SizeScaler.b(300));
        recyclerView.setClipChildren(false);
        recyclerView.setClipToPadding(false);
        recyclerView.setDelay(100);
        pageLoader = new PageLoader(this);
        detailMenuView = new DetailMenuView(this);
        detailMenuView.setListener(new DetailMenuListener(this));
        // Registers for package events before any data loads, so installs that happen while the
        // request is in flight still reach update.
        PackageObservable.getInstance().addObserver(this);
        dbHelper = new DatabaseHelper(getApplicationContext());
        try {
            // If getDao throws, dao stays null and so does the DAO that recyclerView and every
            // entry receive.
            dao = dbHelper.getDao(AnthologyRecord.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        visitStore = new PlayerVisitStore(DetailActivity.this);
        recyclerView.setAnthologyDao(dao);
        Analytics.getInstance(this).onEvent("click_detail"); //点击详情页

        Intent intent = getIntent();
        if (intent != null) {
            movieId = intent.getStringExtra("id");
            String dataTag = intent.getStringExtra("tag");
            // The extra key is spelled "isMoble" and must match exactly what the sender puts in
            // the intent.
            isMobile = intent.getBooleanExtra("isMoble", false);
            bootRecommended = intent.getBooleanExtra("bootRecommended", false);
            tjPgid = intent.getStringExtra("tj_pgid");
            fromAd = intent.getStringExtra("from_ad");
            outType = intent.getIntExtra("type", -1);
            position = intent.getIntExtra("position", -1);
            row = intent.getStringExtra("row");
            if (isMobile) {
                recyclerView.setPadding(0, 0, 0, SizeScaler.b(10));
            }
        }
        // The lists must exist before loadDetail, because the request's callback can fill them.
        allList = new ArrayList<>();
        installedList = new ArrayList<>();
        uninstalledList = new ArrayList<>();
        loadDetail();
    }

    /**
     * Shows the page loader over mainLayout, then requests the detail for movieId with the
     * encrypted id, version and isencrypt parameters. hidePageLoader is the matching call that
     * takes the loader down.
     */
    final void loadDetail() {
        if (pageLoader != null) {
            pageLoader.show(mainLayout);
        }
        Object obj = DETAIL_TAG;
        String tag = movieId;
        DetailDataCallback dataCallback = new DetailDataCallback(this);
        String url = ApiUrls.DES_TEST_MOVIE_DETAIL;
        Map<String, String> params = new HashMap<>();
        params.put("id", ApiClient.encrypt(tag));
        params.put("version", ApiClient.encrypt("79"));
        params.put("isencrypt", ApiClient.encrypt("1"));
        ApiClient.request(8194, url, params, dataCallback, new DetailParser(), obj);
    }

    /**
     * Creates the loading view on first use and adds it full-size to main_layout. Later calls only
     * make the existing view visible again.
     */
    public final void showLoading() { //显示加载中视图
        RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.main_layout);
        if (loadingView == null) {//没有加载中视图
            if (loadingView == null) {
                loadingView = new LoadingView(this);
                mainLayout.addView(loadingView);
                DeviceUtils.setSize(loadingView, -1, -1);
            }
        }
        loadingView.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing if showLoading has never run, or after onDestroy has cleared loadingView.
     */
    public final void hideLoading() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (recyclerView != null) {
            // Refreshes the list each time the page becomes visible again, for example after
            // returning from a player app.
            recyclerView.refresh();
        }
    }

    //推荐视频页返回键动作
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only the key-down of Back is handled. The event still goes to super afterwards, so the
        // default Back handling also runs.
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_BACK:
                        // For example, when fromAd is "true" or the page was opened by boot
                        // recommendation, there may be no main screen under this page. So
                        // NewMainActivity is started in a new task before finishing. Either branch
                        // sets detailClosed.
                        if (bootRecommended || (!StringUtils.isEmpty(fromAd) && fromAd.equals("true"))) {
                            AppState.detailClosed = true;
                            Intent intent = new Intent(this, NewMainActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                            finish();
                        } else {
                            AppState.detailClosed = true;
                            finish();
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onDestroy() {
        //主动释放资源
        if (dbHelper != null) {
            // Closes the helper that owns dao, so the DAO must not be used after this point.
            dbHelper.close();
        }
        AppState.detailClosed = true;
        // Removes this activity from the process-wide observable so it is no longer notified.
        PackageObservable.getInstance().deleteObserver(this);
        loadingView = null;
        // Cancels the work queued under both request tags, so responses for this page are not
        // delivered after it is gone.
        HandlerUtils.cancel(DETAIL_TAG);
        HandlerUtils.cancel(RECOMMEND_TAG);
        super.onDestroy();
    }

    @Override
    public void update(final Observable o, final Object arg) {
        if (o instanceof PackageObservable) {
            if (!(arg instanceof PackageModel)) {
                return;
            }
            PackageModel model = (PackageModel) arg;
            String action = model.getAction();
            switch (action) {
                case Intent.ACTION_PACKAGE_ADDED:
                case Intent.ACTION_PACKAGE_REMOVED:
                case Intent.ACTION_PACKAGE_REPLACED:
                case Intent.ACTION_PACKAGE_CHANGED:
                    if (recyclerView != null) {
                        String packageName = model.getPackageName();
                        if (recyclerView.findViewWithTag(packageName) != null) {
                            ((PackageItemView) recyclerView.findViewWithTag(packageName)).updateState(true);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * 关闭加载内容视图
     */
    public final void hidePageLoader() {
        if (pageLoader != null) {
            pageLoader.hide();
        }
    }

}
