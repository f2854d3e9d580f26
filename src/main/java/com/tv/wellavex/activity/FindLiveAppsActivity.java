/*
 * Builds the list of live-playback apps to offer for a category. Records come from the
 * "app_test_live" preferences and are matched by app id against the catalog in AppDataHolder.apps.
 * onResume clears the list, requests the catalog through ApiClient when it is empty, and otherwise
 * runs loadLiveApps, which feeds showApps. showApps then decides the outcome: exactly one
 * installed match is launched directly, exactly one uninstalled match opens DownLoadActivity, and
 * any other count is shown in a grid to choose from. appItems is shared by the lifecycle methods
 * and the adapter.
 */
package com.tv.wellavex.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.activity.BaseActivity;
import base.app.AppSetup;
import com.tv.wellavex.R;
import com.tv.wellavex.adapter.AppListAdapter;
import com.tv.wellavex.api.ApiClient;
import com.tv.wellavex.bean.AppEntity;
import com.tv.wellavex.utils.AppDataHolder;
import com.tv.wellavex.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FindLiveAppsActivity extends BaseActivity {
	TextView titleView;
	GridView appGrid;
	RelativeLayout emptyLayout;
	/**
	 * Each map holds the keys md5v, pic, downurl, title, packname, appid, live_id and isHad;
	 * installed apps come before uninstalled ones.
	 */
	ArrayList<HashMap<String, Object>> appItems = new ArrayList<>();
	/**
	 * Static, so it is shared across instances; it holds the installed state of the last item
	 * built.
	 */
	private static boolean lastAppHad = false;
	/**
	 * Overwritten for every item built, so after showApps it holds the last matched app's package
	 * name.
	 */
	private String packageName = "";
	private AppListAdapter adapter ;

	String categoryId;
	String categoryName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_live_apps_layout);
		titleView = (TextView) findViewById(R.id.txtTitle);
		android.support.v4.view.ScreenScale.a(titleView,40);
		appGrid = (GridView) findViewById(R.id.appGrid);
		emptyLayout = (RelativeLayout) findViewById(R.id.layoutEmpty);
		android.support.a.a.UiHelper.a(emptyLayout, this);
		Intent intent = getIntent();
		if (intent != null) {
			categoryId = intent.getStringExtra("catid");
			categoryName = intent.getStringExtra("catname");
		}
	}

	final void loadLiveApps() {
		List<AppEntity> liveData = new ArrayList<>();
 		// "app_live_size" gives the record count, and each record is stored under "appLiveData"
 		// plus its index.
 		SharedPreferences preferences = getSharedPreferences("app_test_live", Context.MODE_PRIVATE);
		int size = preferences.getInt("app_live_size", 0);
		for (int i = 0; i < size; i++) {
			// A missing key yields "", which splits into one part and is skipped below. split also
			// drops trailing empty parts, so "12&mm&a&mm&b&mm&" gives only three parts and is
			// skipped too.
			String data[] = preferences.getString("appLiveData" + i, "").split("&mm&");
			AppEntity app = new AppEntity();
			// For example, "12&mm&a&mm&b&mm&Name" fills appid 12, param1 a, param2 b and the
			// product name; any parts after the fourth are ignored.
			if(data.length>=4){
				app.setAppid(data[0]);
				app.setParam1(data[1]);
				app.setParam2(data[2]);
				app.setProduct_name(data[3]);
				liveData.add(app);
			}
		}
		showApps(liveData);
	}

	private void showApps(List<AppEntity> liveData) {
		// Without a catalog, setup is started and nothing is shown on this call.
		if(AppDataHolder.apps==null){
			AppSetup.init();
		}else {
			int j;
			ArrayList<HashMap<String, Object>> isNotInstalled = new ArrayList<>();
			HashMap<String, Object> item;
			appItems.clear();
			if (liveData.size() > 0) {
				for (int i = 0; i < liveData.size(); i++) {
					for (int index = 0; index < AppDataHolder.apps.size(); index++) {
						item = new HashMap<>();
						// The stored id goes through Integer.valueOf first, so "012" matches
						// catalog id "12"; a non-numeric id throws NumberFormatException.
						if (String.valueOf(Integer.valueOf(liveData.get(i).getAppid())).equals(AppDataHolder.apps.get(index).getAppid())) {
							j = 0;
							boolean hasInAppItems = false;
							// Installed items already in appItems and items waiting in
							// isNotInstalled are both checked here. Items that are not installed
							// wait in isNotInstalled until the loop finishes.
							while (j < appItems.size()) {
								if (appItems.get(j).get("appid").equals(AppDataHolder.apps.get(index).getAppid())) {
									hasInAppItems = true;
									break;
								}
								j++;
							}
							for (HashMap<String, Object> pending : isNotInstalled) {
								if (pending.get("appid").equals(AppDataHolder.apps.get(index).getAppid())) {
									hasInAppItems = true;
									break;
								}
							}
							if (!hasInAppItems) {
								item.put("md5v", AppDataHolder.apps.get(index).getMd5v());
								item.put("pic", AppDataHolder.apps.get(index).getAppico());
								item.put("downurl", AppDataHolder.apps.get(index).getDownurl());
								item.put("title", AppDataHolder.apps.get(index).getApptitle());
								item.put("packname", AppDataHolder.apps.get(index).getPackname());
								item.put("appid", AppDataHolder.apps.get(index).getAppid());
								// live_id comes from the preference record's param2, not from the
								// catalog.
								item.put("live_id",liveData.get(i).getParam2());
								packageName = AppDataHolder.apps.get(index).getPackname();
								boolean notInstalled = android.support.a.a.UiHelper.d(this,packageName);
								if (notInstalled) {
									item.put("isHad", false);
									lastAppHad = false;
									isNotInstalled.add(item);

								} else {
									item.put("isHad", true);
									lastAppHad = true;
									appItems.add(item);
								}
							}
						}
					}
				}
			}
			// Uninstalled apps are appended last, so they appear after every installed one.
			appItems.addAll(isNotInstalled);
			// Below five items the grid gets one column per item at 388 pixels each, so three
			// items give three columns and a width of 1164. From five items on it uses four
			// columns at 1552, which is 4 × 388.
			if(appItems.size()<5){
				appGrid.setNumColumns(appItems.size());
				android.support.a.a.UiHelper.a(appGrid,appItems.size()*(308+80),ViewGroup.LayoutParams.WRAP_CONTENT);
			}else {
				appGrid.setNumColumns(4);
				android.support.a.a.UiHelper.a(appGrid,1552,ViewGroup.LayoutParams.WRAP_CONTENT);
			}
			// With exactly one match, the list is skipped: an installed app is launched and an
			// uninstalled one is handed to DownLoadActivity. Both paths then finish this screen.
			if (appItems.size() == 1){
				if((Boolean)appItems.get(0).get("isHad")){
					HashMap<String,Object> app  = appItems.get(0);
					if(app != null){
						String apId = app.get("appid").toString();
						AppUtils.launchLive(this,appItems.get(0).get("packname").toString(),
								appItems.get(0).get("live_id").toString(),categoryId,apId,
								categoryName);
						finish();
					}
				}else {
					Intent intent = new Intent(this, DownLoadActivity.class);
					// md5v is copied only when present, which leaves the "md5v" extra absent
					// rather than the string "null".
					if(appItems.get(0).get("md5v")!=null){
						intent.putExtra("md5v",appItems.get(0).get("md5v").toString());
					}
					intent.putExtra("catid", categoryId);
					intent.putExtra("catname", categoryName);
					intent.putExtra("url", appItems.get(0).get("downurl").toString());
					intent.putExtra("title", appItems.get(0).get("title").toString());
					intent.putExtra("appid", appItems.get(0).get("appid").toString());
					intent.putExtra("live_id",appItems.get(0).get("live_id").toString());
					intent.putExtra("pn",appItems.get(0).get("packname").toString());
					startActivity(intent);
					finish();
				}
			}else {
				//设置标题
				titleView.setText("请选择播放器打开");

				// Reached with zero or two or more items; with zero, the title is shown over an
				// empty grid.
				adapter = new AppListAdapter(this, appItems, false);
				appGrid.setAdapter(adapter);
				adapter.notifyDataSetChanged();
				appGrid.requestFocus();

				appGrid.setOnItemClickListener(new AppItemClickListener(this));

			}
		}


	}

	@Override
	public void onResume() {
		super.onResume();
		// The list is emptied and, if a grid was already shown, given a new adapter over the empty
		// list, so stale items disappear before the list is rebuilt.
		if (appItems != null) {
			appItems.clear();
			if (adapter!= null) {
				adapter =  new AppListAdapter(this, appItems, false);
				appGrid.setAdapter(adapter);
			}
		}
		titleView.setVisibility(View.INVISIBLE);
		appGrid.setVisibility(View.INVISIBLE);
		if (AppDataHolder.apps == null || AppDataHolder.apps.size() == 0) {
			try {
				// Title and grid stay hidden on this path, and no list is built during this
				// resume.
				ApiClient.requestAppList("REQ_APP_LIST_SOUCE", new AppListCallback(FindLiveAppsActivity.this));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			emptyLayout.setVisibility(View.INVISIBLE);
			appGrid.setVisibility(View.VISIBLE);
			titleView.setVisibility(View.VISIBLE);
			loadLiveApps();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		titleView.setVisibility(View.INVISIBLE);
		// Clearing here, along with the rebuild in onResume, means each return to the screen
		// recomputes installed state.
		if (appItems != null) {
			appItems.clear();
			if (adapter != null) {
				adapter = new AppListAdapter(this, appItems, false);
				appGrid.setAdapter(adapter);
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

	/**
	 * No instance state is stored; onResume rebuilds the list from preferences and the catalog.
	 */
	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
	}
}
