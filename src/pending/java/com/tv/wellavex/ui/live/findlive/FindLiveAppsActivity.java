/*
 * Lets the user pick which player app opens a live category. start packs the candidate LiveAppInfo
 * list into numbered extras with catid and catname. onCreate rebuilds the list and calls loadData,
 * which passes it to AppListLoader with a callback bound to this activity. Once jumpApps is
 * filled, showGrid lays the apps out in up to four columns. Picking one reports the click, then
 * routes to the installed app or opens a download dialog. With a single candidate, that app is
 * launched without a choice.
 */
package com.tv.wellavex.ui.live.findlive;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.R;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dalvino.downloader.entities.DownloadEntry;
import com.tv.wellavex.bean.LiveAppInfo;
import com.tv.wellavex.bean.LiveJumpApp;
import com.tv.wellavex.ui.base.BaseActivity;
import com.tv.wellavex.utils.appUtil.PackageUtil;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListUtil;
import unnamed.SettingUtil;
import unnamed.AppListLoader;
import unnamed.PlayRecorder;
import com.tv.wellavex.activity.AppListCallback;
import unnamed.AppGridAdapter;
import app.download.dialog.DownloadDialog;
import app.anim.ViewUtil;
import unnamed.RouterUtil;
import unnamed.StatisticsManager;
import unnamed.ActivityLauncher;

public class FindLiveAppsActivity extends BaseActivity {

    public TextView titleView;
    public GridView gridView;
    public RelativeLayout contentLayout;
    public AppGridAdapter adapter;
    public ArrayList<LiveAppInfo> appList;
    public String launchCatid;
    public String launchCatname;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131427368);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText("请选择播放器打开");
        // The title stays hidden until showGrid reveals it together with the grid.
        titleView.setVisibility(View.INVISIBLE);
        ViewUtil.setTextSize(titleView, 40.0f);
        gridView = (GridView) findViewById(com.tv.wellavex.R.id.find_live_gv);
        contentLayout = (RelativeLayout) findViewById(com.tv.wellavex.R.id.activity_find_live_apps_layout);
        final Intent intent = getIntent();
        if(intent != null) {
            launchCatid = intent.getStringExtra("catid");
            launchCatname = intent.getStringExtra("catname");
            int size = intent.getIntExtra("size", 0);
            // With no size extra or a size of 0, onCreate returns before loadData, so nothing is
            // requested and appList stays null.
            if(size == 0) return;
            appList = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                // Each entry is read back under the same "liveApp" + index key that start wrote; a
                // missing key adds null to the list.
                appList.add((LiveAppInfo) intent.getSerializableExtra("liveApp" + i));
            }
        }
        loadData();
    }

    @Override
    public void onStop() {
        super.onStop();
        // A download dialog still showing is dismissed when the activity stops.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    public ArrayList<LiveJumpApp> jumpApps;
    public DownloadDialog dialog = null;

    public final void launchApp(int position) {
        try{
            // The click is reported before the install check, so both the routing and the download
            // paths are counted.
            ActivityLauncher.reportClick(launchCatid, jumpApps.get(position).getApp().getAppid(), launchCatname);
            if (PackageUtil.isInstalled(this, jumpApps.get(position).getApp().getPackname())) {
                if(jumpApps.get(position).getApp().getPackname().equals("com.fasthdtv.com")){
                    StatisticsManager.getInstance().onEvent("APP_live_flash");
                }
                RouterUtil.route(this, jumpApps.get(position).getJumpConfig());
                PlayRecorder.record(jumpApps.get(position).getApp().getApptitle(), jumpApps.get(position).getJumpConfig().getPackageName());
                // With a single candidate there is nothing else to pick, so the activity closes
                // after routing; with several it stays open for another choice.
                if (ListUtil.isEmpty(jumpApps) || jumpApps.size() == 1) finish();
            } else {
                DownloadEntry entry = SettingUtil.toDownloadEntry(jumpApps.get(position).getApp());
                dialog = new DownloadDialog(this, entry, jumpApps.get(position).getApp().getApptitle(), jumpApps.get(position).getJumpConfig(),
                        result -> {
                            if(adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                                dialog = null;
                            }
                            finish();
                        });
                dialog.setOnDismissListener(dialogInterface -> {
                    // Closing the dialog only ends the activity when there was at most one
                    // candidate; otherwise the user returns to the grid.
                    if (ListUtil.isEmpty(jumpApps) || jumpApps.size() == 1) finish();
                });
                dialog.show();
                // Only a single candidate starts downloading straight away; with several, the
                // dialog is just shown.
                if (!ListUtil.isEmpty(jumpApps) && jumpApps.size() == 1) dialog.startDownload();
                dialog.bindActivity(this);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public final void loadData(){
        showLoading("正在请求播放器数据");
        // appList is handed over as built in onCreate, and the callback holding this activity
        // receives the loaded apps.
        AppListLoader.load(appList, new AppListCallback(this));
    }

    public final void launchIfSingle() {
        // jumpApps must already be set; with exactly one entry it is launched at once.
        if (jumpApps.size() == 1) launchApp(0);
    }

    public final void showGrid() {
        // A single app is launched before the grid is built, and the grid is still set up behind
        // it.
        launchIfSingle();
        contentLayout.setVisibility(View.VISIBLE);
        adapter = new AppGridAdapter(this, jumpApps, false);
        gridView.setAdapter(adapter);
        /** 按应用数量设置列数和宽度，最多4列 */
        if (jumpApps.size() < 5) {
            gridView.setNumColumns(jumpApps.size());
            ViewUtil.setSize(gridView, jumpApps.size() * 388, LinearLayout.LayoutParams.WRAP_CONTENT);
        } else {
            gridView.setNumColumns(4);
            ViewUtil.setSize(gridView, 1552, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        gridView.setVisibility(View.VISIBLE);
        gridView.requestFocus();
        // Grid positions match jumpApps indices because the adapter is built from the same list.
        gridView.setOnItemClickListener((parent, view, position, id) -> launchApp(position));

        titleView.setVisibility(View.VISIBLE);
    }

    public static void start(List<LiveAppInfo> liveAppList, Context context,String catid, String catname){
        // A null or empty list starts nothing.
        if (ListUtil.isEmpty(liveAppList)) return;
        Intent intent = new Intent(context, FindLiveAppsActivity.class);
        intent.putExtra("catid", catid);
        intent.putExtra("catname", catname);
        intent.putExtra("size", liveAppList.size());
        for (int i = 0; i < liveAppList.size(); i++) {
            // The keys and the count must match what onCreate reads back, where each extra is cast
            // to LiveAppInfo.
            intent.putExtra("liveApp" + i,liveAppList.get(i));
        }
        context.startActivity(intent);
    }
}
