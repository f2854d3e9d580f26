/*
 * Drives a search screen where a GridView keyboard appends letters or digits to searchInput, and
 * each key press, history click or Back press restarts a java.util.Timer. Once input has settled,
 * the timer starts a worker thread that fetches matches through getList and posts message 1 to the
 * main-thread handler, which rebuilds the result grid. Clicking a result stores its title in the
 * "data" preferences as name0..name(nameNum-1) and opens FindAppsActivity; the history grid reads
 * those terms back newest-first whenever the input is empty. Focus among keyboard, buttons,
 * history and results is steered by hand through focus listeners and flags. At start a server
 * version check may lead, through message 2233, to an update dialog.
 */
package com.tv.wellavex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.tv.wellavex.Adapter.KeyAdapter;
import com.tv.wellavex.Adapter.LiShiAdapter;
import com.tv.wellavex.Adapter.listAdapter;
import com.tv.wellavex.util.SDPATH;
import com.tv.wellavex.util.SDPermission;
import com.tv.wellavex.util.SearchState;
import com.tv.wellavex.util.getList;
import com.tv.wellavex.util.uiUtil;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.net.URI;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * A single activity that acts as its own click and focus listener; most behaviour lives in
 * listeners registered in onCreate, which share the fields below across the main thread, timer
 * threads and worker threads.
 */
