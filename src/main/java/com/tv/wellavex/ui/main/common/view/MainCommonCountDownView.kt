/*
 * Shows an hour, minute and second countdown to an end time, and tells a listener whenever the
 * window between the start and end times is entered or left. setData checks and stores the times
 * in epoch seconds, draws the first state and starts the ticker if the view is attached; otherwise
 * onAttachedToWindow starts it. Each tick runs updateCountDown, which hides the view before and
 * after the window and shows it within. It calls onActiveChanged only when the active flag flips.
 * The ticker stops on detach, after the end time, or when setData gets invalid times.
 */
package com.tv.wellavex.ui.main.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.dalsaria.gonzalez.layout.GonConstraintLayout
import com.tv.wellavex.R
import app.anim.hideView
import app.anim.showView
import app.util.DrawableFactory
import app.util.ResourceUtil
import app.client.base.util.scale.scaleSize
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.layout_main_count_down.view.*
import java.util.concurrent.TimeUnit

/**
 * 主页统一的倒计时
 * 携带轮询
 */

class MainCommonCountDownView @JvmOverloads constructor(context: Context,
                                                        attrs: AttributeSet? = null) : GonConstraintLayout(context, attrs, 0) {

    /**
     * Holds the running interval. startTicker disposes it before subscribing again, so two tickers
     * never run at once.
     */
    private var tickerDisposable: Disposable? = null
    private var startTime: Long? = null
    private var endTime: Long? = null
    /**
     * True only after setData accepts the times. startTicker checks it, so the non-null assertions
     * in updateCountDown hold whenever a tick runs.
     */
    private var valid = false
    private var listener: CountDownListener? = null
    /**
     * The last state reported to the listener; comparing against it keeps callbacks to one per
     * change.
     */
    private var active = false

    interface CountDownListener {
        fun onActiveChanged(isActive: Boolean)
    }

    init {
        View.inflate(context, R.layout.layout_main_count_down, this)
        setGonSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setGonPadding(8, 4, 4, 4)

        hideView()

        background = DrawableFactory.createRoundRectDrawable(
                ResourceUtil.getColorSafe(R.color.homeScreenShowBg),
                4.scaleSize().toFloat())

        countDownHour.background = DrawableFactory.createRoundRectDrawable(
                ResourceUtil.getColorSafe(R.color.black_alpha_40),
                2.scaleSize().toFloat())
        countDownMinute.background = DrawableFactory.createRoundRectDrawable(
                ResourceUtil.getColorSafe(R.color.black_alpha_40),
                2.scaleSize().toFloat())
        countDownSecond.background = DrawableFactory.createRoundRectDrawable(
                ResourceUtil.getColorSafe(R.color.black_alpha_40),
                2.scaleSize().toFloat())

    }


    /**
     * 变化时间
     */
    private fun setTimeText(countDownTime: Long) {

        // With 3725 seconds left, this gives 01, 02 and 05.
        countDownHour.text = formatTimeUnit((countDownTime / 3600).toInt())
        countDownMinute.text = formatTimeUnit((countDownTime % 3600 / 60).toInt())
        countDownSecond.text = formatTimeUnit((countDownTime % 60).toInt())
    }

    /**
     * 更新倒计时
     */
    private fun updateCountDown() {
        // Seconds, to match the start and end times.
        val currentTime = System.currentTimeMillis() / 1000
        // 还未开始
        if (currentTime < startTime!!) {
            if (active) {
                active = false
                listener?.onActiveChanged(false)
            }
            hideView()
            return
        }

        // 已经结束
        if (currentTime < startTime!! || currentTime > endTime!!) {
            if (active) {
                active = false
                listener?.onActiveChanged(false)
            }
            hideView()
            // Once the end time has passed, the window cannot return, so ticking stops; a new
            // setData call is needed to start it again.
            tickerDisposable?.dispose()
            return
        }

        // 正在运行
        if (!active) {
            active = true
            listener?.onActiveChanged(true)
        }
        showView()

        val countDownTime = endTime!! - currentTime
        setTimeText(countDownTime)
    }

    //=================================例行触发===================================
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Ticking starts here, or in setData when valid times are set while already attached.
        startTicker()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops ticks while detached. Reattaching restarts them through onAttachedToWindow if the
        // times are still valid.
        tickerDisposable?.dispose()
    }
    //=================================例行触发===================================


    fun setData(startTime: Long?, endTime: Long?, listener: CountDownListener) {


        // 确保时间有效性
        this.startTime = startTime
        this.endTime = endTime
        this.listener = listener
        val currentTime = System.currentTimeMillis() / 1000
        // Rejects missing times, an empty or reversed window, and a window that is already over,
        // for example start 100 and end 100.
        if (startTime == null || endTime == null || startTime >= endTime || currentTime >= endTime) {
            tickerDisposable?.dispose()
            if (active) {
                active = false
                listener.onActiveChanged(false)
            }
            hideView()
            valid = false
            return
        }
        valid = true

        // 初始化显示状态
        if (currentTime in startTime..endTime) {
            active = true
            listener.onActiveChanged(true)
            setTimeText(endTime - currentTime)
            showView()
        } else {
            hideView()
        }
        if (isAttachedToWindow) startTicker()


    }

    /**
     * 倒计时
     */
    private fun startTicker() {
        if (!valid) return
        // interval emits on RxJava's computation scheduler, so each value is moved to the main
        // thread before the views are updated.
        tickerDisposable?.dispose()
        Observable
                .interval(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        tickerDisposable = d
                    }

                    override fun onNext(t: Long) {
                        updateCountDown()
                    }

                    override fun onError(e: Throwable) {
                        // An error subscribes a fresh ticker instead of ending the countdown.
                        startTicker()
                    }
                }
                )
    }


    /**
     * 时间格式化
     */
    private fun formatTimeUnit(value: Int): String {
        // Pads to two digits: 7 becomes 07, while 100 hours stays 100.
        return if (value < 10) "0$value" else "$value"
    }


}
