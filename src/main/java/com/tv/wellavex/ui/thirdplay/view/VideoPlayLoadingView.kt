/*
 * Shows a full-size loading overlay with a title, a looping Lottie animation, a network speed text
 * and an optional tip. show adds it to a group and starts NetSpeedMonitor with SpeedHandler;
 * messages with what 100 put their text into the speed view. hide clears the title, stops the
 * monitor and removes the overlay. The parent checks make repeated show or hide calls do nothing.
 */
package com.tv.wellavex.ui.thirdplay.view

import android.content.Context
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.util.NetSpeedMonitor
import app.autosize.ScreenScaler
import app.anim.hideView
import app.anim.showView
import com.dalsaria.gonzalez.layout.GonConstraintLayout
import com.dalsaria.gonzalez.view.GonTextView
import com.tv.wellavex.R
import com.tv.wellavex.ui.fitness.view.GonLottieAnimationView
import java.lang.ref.WeakReference

class VideoPlayLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        GonConstraintLayout(context, attrs, defStyleAttr) {

    // Views looked up by id, kept so findViewById runs once per id
    private val viewCache = hashMapOf<Int, View?>()

    private var loadingController: NetSpeedMonitor? = null

    /**
     * Created in init and recreated in show only if null; it is passed to the monitor on each
     * show.
     */
    private var speedHandler: SpeedHandler? = null

    // Shows the speed text sent with message 100
    private class SpeedHandler(view: VideoPlayLoadingView) : Handler() {

        /**
         * Holds the view weakly, so queued messages do not keep a removed overlay in memory.
         */
        private val viewRef = WeakReference<VideoPlayLoadingView>(view)

        /**
         * Runs on the looper of the thread that created the handler. It ignores other message
         * codes, and messages that arrive after the view has been collected.
         */
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val loadingView = viewRef.get()
            if (msg.what == 100 && loadingView != null) {
                loadingView.setVideoPlaySpeed(msg.obj.toString())
            }
        }
    }

    init {
        setGonSize(-1, -1)
        inflate(context, 2131427796, this)
        val videoPlayTip = findCachedView(R.id.videoPlayTip) as GonTextView
        videoPlayTip.text = "按「左键」或「右键」切换进度"
        // The handler and monitor are created once per view and reused across show and hide
        // cycles.
        speedHandler = SpeedHandler(this)
        loadingController = NetSpeedMonitor()

        (findCachedView(R.id.videoPlayLoading) as GonLottieAnimationView).imageAssetsFolder = "images/"
        (findCachedView(R.id.videoPlayLoading) as GonLottieAnimationView).setAnimation("lottiefiles/light.json")
        (findCachedView(R.id.videoPlayLoading) as GonLottieAnimationView).repeatCount = Int.MAX_VALUE
        (findCachedView(R.id.videoPlayLoading) as GonLottieAnimationView).playAnimation()
    }

    /**
     * Large mode uses a 56 title and 40 top margin and shows the tip; otherwise it uses 36 and 20
     * and hides the tip.
     */
    private fun setViewSize(isLargeModel: Boolean) {
        if(isLargeModel){
            (findCachedView(R.id.videoPlayTitle) as GonTextView).setGonTextSize(56)
            (findCachedView(R.id.videoPlayLoading) as GonLottieAnimationView).setGonMarginTop(40)
            val videoPlayTip = findCachedView(R.id.videoPlayTip) as GonTextView
            showView(videoPlayTip)
        }else{
            (findCachedView(R.id.videoPlayTitle) as GonTextView).setGonTextSize(36)
            (findCachedView(R.id.videoPlayLoading) as GonLottieAnimationView).setGonMarginTop(20)
            val videoPlayTip = findCachedView(R.id.videoPlayTip) as GonTextView
            hideView(videoPlayTip)
        }
    }

    fun show(group: ViewGroup?, isLargeModel: Boolean) {
        // Returning when already attached avoids adding a view that has a parent, which addView
        // rejects with IllegalStateException.
        if (group == null || parent != null) return
        setViewSize(isLargeModel)
        group.addView(this)
        // Applied after addView so it acts on the layout params the group assigned.
        ScreenScaler.applyLayoutSize(this)
        if (speedHandler == null) speedHandler = SpeedHandler(this)
        loadingController?.start(speedHandler)
    }

    fun hide(group: ViewGroup?) {
        // Does nothing if the overlay is not attached. The title is cleared so a later show does
        // not show the previous title unless setLoadingTitle is called again.
        if (group == null || parent == null) return
        val tvLoadingProgress = findCachedView(R.id.videoPlayTitle) as GonTextView
        tvLoadingProgress.text = ""
        loadingController?.stop()
        group.removeView(this)
    }

    fun setLoadingTitle(loadingTitle: String?) {
        // A null title keeps whatever text is already shown.
        if (loadingTitle == null) return
        val videoPlayTitle = findCachedView(R.id.videoPlayTitle) as GonTextView
        videoPlayTitle.text = loadingTitle
    }

    /**
     * Called by SpeedHandler for each speed message.
     */
    fun setVideoPlaySpeed(speed: String) {
        val videoPlaySpeed = findCachedView(R.id.videoPlaySpeed) as GonTextView
        videoPlaySpeed.text = speed
    }

    /**
     * A missing id is looked up again on every call, and the callers' casts then fail on null.
     */
    private fun findCachedView(id: Int): View? {
        var cacheView = viewCache[id]
        if (cacheView == null) {
            cacheView = findViewById<View>(id)
            viewCache[id] = cacheView
        }
        return cacheView
    }
}
