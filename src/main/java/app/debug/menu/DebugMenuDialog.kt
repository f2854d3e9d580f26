/*
 * Shows a full-screen debug dialog with a block of device details and a grid of focusable buttons.
 * The buttons toggle the HTTP proxy switch, toggle logcat capture and open system settings.
 * onCreate reads both switches from SpUtil, sets the first two labels to match, then builds the
 * views in populateInfo. onClick routes by view id, which equals the item's index in menuItems.
 * Log capture runs on a background thread kept in TV_application.logGrabThread and copies logcat
 * lines into ULog until the volatile stop flag is set or the thread is interrupted.
 */
package app.debug.menu

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import app.autosize.ScaleFacade
import app.install3.DeviceIdUtil
import app.util.ChannelUtils
import app.util.ToastUtils
import com.dalsaria.gonzalez.layout.GonRelativeLayout
import com.dalsaria.gonzalez.view.GonTextView
import com.wellavex.provider.dal.prefs.SpUtil
import com.tv.wellavex.TV_application
import com.tv.wellavex.utils.uLog.ULog
import app.provider.ProviderApplication
import java.io.BufferedReader
import java.io.InputStreamReader

/**
 * 隐藏菜单项
 */
public class DebugMenuDialog(context: Context) : Dialog(context, 2131755205), View.OnClickListener, View.OnFocusChangeListener {

    private lateinit var root : GonRelativeLayout
    private lateinit var buttonList: ArrayList<GonTextView>
    /**
     * Mirrors the stored proxy switch; it is loaded in onCreate and flipped together with the
     * stored value in toggleProxy.
     */
    private var proxySwitchOn = false
    private var logGrabOn = false
    /**
     * Button labels in display order; each label's index becomes its button's view id, so
     * onClick's branches depend on this order. Entries 0 and 1 are overwritten in onCreate to show
     * the current state.
     */
    private val menuItems = mutableListOf<String>("抓包已关闭", "日志抓取已关闭", "系统设置")

