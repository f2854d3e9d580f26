/*
 * Shows the device's memory usage as a percentage on a focusable TV tile, and on OK runs a boost
 * that kills background processes and measures again. updateSpeed reads /proc/meminfo,
 * ActivityManager memory info and per-process private dirty memory on a single-thread executor,
 * and stores the result in percent, which the UI thread reads. A boost first starts a
 * countdown-and-back text animation. 500 ms later it queues the kill task and a silent re-measure
 * on the same executor, so the measuring runs after the kills, and the animation's end shows the
 * new percent. The executor is shut down on detach and recreated on attach or on the next
 * updateSpeed.
 */
package com.tv.wellavex.ui.mine.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.tv.wellavex.R
import com.tv.wellavex.TV_application
import com.tv.wellavex.common.view.baseView.KSBaseView
import com.tv.wellavex.common.view.baseView.KSFocusBaseView
import app.common.track.StatsTracker
import app.focus.ViewAnimations
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.util.concurrent.Executors
import kotlin.jvm.JvmOverloads

class MineSpeedView : KSFocusBaseView, KSBaseView.FocusCallback {

    /**
     * All three sizes are in megabytes once updateSpeed has converted them.
     */
    private var totalMb: Long = 0
    private var availMb: Long = 0
    private var taskMb: Long = 0
    private var angle = 0
    /**
     * Written on the executor thread and read on the UI thread when the animation ends, hence
     * volatile.
     */
    @Volatile
    private var percent = 0
    /**
     * Value shown before a boost, used as the fallback when the readings are inconsistent and no
     * task memory was found.
     */
    private var previousPercent = 0
    private var pendingPercent = 0
    private var defaultAngle = 0

