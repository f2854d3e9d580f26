/*
 * Takes over as the process-wide handler for uncaught exceptions while keeping the handler it
 * replaced. On a crash it logs the throwable, shows a short toast from a new looper thread, waits
 * three seconds and then passes the crash on to the kept handler. With no kept handler or no
 * throwable, it waits and kills the process itself. Create it with getInstance and then call
 * install once.
 */
package app.core;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.tv.wellavex.TV_application;
import com.tv.wellavex.utils.uLog.ULog;

/**
 *
 * UncaughtExceptionHandler：线程未捕获异常控制器是用来处理未捕获异常的。 如果程序出现了未捕获异常默认情况下则会出现强行关闭对话框
 * 实现该接口并注册为程序中的默认未捕获异常处理 这样当未捕获异常发生时，就可以做些异常处理操作 例如：收集异常信息，发送错误报告 等。
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录日志
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	public final Context context;
	public static CrashHandler instance;
	public static final String TAG = CrashHandler.class.getSimpleName();
	// 系统默认的UncaughtException处理类
	public Thread.UncaughtExceptionHandler defaultHandler;

	public CrashHandler(Context context) {
		this.context = context;
	}

	//1.获取实例为单例模式,保证获取到的实例都是同一个
	public static CrashHandler getInstance(TV_application app) {
		if (instance == null) {
			instance = new CrashHandler(app);
		}
		return instance;
	}

	public void install() {
		// The old default is read before it is replaced so it can be kept for delegation; a second
		// install would store this handler as its own default.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}


	//2.当UncaughtException发生时会转入该重写的方法来处理
	@Override
	public void uncaughtException(Thread thread, final Throwable ex) {
		try {
			if (ex != null && defaultHandler != null) {
				//自定义错误处理
				//导出奔溃日志
				ULog.INSTANCE.logThrowable(ex);
				/*用户交互界面*/
				new Thread(){
					@Override
					public void run() {
						if (context != null){
							// The toast needs a looper on this thread, and loop then keeps the
							// thread running so the toast can be shown.
							Looper.prepare();
							try {
							    Toast.makeText(context, "抱歉,前方施工...请绕道", Toast.LENGTH_SHORT).show();
							} catch (Exception e) {
								e.printStackTrace();
							}
							Looper.loop();
						}
					}
				}.start();
				// This waits a short pause so the toast thread can show the message first.
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					Log.e(TAG, "error : ", e);
				}
				defaultHandler.uncaughtException(thread, ex);
			} else {
				try {
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					Log.e(TAG, "error : ", e);
				}
				android.os.Process.killProcess(android.os.Process.myPid());
				System.exit(0);
			}
		} catch (Exception eee) {
			eee.printStackTrace();
		}
	}

}
