/*
 * A focusable, clickable tile that shows one video picture and routes to that video's jump
 * configuration when clicked. On construction it sizes itself to 722x325 and its image to 714x317,
 * and on focus it zooms by 1.06. Nothing happens on a click until setData has bound a video,
 * because onClick returns while none is set. View lookups go through a per-instance map that is
 * filled on the first request for each id.
 */
package com.tv.wellavex.ui.video.classify.view.multiple

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import app.router.JumpHelper
import app.focus.ViewAnimations
import app.autosize.ScreenScaler
import app.util.image.ImageLoader
import com.wellavex.provider.dal.net.http.entity.video.multiple.VideosItemVideo
import com.tv.wellavex.R
import com.tv.wellavex.common.view.baseView.KSBaseView
import com.tv.wellavex.common.view.baseView.KSFocusBaseView
import com.tv.wellavex.common.view.baseView.KSImageView

class VideosTwoPicItemView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : KSFocusBaseView(context, attrs, defStyleAttr), KSBaseView.FocusCallback {

    /**
     * Null until setData runs, which makes onClick return without routing.
     */
    private var video: VideosItemVideo? = null
    private var cachedViews: HashMap<Int, View>? = null

    init {
        clipChildren = false
        clipToPadding = false
        isFocusable = true
        isClickable = true
        setKsBaseFocusInterface(this)
        setOnClickListener(this)
        ScreenScaler.setLayoutSize(this, 722, 325)

        LayoutInflater.from(context).inflate(R.layout.ui_video_multiple_twoitempicview, this)
        // The image is 8 units smaller than the tile in each dimension (722-714 and 325-317),
        // which leaves a margin around the picture inside the tile.
        ScreenScaler.setLayoutSize(findCachedViewById(R.id.videosItemPic) as KSImageView?, 714, 317)
    }

    override fun onFocusGained() {
        // Uses the same 1.06 factor as onFocusLost, so a gain followed by a loss puts the scale
        // back where it started.
        ViewAnimations.zoomIn(this, 1.06f)
    }

    override fun onFocusLost() {
        ViewAnimations.zoomOut(this, 1.06f)
    }

    override fun onClick(v: View?) {
        JumpHelper.route(context, (video ?: return).jumpConfig)
    }

    fun setData(videosItemVideo: VideosItemVideo) {
        video = videosItemVideo
        ImageLoader.load(videosItemVideo.pic, findCachedViewById(R.id.videosItemPic) as KSImageView?)
    }

    /**
     * Creates the map on first use. On a miss it calls findViewById and stores the result, so
     * later calls skip the tree search. A null result is stored too, but since get then returns
     * null, that id is searched again on every call.
     */
    fun findCachedViewById(resId: Int): View? {
        if (null == cachedViews) {
            cachedViews = HashMap()
        }
        var cacheView = cachedViews?.get(resId)
        if (null == cacheView) {
            cacheView = findViewById(resId)
            cachedViews?.put(resId, cacheView)
        }
        return cacheView
    }
}