@SuppressLint("NewApi")
public class MainActivity extends Activity 
implements View.OnClickListener, View.OnFocusChangeListener
{
	/**
	 * Keyboard grid backed by mData; an item click appends that cell's "keyword" value to
	 * searchInput.
	 */
	private GridView key;
	private ImageButton ShanChu;
	private ImageButton HuiShan;
	/**
	 * Result grid backed by listData; a click reads title, aid, appid (an int[]), uuid, uuid2 and
	 * uuid3 from the item's map.
	 */
	private GridView list;
	
	private ImageView right_shurutishi;
	private TextView right_title;
	private TextView right_lishi;
	private View right_line;
	/**
	 * History grid, filled newest-first from the "data" preferences; it becomes focusable only
	 * when modeSwitchButton hands focus to it.
	 */
	private GridView historyGrid;
	
	Dialog dialog;
	long time;
	
	private ProgressDialog progressDialog;
	private ProgressDialog mProgressDialog;
	
	private KeyAdapter keyAdapter;
	private listAdapter listAdapter;
	LiShiAdapter lishiAdapter;
	/**
	 * History rows built in onCreate and rebuilt on each history click; the text watcher builds
	 * its own lishiList2 and does not update this list.
	 */
	ArrayList<HashMap<String, Object>> lishiList;
	private ImageView wujeguo;
	private ImageView fthis;

	/**
	 * Keyboard cells as maps with a "keyword" entry: one-letter Strings in letter mode, Integers
	 * 0..9 in digit mode. The whole list is replaced on each swap, so a new KeyAdapter must be set
	 * afterwards.
	 */
	private ArrayList<HashMap<String, Object>> mData = new ArrayList<HashMap<String, Object>>();
	
	/**
	 * Search results; getlist replaces this with a new list on its worker thread, and the list is
	 * drawn only once the handler receives message 1.
	 */
	private ArrayList<HashMap<String, Object>> listData =  new ArrayList<HashMap<String, Object>>();
	/**
	 * True after outputAbc and false after out123; it picks the key re-selected when focus returns
	 * (index 12 or 14 for letters, 2 for digits) and decides whether ShanChu/HuiShan keep focus
	 * after a click.
	 */
	private boolean isLetterMode;
	private EditText searchInput;
	private LinearLayout pb_progressbar;
	private Button digitsButton;
	private Button lettersButton;
	private Button modeSwitchButton;
	/**
	 * Focus flags set by focus listeners; isListOnFouce and isLiShiOnFouce steer where
	 * modeSwitchButton forwards focus.
	 */
	private boolean isListOnFouce = false;
	private boolean isKeyOnFouce = false;
	private boolean isLiShiOnFouce = false;
	

	/**
	 * Installed version, read in Update_tishi, and the server's version from start_banben; new_*
	 * and appdes are written on a worker thread and read on the main thread in the 2233 case.
	 */
	int verCode = 0;
	String verName = null;
	int new_verCode = 0;
	String new_verName = null;
	String appdes = null;
	Thread getListThread =null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
        // Layout choice: densityDpi at or below 240, on a model whose name contains neither MiBOX
        // nor MiTV, gets activity_main; all others get activity_main_hdpi. The same test recurs
        // wherever the fthis frame is placed, so its offsets match the loaded layout.
        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        float density = metric.density;      // 屏幕密度（0.75 / 1.0 / 1.5）
        int densityDpi = metric.densityDpi;
        densityDpi1 = densityDpi;
        Build bd = new Build();
		String model = bd.MODEL;
        if(densityDpi<=240&&!model.contains("MiBOX")&&!model.contains("MiTV"))
        {//低分辨率时加载布局
        	setContentView(R.layout.activity_main);
        }else
        {//高分辨率时加载布局
        	setContentView(R.layout.activity_main_hdpi);
        }
        screenWidth = metric.widthPixels;  // 屏幕宽度（像素）
        screenHeigh = metric.heightPixels;  // 屏幕高度（像素）
        
		// SD_PATH is static and set once per process. It is external storage plus wellavex_app/
		// when media is mounted and writable and the folder exists or can be made; otherwise it is
		// the app cache dir. Later instances skip this because SD_PATH is no longer null.
		if (SDPATH.SD_PATH == null){//判断SD卡路径是否存在，若不存在则创建
			SDPATH.sdcardExit = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);// 判断sdcard是否存在
			SDPATH.sdCardPer = SDPermission.checkFsWritable();// 判断sdcard是否有权限创建目录
			if (SDPATH.sdcardExit)
			{
				if(!SDPATH.sdCardPer)
				{

					SDPATH.SD_PATH = this.getApplication().getCacheDir().toString() + "/";
				}else
				{
					SDPATH.SD_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/wellavex_app/";
					File sdDir = new File(SDPATH.SD_PATH);

					if (!sdDir.exists()){//如果不存在，那就建立这个文件夹
						sdDir.mkdirs();
						if(!sdDir.exists()){//如果文件夹建立失败，则获取data/data/....xx.xx/cache目录
							SDPATH.SD_PATH = this.getApplication().getCacheDir().toString() + "/";
						}

					}

				}
			} 
			else//如果SD卡不存在，则获取data/data/....xx.xx/cache目录
			{
				SDPATH.SD_PATH = this.getApplication().getCacheDir().toString() + "/";
			}
		}
		// Starts the library update check on any network type, then this app's own server check in
		// start_banben.
		UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.update(this);
		start_banben();
		// The first-run dialog shows once: the flag is committed as false before the dialog opens.
		SharedPreferences sp = getSharedPreferences("first_tishi", Context.MODE_PRIVATE);
		boolean isFirst = sp.getBoolean("tishi_first1",true);
		if(isFirst)
		{
			SharedPreferences.Editor spEditor = getSharedPreferences("first_tishi", Context.MODE_PRIVATE).edit();
			spEditor.putBoolean("tishi_first1", false);
			spEditor.commit();
			shiyong_tishi();
		}
		
		// init() must come before any listener setup, since every view field is null until it
		// resolves them.
		init();
		// outputAbc refills mData, so letters are the starting mode; selection 12 lands on 'M'.
		mData = new ArrayList<HashMap<String, Object>>();	
		outputAbc();
		keyAdapter = new KeyAdapter(this, mData,key,densityDpi1);
		key.setAdapter(keyAdapter);
		key.requestFocus();
		key.setSelection(12);
		key.setOnFocusChangeListener(this);
		// Each key press on the keyboard re-enables the side buttons, stamps delay and restarts
		// the search timer; returning false leaves the key for the GridView's own handling.
		key.setOnKeyListener(new View.OnKeyListener()
		{
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event)
			{
				modeSwitchButton.setFocusable(true);
				digitsButton.setFocusable(true);
				lettersButton.setFocusable(true);
				ShanChu.setFocusable(true);
				HuiShan.setFocusable(true);
				delay = System.currentTimeMillis();
				
				// Only Enter or D-pad center marks new input; other keys restart the timer, but
				// its ticks do nothing until newKeyword is set.
				if(keyCode == KeyEvent.KEYCODE_ENTER||keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
				{
					newKeyword = true;
					
				}
				// The task runs at once and then every 1000 ms, and it searches only when
				// newKeyword is set and 200 ms have passed since delay. For Enter at t=0, the t=0
				// tick fails the 200 ms test and the search runs on the t=1000 tick, after the
				// item click has appended the character.
				task = new TimerTask()
				{
					public void run()
					{
					
						if(newKeyword&&System.currentTimeMillis()-delay>=200)
						{
							if(!"".equals(searchInput.getText().toString()))
							{
								getlist();
							}
							newKeyword = false;
						}
					}
				};
				// Cancel any running timer before creating one, so only one search loop runs at a
				// time.
				stopTimer();
				timer = new java.util.Timer();
				timer.schedule(task, 0, 1000);
								
				return false;
			}
		});
		SharedPreferences sp2;
		sp2 = getSharedPreferences("data", Context.MODE_PRIVATE);
		lishiList = new ArrayList<HashMap<String, Object>>();
		// Terms live as name0..name(nameNum-1); counting down lists the newest first, e.g.
		// nameNum=3 gives name2, name1, name0.
		for (int i = sp2.getInt("nameNum", 0)-1; i >=0; i--)
		{
			HashMap<String, Object> lishiMap = new HashMap<String, Object>();
			lishiMap.put("title",sp2.getString("name"+i,""));
			lishiList.add(lishiMap);
		}
		// The history heading and divider are hidden when nothing is stored.
		if (lishiList.size()==0)
		{
			right_lishi.setVisibility(View.GONE);
			right_line.setVisibility(View.GONE);
		}else
		{
			right_lishi.setVisibility(View.VISIBLE);
			right_line.setVisibility(View.VISIBLE);
		}
		lishiAdapter = new LiShiAdapter(this, lishiList,historyGrid,densityDpi1);
		historyGrid.setAdapter(lishiAdapter);
		historyGrid.setFocusable(false);
		// -1 is passed here and wherever the history grid loses focus; a position is passed when
		// it gains focus or selection.
		lishiAdapter.setNotifyDataChange(-1);
				
		
		digitsButton.setOnClickListener(this);
		lettersButton.setOnClickListener(this);
		ShanChu.setOnClickListener(this);
		ShanChu.setOnClickListener(this);
		HuiShan.setOnClickListener(this);
		key.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// For digit cells the Integer becomes text through toString().
				searchInput.setText(searchInput.getText()+mData.get(position).get("keyword").toString());
			}

		});
		// Forwards the D-pad-selected history position to its adapter.
		historyGrid.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				lishiAdapter = (LiShiAdapter) parent.getAdapter();
				lishiAdapter.setNotifyDataChange(position);
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
				
				
			}
		});
		historyGrid.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Re-reads history from preferences so the position matches the stored order, then
				// copies that term into searchInput, which fires the text watcher.
				if (lishiList != null)
				{
					// 重新读取搜索历史
					SharedPreferences sp = getSharedPreferences("data", Context.MODE_PRIVATE);
					lishiList = new ArrayList<HashMap<String, Object>>();
					for (int i = sp.getInt("nameNum", 0)-1; i >=0; i--)
					{
						HashMap<String, Object> lishiMap = new HashMap<String, Object>();
						lishiMap.put("title", sp.getString("name"+i, ""));
						lishiList.add(lishiMap);
					}
					try
					{
						if (!"".equals(lishiList.get(position).get("title").toString()))
						{
							searchInput.setText(lishiList.get(position).get("title").toString());
						}
					} catch (NullPointerException e)
					{
						searchInput.setText(lishiList.get(position-1).get("title").toString());
					}
				}
				// Focus returns to the keyboard, and the side buttons stay unfocusable until the
				// next key press on the keyboard turns them back on.
				digitsButton.clearFocus();
				lettersButton.clearFocus();
				ShanChu.clearFocus();
				HuiShan.clearFocus();
				key.requestFocus();
				key.setSelection(12);
				digitsButton.setFocusable(false);
				lettersButton.setFocusable(false);
				ShanChu.setFocusable(false);
				HuiShan.setFocusable(false);
				// Sets newKeyword directly; the task waits until 600 ms have passed since delay,
				// the time of the last keyboard key, before fetching.
				newKeyword = true;
				task = new TimerTask()
				{
					public void run()
					{
					
						if(newKeyword&&System.currentTimeMillis()-delay>=600)
						{
							if(!"".equals(searchInput.getText().toString()))
							{
								getlist();
							}
							newKeyword = false;
						}
					}
				};
				stopTimer();
				timer = new java.util.Timer();
				timer.schedule(task, 0, 1000);
			}
		});
		historyGrid.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{

			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				// On gain the first history cell is selected; on loss focus goes back to the
				// keyboard at 'O' (index 14) in letter mode or '2' in digit mode.
				if (hasFocus)
				{
					lishiAdapter.setNotifyDataChange(0);
					historyGrid.setSelected(true);
					historyGrid.setSelection(0);
					isLiShiOnFouce = true;
				}else
				{
					lishiAdapter.setNotifyDataChange(-1);
					HuiShan.clearFocus();
					modeSwitchButton.clearFocus();
					key.requestFocus();
					key.setSelected(true);
					if(isLetterMode)
					{
						key.setSelection(14);
					}else
					{
						key.setSelection(2);
					}
				}
			}
		});
		list.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Saves the clicked result's title as a history term unless it is already stored,
				// reports the choice on a thread, and opens FindAppsActivity with that item's ids.
				SharedPreferences.Editor spEdit = getSharedPreferences("data", Context.MODE_PRIVATE).edit();
				// 获取SharedPreferences对象
				SharedPreferences sp = getSharedPreferences("data", Context.MODE_PRIVATE);
				if(sp.getInt("nameNum", 0)>0&&listData.size()>0)//除第一次外
				{
					
					// isWrite ends true only if the loop passes the last stored term without a
					// match; a match breaks out with false.
					boolean isWrite = false;
					for (int i = 0; i < sp.getInt("nameNum", 0); i++)
					{
						Log.e("-----------------", sp.getString("name"+i,""));
						if (listData.get(position).get("title").toString().equals(sp.getString("name"+i,"")))
						{
							isWrite = false;
							break;
						}else
						{
							isWrite = true;
						}
					}
					if (isWrite)
					{
						// The new term takes the old count as its index, e.g. nameNum=3 writes
						// name3 and stores 4; sp still returns the old count because the edits are
						// not committed yet.
						spEdit.putInt("nameNum",sp.getInt("nameNum", 0)+1);
						spEdit.putString("name"+sp.getInt("nameNum", 0) ,listData.get(position).get("title").toString());
						spEdit.commit();
					}
					Log.e("------------ddd------------", sp.getInt("nameNum", 0)+"");
				}else//第一次进入程序时
				{
					// With nothing stored yet the term becomes name0 and nameNum becomes 1.
					spEdit.putInt("nameNum",sp.getInt("nameNum", 0)+1);
					spEdit.putString("name"+sp.getInt("nameNum", 0) ,listData.get(position).get("title").toString());
					spEdit.commit();
				}
				
				// The report runs on its own thread, reads the grid's selected position rather
				// than the clicked one, and drops an out-of-range index.
				new Thread()
				{
					public void run()
					{
						Looper.prepare();
						try
						{
							getList.sendSeleton(listData.get(list.getSelectedItemPosition()).get("aid").toString(),searchInput.getText().toString());
						} catch (ArrayIndexOutOfBoundsException e)
						{
						}
					}
				}.start();
				
				Intent it = new Intent(MainActivity.this,FindAppsActivity.class);
				int []appid;
				// appid must be stored as an int[] in the result map, or this cast throws.
				appid = (int[])listData.get(position).get("appid");
				it.putExtra("appids", appid);
				it.putExtra("uuid", listData.get(position).get("uuid").toString());
				it.putExtra("uuid2", listData.get(position).get("uuid2").toString());
				it.putExtra("uuid3", listData.get(position).get("uuid3").toString());

				MainActivity.this.startActivity(it);
			}
		});
		list.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{

			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				// fthis is shown over the selected result only while the result grid has focus.
				if (hasFocus)
				{
					fthis.setVisibility(View.VISIBLE);
					try
					{
						fthisMove();
					} catch (NullPointerException e)
					{
						
					}
					isListOnFouce = true;
				}else
				{
					fthis.setVisibility(View.GONE);
				}
				
			}
		});
		System.gc();
		list.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
		{

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				// Moves fthis to each newly selected result using the same density/model split as
				// the layout choice, with different dp offsets per layout.
				if (view!=null)
				{
					
					Build bd = new Build();
					String model = bd.MODEL;
					if(densityDpi1<=240&&!model.contains("MiBOX")&&!model.contains("MiTV"))
					{
						fthis.setX(list.getSelectedView().getX()-uiUtil.dip2px(MainActivity.this, 3));
						fthis.setY(list.getSelectedView().getY()-uiUtil.dip2px(MainActivity.this, 12));
					}else
					{
						fthis.setX(list.getSelectedView().getX()+uiUtil.dip2px(MainActivity.this, 3));
						fthis.setY(list.getSelectedView().getY()-uiUtil.dip2px(MainActivity.this, 3));
					}
					
				}
				
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
				
			}
		});
		HuiShan.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{
			
			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				// When HuiShan gains focus the history grid leaves the focus chain and loses its
				// highlight.
				if (hasFocus)
				{
					historyGrid.setFocusable(false);
					lishiAdapter.setNotifyDataChange(-1);
				}
			}
		});
		modeSwitchButton.setOnFocusChangeListener(new View.OnFocusChangeListener()
		{

			@Override
			public void onFocusChange(View v, boolean hasFocus)
			{
				// Whenever this button gains focus it passes focus on. If there are results or
				// focus came from history, focus goes to the result grid unless isListOnFouce is
				// already set, in which case it goes to the keyboard and the flag is cleared;
				// otherwise it goes to the history grid's first cell.
				if (hasFocus)
				{
					if (listData.size()>0||historyGrid.isFocused()||isLiShiOnFouce)
					{//做左按顺序
						historyGrid.setFocusable(false);
						lishiAdapter.setNotifyDataChange(-1);
						isLiShiOnFouce = false;
						key.requestFocus();
						if (listData.size()>0 && !isListOnFouce)
						{
							list.setFocusable(true);
							list.requestFocus();
						}else
						{
							HuiShan.clearFocus();
							ShanChu.clearFocus();
							digitsButton.clearFocus();
							lettersButton.clearFocus();
							key.requestFocus();
							isListOnFouce = false;
						}
					}else
					{//做右按顺序
						historyGrid.setFocusable(true);
						historyGrid.requestFocus();
						lishiAdapter.setNotifyDataChange(0);
					}
					
				}
			}
		});
		// The screen's right side switches state on text changes, so the setText calls made by
		// keys, ShanChu, HuiShan, Back and history clicks all drive it.
		searchInput.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
				
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				
			
				// Empty input clears the results, stops the search timer, returns focus to the
				// keyboard, and shows the hint title plus a freshly read history grid.
				if("".equals(s.toString()))
				{
					if(listData!=null)
					{
						listData.clear();
						listAdapter = new listAdapter(MainActivity.this, listData, true,list,densityDpi1);
						list.setAdapter(listAdapter);
					}
					
					stopTimer();
					key.requestFocus();
					// Selection 12 is set only once the keyboard has at least 12 child views.
					if(key.getChildCount()>=12)
					{
						key.setSelection(12);
					}
					right_title.setVisibility(View.VISIBLE);
					list.setVisibility(View.GONE);
					wujeguo.setVisibility(View.GONE);
					

						right_shurutishi.setVisibility(View.VISIBLE);
						
						right_title.setText("输入提示");

						right_line.setVisibility(View.VISIBLE);
						right_lishi.setVisibility(View.VISIBLE);
						historyGrid.setVisibility(View.VISIBLE);
						
						// 获取SharedPreferences对象
						SharedPreferences sp = getSharedPreferences("data", Context.MODE_PRIVATE);
						new ArrayList<HashMap<String, Object>>();
						// History is rebuilt into a new list and adapter, so terms saved by result
						// clicks since start-up appear.
						ArrayList<HashMap<String, Object>> lishiList2 = new ArrayList<HashMap<String, Object>>();
						
						for (int j = sp.getInt("nameNum", 0)-1; j >=0; j--)
						{
							HashMap<String, Object> lishiMap = new HashMap<String, Object>();
							lishiMap.put("title", sp.getString("name"+j, ""));
							lishiList2.add(lishiMap);
						}
						
						if (lishiList2.size()==0)
						{
							right_lishi.setVisibility(View.GONE);
							right_line.setVisibility(View.GONE);
						}else
						{
							
							right_lishi.setVisibility(View.VISIBLE);
							right_line.setVisibility(View.VISIBLE);
						}
						pb_progressbar.clearAnimation();
						pb_progressbar.setVisibility(View.GONE);
						lishiAdapter = new LiShiAdapter(MainActivity.this, lishiList2,historyGrid,MainActivity.this.densityDpi1);
						historyGrid.setAdapter(lishiAdapter);
						historyGrid.setFocusable(false);
						lishiAdapter.setNotifyDataChange(-1);
						
					
				}else 
				{
					
					// Non-empty input shows a spinner that turns once every 2000 ms without end,
					// and hides the right side until the handler shows results or the empty view.
					pb_progressbar.setVisibility(View.VISIBLE);

		            RotateAnimation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF,  
		                        0.5f, Animation.RELATIVE_TO_SELF, 0.5f);  
		            rotateAnimation.setDuration(2000);//设置动画持续时间  
		            rotateAnimation.setRepeatCount(Animation.INFINITE);  
		            pb_progressbar.startAnimation(rotateAnimation);

					right_title.setVisibility(View.GONE);
					list.setVisibility(View.GONE);
					wujeguo.setVisibility(View.GONE);
					
						right_shurutishi.setVisibility(View.GONE);
						right_line.setVisibility(View.GONE);
						right_lishi.setVisibility(View.GONE);
						historyGrid.setVisibility(View.GONE);
					historyGrid.setFocusable(false);
					lishiAdapter.setNotifyDataChange(-1);
					list.setVisibility(View.GONE);
					
				}
			}
		});
		
	}
	

	private void shiyong_tishi()
	{
		// Shown with the system alert window type and not cancellable by Back.
		Tishi_Dialog dialog = new Tishi_Dialog(this,R.style.Dialog,screenWidth,screenHeigh,densityDpi1);
		dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		dialog.setCancelable(false);
		dialog.show();
	}


	/**
	 *  启动版本检测
	 */
	protected void start_banben()
	{
		// On a worker thread, posts an empty JSON object to the update API, reads appurl, verName,
		// verCode (a string parsed to int) and appdes, then sends 2233. Any failure, such as a
		// missing key or a non-numeric verCode, is printed and no message is sent.
		new Thread(new Runnable() {
			public void run() {
				try
				{
					URI url = new URI(com.tv.wellavex.api.URLs.URL_API_HOST + "/api/update.php");
					HttpPost request = new HttpPost(url);
					JSONObject param = new JSONObject();
					StringEntity se = new StringEntity(param.toString());
					request.setEntity(se);
					HttpResponse httpResponse = new DefaultHttpClient().execute(request);
					String retSrc = EntityUtils.toString(httpResponse.getEntity()); 
					JSONObject result = new JSONObject(retSrc);
					String appurl = (String) result.get("appurl");
					new_verName = (String) result.get("verName");
					String new_verCodesss = result.getString("verCode");
					new_verCode = Integer.valueOf(new_verCodesss);
					appdes = (String) result.get("appdes");
					System.out.println("appdes:"+appdes+new_verName+new_verCode+appurl);
					
					System.gc();
					Message m = new Message();
					m.what = 2233;
					handler.sendMessage(m);
				} catch (Exception e)
				{
					e.printStackTrace();
				}
				
			}
		}).start();
	}

	private void Update_tishi(String updateDesc, String updateVerName, int updateVerCode)
	{
		try
		{
			// If the package lookup fails, verCode keeps its last value (0 at first), so any
			// positive server code passes the check.
			verCode = this.getPackageManager().getPackageInfo("com.tv.wellavex", 0).versionCode;
        	verName = this.getPackageManager().getPackageInfo("com.tv.wellavex", 0).versionName;
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		if(updateVerCode > verCode)
		{
			
			Update_Dialog dialog = new Update_Dialog(this,R.style.Dialog,screenWidth,screenHeigh,densityDpi1,updateDesc,updateVerName,updateVerCode);
			dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			dialog.setCancelable(false);
			dialog.show();
			System.gc();
		}
	}
	/**
	 * Screen values stored in onCreate and passed to adapters and dialogs; densityDpi1 also picks
	 * the layout branch when fthis is placed.
	 */
	int densityDpi1;
	int screenWidth ;
	int screenHeigh ;
	/**移到指定位置
	 * 
	 */
	private void fthisMove()
	{
		// Places fthis on the selected result and sizes it from SearchState.imgWidth/imgHeight
		// plus fixed dp margins. In the low-density layout with nothing selected, it only sizes
		// the frame from the grid width: a quarter of it plus 10 dp wide, a third minus 8 dp high.
		Build bd = new Build();
		String model = bd.MODEL;
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) fthis.getLayoutParams();
		if(densityDpi1<=240&&!model.contains("MiBOX")&&!model.contains("MiTV"))
		{//低分辨率时
			if (list.getSelectedView()!=null)
			{
					
				fthis.setX(list.getSelectedView().getX()-uiUtil.dip2px(MainActivity.this, 3));
				fthis.setY(list.getSelectedView().getY()-uiUtil.dip2px(MainActivity.this, 12));
				
				lp.width=SearchState.imgWidth+uiUtil.dip2px(MainActivity.this, 22);
				lp.height=SearchState.imgHeight+uiUtil.dip2px(MainActivity.this, 45);
				
			}else
			{
				lp.width=list.getWidth()/4+uiUtil.dip2px(MainActivity.this, 10);
				lp.height=list.getWidth()/3-uiUtil.dip2px(MainActivity.this, 8);
			}

		}else
		{//高分辨率时
			fthis.setX(list.getSelectedView().getX()+uiUtil.dip2px(MainActivity.this, 3));
			fthis.setY(list.getSelectedView().getY()-uiUtil.dip2px(MainActivity.this, 3));
			
			lp.width=SearchState.imgWidth+uiUtil.dip2px(MainActivity.this, 24);
			lp.height=SearchState.imgHeight+uiUtil.dip2px(MainActivity.this, 35);
			
		}
		 
	    
        // The params object is edited in place, then set back so the new size applies.
        fthis.setLayoutParams(lp);
	}

	/**
	 * Runs on the main thread: message 1 from getlist draws listData, and 2233 from start_banben
	 * may show the update dialog.
	 */
	Handler handler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 1:
				list.setVisibility(View.VISIBLE);
				pb_progressbar.clearAnimation();
				pb_progressbar.setVisibility(View.GONE);
				// A fresh adapter is needed each time because getlist replaces listData with a new
				// list object.
				listAdapter = new listAdapter(MainActivity.this, listData, true,list,densityDpi1);
				list.setAdapter(listAdapter);
				// A single result takes focus and the frame at once; with more results the grid
				// stays unfocusable until modeSwitchButton makes it focusable.
				if(listData.size()>0)
				{
					//设置焦点是宫格中的第一个！
					if(listData.size()==1)
					{
						//把焦点设置到宫格的第一个
						historyGrid.clearFocus();
						key.clearFocus();
						list.setFocusable(true);
						list.requestFocus();
						list.setSelection(0);
						
						Build bd = new Build();
						String model = bd.MODEL;
						if(densityDpi1<=240&&!model.contains("MiBOX")&&!model.contains("MiTV"))
						{//低分辨率时
							fthis.setX(list.getX()-uiUtil.dip2px(MainActivity.this, 22));
							fthis.setY(list.getY());
						}else
						{//高分辨率时
							fthis.setX(list.getX()-uiUtil.dip2px(MainActivity.this, 18));
							fthis.setY(list.getY()-uiUtil.dip2px(MainActivity.this, 8));
							
						}
						
						
				        // Only the high-density branch resizes the frame here.
				        if (densityDpi1>240||model.contains("MiBOX")||model.contains("MiTV"))
						{
				        	RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(80,80);
				        	lp.width=list.getWidth()/4+uiUtil.dip2px(MainActivity.this, 15);
				        	lp.height=list.getWidth()/3-uiUtil.dip2px(MainActivity.this, 16);
				            fthis.setLayoutParams(lp);
						}
						
						
					}else
					{
						list.setFocusable(false);
					}
					rightOn();
					System.gc();
				}else
				{
					rightOff();
				}
				break;
			case 2233:
				//得到系统日期
				DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
				Date curDate = new Date(System.currentTimeMillis());// 获取当前时间       
				String dateText = dateFormat.format(curDate);	
				//如果当前日期与最后一次提示的不相同就提示          
				SharedPreferences sp_gengxin = getSharedPreferences("gengxin_time", Context.MODE_PRIVATE);
				// The dialog is skipped when the server code equals the stored zanbu_gengxin_Date
				// value, or when gengxin_Date equals today's yyyy-MM-dd text.
				if(new_verCode != sp_gengxin.getInt("zanbu_gengxin_Date", 0))
				{
					if(!dateText.equals(sp_gengxin.getString("gengxin_Date", "")))
					{
						Update_tishi(appdes,new_verName,new_verCode);
					}
				}
				break;
			}
			
		}
		
	};
	

	private void init()
	{
		// Resolves every view field; letter mode is the start, so only the digit button is
		// visible.
		key = (GridView) findViewById(R.id.Key);
		digitsButton = (Button) findViewById(R.id.ShuZi);
		lettersButton = (Button) findViewById(R.id.ZiMu);
		searchInput = (EditText) findViewById(R.id.SouSuo);
		ShanChu = (ImageButton) findViewById(R.id.ShanChu);
		HuiShan = (ImageButton) findViewById(R.id.HuiShan);
		list = (GridView) findViewById(R.id.list);
		pb_progressbar = (LinearLayout) findViewById(R.id.pb_progressbar);
		lettersButton.setVisibility(View.GONE);
		digitsButton.setVisibility(View.VISIBLE);
		right_title = (TextView) findViewById(R.id.right_title);
		wujeguo = (ImageView) findViewById(R.id.wujeguo);
		right_shurutishi = (ImageView) findViewById(R.id.right_shurutishi);
		right_line = findViewById(R.id.right_line);
		right_lishi = (TextView) findViewById(R.id.right_lishi);
		fthis = (ImageView) findViewById(R.id.fthis);
		modeSwitchButton = (Button) findViewById(R.id.b1);
		historyGrid = (GridView) findViewById(R.id.LiShi);
	}
	private void rightOff()
	{
		// No-results state: wujeguo is shown, the other right-side views are hidden, and history
		// becomes unfocusable and unhighlighted.
		right_title.setVisibility(View.GONE);
		list.setVisibility(View.GONE);
		wujeguo.setVisibility(View.VISIBLE);
		right_shurutishi.setVisibility(View.GONE);
		right_line.setVisibility(View.GONE);
		right_lishi.setVisibility(View.GONE);
		historyGrid.setVisibility(View.GONE);
		historyGrid.setFocusable(false);
		lishiAdapter.setNotifyDataChange(-1);
	}
	private void rightOn()
	{
		// Results state: the title carries listData.size(), e.g. 5 results puts 5 in it, and the
		// hint and history are hidden.
		right_title.setVisibility(View.VISIBLE);
		list.setVisibility(View.VISIBLE);
		wujeguo.setVisibility(View.GONE);
		
		right_shurutishi.setVisibility(View.GONE);
		
		right_title.setText("搜索结果(共"+listData.size()+"条)");
		right_line.setVisibility(View.GONE);
		right_lishi.setVisibility(View.GONE);
		historyGrid.setVisibility(View.GONE);
		historyGrid.setFocusable(false);
		lishiAdapter.setNotifyDataChange(-1);
	}

	private void outputAbc()
	{
		isLetterMode = true;
		mData = new ArrayList<HashMap<String, Object>>();
		// Character codes 65..90 give 26 one-letter Strings 'A'..'Z', so index 12 is 'M' and 14 is
		// 'O'.
		for (int i = 65; i < 91; i++)
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("keyword", (char) i + "");
			mData.add(map);
		}

	}

	private void out123()
	{
		isLetterMode = false;
		mData = new ArrayList<HashMap<String, Object>>();
		// Digits are stored as Integers, so index i holds digit i.
		for (int i = 0; i < 10; i++)
		{
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("keyword", i);
			mData.add(map);

		}
	}
	private void getlist()
	{
		// On a worker thread, loads the full app list into SearchState once per process (guarded
		// by firstInto), then fetches matches for searchInput's text as read on that thread, and
		// posts message 1.
		new Thread()
		{
			public void run()
			{
				Looper.prepare();
				//防止重复获取得appslist
				if (SearchState.firstInto)
				{
					SearchState.appsList = new ArrayList<HashMap<String,Object>>();
					SearchState.appsList = getList.getApps();
					SearchState.firstInto = false;
				}
				listData = new ArrayList<HashMap<String, Object>>();
				listData = getList.getMainList(searchInput.getText().toString());
				
				
				
				Message m = new Message();
				m.what = 1;
				handler.sendMessage(m);
				
			}
		}.start();
		
	}

	private TimerTask task ;
	private java.util.Timer timer;  
	private boolean newKeyword;
	private long delay;
	private void stopTimer()
	{  
		// Cancelling the Timer drops its scheduled task; nulling the field lets repeated calls do
		// nothing.
		if (timer!=null)
		{
			timer.cancel();  
	        timer=null;  
		}  
	}
	/*
	 * 数字/字母键盘切换、清空及退格按钮的单击事件
	 */
	@Override
	public void onClick(View v)
	{
		// Digit/letter buttons swap mData, install a new KeyAdapter and show the other button.
		// ShanChu empties the input and HuiShan drops its last character, both through the text
		// watcher, and either keeps focus only in digit mode.
		switch (v.getId())
		{
		case R.id.ShuZi:

			out123();
			keyAdapter = new KeyAdapter(MainActivity.this, mData,key,densityDpi1);
			key.setAdapter(keyAdapter);
			
			lettersButton.setVisibility(View.VISIBLE);
			digitsButton.setVisibility(View.GONE);
			lettersButton.requestFocus();
			break;

		case R.id.ZiMu:

			outputAbc();
			keyAdapter = new KeyAdapter(MainActivity.this,mData, key,densityDpi1);
			key.setAdapter(keyAdapter);
			lettersButton.setVisibility(View.GONE);
			digitsButton.setVisibility(View.VISIBLE);
			digitsButton.requestFocus();
			break;
		case R.id.ShanChu:

			searchInput.setText("");
			if(!isLetterMode)ShanChu.requestFocus();
			break;
			
		case R.id.HuiShan:
			String keyword = searchInput.getText().toString();
			if(keyword.length()>0)keyword = keyword.substring(0, keyword.length()-1);
			searchInput.setText(keyword);
			if(!isLetterMode)HuiShan.requestFocus();
			break;
		}

	}

	/**
	 * Double-Back exit: the first Back on empty input shows a toast and sets isExit, and mHandler
	 * clears the flag 2000 ms later; a second Back within that window finishes and ends the
	 * process.
	 */
	private boolean isExit=false;  
    Handler mHandler=new Handler()  
    {  
        @Override  
        public void handleMessage(Message msg)  
        {  
            super.handleMessage(msg);  
            isExit=false;  
        }  
    };  
    boolean isCanGet = false;
    public void exit()  
    {  
     if (!isExit)  
     {  
            isExit = true;  
            Toast.makeText(getApplicationContext(), "再按一次返回键退出", Toast.LENGTH_SHORT).show();  
            mHandler.sendEmptyMessageDelayed(0, 2000);
     } else {  
            finish();  
            System.exit(0);  
     }  
    } 
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back deletes the last input character, or calls exit() when the input is already empty,
		// then refocuses the keyboard and restarts the search timer; every key returns false
		// without calling the superclass.
		if (keyCode == KeyEvent.KEYCODE_ENTER) 
		{

			
		} else if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			String keyword = searchInput.getText().toString();
			if(keyword.length()>0)
			{
				keyword = keyword.substring(0, keyword.length()-1);
			}else
			{
				exit();
			}
			searchInput.setText(keyword);

			digitsButton.clearFocus();
			lettersButton.clearFocus();
			ShanChu.clearFocus();
			HuiShan.clearFocus();
			key.requestFocus();
			if(isLetterMode)
			{
				key.setSelection(12);
			}else
			{
				key.setSelection(2);
			}
			// Same delayed fetch as a history click: a search starts on a 1000 ms tick once 600 ms
			// have passed since delay, if input remains.
			newKeyword = true;
			task = new TimerTask()
			{
				public void run()
				{
				
					if(newKeyword&&System.currentTimeMillis()-delay>=600)
					{
						if(!"".equals(searchInput.getText().toString()))
						{
							getlist();
						}
						newKeyword = false;
					}
				}
			};
			stopTimer();
			timer = new java.util.Timer();
			timer.schedule(task, 0, 1000);
		}

		return false;
	}

	/**
	 * Only the keyboard registers this listener. On gain it shows the keyboard selector and takes
	 * modeSwitchButton out of the focus chain; on loss it stops the pending search timer and
	 * clears the selector.
	 */
	@Override
	public void onFocusChange(View view, boolean isFocus)
	{
		switch (view.getId())
		{
		case R.id.Key :
			
			if (isFocus)
			{
				key.setSelector(R.drawable.keyho_c);
				isKeyOnFouce = true;
				modeSwitchButton.clearFocus();
				modeSwitchButton.setFocusable(false);
				historyGrid.clearFocus();
				// 使Adapter知道焦点变化考刷新UI
				key.setSelected(true);
			} else 
			{
				isKeyOnFouce = false;
				stopTimer();
				key.setSelector(R.color.transparent);
			}
			break;
		}

	}

	@Override
	public boolean onKeyLongPress(int keyCode, KeyEvent event)
	{
		// A long Back clears the whole input, which the text watcher turns into the empty-input
		// state.
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			searchInput.setText("");
		}
		return super.onKeyLongPress(keyCode, event);
	}


	@Override
	protected void onDestroy()
	{
		// Stops the search timer so no more search threads start once the activity is gone.
		stopTimer();
		super.onDestroy();
		
	}
	

	@Override
	public void onResume() 
	{
		super.onResume();
		// Analytics session reporting, paired with the onPause call below.
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() 
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
}
