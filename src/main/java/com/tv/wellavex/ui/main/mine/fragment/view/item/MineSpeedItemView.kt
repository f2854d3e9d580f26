/*
 * A focusable tile that shows how much of the device's memory is in use as a percentage, and frees
 * memory when clicked. At construction it inflates its layout, builds the icon animation and
 * starts a background memory reading that fills in the percent text. A click runs a progress
 * animation, and 500 ms later kills background processes on a thread pool and recomputes the
 * percentage. The pool is shut down when the view leaves the window and recreated when it returns.
 * Focus changes zoom the tile and swap its gradient background.
 */
package com.tv.wellavex.ui.main.mine.fragment.view.item

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import com.dalsaria.gonzalez.layout.GonRelativeLayout
import com.tv.wellavex.R
import com.tv.wellavex.TV_application

import app.focus.ViewAnimations
import app.util.DrawableFactory
import app.autosize.ScreenScaler
import app.common.track.StatsTracker

import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException
import java.util.concurrent.Executors

/**
 *
 *加速----MineSpeedItemView
 */
class MineSpeedItemView : GonRelativeLayout, View.OnFocusChangeListener {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    /**
     * Every constructor runs the init block below, so each one inflates the layout and starts a
     * memory reading.
     */
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr)

    //图标
    private val speedIcon: ImageView
    //图标文字
    private val speedText: TextView
    //动画集合
    lateinit var set: AnimatorSet
    //线程池
    private var threadPool = Executors.newFixedThreadPool(3)
    //总共内存大小
    private var totalMemory: Long = 0
    //剩余内存大小
    private var availMemory: Long = 0
    //app 进程占用的总内存大小
    private var taskMemory: Long = 0
    //加速小人旋转的角度值
    private var rotationAngle: Int = 0
    //百分比
    private var percent: Int = 0
    //兼容性  对rotationAngle 百分比的处理
    private var fallbackPercent = 0
    //点击加速时的百分比
    private var lastClickPercent: Int = 0
    //兼容性  对rotationAngle 的备用值
    private var fallbackAngle: Int = 0

    init {
        setFocusable(true)
        // Inflation must come before the two findViewById calls, which read views from this
        // layout.
        View.inflate(getContext(), R.layout.layout_item_mine_speed, this)
        speedIcon = this.findViewById(R.id.view_mine_item_speed_iv)
        speedText = this.findViewById(R.id.view_mine_item_speed_tv)

        this.onFocusChangeListener = this
        this.setOnClickListener { trySpeedUp() }

        // Must run after speedIcon is assigned, because it animates it, and must run before any
        // click, because trySpeedUp reads the lateinit set.
        initAnim()

        // Runs with isClick false, so the text is filled in once the reading finishes. The view's
        // context must be an Activity, or the cast inside the task throws; the catch there only
        // prints the error.
        refreshMemory()
    }

    /**
     * 获取系统总内存
     */
    private fun readTotalMemory(): Long {
        // Stays 0 if the file cannot be read, and 0 is returned in that case.
        var totalMemorySize: Long = 0
        val dir = "/proc/meminfo"
        try {
            val fr = FileReader(dir)
            val br = BufferedReader(fr, 8192)
            val memoryLine = br.readLine()
            val arrayOfString = memoryLine.split("\\s+".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // The first line has the form "MemTotal: <n> kB", so token 1 is the size in kB, and
            // multiplying by 1024 gives bytes.
            totalMemorySize = java.lang.Long.valueOf(arrayOfString[1]) * 1024
            br.close()
        } catch (e: IOException) {
        }

        return totalMemorySize
    }

    /**
     * Kills the packages of every process whose importance number is above IMPORTANCE_SERVICE,
     * meaning less important than a service. Packages whose name contains the given prefix are
     * skipped.
     */
    private object BackgroundAppKiller : Runnable {
        override fun run() {
            val am = TV_application.getInstance()
                    .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val appProcesses = am
                    .runningAppProcesses
            for (appProcess in appProcesses) {
                if (appProcess.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
                    for (pkg in appProcess.pkgList) {
                        if (pkg.indexOf("com.dalsaria") < 0)
                            am.killBackgroundProcesses(pkg)
                    }
                }
            }
        }
    }

    /**
     * 读取当前剩余系统内存
     */
    private fun readAvailMemory(): Long {
        val am = TV_application.getInstance().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mi = ActivityManager.MemoryInfo()
        am.getMemoryInfo(mi)
        // Returns bytes, which refreshMemory converts to MB.
        return mi.availMem
    }


    /**
     * 根据系统中所有应用占用的内存
     */
    private fun readTaskMemory(): Long {
        var taskMemory: Long = 0
        val am = TV_application.getInstance().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val appProcesses = am.runningAppProcesses
        val size = appProcesses.size

        // Sums private dirty memory, in kB, over the same low-importance processes that
        // BackgroundAppKiller targets.
        for (i in 0..size - 1) {
            val appProcess = appProcesses[i]

            if (appProcess.importance > ActivityManager.RunningAppProcessInfo.IMPORTANCE_SERVICE) {
                // Only the first package of each process is checked against the launcher name.
                val str = appProcess.pkgList[0]
                if (str.indexOf("com.dalsaria.tvlauncher") >= 0) {
                    continue
                }
                val memInfo = am.getProcessMemoryInfo(intArrayOf(appProcess.pid))
                taskMemory += memInfo[0].getTotalPrivateDirty().toLong()
            }
        }
        return taskMemory
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            ViewAnimations.zoomInDefault(this)

            //设置焦点后背景
            val strs = intArrayOf(0xFFE35402.toInt(), 0xFFFFCB00.toInt())
            // The background is a left-to-right gradient between the two colours above, built by
            // DrawableFactory with a size scaled from 8.
            val mDrawable = DrawableFactory.createGradientDrawable(ScreenScaler.scaleWidth(8), GradientDrawable.Orientation.LEFT_RIGHT, strs)
            setBackground(mDrawable)

        } else {
            ViewAnimations.zoomOutDefault(this)

            setBackground(null)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // onDetachedFromWindow shuts the pool down, so a reattached view needs a new one.
        if (threadPool.isShutdown) {
            threadPool = Executors.newFixedThreadPool(3)
        }
    }

    override fun onDetachedFromWindow() {
        threadPool.shutdown()
        super.onDetachedFromWindow()
    }

    @SuppressLint("NewApi")
    private fun killBackgroundApps() {
        // After detach, no kill is scheduled.
        if (threadPool.isShutdown) return
        threadPool.execute {
            BackgroundAppKiller.run()
            if (!threadPool.isShutdown) {
                // Passes true so the percentage is recomputed without writing the text; the
                // progress animation's end handler writes it instead.
                refreshMemory(true)
            }
        }
    }

    private fun startProgressAnimation() {
        // Counts down from the current percent to 1 and back up to the current percent over 1800
        // ms. For example, 75 runs to 1 and back to 75.
        val valueAnimator = ValueAnimator.ofInt(percent, 1, percent)
        valueAnimator.duration = 1800
        valueAnimator.interpolator = LinearInterpolator()
        valueAnimator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            speedText.setText("$value%")
        }
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator?) {
                // Starts the spinning, enlarging icon set at the same moment the count starts.
                set.start()
            }

            override fun onAnimationEnd(animation: Animator?) {
                // percent may have been updated meanwhile by the refresh that follows the kill, so
                // the final text shows the new value.
                speedText.setText(percent.toString() + "%")
                set.cancel()
                // Cancelling leaves the icon at up to 1.14 scale; these calls set both axes back
                // to 1.
                ObjectAnimator.ofFloat(speedIcon, "scaleX", 1f, 1f).setDuration(300).start()
                ObjectAnimator.ofFloat(speedIcon, "scaleY", 1f, 1f).setDuration(300).start()
            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationRepeat(animation: Animator?) {

            }
        })
        valueAnimator.start()

    }

    private fun startSpeedUp() {
        startProgressAnimation()
        // The delay lets the animation start before the kill begins. Both fields keep the percent
        // from before the kill; fallbackPercent is reused if the next reading gives negative used
        // memory.
        postDelayed({
            fallbackPercent = percent
            lastClickPercent = percent
            killBackgroundApps()
        }, 500)
        StatsTracker.getInstance().trackEvent("click_more_jiasu")
    }


    private fun initAnim() {
        val objectAnimator0 = ObjectAnimator.ofFloat(speedIcon, "rotation", 0f, 360f)
        objectAnimator0.duration = 600
        objectAnimator0.interpolator = LinearInterpolator()
        // Because the rotation repeats forever, the set keeps running until onAnimationEnd cancels
        // it. That is what makes trySpeedUp ignore clicks during the 1800 ms animation.
        objectAnimator0.repeatCount = ValueAnimator.INFINITE
        val objectAnimator1 = ObjectAnimator.ofFloat(speedIcon, "scaleX", 1f, 1.14f)
        val objectAnimator2 = ObjectAnimator.ofFloat(speedIcon, "scaleY", 1f, 1.14f)

        set = AnimatorSet()
        objectAnimator1.duration = 300
        objectAnimator2.duration = 300
        set.playTogether(objectAnimator0, objectAnimator1, objectAnimator2)
    }

    /**
     * 是否要提速
     */
    private fun trySpeedUp(): Boolean {
        // The click listener ignores this method's return value, which is always true.
        if (!set.isRunning) {
            startSpeedUp()
        }

        return true
    }

    /**
     * 在线程池中重新计算内存占用百分比
     */
    private fun refreshMemory(isClick: Boolean = false) {

        if (threadPool.isShutdown) {
            threadPool = Executors.newFixedThreadPool(3)
        }
        threadPool.execute {
            try {
                // All three values are converted to MB: bytes divided by 1024 twice, and kB
                // divided by 1024 once.
                totalMemory = readTotalMemory() / 1024 / 1024
                availMemory = readAvailMemory() / 1024 / 1024
                taskMemory = readTaskMemory() / 1024

                // t is the larger of two measures: the private memory of background processes, and
                // total minus available memory.
                val t = Math.max(taskMemory, totalMemory - availMemory)

                // Negative used memory, for example when the total could not be read and is 0,
                // falls back to fixed values, or to the previous click's values if taskMemory is
                // also 0.
                if ((totalMemory - availMemory) < 0) {
                    if (taskMemory != 0L) {
                        if (taskMemory < 25) {
                            rotationAngle = 112
                            percent = 31
                        } else {
                            rotationAngle = 120
                            percent = 33
                        }
                    } else {
                        rotationAngle = fallbackAngle
                        percent = fallbackPercent
                    }
                } else {
                    // For example, total 2048 and available 512 give 1536 used. With taskMemory
                    // 800, t is 1536, which gives a 270-degree angle and 75 percent.
                    rotationAngle = (360 * t / totalMemory).toInt()
                    percent = (100 * t / totalMemory).toInt()
                }
                //如果是点击按钮,则不设置文字
                if (!isClick) {
                    (context as Activity).runOnUiThread { speedText.text = percent.toString() + "%" }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