    private lateinit var speedTv: TextView
    lateinit var set: AnimatorSet
    private lateinit var speedIv: ImageView
    /**
     * A single thread runs tasks one after another in submission order, and boost relies on this.
     */
    private var threadPool = Executors.newSingleThreadExecutor()

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        setUpView()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        setUpView()
    }

    /**
     * Returns bytes available to the system, as reported by ActivityManager.MemoryInfo.
     */
    private fun getAvailMemory(): Long {
        val manager = TV_application.getInstance().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mi = ActivityManager.MemoryInfo()
        manager.getMemoryInfo(mi)
        return mi.availMem
    }

    /**
     * Sums the private dirty memory, in kilobytes, of processes with importance above 300,
     * skipping any whose first package name contains the launcher prefix; updateSpeed divides by
     * 1024 to get megabytes.
     */
    private fun getTaskMemory(): Long {
        val manager = TV_application.getInstance().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processInfoList = manager.runningAppProcesses
        var smb: Long = 0
        for (i in processInfoList.indices) {
            val appProcessInfo = processInfoList[i]
            if (appProcessInfo.importance > 300) {
                val excludeLauncher = "com.dalsaria.tvlauncher"
                val pkgLength = appProcessInfo.pkgList[0].indexOf(excludeLauncher)
                if (pkgLength < 0) {
                    val memoryInfoArray = manager.getProcessMemoryInfo(intArrayOf(appProcessInfo.pid))
                    val memoryInfo = memoryInfoArray[0]
                    val totalPss_temp: Long = memoryInfo.totalPrivateDirty.toLong()
                    smb += totalPss_temp
                }
            }
        }
        return smb
    }

    /**
     * Reads the first line of /proc/meminfo, whose second field is total memory in kB, and returns
     * it in bytes; returns 0 if the file cannot be read.
     */
    private fun getTotalMemory(): Long {
        var initial_memory: Long = 0
        try {
            val reader = FileReader("/proc/meminfo")
            val bri = BufferedReader(reader, 8192)
            val str = bri.readLine()
            // Splitting "MemTotal:  2097152 kB" on whitespace puts 2097152 at index 1, which gives
            // 2147483648 bytes.
            val split = str.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val num = split[1].toLong()
            initial_memory = (num * 1024).toLong()
            bri.close()

        } catch (e: IOException) {
        }
        return initial_memory
    }


    /**
     * For each process with importance above 300, kills every package in it except those whose
     * name contains the fixed prefix; this prefix is shorter than the one getTaskMemory skips, so
     * it matches more packages.
     */
    object BackgroundAppKiller : Runnable {
        override fun run() {
            val manager = TV_application.getInstance().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val procInfos = manager.runningAppProcesses

            for (i in procInfos) {
                if (i.importance > 300) {
                    i.pkgList.forEach {

                        val excludeLauncher = "com.dalsaria"
                        val pkgLength = it.indexOf(excludeLauncher)
                        if (pkgLength < 0) {
                            manager.killBackgroundProcesses(it)
                        }
                    }
                }
            }
        }
    }

    @SuppressLint("NewApi")
    private fun killBackgroundApps() {
        threadPool.execute(BackgroundAppKiller)
    }

    /**
     * Animates the text from the current percent down to 1 and back up over 2 s, with the
     * spin-and-grow set running for the same span.
     */
    private fun startPercentAnimation() {
        // The start and end values are fixed now, so onAnimationEnd reads percent again to show a
        // value measured in the meantime.
        val va = ValueAnimator.ofInt(percent, 1, percent)
        va.duration = 2000
        va.interpolator = LinearInterpolator()
        va.addUpdateListener { animation ->
            val s = animation.animatedValue as Int
            speedTv.text = "$s%"
        }
        va.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator?) {}

            override fun onAnimationEnd(p0: Animator?) {
                speedTv.text = "${percent}%"
                set.cancel()
                // Cancelling the set leaves the icon at its grown scale; these two animators put
                // scaleX and scaleY back at 1.
                ObjectAnimator.ofFloat(speedIv, "scaleX", 1f, 1f).setDuration(300).start()
                ObjectAnimator.ofFloat(speedIv, "scaleY", 1f, 1f).setDuration(300).start()
            }

            override fun onAnimationCancel(p0: Animator?) {}

            override fun onAnimationStart(p0: Animator?) {
                set.start()

            }
        })
        va.start()
    }


    private fun boost() {
        startPercentAnimation()
        // The delay lets the animation start first; the task returns early if the view was
        // detached and its executor shut down.
        this.postDelayed(object : Runnable {
            override fun run() {
                if (threadPool.isShutdown) return
                // Keeps the last shown value in case the re-measure falls into the fallback
                // branch.
                previousPercent = percent
                pendingPercent = percent
                killBackgroundApps()
                // Queued after the kill task on the same thread, with skipAnimation true so that
                // the animation sets the text.
                updateSpeed(true)
            }
        }, 500)
        StatsTracker.getInstance().trackEvent("click_more_jiasu")
    }

    override fun onOkKey(): Boolean {
        // Ignores OK while the set runs, so a boost cannot restart mid-animation.
        if (!set.isRunning)
            boost()
        return true
    }

    override fun onUpKey(): Boolean {
        ViewAnimations.shakeVertically(this)
        return true
    }


    private fun initView() {
        // The rotation repeats forever and stops only through set.cancel(); the scale animators
        // grow the icon by 14% in 300 ms.
        val animatorRotate = ObjectAnimator.ofFloat(speedIv, "rotation", 0f, 360f).setDuration(600)
        animatorRotate.interpolator = LinearInterpolator()
        animatorRotate.repeatCount = ObjectAnimator.INFINITE
        val xAnimator = ObjectAnimator.ofFloat(speedIv, "scaleX", 1f, 1.14f)
        val yAnimator = ObjectAnimator.ofFloat(speedIv, "scaleY", 1f, 1.14f)
        // set must be built here, before any OK press, because it is lateinit.
        set = AnimatorSet()
        xAnimator.duration = 300
        yAnimator.duration = 300

        set.playTogether(animatorRotate, xAnimator, yAnimator)

    }

    private fun setUpView() {
        isFocusable = true
        inflateLayout(R.layout.view_mine_speed)
        val bgIv = findViewById<RelativeLayout>(R.id.view_mine_speed_root)
        speedTv = findViewById(R.id.view_mine_speed_tv)
        // speedTv and speedIv must be found before initView and updateSpeed use them.
        speedIv = findViewById(R.id.view_mine_speed_iv)
        setKsBaseFocusInterface(this)
        initView()
        updateSpeed(false)
    }

    override fun onFocusGained() {
        bringToFront()
        ViewAnimations.zoomInDefault(this)
    }

    override fun onFocusLost() {
        ViewAnimations.zoomOutDefault(this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (threadPool.isShutdown)
            threadPool = Executors.newSingleThreadExecutor()
    }

    override fun onDetachedFromWindow() {
        // After shutdown, boost's delayed task sees isShutdown and skips its work.
        threadPool.shutdown()
        super.onDetachedFromWindow()
    }


    /**
     * Measures memory off the UI thread and updates angle and percent; when skipAnimation is false
     * it also posts the text, which requires the context to be an Activity.
     */
    fun updateSpeed(skipAnimation: Boolean = false) {
        if (threadPool.isShutdown)
            threadPool = Executors.newSingleThreadExecutor()
        threadPool.execute(object : Runnable {
            override fun run() {
                try {
                    // Total and available memory arrive in bytes and need two divisions; task
                    // memory arrives in kB and needs one.
                    totalMb = getTotalMemory() / 1024 / 1024
                    availMb = getAvailMemory() / 1024 / 1024
                    taskMb = getTaskMemory() / 1024
                    val usageMb = Math.max(taskMb, totalMb - availMb)//已用内存，不低于后台进程占用

                    //总内存-可用内存小于0时的处理
                    if (totalMb - availMb < 0) {
                        // Reached, for example, when getTotalMemory returned 0 after a read
                        // failure, since availMb is then positive; the tile then shows 31% if task
                        // memory is under 25 MB and 33% otherwise.
                        if (taskMb != 0L) {
                            if (taskMb < 25) {
                                angle = 112
                                percent = 31
                            } else {
                                angle = 120
                                percent = 33
                            }
                        } else {
                            angle = defaultAngle
                            percent = previousPercent
                        }
                    } else {
                        // With totalMb 2048, availMb 512 and taskMb 300, usageMb is 1536, angle
                        // 270 and percent 75.
                        angle = (360 * usageMb / totalMb).toInt()
                        percent = (usageMb * 100 / totalMb).toInt()
                    }

                    //当boost调用的updateSpeed时，不刷新UI
                    if (!skipAnimation)
                        (context as Activity).runOnUiThread { speedTv.text = "${percent}%" }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }
}