    companion object {
        // Written on the UI thread by toggleLogGrab and read by the grab thread, so it is volatile
        // to make the change visible across threads.
        @Volatile
        private var stopLogRequested = false

        fun show(context: Context) {
            DebugMenuDialog(context).show()
        }

        /*
        * 开始抓取日志
        */
        public fun startLogGrab() {
            // Only one grab thread runs at a time: if the stored thread is still alive, no new
            // logcat process is started.
            var t = TV_application.logGrabThread
            if(t?.isAlive == true) {
               return
            }

            val grabThread = Runnable {
                var process: Process? = null
                try {
                    process = Runtime.getRuntime().exec("logcat -v threadtime")
                    val inputStream = process.getInputStream()
                    val reader = InputStreamReader(inputStream)
                    val bufferedReader = BufferedReader(reader)
                    var line : String?

                    ULog.appendLog("----Start grab system log-----")
                    while (true) {
                        line = bufferedReader.readLine()
                        // The stop flag and interrupt status are only read after readLine returns,
                        // so the loop ends on the first logcat line after a stop request, or when
                        // the stream ends.
                        if (line == null || stopLogRequested || Thread.currentThread().isInterrupted) {
                            break
                        }
                        ULog.appendLog("\t" + line)
                    }
                } catch (e: Exception) {
                    // A failure turns the stored log-grab switch off, so the next dialog shows
                    // capture as off.
                    SpUtil.putBoolean(SpUtil.SpKey.SP_KEY_LOG_GRAB_SWITCH, false)
                    e.printStackTrace()
                    ULog.logThrowable(e)
                } finally {
                    // Runs on every exit path, including a stop request, so the logcat process
                    // does not outlive the loop.
                    process?.getInputStream()?.close()
                    process?.destroy()
                }
            }
            t = Thread(grabThread)
            TV_application.logGrabThread = t
            t.start()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun populateInfo() {
        root.addView(
            GonTextView(context).apply {
                setGonSize(1920, 300)
                setGonPaddingLeft(24)
                setGonPaddingTop(20)
                setGonPaddingBottom(20)
                setTextColor(Color.WHITE)
                textSize = 30.0f
                text = """Version: 3.15.1
            |Channel: ${ChannelUtils.getChannelCode()} 
            |API: ${Build.VERSION.SDK_INT}
            |DeviceId: ${DeviceIdUtil().getDeviceId(TV_application.getInstance())}
            |DeviceEId: ${ProviderApplication.getInstance().getDeviceEid()}
            """.trimMargin()
            }
        )

        for (item in menuItems) {
            val index = menuItems.indexOf(item)
            val menuItem = GonTextView(context).apply {
                text = item
                id = index
                gravity = Gravity.CENTER
                isFocusable = true
                setGonTextSize(27)
                setTextColor(Color.BLACK)
                setGonSize(450,80)
                setBackgroundColor(Color.LTGRAY)
                setOnClickListener(this@DebugMenuDialog)
                setOnFocusChangeListener(this@DebugMenuDialog)
            }
            this@DebugMenuDialog.buttonList.add(menuItem)

            val lp = RelativeLayout.LayoutParams(ScaleFacade.scaleWidth(450),
                ScaleFacade.scaleVertical(80)).apply {
                val leftMargin = 24
                val btnWidth = 450
                val columnCount = 4
                // Four buttons per row, with column = index % 4 and row = index / 4. For index 2,
                // left = 2*450 + 3*24 = 972 and top = 0*100 + 350 = 350, before ScaleFacade
                // scaling; index 4 would start a second row at top 450.
                val column = index % columnCount
                this.leftMargin = ScaleFacade.scaleWidth(column * btnWidth + (column + 1) * leftMargin)
                val topBtnHMargin = 350
                val topMargin = 100
                this.topMargin = ScaleFacade.scaleVertical(index / columnCount * topMargin + topBtnHMargin)
            }

            root.addView(menuItem, lp)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            0 -> toggleProxy(v as GonTextView)
            1 -> toggleLogGrab(v as GonTextView)
            2 -> {
                val intent = Intent("android.settings.SETTINGS")
                context.startActivity(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        root = GonRelativeLayout(context).apply {
            setBackgroundColor(Color.BLACK)
            setGonSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        setContentView(root)

        // Labels are set from the stored switches before populateInfo creates the buttons, because
        // each button takes its text from menuItems when it is created.
        proxySwitchOn = SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_HTTP_PROXY_SWITCH, false)
        logGrabOn = SpUtil.getBoolean(SpUtil.SpKey.SP_KEY_LOG_GRAB_SWITCH, false)
        // Update menu to reflect status
        if(proxySwitchOn) {
            menuItems[0] = "抓包已开启"
        } else {
            menuItems[0] = "抓包已关闭"
        }
        if(logGrabOn) {
            menuItems[1] = "日志抓取已开启"
        } else {
            menuItems[1] = "日志抓取已关闭"
        }

        // root and buttonList are lateinit and must be assigned before populateInfo, which adds
        // views to both.
        buttonList = ArrayList<GonTextView>()
        populateInfo()
    }

    /**
     * Yellow marks the focused button; an unfocused button returns to the light gray set in
     * populateInfo.
     */
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if(hasFocus) {
            v?.setBackgroundColor(Color.YELLOW)
        }else {
            v?.setBackgroundColor(Color.LTGRAY)
        }
    }

    private fun toggleLogGrab(view: GonTextView) {
        if(!logGrabOn) {
            // Cleared before starting; otherwise a new grab thread would stop at its first line
            // because of a stop request left from an earlier run.
            stopLogRequested = false
            startLogGrab()
            view.setText("日志抓取已开启")
            ToastUtils.showToastIfNotEmpty("开始抓取日志……")
        }
        else {
            // The grab thread checks the flag and the interrupt only after its next logcat line
            // arrives, so stopping is not immediate.
            stopLogRequested = true

            // 中断运行中的日志抓取线程
            val t = TV_application.logGrabThread
            if(t?.isAlive == true) {
                t?.interrupt();
                TV_application.logGrabThread = null
            }

            // Runs 1000 ms after the stop request; the stop marker and the flush then run on their
            // own thread, off the UI thread.
            val postRunnable = Runnable {
                ToastUtils.showToastIfNotEmpty("正在上传日志……")
                val postRunnable0 = Runnable {
                    ULog.appendLog("----stop grab system log-----")
                    ULog.flushLogsNow()
                }
                Thread(postRunnable0).start()
            }

            Handler().postDelayed(postRunnable, 1000)
            view.setText("日志抓取已关闭")
        }

        // The stored switch and the field are flipped together after either branch, so both hold
        // the new state.
        SpUtil.putBoolean(SpUtil.SpKey.SP_KEY_LOG_GRAB_SWITCH, !logGrabOn)
        logGrabOn = !logGrabOn
    }

    private fun toggleProxy(view: GonTextView) {
        if(!proxySwitchOn) {
            ToastUtils.showToastIfNotEmpty("抓包功能开启，请重新运行app生效")
            view.setText("抓包已开启")
        } else {
            ToastUtils.showToastIfNotEmpty("抓包功能关闭，请重新运行app生效")
            view.setText("抓包已关闭")
        }

        // Only the stored switch, the field and the label change here; nothing in this method
        // applies the proxy setting.
        SpUtil.putBoolean(SpUtil.SpKey.SP_KEY_HTTP_PROXY_SWITCH, !proxySwitchOn)
        proxySwitchOn = !proxySwitchOn
    }
}
