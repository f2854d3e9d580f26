/*
 * Shows a poster and a VideoItemTitleView as one focusable tile. Focus zooms with the default
 * animation and shows the focus title, and losing focus reverses both steps. setData stores the
 * VideosItemVideo, loads its picture and sets the title text; a click jumps with its jump config
 * and does nothing before setData has run.
 */
package com.tv.wellavex.ui.video.classify.view.multiple

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.wellavex.provider.dal.net.http.entity.video.multiple.VideosItemVideo
import com.tv.wellavex.R
import com.tv.wellavex.common.view.VideoItemTitleView
import com.tv.wellavex.common.view.baseView.KSBaseView
import com.tv.wellavex.common.view.baseView.KSFocusBaseView
import com.tv.wellavex.common.view.baseView.KSImageView
import app.focus.ViewAnimations
import app.util.image.ImageLoader
import app.autosize.ScreenScaler
import app.router.JumpHelper

class VideosSixPicItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : KSFocusBaseView(context, attrs, defStyleAttr), KSBaseView.FocusCallback {
    private var itemVideo: VideosItemVideo? = null

    init {
        clipChildren = false
        clipToPadding = false

        isFocusable = true
        isClickable = true

        setKsBaseFocusInterface(this)
        setOnClickListener(this)

        // The heights add up: picture 275 plus title 52 gives the tile's 327, while the width
        // keeps a gap of 8 (223 against 215).
        ScreenScaler.setLayoutSize(this, 223, 327)
        LayoutInflater.from(context).inflate(R.layout.item_videos_six_pic, this)
        ScreenScaler.setLayoutSize(findViewById<KSImageView>(R.id.videosItemPic), 215, 275)
        ScreenScaler.setLayoutSize(findViewById<VideoItemTitleView>(R.id.videosItemTitle), 215, 52)
        // The title height passed here is the same 52 used for the title's layout size, so the two
        // values need to change together.
        findViewById<VideoItemTitleView>(R.id.videosItemTitle).setTitleHeight(52)
        findViewById<VideoItemTitleView>(R.id.videosItemTitle).setTitleTextSize(30, 30)
    }

    override fun onFocusGained() {
        ViewAnimations.zoomInDefault(this)
        // Each callback looks the title view up again by id rather than holding it in a field.
        findViewById<VideoItemTitleView>(R.id.videosItemTitle).showFocusTitle()
    }

    override fun onFocusLost() {
        ViewAnimations.zoomOutDefault(this)
        findViewById<VideoItemTitleView>(R.id.videosItemTitle).hideFocusTitle()
    }

    override fun onClick(v: View?) {
        itemVideo?.apply {
            JumpHelper.jump(context, jumpConfig)
        }
    }

    fun setData(itemVideo: VideosItemVideo) {
        this.itemVideo = itemVideo
        ImageLoader.load(itemVideo.pic, findViewById(R.id.videosItemPic))
        findViewById<VideoItemTitleView>(R.id.videosItemTitle).setTitle(itemVideo.title)
    }
}
