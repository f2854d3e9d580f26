/*
 * Shows or opens player apps picked by the "appids" string-list extra. onResume resets the view
 * and calls loadAppList. loadAppList makes sure the shared GlobalData.appList catalogue is filled,
 * either from the copy restored in onCreate or from ApiClient.requestAppList. It then calls
 * showAppsFromIntent, which matches the requested ids against the catalogue and marks each match
 * as installed or not through isPackageInstalled. With exactly one match, the activity either
 * deep-links into that app using the uuid extras or hands off to DownLoadActivity, and then
 * finishes. Any other count fills the grid for the user to choose from.
 */
package com.tv.wellavex.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;
import com.tv.wellavex.R;
import com.tv.wellavex.adapter.FindAppAdapter;
import com.tv.wellavex.bean.FindAppsDataBean;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FindAppsActivity extends base.activity.BaseActivity {

    /**
     * Result slot written by isPackageInstalled and read immediately after each call; being
     * static, it is shared by every instance of this activity.
     */
    private static boolean packageFound = false;
    private static boolean autoLaunch = true;
    /**
     * True only while a single matched app is being opened directly; reset in onPause and in the
     * multi-app branch, and public so other classes can read it.
     */
    public static boolean singleAppMode = false;
    private GridView appGrid;
    private TextView titleView;
    private FindAppAdapter appAdapter;
    private List<FindAppsDataBean> appListData;
    private ProgressBar loadingBar;
    //跳转介质各种的id
    String uuid = "";
    /**
     * Read from the intent extras of the same names; each goes to one app: uuid VST, uuid2
     * com.fun.tv, uuid3 tuzi3, uuid4 moretv, uuid5 wasu, uuid6 com.cibn.tv, uuid7 com.ktcp.video,
     * uuid8 beevideo, uuid9 cibntv.ott, uuid10 sohu.
     */
    String uuid2 = "";
    String uuid3 = "";
    String uuid4 = "";
    String uuid5 = "";
    String uuid6 = "";
    String uuid7 = "";
    String uuid8 = "";
    String uuid9 = "";
    String uuid10 = "";
    String uuid11 = "";
    /**
     * Holds the package name of the most recently matched catalogue entry.
     */
    private String packName = "";
    /**
     * One map per matched app, with keys pic, downurl, title, packname, appid and isHad; this list
     * backs FindAppAdapter and is cleared on every match pass, resume and pause.
     */
    ArrayList<HashMap<String, Object>> selectedApps = new ArrayList<>();
    private ImageView backgroundImage;
    private List<String> appIds = new ArrayList<>();
    private Handler handler = new Handler();
    private RelativeLayout noNetLayout;
    /**
     * Tag given to the catalogue request so onDestroy can cancel it by the same tag.
     */
    private Object searchTag = "search";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_apps);
        Log.e("FindAppsActivity", "onCreate()-----------------");

        backgroundImage = (ImageView) findViewById(R.id.iv_main_background);
        // The background bitmap comes from the shared image cache under the key
        // "back_download.png".
        backgroundImage.setImageBitmap(base.activity.BaseActivity.getInstance().getImageCache().getBitmap("back_download.png"));

        titleView = (TextView) findViewById(R.id.title);
        //设置标题字体大小
        base.utils.ScaleUtil.setTextSize(titleView, 40);

        appGrid = (GridView) findViewById(R.id.applist);

        loadingBar = (ProgressBar) findViewById(R.id.pb_bar);

        base.utils.ScaleUtil.setViewSize(loadingBar, 80, 80);
        //网络异常布局
        noNetLayout = (RelativeLayout) findViewById(R.id.layout_no_net);
        // Wires up the no-network layout; loadAppList later makes it visible when the catalogue
        // request fails.
        com.tv.wellavex.widget.NoNetworkLayout.init(noNetLayout, this);

        //App应用列表的集合
        if (savedInstanceState != null) {
            // Restores the list saved by onSaveInstanceState; loadAppList copies it into
            // GlobalData.appList only when that catalogue is empty.
            appListData = (List<FindAppsDataBean>) savedInstanceState.getSerializable("app_list_data");
            if (appListData != null) {
            }
        }
    }

    /**
     * 加载应用列表数据
     */
    private void loadAppList() {
        // When GlobalData.appList is null nothing happens, so the loading bar shown by onResume
        // stays visible.
        if (com.tv.wellavex.utils.GlobalData.appList != null) {
            // An empty shared catalogue is refilled from the restored copy before checking whether
            // data is available.
            if (((List<FindAppsDataBean>) com.tv.wellavex.utils.GlobalData.appList).size() == 0 && appListData != null) {
                ((List<FindAppsDataBean>) com.tv.wellavex.utils.GlobalData.appList).addAll(appListData);
            }
            // A non-empty catalogue switches from the loading state to the list and runs matching
            // against the current intent.
            if (((List<FindAppsDataBean>) com.tv.wellavex.utils.GlobalData.appList).size() != 0) {
                noNetLayout.setVisibility(GridView.INVISIBLE);
                appGrid.setVisibility(GridView.VISIBLE);
                titleView.setVisibility(GridView.VISIBLE);
                loadingBar.setVisibility(View.INVISIBLE);
                showAppsFromIntent(getIntent());// 解析intent
            } else {
                // the catalogue of player apps, fetched as FindLiveAppsActivity fetches it
                com.tv.wellavex.api.ApiClient.requestAppList(searchTag, new com.dalsaria.net.callback.HttpCallback<List<FindAppsDataBean>>() {
                    @Override
                    public void onSuccess(List<FindAppsDataBean> apps) {
                        // The catalogue is filled only if it is still empty and the response has
                        // entries; the recursive call then takes the non-empty branch. An empty
                        // response changes nothing, and the loading bar remains.
                        if (((List<FindAppsDataBean>) com.tv.wellavex.utils.GlobalData.appList).isEmpty() && !apps.isEmpty()) {
                            ((List<FindAppsDataBean>) com.tv.wellavex.utils.GlobalData.appList).addAll(apps);
                            loadAppList();
                        }
                    }

                    @Override
                    public void onError(Exception exception) {
                        // On failure only the no-network layout is shown; the loading bar is left
                        // as it was.
                        noNetLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onResponse(String response) {
                    }
                });
            }
        }
    }

    /**
     * 根据intent传入的appids匹配应用, 打开或下载
     *
     * @param intent
     */
    public void showAppsFromIntent(Intent intent) {

        // Clears earlier matches so that repeated calls from onResume don't accumulate entries.
        selectedApps.clear();

        final List<String> appids = intent.getStringArrayListExtra("appids");
        // With a null or empty appids extra, selectedApps stays empty, so the grid gets 0 columns
        // and width 0, and the multi-app branch runs with an empty adapter.
        if (appids != null && appids.size() > 0) {
            appIds = appids;
            // For each requested id in order, the whole catalogue is scanned. Result order follows
            // the appids order, not the catalogue order.
            for (int i = 0; i < appIds.size(); i++) {
                for (int j = 0; j < ((List<FindAppsDataBean>) com.tv.wellavex.utils.GlobalData.appList).size(); j++) {
                    HashMap<String, Object> map = new HashMap<>();
                    if (appids.get(i).equals(((List<FindAppsDataBean>) com.tv.wellavex.utils.GlobalData.appList).get(j).getAppid())) {
                        // flag becomes 1 as soon as an already selected entry has the same appid
                        // and stays 0 otherwise, including when selectedApps is empty. A repeated
                        // id therefore yields a single entry.
                        int flag = 0;
                        for (int m = 0; m < selectedApps.size(); m++) {
                            if (selectedApps.get(m).get("appid").equals(((List<FindAppsDataBean>) com.tv.wellavex.utils.GlobalData.appList).get(j).getAppid())) {
                                flag = 1;
                                break;
                            } else {
                                flag = 0;
                            }
                        }
                        if (flag == 0) {
                            map.put("pic", ((List<FindAppsDataBean>) com.tv.wellavex.utils.GlobalData.appList).get(j).getAppico());
                            map.put("downurl", ((List<FindAppsDataBean>) com.tv.wellavex.utils.GlobalData.appList).get(j).getDownurl());
                            map.put("title", ((List<FindAppsDataBean>) com.tv.wellavex.utils.GlobalData.appList).get(j).getApptitle());
                            map.put("packname", ((List<FindAppsDataBean>) com.tv.wellavex.utils.GlobalData.appList).get(j).getPackname());
                            map.put("appid", ((List<FindAppsDataBean>) com.tv.wellavex.utils.GlobalData.appList).get(j).getAppid());
                            packName = ((List<FindAppsDataBean>) com.tv.wellavex.utils.GlobalData.appList).get(j).getPackname();
                            // The uuid extras are reread on every match with the same result each
                            // time; a missing extra leaves the field null.
                            uuid = intent.getStringExtra("uuid");
                            uuid2 = intent.getStringExtra("uuid2");
                            uuid3 = intent.getStringExtra("uuid3");
                            uuid4 = intent.getStringExtra("uuid4");
                            uuid5 = intent.getStringExtra("uuid5");
                            uuid6 = intent.getStringExtra("uuid6");
                            uuid7 = intent.getStringExtra("uuid7");
                            uuid8 = intent.getStringExtra("uuid8");
                            uuid9 = intent.getStringExtra("uuid9");
                            uuid10 = intent.getStringExtra("uuid10");
                            uuid11 = intent.getStringExtra("uuid11");

                            // Sets the static packageFound, which the next line reads before any
                            // other call can change it.
                            isPackageInstalled(FindAppsActivity.this, packName);
                            if (packageFound) {
                                map.put("isHad", true);
                                //如果vst版本号小于3152，isHad设为false
                                if (packName.equals("net.myvst.v2")) {
                                    // An installed VST below version code 3152 is marked not
                                    // installed, so the single-app path sends it to the download
                                    // screen instead.
                                    if (com.tv.wellavex.utils.AppVersionUtil.getVersionCode("net.myvst.v2") < 3152) {
                                        map.put("isHad", false);
                                    }
                                }
                            } else {
                                map.put("isHad", false);
                            }
                            selectedApps.add(map);
                        }
                    }
                }
            }
        }

        // Each column is 388 units wide: 3 apps give 3 columns and width 1164, while 5 or more are
        // capped at 4 columns and 1552 (4 × 388).
        if (selectedApps.size() < 5) {
            appGrid.setNumColumns(selectedApps.size());
            base.utils.ScaleUtil.setViewSize(appGrid, selectedApps.size() * 388, WindowManager.LayoutParams.WRAP_CONTENT);
        } else {
            appGrid.setNumColumns(4);
            base.utils.ScaleUtil.setViewSize(appGrid, 1552, WindowManager.LayoutParams.WRAP_CONTENT);
        }

        // Exactly one match skips the grid and acts on that app directly.
        if (selectedApps.size() == 1) {
            singleAppMode = true;
            //是否安装
            final boolean action = (boolean) selectedApps.get(0).get("isHad");

            // isHad was always put into the map, so this unboxing has a value.
            if (action) {
                //vst
                if (selectedApps.get(0).get("packname").equals("net.myvst.v2")) {
                    //添加友盟统计量
                    MobclickAgent.onEvent(this, "APP_VST");
                    TCAgent.onEvent(this, "APP_VST");

                    // VST is opened through its MediaDetail action, restricted to its package,
                    // with uuid as the content id.
                    Intent intent1 = new Intent("myvst.intent.action.MediaDetail");
                    intent1.setPackage(selectedApps.get(0).get("packname").toString());
                    intent1.putExtra("uuid", uuid);
                    intent1.putExtra("go_to_detial", "go_to_detial");
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                    finish();
                }
                //百事通
                if (selectedApps.get(0).get("packname").equals("com.fun.tv")) {
                    //添加友盟统计量
                    MobclickAgent.onEvent(this, "APP_BaiShiTong");
                    TCAgent.onEvent(this, "APP_BaiShiTong");

                    // The mediaInfo bundle carries uuid2 as mediaUrl, along with this app's
                    // package and activity names.
                    ComponentName componetName = new ComponentName("com.fun.tv", "org.cocos2dx.javascript.AppActivity");
                    Intent intentfun = new Intent();
                    intentfun.setComponent(componetName);
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("mediaUrl", uuid2);
                    bundle1.putString("act", "com.tv.wellavex.FindAppsActivity");
                    bundle1.putString("pac", "com.tv.wellavex");
                    intentfun.putExtra("mediaInfo", bundle1);
                    intentfun.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
                    intentfun.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intentfun);
                    finish();
                }
                //兔子
                if (selectedApps.get(0).get("packname").equals("com.luxtone.tuzi3")) {
                    //添加友盟统计量
                    MobclickAgent.onEvent(this, "APP_TuZi");
                    TCAgent.onEvent(this, "APP_TuZi");

                    Intent intent2 = new Intent();
                    // The Main activity is opened on the detail page named by the "page" extra,
                    // with uuid3 as mediaId.
                    intent2.setComponent(new ComponentName("com.luxtone.tuzi3", "com.luxtone.tuzi3.activity.Main"));
                    intent2.putExtra("page", "com.luxtone.tuzi3.page.detail.MediaDetailPage");
                    intent2.putExtra("mediaId", uuid3);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent2);
                    finish();
                }
                //TV猫
                if (selectedApps.get(0).get("packname").equals("com.moretv.android")) {
                    //添加友盟统计量
                    MobclickAgent.onEvent(this, "APP_DianShiMao");
                    TCAgent.onEvent(this, "APP_DianShiMao");

                    Intent intent3 = new Intent();
                    intent3.setAction("moretv.action.applaunch");
                    Bundle bundle3 = new Bundle();
                    // uuid4 is passed unchanged as the Data string, with ReturnMode 0.
                    bundle3.putString("Data", uuid4);
                    bundle3.putInt("ReturnMode", 0);
                    intent3.putExtras(bundle3);
                    startActivity(intent3);
                    intent3.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    finish();
                }
                //华数
                if (selectedApps.get(0).get("packname").equals("cn.com.wasu.main")) {
                    //添加友盟统计量
                    MobclickAgent.onEvent(this, "APP_Huashu");
                    TCAgent.onEvent(this, "APP_Huashu");

                    Intent intent4 = new Intent("com.wasuali.action.programinfo");
                    // uuid5 must hold a decimal int, because it is parsed with Integer.parseInt.
                    // Otherwise the app is opened at its start page.
                    try {
                        intent4.putExtra("Id", Integer.parseInt(uuid5));
                    } catch (NumberFormatException e) {
                        // If no launcher intent exists, the programinfo action intent is still
                        // sent, without an Id extra.
                        Intent launch4 = getPackageManager().getLaunchIntentForPackage("cn.com.wasu.main");
                        if (launch4 != null) {
                            intent4 = launch4;
                        }
                    }
                    // Domain and IsFavorite are added to whichever intent was chosen above.
                    intent4.putExtra("Domain", "");
                    intent4.putExtra("IsFavorite", false);
                    intent4.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent4);
                    finish();
                }

                //优酷
                if (selectedApps.get(0).get("packname").equals("com.cibn.tv")) {
                    //添加友盟统计量
                    MobclickAgent.onEvent(this, "APP_youku");
                    TCAgent.onEvent(this, "APP_youku");

                    Intent intent6 = new Intent("android.intent.action.VIEW", Uri.parse("cykew://detail?showid=" + uuid6));
                    intent6.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent6);
                    finish();
                }
                //qq
                if (selectedApps.get(0).get("packname").equals("com.ktcp.video")) {
                    //添加友盟统计量
                    MobclickAgent.onEvent(this, "APP_qq");
                    TCAgent.onEvent(this, "APP_qq");

                    Intent intent7 = new Intent("com.tencent.qqlivetv.open");
                    // All extras except cover_id (uuid7) are fixed strings.
                    intent7.putExtra("pull_from", "101000");
                    intent7.putExtra("action", "1");
                    intent7.putExtra("cover_id", uuid7);
                    intent7.putExtra("version", "1");
                    intent7.putExtra("episode_idx", "0");
                    intent7.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent7);
                    finish();
                }
                //蜜蜂视频
                if (selectedApps.get(0).get("packname").equals("cn.beevideo")) {
                    //添加友盟统计量
                    MobclickAgent.onEvent(this, "APP_mifeng");
                    TCAgent.onEvent(this, "APP_mifeng");

                    Intent intent8 = new Intent("com.mipt.videohj.intent.action.VOD_DETAIL_ACTION");
                    // The video id comes from uuid8, and the channel and pipeline extras are
                    // fixed.
                    intent8.putExtra("videoId", uuid8);
                    intent8.putExtra("channeled", "2");
                    intent8.putExtra("pipelId", "3");
                    intent8.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent8);
                    finish();
                }
                //cibn
                if (selectedApps.get(0).get("packname").equals("cn.cibntv.ott")) {
                    //添加友盟统计量
                    MobclickAgent.onEvent(this, "APP_cibn");
                    TCAgent.onEvent(this, "APP_cibn");

                    Intent intentcibn = new Intent();
                    intentcibn.setComponent(new ComponentName("cn.cibntv.ott", "cn.cibntv.ott.Bootloader"));
                    intentcibn.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentcibn.putExtra("action", "OPEN_DETAIL");
                    // The id is wrapped as a quoted JSON string, e.g. uuid9 "55" gives
                    // {"id":"55"}.
                    intentcibn.putExtra("actionParam", "{\"id\":\"" + uuid9 + "\"}");
                    startActivity(intentcibn);
                    finish();
                }
                //（搜狐） 123&456&789 跳转格式
                if (selectedApps.get(0).get("packname").equals("com.sohuott.tv.vod")) {
                    //添加友盟统计量
                    MobclickAgent.onEvent(this, "APP_souhu");
                    TCAgent.onEvent(this, "APP_souhu");

                    // uuid10 has the form cid&vid&sid and needs at least three parts. For example,
                    // "123&456&789" gives cid 123 as an int, and vid 456 and sid 789 as longs.
                    // Otherwise the app is opened at its start page.
                    String[] parameter = uuid10 == null ? new String[0] : uuid10.split("&");
                    Intent intentsohu = new Intent();
                    intentsohu.setAction("com.sohuott.tv.action.VIDEO");
                    intentsohu.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    Bundle bundle = new Bundle();
                    try {
                        // The bundle is attached only after all three values parse, so partial ids
                        // are never sent; "123&456" fails at parameter[2].
                        bundle.putInt("cid", Integer.valueOf(parameter[0]));
                        bundle.putLong("vid", Long.valueOf(parameter[1]));
                        bundle.putLong("sid", Long.valueOf(parameter[2]));
                        intentsohu.putExtras(bundle);
                        intentsohu.putExtra("fee", false);
                    } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                        // If no launcher intent exists, the VIDEO action intent is sent without
                        // any ids.
                        Intent launchSohu = getPackageManager().getLaunchIntentForPackage("com.sohuott.tv.vod");
                        if (launchSohu != null) {
                            intentsohu = launchSohu;
                        }
                    }
                    startActivity(intentsohu);
                    finish();
                }
            } else {
                // A single app that is not installed goes to DownLoadActivity with its download
                // url, title, appid and uuid through uuid10.
                Intent intent9 = new Intent(this, DownLoadActivity.class);
                intent9.putExtra("url", selectedApps.get(0).get("downurl").toString());
                intent9.putExtra("title", selectedApps.get(0).get("title").toString());
                intent9.putExtra("appid", selectedApps.get(0).get("appid").toString());
                intent9.putExtra("uuid", uuid);
                intent9.putExtra("uuid2", uuid2);
                intent9.putExtra("uuid3", uuid3);
                intent9.putExtra("uuid4", uuid4);
                intent9.putExtra("uuid5", uuid5);
                intent9.putExtra("uuid6", uuid6);
                intent9.putExtra("uuid7", uuid7);
                intent9.putExtra("uuid8", uuid8);
                intent9.putExtra("uuid9", uuid9);
                intent9.putExtra("uuid10", uuid10);
                startActivity(intent9);
                finish();
            }
        } else {
            // Zero or several matches: the user picks from the grid, and AppItemClickListener
            // handles the tap.
            singleAppMode = false;
            titleView.setText("请选择以下应用打开");

            appAdapter = new FindAppAdapter(this, selectedApps, false);
            appGrid.setAdapter(appAdapter);
            appAdapter.notifyDataSetChanged();
            appGrid.requestFocus();

            appGrid.setOnItemClickListener(new AppItemClickListener(this));
        }

    }

    /**
     * 搜索应用是否已安装
     */
    public static void isPackageInstalled(Context mContext, String packName) {

        // Scans getInstalledPackages(0) and compares each applicationInfo.packageName;
        // packageFound becomes true at the first match and false at each mismatch. On an empty
        // list, it keeps its previous value.
        List<PackageInfo> packageInfos;
        List<PackageInfo> packageNames = new ArrayList<PackageInfo>();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        packageInfos = mContext.getPackageManager().getInstalledPackages(0);

        for (int i = 0; i < packageInfos.size(); i++) {
            PackageInfo packinfo = packageInfos.get(i);
            packageNames.add(packinfo);  //设备上所有的应用
            String pName = packageInfos.get(i).applicationInfo.packageName;
            if (pName.equals(packName)) {  //传递过来的应用是否存在
                packageFound = true;
                break;
            } else {
                packageFound = false;
            }
        }
    }

    /**
     * 重写onResume, onPause 统计页面并刷新应用列表
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(FindAppsActivity.this);

        // The list is emptied and a fresh adapter is set, so the grid shows nothing until
        // loadAppList repopulates it.
        if (selectedApps != null) {
            selectedApps.clear();
            if (appAdapter != null) {
                appAdapter = new FindAppAdapter(this, selectedApps, false);
                appGrid.setAdapter(appAdapter);
            }
        }
        // The loading state is shown before loadAppList; that method hides it again only when
        // catalogue data is available.
        titleView.setVisibility(GridView.INVISIBLE);
        appGrid.setVisibility(GridView.INVISIBLE);
        loadingBar.setVisibility(View.VISIBLE);

        // Matching runs again on every resume, against the current intent.
        loadAppList();
    }

    /**
     * 应用切换后台, 保存应用列表数据
     *
     * @param outState
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Intent intent = getIntent();
        if (intent != null) {
            // Saves the intent's "fill_app_data" extra, not the current catalogue; if that extra
            // is missing, null is stored and onCreate skips it.
            List<FindAppsDataBean> fillList = (List<FindAppsDataBean>) intent.getSerializableExtra
                    ("fill_app_data");
            if (outState != null) {
                outState.putSerializable("app_list_data", (Serializable) fillList);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Reset here so a later visit starts out of single-app mode.
        singleAppMode = false;

        titleView.setVisibility(GridView.INVISIBLE);

        if (selectedApps != null) {
            selectedApps.clear();
            if (appAdapter != null) {
                appAdapter = new FindAppAdapter(this, selectedApps, false);
                appGrid.setAdapter(appAdapter);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending handler messages and cancels requests tagged with searchTag when the
        // activity ends.
        handler.removeCallbacksAndMessages(null);
        com.dalsaria.net.http.HttpClient.cancelRequests(searchTag);
        Log.e("FindAppsActivity", "FindAppsActivity的activity被销毁了----");
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
