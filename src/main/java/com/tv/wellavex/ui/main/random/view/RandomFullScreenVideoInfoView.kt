/*
 * A fixed-size panel that shows the current and next titles in two marquee text views and switches
 * their horizontal scrolling on or off. In init, each view gets a ChildFocusListener that calls
 * setHorizontallyScrolling. startMarquee and stopMarquee reach those listeners only after a 100 ms
 * delay. onFocused and onUnfocused pair showing or hiding the panel with starting or stopping the
 * scroll, while show and hide change visibility alone. setData only replaces the text, so it can
 * be called in any display state.
 */
package com.tv.wellavex.ui.main.random.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import app.util.ResourceUtil
import app.autosize.ScreenScaler
import app.anim.hideView
import app.anim.showView
import com.tv.wellavex.R
import com.tv.wellavex.common.view.MarqueeTextView

class RandomFullScreenVideoInfoView @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Nullable because findViewById returns null when the inflated layout lacks the id, and every
     * use goes through a safe call.
     */
    private var currentPlayView: MarqueeTextView? = null
    private var nextPlayView: MarqueeTextView? = null

    init {
        ScreenScaler.setLayoutSize(this, 802, 188)
        setBackgroundColor(ResourceUtil.getColorSafe(R.color.bg18))
        View.inflate(context, R.layout.random_fullscreen_info, this)
        currentPlayView = findViewById(R.id.current_play_title_tv)
        nextPlayView = findViewById(R.id.next_play_title_tv)

        ScreenScaler.setScaledTextSize(currentPlayView, 36f)
        ScreenScaler.setScaledTextSize(nextPlayView, 30f)

        // This listener is the only place scrolling is changed; startMarquee and stopMarquee call
        // it rather than the view.
        currentPlayView?.setOnChildFocusListener(object : MarqueeTextView.ChildFocusListener {
            override fun onChildFocusChanged(hasFocus: Boolean) {
                currentPlayView?.setHorizontallyScrolling(hasFocus)
            }
        })
        nextPlayView?.setOnChildFocusListener(object : MarqueeTextView.ChildFocusListener {
            override fun onChildFocusChanged(hasFocus: Boolean) {
                nextPlayView?.setHorizontallyScrolling(hasFocus)
            }
        })
    }

    fun onUnfocused() {
        hideView()
        stopMarquee()
    }

    fun onFocused() {
        showView()
        startMarquee()
    }

    /**
     * Changes visibility only and leaves the marquee running or stopped as it was.
     */
    fun show() = showView()

    fun hide() = hideView()

    fun startMarquee() {
        // The no-argument Handler binds to the calling thread's Looper, so this must run on a
        // thread that has one, normally the main thread. Posted runnables are never cancelled, so
        // a stopMarquee within 100 ms of startMarquee still runs both in posting order and ends
        // with scrolling off.
        Handler().postDelayed(object : Runnable {
            override fun run() {
                // The listener is read when the runnable fires; if none is set, nothing happens.
                currentPlayView?.childFocusListener?.onChildFocusChanged(true)
            }
        }, 100)
        Handler().postDelayed(object : Runnable {
            override fun run() {
                nextPlayView?.childFocusListener?.onChildFocusChanged(true)
            }
        }, 100)
    }

    fun stopMarquee() {
        Handler().postDelayed(object : Runnable {
            override fun run() {
                currentPlayView?.childFocusListener?.onChildFocusChanged(false)
            }
        }, 100)
        Handler().postDelayed(object : Runnable {
            override fun run() {
                nextPlayView?.childFocusListener?.onChildFocusChanged(false)
            }
        }, 100)
    }

    @SuppressLint("SetTextI18n")
    fun setData(playTitle: String, nextPlayTitle: String) {
        // Each title gets a fixed label prefix, and this concatenation is why the SetTextI18n
        // warning is suppressed.
        currentPlayView?.text = "当前播放：" + playTitle
        nextPlayView?.text = "即将播放：" + nextPlayTitle
    }
}
