/*
 * Picks the live-playback app to open for a category. onResume rebuilds the list from
 * InstalledAppCache when it holds apps, and otherwise requests the app list through ApiClient.
 * loadInstalledApps reads the live-source entries saved in the app_test_live preferences, and
 * showApps matches them by app id against the cache. Installed matches come first in appList,
 * followed by matches that are not installed. A single row is opened directly (installed) or
 * handed to DownLoadActivity (not installed); two or more rows are shown in a grid through
 * AppListAdapter. appList is shared with the adapter and is cleared on every pause and resume.
 */
package com.tv.wellavex.ui.live;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tv.wellavex.R;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.bean.AppEntity;
import com.tv.wellavex.ui.base.BaseActivity;
import app.util.AppLauncher;
import unnamed.AppInstallChecker;
import com.tv.wellavex.utils.appUtil.AppListLoader;
import com.tv.wellavex.utils.appUtil.InstalledAppCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FindLiveAppsActivity extends BaseActivity {
    /**
     * Each row maps the keys md5v, pic, downurl, title, packname, appid, live_id and isHad; the
     * same list object is given to the adapter.
     */
    ArrayList<HashMap<String, Object>> appList = new ArrayList<HashMap<String, Object>>();
    private AppListAdapter appAdapter;
    GridView appGrid;
    TextView tipView;
    RelativeLayout contentLayout;
    /**
     * Static, so it is shared by all instances; showApps overwrites it for each matched row.
     */
    private static boolean appHad = false;//默认没安装
    String catId;
    String catName;
    /**
     * Holds the package name of the last matched row.
     */
    private String packageName = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_live_app);

        tipView = (TextView) findViewById(R.id.av_live_title);
        app.autosize.ScaleFacade.scaleWidth(tipView, 40);

        appGrid = (GridView) findViewById(R.id.av_live_gv);
        contentLayout = (RelativeLayout) findViewById(R.id.av_find_app_rl);

        com.alibaba.fastjson.b.a.a(contentLayout, this);

        Intent intent = getIntent();
        if (intent != null) {
            catId = intent.getStringExtra("catid");
            catName = intent.getStringExtra("catname");
        }
    }

    /**
     * 加载直播源中已安装的APP
     * 并自动启动
     */
    final void loadInstalledApps() {
        List<AppEntity> liveSoufelist = new ArrayList<AppEntity>();

        // Mode 0 is MODE_PRIVATE. app_live_size gives the entry count, and the entries are stored
        // as appLiveData0, appLiveData1 and so on.
        SharedPreferences preferences = getSharedPreferences("app_test_live", 0);
        int size = preferences.getInt("app_live_size", 0);
        for (int i = 0; i < size; i++) {
            String appInfoStr = preferences.getString("appLiveData" + i, "");

            // Entries are split on the &mm& separator into appid, param1, param2 and product name;
            // an entry with four or fewer fields is skipped, and param2 later becomes the row's
            // live_id.
            String[] apps = appInfoStr.split("&mm&");
            AppEntity app = new AppEntity();
            if (apps.length > 3) {
                app.setAppid(apps[0]);
                app.setParam1(apps[1]);
                app.setParam2(apps[2]);
                app.setProduct_name(apps[3]);
                liveSoufelist.add(app);
            }
        }
        showApps(liveSoufelist);
    }

    /**
     * 加载直播源apps
     * 读取已安装情况
     */
    private void showApps(List<AppEntity> liveSoufelist) {

        // If the cache has never been loaded, this call only triggers AppListLoader.load and shows
        // nothing.
        if (InstalledAppCache.apps == null) {
            AppListLoader.load();
        } else {
            List<HashMap<String, Object>> hadlist = new ArrayList<HashMap<String, Object>>();

            // The list is rebuilt from scratch on each call.
            appList.clear();
            //根据直播源加载已安装应用
            if (liveSoufelist.size() > 0) {
                for (int i = 0; i < liveSoufelist.size(); i++) {
                    for (int j = 0; j < InstalledAppCache.apps.size(); j++) {
                        HashMap<String, Object> map = new HashMap<String, Object>();
                        // The round trip through Integer drops leading zeros, so a stored id of
                        // 007 matches a cache id of 7; a non-numeric stored id throws
                        // NumberFormatException.
                        int liveAppId = Integer.valueOf(liveSoufelist.get(i).getAppid());
                        if (String.valueOf(liveAppId).equals(
                                InstalledAppCache.apps.get(j).getAppid())) {
                            boolean isIn = false;
                            // An app id already present in appList is not added a second time.
                            for (int k = 0; k < appList.size(); k++) {
                                if (appList.get(k).get("appid")
                                        .equals(InstalledAppCache.apps.get(j).getAppid())) {
                                    isIn = true;
                                    break;
                                }
                            }
                            if (!isIn) {
                                map.put("md5v", InstalledAppCache.apps.get(j).getMd5v());
                                map.put("pic", InstalledAppCache.apps.get(j).getAppico());
                                map.put("downurl", InstalledAppCache.apps.get(j).getDownurl());
                                map.put("title", InstalledAppCache.apps.get(j).getApptitle());
                                map.put("packname", InstalledAppCache.apps.get(j).getPackname());
                                map.put("appid", InstalledAppCache.apps.get(j).getAppid());
                                map.put("live_id", liveSoufelist.get(i).getParam2());
                                packageName = InstalledAppCache.apps.get(j).getPackname();
                                appHad = !AppInstallChecker.isNotInstalled(this, packageName);
                                // Installed rows go straight into appList, and the rest wait in
                                // hadlist and are appended after them, so installed apps come
                                // first.
                                if (appHad) {
                                    map.put("isHad", true);
                                    appList.add(map);
                                } else {
                                    map.put("isHad", false);
                                    hadlist.add(map);
                                }
                            }
                        }
                    }
                }
            }
            appList.addAll(hadlist);
            // Fewer than five rows gives one column per row (3 rows: 3 columns and 388 × 3 =
            // 1164); five or more gives four columns and 1552, which is 4 × 388.
            if (appList.size() < 5) {
                appGrid.setNumColumns(appList.size());
                com.alibaba.fastjson.b.a.a(appGrid, 388 * appList.size(),
                        LinearLayout.LayoutParams.WRAP_CONTENT);
            } else {
                appGrid.setNumColumns(4);
                com.alibaba.fastjson.b.a.a(appGrid, 1552,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
            }
            // With exactly one row there is nothing to choose, so the screen opens it and closes.
            if (appList.size() == 1) {
                if ((Boolean) appList.get(0).get("isHad")) {
                    HashMap<String, Object> anAppList = appList.get(0);
                    if (anAppList != null) {
                        String appid = anAppList.get("appid").toString();
                        String packname = appList.get(0).get("packname").toString();
                        String live_id = appList.get(0).get("live_id").toString();
                        AppLauncher.launch(this, packname, live_id, catId, appid, catName);
                        finish();
                    }
                } else {
                    // The extra keys match those DownLoadActivity reads; md5v is added only when
                    // the row has one.
                    Intent it = new Intent(this, DownLoadActivity.class);
                    if (appList.get(0).get("md5v") != null) {
                        it.putExtra("md5v", appList.get(0).get("md5v").toString());
                    }
                    it.putExtra("catid", catId);
                    it.putExtra("catname", catName);
                    it.putExtra("url", appList.get(0).get("downurl").toString());
                    it.putExtra("title", appList.get(0).get("title").toString());
                    it.putExtra("appid", appList.get(0).get("appid").toString());
                    it.putExtra("live_id", appList.get(0).get("live_id").toString());
                    it.putExtra("pn", appList.get(0).get("packname").toString());
                    startActivity(it);
                    finish();
                }
            } else {
                // With two or more rows, or none, the grid is shown with a prompt asking the user
                // to choose a player.
                tipView.setText("请选择播放器打开");
                appAdapter = new AppListAdapter(FindLiveAppsActivity.this,
                        appList, false);
                appGrid.setAdapter(appAdapter);
                appAdapter.notifyDataSetChanged();
                appGrid.requestFocus();
                appGrid.setOnItemClickListener(new AppItemClickListener(FindLiveAppsActivity.this));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Swapping in a fresh adapter over the now empty list clears the grid until it is rebuilt.
        if (appList != null) {
            appList.clear();
            if (appAdapter != null) {
                appAdapter = new AppListAdapter(FindLiveAppsActivity.this,
                        appList, false);
                appGrid.setAdapter(appAdapter);
            }
        }

        tipView.setVisibility(View.INVISIBLE);
        appGrid.setVisibility(View.INVISIBLE);


        // With a non-empty cache the list is rebuilt at once; otherwise the app list is requested,
        // and request errors are only printed.
        if (InstalledAppCache.apps != null && InstalledAppCache.apps.size() != 0) {
            contentLayout.setVisibility(View.INVISIBLE);
            appGrid.setVisibility(View.VISIBLE);
            tipView.setVisibility(View.VISIBLE);
            loadInstalledApps();
        } else {
            try {
                ApiClient.requestAppList("REQ_APP_LIST_SOUCE", new AppListRequestCallback(FindLiveAppsActivity.this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing clears the rows the same way onResume does, so returning always rebuilds them.
        tipView.setVisibility(View.INVISIBLE);
        if (appList != null) {
            appList.clear();
            if (appAdapter != null) {
                appAdapter = new AppListAdapter(FindLiveAppsActivity.this,
                        appList, false);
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
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }
}
