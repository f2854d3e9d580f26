/*
 * Shows an update offer with the description passed in and two buttons. The first button saves
 * today's date in the "gengxin_time" preferences. It then starts a ticker thread that posts 0, 1
 * or 2 every 100 ms to a handler that rewrites that button's label, and calls start(). start()
 * asks the server's update endpoint on a background thread for the package URL, downloads the file
 * under SDPATH.SD_PATH, then opens the system installer, falling back to an install through a
 * local adb connection. The second button saves the offered version code and closes the dialog,
 * while Back saves the date and closes. The field down both blocks a second download and tells the
 * ticker when to stop.
 */
package com.tv.wellavex;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.tv.wellavex.util.SDPATH;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class Update_Dialog extends Dialog implements View.OnKeyListener,
		View.OnClickListener, View.OnFocusChangeListener {
	private Context context;
	private int width, height;
	TextView text_title, text_neirong;
	Button bu1, bu2;
	String appdes2, new_verName2;
	int new_verCode2;
	private int densityDpi;
	/**
	 * Ticker counter. It cycles 1, 2, 0, 1… because it is advanced before each message is sent.
	 */
	int num = 0;

	public Update_Dialog(Context context, int theme, int widthh, int heighth,
			int densityDPI, String appdes, String new_verName, int new_verCode) {
		super(context, theme);
		this.context = context;
		width = widthh;
		height = heighth;
		densityDpi = densityDPI;
		appdes2 = appdes;
		new_verName2 = new_verName;
		new_verCode2 = new_verCode;

	}

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_dialog_main);

		text_title = (TextView) findViewById(R.id.text_title);
		text_title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		text_neirong = (TextView) findViewById(R.id.text_neirong);
		text_neirong.setText(appdes2);
		bu1 = (Button) findViewById(R.id.bu1);
		bu2 = (Button) findViewById(R.id.bu2);
		bu1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		bu2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
		// bu1 gets its focused background set here directly, because the focus listener is only
		// attached a few lines later.
		bu1.requestFocus();
		bu1.setBackgroundResource(R.drawable.button_1_focus);
		bu2.setBackgroundResource(R.drawable.button_1);
		bu1.setOnFocusChangeListener(this);
		bu2.setOnFocusChangeListener(this);
		bu1.setOnClickListener(this);
		bu2.setOnClickListener(this);

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Each button swaps between the focused and plain background as focus moves, so the
		// highlighted button always matches keyboard or remote focus.
		if (v == bu1) {
			if (hasFocus == true) {
				bu1.setBackgroundResource(R.drawable.button_1_focus);
			} else {
				bu1.setBackgroundResource(R.drawable.button_1);
			}
		} else if (v == bu2) {
			if (hasFocus == true) {
				bu2.setBackgroundResource(R.drawable.button_1_focus);
			} else {
				bu2.setBackgroundResource(R.drawable.button_1);
			}
		}
	}

	@Override
	public void onClick(final View v) {
        SharedPreferences gengxin_time = context.getSharedPreferences("gengxin_time", Context.MODE_PRIVATE);
        SharedPreferences.Editor spEditor = gengxin_time.edit();
		if (v == bu1) {
		      // Saved as a zero-padded year-month-day string under "gengxin_Date", the same key
		      // the Back key writes.
		      DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd"); 
              Date curDate1 =  new Date(System.currentTimeMillis());//获取当前时间   
              String str1 = df1.format(curDate1); 
              spEditor.putString("gengxin_Date", str1);  
              spEditor.commit();
              new Thread() {
					public void run() {
						// The do-while posts at least one tick, then keeps going as long as down
						// is non-null, so the label animation ends once the download thread clears
						// down.
						do {
							if (num >= 2) {
								num = 0;
							} else {
								num++;
							}
							Message m = new Message();
							m.what = num;
							handler.sendMessage(m);
							try {
								sleep(100);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						} while (down != null);
					}
				}.start();
				
			// Does nothing if a download thread already exists, so repeated clicks run only one
			// download.
			start();
		} else if (v == bu2) {
			// Stores the offered version code as an int under "zanbu_gengxin_Date".
			spEditor.putInt("zanbu_gengxin_Date", new_verCode2); 
			spEditor.commit(); 
			dismiss();

		}
	}

	/**
	 * Returning false lets the view's default key handling run.
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		return false;
	}
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Values 0 and 2 give the same label and 1 gives a variant with a trailing space. Any
			// other value leaves the text unchanged.
			switch (msg.what) {
			case 0:
				bu1.setText("正在更新...");
				break;
			case 1:
				bu1.setText("正在更新.. ");
				break;
			case 2:
				bu1.setText("正在更新...");
				break;
			}
		}
	};

	/**
	 * Non-null only while a download thread exists. The thread sets it back to null as its last
	 * step.
	 */
	private Thread down;
	//下载apk
	protected void start() {
		if (down == null) {
			down = new Thread(new Runnable() {
				@Override
				public void run() {
					String fileName = null;
					String appurl = "";
					String appdes = "";
					File file = null;
					RandomAccessFile rf = null;
					try {
					// POSTs an empty JSON object. The reply must be JSON with string fields
					// "appurl" and "appdes", or the cast or lookup throws and the outer catch ends
					// the attempt.
					URI uri = new URI(com.tv.wellavex.api.URLs.URL_API_HOST + "/api/update.php");
					HttpPost request = new HttpPost(uri);
					JSONObject param = new JSONObject();
					StringEntity se = new StringEntity(param.toString());
					request.setEntity(se);
					HttpClient httpClient = new DefaultHttpClient();
					HttpResponse response = httpClient.execute(request);
					String retSrc = EntityUtils.toString(response.getEntity()); 
					JSONObject result = new JSONObject(retSrc);
					appurl = (String) result.get("appurl");
					appdes = (String) result.get("appdes");
					System.out.println("appdes:"+appdes);
                    URL url = new URL(appurl);
                    InputStream is = null;
                    URLConnection conn = url.openConnection();// 得到连接对象
                    conn.connect();// 开始请求
                    is = conn.getInputStream();// 得到输入流
                    int fileSize = conn.getContentLength();// 获得文件大小
                    int nowSize = 0;
                    int flag = 0;
                    if (is != null) {
                            // Takes the text after the last '/': "…/dl/app.apk" gives "app.apk".
                            fileName = appurl.substring(appurl.lastIndexOf('/') + 1);//获取下载文件名
                            file = new File(SDPATH.SD_PATH + fileName);
                            // An old file is deleted first because opening with "rw" does not
                            // truncate, so leftover bytes past the new length would otherwise stay
                            // in the file.
                            if (file.exists()) {
                                    file.delete();
                            }
                            File dir = new File(SDPATH.SD_PATH);
                            if (!dir.exists()) {
                                    dir.mkdirs();
                            }
                            rf = new RandomAccessFile(SDPATH.SD_PATH + fileName,"rw");
                            byte b[] = new byte[1024 * 4];// 一次存4K.比较好
                            int len = -1;// 定义一个接收长度的变量
                            // When either sdcardExit or sdCardPer is false, the file gets mode 644
                            // so other processes, such as the installer, can read it.
                            if (!SDPATH.sdcardExit || !SDPATH.sdCardPer) {
                                    try {
                                            Runtime runtime = Runtime.getRuntime();
                                            runtime.exec(new String[]{"chmod", "644", SDPATH.SD_PATH + fileName});
                                    } catch (IOException e) {
                                            e.printStackTrace();
                                    }
                            }
							// Copies in 4 KB chunks until read returns -1 at end of stream.
							while ((len = is.read(b)) != -1) {
                                    rf.write(b, 0, len);
                                    nowSize += len;
                                    flag++;
                            }

                            try {
                                    is.close();
                            } catch (Exception e) {

                            }
                            try {
                                    rf.close();
                            } catch (Exception e) {

                            }

                            // Tries the system installer first. If that throws, for example
                            // because the FileProvider has no mapping for the path, it falls back
                            // to runCmd.
                            try {
                                    installapk(file);
                            } catch (Exception e) {
                                    try {
                                            runCmd(file);
                                    } catch (Exception e1) {// 遇到异常就不进行下面执行了
                                            e1.printStackTrace();
                                    }
                            }
                    }

					} catch (Exception e) {
						e.printStackTrace();
					}
					// Runs after both success and any caught failure, so a later click can start a
					// new download, and the ticker stops.
					down = null;
				}
			});
			down.start();
		}
	}
	//通过本地adb强制停止指定应用
	public String runCmdcccc(String pn) {
		// Turns on adb through a system property, connects to the local daemon, and force-stops
		// package pn. Each waitFor blocks the calling thread. Failures are printed and pn is
		// returned unchanged either way.
		try {
			Runtime runtime = Runtime.getRuntime();
			String command = "setprop persist.service.adb.enable 1";
			Process proc = runtime.exec(command);
			proc.waitFor();
			command = "adb connect 127.0.0.1";
			proc = runtime.exec(command);
			proc.waitFor();
			command = "adb -s 127.0.0.1:5555 shell am force-stop " + pn;
			Runtime.getRuntime().exec(command).waitFor();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pn;
	}
	//安装apk到手机
	private void installapk(File path) {
		// The dialog closes first. From API 24 the plain file URI is swapped for a content URI
		// under the authority of the package name plus ".dbfileprovider", with read permission
		// granted to the installer. FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context
		// that is not an Activity.
		this.dismiss();
		Intent intent = new Intent(Intent.ACTION_VIEW);
		Uri data = Uri.fromFile(path);
		if (Build.VERSION.SDK_INT >= 24) {
			data = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".dbfileprovider", path);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(data, "application/vnd.android.package-archive");
		context.startActivity(intent);
	}
	//安静模式下自动安装apk
	public File runCmd(File path) {
		// Uses the same local adb sequence, but installs the file at path, whose toString is the
		// file path, and then launches the app. Any failure is printed and path is still returned.
		try {
			this.dismiss();
			Runtime runtime = Runtime.getRuntime();
			String command = "setprop persist.service.adb.enable 1";
			Process proc = runtime.exec(command);
			proc.waitFor();
			command = "adb connect 127.0.0.1";
			proc = runtime.exec(command);
			proc.waitFor();
			command = "adb -s 127.0.0.1:5555 install " + path;
			Runtime.getRuntime().exec(command).waitFor();
			dakai_apps();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return path;
	}
	public String install(final String apkAbsolutePath) {
		// Runs pm install with -r and -f, reads all of stderr and then all of stdout into one
		// buffer, and returns the combined text, or "" if anything throws.
		String[] args = { "pm", "install", "-r", "-f", apkAbsolutePath };
		String result = "";
		ProcessBuilder processBuilder = new ProcessBuilder(args);
		Process process = null;
		InputStream errIs = null;
		InputStream inIs = null;
		try {
			int read = -1;
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			process = processBuilder.start();
			errIs = process.getErrorStream();
			while ((read = errIs.read()) != -1) {
				baos.write(read);
			}
			inIs = process.getInputStream();
			while ((read = inIs.read()) != -1) {
				baos.write(read);
			}
			byte[] data = baos.toByteArray();
			result = new String(data);
			System.out.println(result);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	//打开应用
	private void dakai_apps() {
		// If the package has no launch entry the intent is null and startActivity throws, which
		// the catch in runCmd absorbs.
		PackageManager packageManager = context.getPackageManager();
		Intent intent = new Intent();
		intent = packageManager.getLaunchIntentForPackage("com.tv.wellavex");
		context.startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int KeyCode, KeyEvent e) {
		// Only the first Back event is handled, so auto-repeats of a held key go to super. The
		// date is saved as the first button does, but no version code is stored, and returning
		// true consumes the key.
		if (KeyCode == KeyEvent.KEYCODE_BACK && e.getRepeatCount() == 0) {
	        SharedPreferences gengxin_time = context.getSharedPreferences("gengxin_time", Context.MODE_PRIVATE);
	        SharedPreferences.Editor spEditor = gengxin_time.edit();
			 DateFormat df1 = new SimpleDateFormat("yyyy-MM-dd"); 
              Date curDate1 =  new Date(System.currentTimeMillis());//获取当前时间   
              String str1 = df1.format(curDate1); 
              spEditor.putString("gengxin_Date", str1);  
              spEditor.commit();
			dismiss();
			return true;
		} 
		return super.onKeyDown(KeyCode, e);
	}
}
