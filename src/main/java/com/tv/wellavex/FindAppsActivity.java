/*
 * Takes a list of app ids from the launching intent, matches each against the cached app catalogue
 * and checks whether that app's package is installed on the device. With exactly one match it
 * shows no grid: if installed and its package is one of three known names, that app is opened on a
 * media detail page using uuid, uuid2 or uuid3; if not installed, the download screen starts
 * instead. With any other count the matches fill a one-row grid, and a click makes the same
 * open-or-download choice for that item. loadApps reports through the static isHad flag, which
 * onCreate reads right after each call.
 */
package com.tv.wellavex;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.tv.wellavex.activity.DownLoadActivity;
import com.tv.wellavex.adapter.FindAppAdapter;
import com.tv.wellavex.util.AppListCache;
import com.dalsaria.update.UpdateManager;
import com.tv.wellavex.util.uiUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FindAppsActivity extends Activity{

	private GridView applist;
	private String uuid="",uuid2="",uuid3="";
	private String packname= "";
	private FindAppAdapter listAdapter;
	/**
	 * One map per matched app with keys pic, downurl, title, packname, appid and isHad; the grid
	 * position of an item equals its index here.
	 */
	private ArrayList<HashMap<String, Object>> mData = new ArrayList<HashMap<String, Object>>();
	/**
	 * Written only by loadApps and read immediately after each call, before the next call
	 * overwrites it.
	 */
	private static boolean isHad = false;
	private int[] appids = new int[50];
	private UpdateManager mUpdateManager;
	private String Verstioninfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_find_apps);

		Intent it = getIntent();
		// A missing or empty id array leaves mData empty, so the code below takes the grid branch
		// with no items.
		if(it.getIntArrayExtra("appids")!=null&&it.getIntArrayExtra("appids").length>0){
			appids = it.getIntArrayExtra("appids");
			// The outer loop follows the order of the passed ids, so ids {7, 3} list app 7 before
			// app 3; an id passed twice adds its app twice.
			for(int x=0;x<appids.length;x++){
				for(int i=0; i<AppListCache.appsList.size();i++){			
					HashMap<String, Object> mMap = new HashMap<String, Object>(); 
					int appid = appids[x];
					// Ids are compared as text against the cached value, so id 7 matches "7" but
					// not "07".
					if(String.valueOf(appid).equals(AppListCache.appsList.get(i).get("appid"))){
						mMap.put("pic", AppListCache.appsList.get(i).get("appico"));
						mMap.put("downurl", AppListCache.appsList.get(i).get("downurl"));
						mMap.put("title", AppListCache.appsList.get(i).get("apptitle"));
						mMap.put("packname", AppListCache.appsList.get(i).get("packname"));
						// the download screen keys its entry by the app's id, as the search centre's FindAppsActivity hands it
						mMap.put("appid", AppListCache.appsList.get(i).get("appid"));
						packname = AppListCache.appsList.get(i).get("packname").toString();
						uuid = it.getStringExtra("uuid");
						uuid2 = it.getStringExtra("uuid2");
						uuid3 = it.getStringExtra("uuid3");
						// Sets isHad for this package; it is copied into the map below before the
						// next match overwrites it.
						loadApps(FindAppsActivity.this,packname);
						if(isHad){
							mMap.put("isHad", true);
						}else{
							mMap.put("isHad", false);
						}
						mData.add(mMap);
					}
				}
			}
		}

		applist = (GridView) findViewById(R.id.applist);
		// One column per app puts every match in a single row.
		applist.setNumColumns(mData.size());
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) applist.getLayoutParams();
		// Two apps get 600 dp and three get 850 dp, converted to pixels; other counts keep the
		// width from the layout.
		if(mData.size()==2){
			layoutParams.width = uiUtil.dip2px(this, 600);
		}else if(mData.size()==3){
			layoutParams.width = uiUtil.dip2px(this, 850);
		}
		applist.setLayoutParams(layoutParams);
		if(mData.size()==1){
			if((Boolean)mData.get(0).get("isHad")){
				// An installed app whose package matches none of the three names is neither
				// launched nor shown, since no adapter is set on this path, and the activity stays
				// open.
				if(mData.get(0).get("packname").equals("net.myvst.v2")){
					MobclickAgent.onEvent(FindAppsActivity.this, "APP_VST");
					// setPackage limits this implicit action to that one package, so only it can
					// resolve the intent.
					Intent intent = new Intent("myvst.intent.action.MediaDetail");
					intent.setPackage(mData.get(0).get("packname").toString());
					intent.putExtra("uuid", uuid);
					intent.putExtra("go_to_detial", "go_to_detial");
					startActivity(intent);
					finish();
				}
				if(mData.get(0).get("packname").equals("com.fun.tv")){
					MobclickAgent.onEvent(FindAppsActivity.this, "APP_BaiShiTong");
					ComponentName componetName = new ComponentName(
							//这个是另外一个应用程序的包名
							"com.fun.tv", 
							//这个参数是要启动的Activity
							"org.cocos2dx.javascript.AppActivity");
					Intent intent = new Intent();
					intent.setComponent(componetName);
					Bundle bundle = new Bundle();
					// uuid2 travels inside the nested "mediaInfo" bundle, together with this
					// activity's class name and package name under act and pac.
					bundle.putString("mediaUrl", uuid2);
					bundle.putString("act",  "com.tv.wellavex.FindAppsActivity");
					bundle.putString("pac",  "com.tv.wellavex"); 
					intent.putExtra("mediaInfo", bundle);
					intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
					startActivity(intent);
					finish();
				}
				if(mData.get(0).get("packname").equals("com.luxtone.tuzi3")){
					MobclickAgent.onEvent(FindAppsActivity.this, "APP_TuZi");
					Intent activity=new Intent();
					ComponentName component = new ComponentName(
							//这个是另外一个应用程序的包名
							"com.luxtone.tuzi3", 
							//这个参数是要启动的Activity
							"com.luxtone.tuzi3.activity.Main"); 

					activity.setComponent(component);
					// page names the class of the detail page to open, and uuid3 is the media id
					// it shows.
					activity.putExtra("page", "com.luxtone.tuzi3.page.detail.MediaDetailPage");
					activity.putExtra("mediaId", uuid3);
					activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(activity); 
					finish(); 
				}
			}else{
				// Not installed: the download screen gets this app's url, title and appid, plus
				// all three uuids unchanged.
				Intent it1 = new Intent(FindAppsActivity.this, DownLoadActivity.class);
				it1.putExtra("url", this.mData.get(0).get("downurl").toString());
				it1.putExtra("title", this.mData.get(0).get("title").toString());
				it1.putExtra("appid", this.mData.get(0).get("appid").toString());
				it1.putExtra("uuid", uuid);
				it1.putExtra("uuid2", uuid2);
				it1.putExtra("uuid3", uuid3);
				startActivity(it1);
				finish();	
			}
		}else{
			listAdapter = new FindAppAdapter(FindAppsActivity.this, mData, false);  				  
			applist.setAdapter(listAdapter); 

			applist.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// position indexes mData directly. Each branch repeats the single-match choice
					// for its package, but this launch omits the go_to_detial extra; a package
					// outside the three does nothing on click.
					if(mData.get(position).get("packname").equals("net.myvst.v2")){

						if((Boolean)mData.get(position).get("isHad")){
							MobclickAgent.onEvent(FindAppsActivity.this, "APP_VST");
							Intent intent = new Intent("myvst.intent.action.MediaDetail");
							intent.setPackage("net.myvst.v2");
							intent.putExtra("uuid", uuid);
							startActivity(intent);
							finish();
						}else{
							Intent it = new Intent(FindAppsActivity.this, DownLoadActivity.class);
							it.putExtra("url", mData.get(position).get("downurl").toString());
							it.putExtra("title", mData.get(position).get("title").toString());
							it.putExtra("appid", mData.get(position).get("appid").toString());
							it.putExtra("uuid", uuid);
							it.putExtra("uuid2", uuid2);
							it.putExtra("uuid3", uuid3);
							startActivity(it);
							finish();	
						}

					}else if(mData.get(position).get("packname").equals("com.fun.tv")){
						if((Boolean)mData.get(position).get("isHad")){
							MobclickAgent.onEvent(FindAppsActivity.this, "APP_BaiShiTong");
							ComponentName componetName = new ComponentName(
									//这个是另外一个应用程序的包名
									"com.fun.tv", 
									//这个参数是要启动的Activity
									"org.cocos2dx.javascript.AppActivity");
							Intent intent = new Intent();
							intent.setComponent(componetName);
							Bundle bundle = new Bundle();
							bundle.putString("mediaUrl", uuid2);
							bundle.putString("act",  "com.tv.wellavex.FindAppsActivity");
							bundle.putString("pac",  "com.tv.wellavex"); 
							intent.putExtra("mediaInfo", bundle);
							intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
							startActivity(intent);
							finish();
						}else{
							Intent it1 = new Intent(FindAppsActivity.this, DownLoadActivity.class);
							it1.putExtra("url", mData.get(position).get("downurl").toString());
							it1.putExtra("title", mData.get(position).get("title").toString());
							it1.putExtra("appid", mData.get(position).get("appid").toString());
							it1.putExtra("uuid", uuid);
							it1.putExtra("uuid2", uuid2);
							it1.putExtra("uuid3", uuid3);
							startActivity(it1);
							finish();	
						}
					}else if(mData.get(position).get("packname").equals("com.luxtone.tuzi3")){
						if((Boolean)mData.get(position).get("isHad")){
							MobclickAgent.onEvent(FindAppsActivity.this, "APP_TuZi");
							Intent activity=new Intent();
							ComponentName component = new ComponentName(
									//这个是另外一个应用程序的包名
									"com.luxtone.tuzi3", 
									//这个参数是要启动的Activity
									"com.luxtone.tuzi3.activity.Main"); 

							activity.setComponent(component);
							activity.putExtra("page", "com.luxtone.tuzi3.page.detail.MediaDetailPage");
							activity.putExtra("mediaId", uuid3);
							activity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(activity); 
							finish(); 
						}else{
							Intent it1 = new Intent(FindAppsActivity.this, DownLoadActivity.class);
							it1.putExtra("url", mData.get(position).get("downurl").toString());
							it1.putExtra("title", mData.get(position).get("title").toString());
							it1.putExtra("appid", mData.get(position).get("appid").toString());
							it1.putExtra("uuid", uuid);
							it1.putExtra("uuid2", uuid2);
							it1.putExtra("uuid3", uuid3);
							startActivity(it1);
							finish();	
						}

					}
				}

			});
		}

	}

	/**
	 * Walks the installed packages in order and stops at the first whose package name equals
	 * packname, leaving isHad true; otherwise the last comparison leaves it false. For example,
	 * with packages [a, b] and packname b it ends true after two checks. If the device reports no
	 * packages, isHad keeps its previous value.
	 */
	public static void loadApps(Context mContext,String packname) {  
		Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);  
		mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);  

		PackageManager packageManage =mContext.getPackageManager(); 

		List<PackageInfo> packInfos = packageManage.getInstalledPackages(0); 
		List<PackageInfo> myPackInfos = new ArrayList<PackageInfo>();
		for(int i=0; i<packInfos.size(); i++){  
			PackageInfo p = packInfos.get(i);
			myPackInfos.add(p);
			if(p.applicationInfo.packageName.equals(packname)){
				isHad = true;
				break;
			}else{
				isHad =false;
			}
		}  

	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with the onPause call below so the analytics library can time each visit to this
		// screen.
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
