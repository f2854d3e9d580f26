/*
 * Shows one video picture as a focusable, clickable tile that zooms with the default animation on
 * focus. setData stores the VideosItemVideo and loads its picture; a click jumps with that item's
 * jump config, and does nothing before setData has run.
 */
package com.tv.wellavex.ui.video.classify.view.multiple

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.wellavex.provider.dal.net.http.entity.video.multiple.VideosItemVideo
import com.tv.wellavex.R
import com.tv.wellavex.common.view.baseView.KSBaseView
import com.tv.wellavex.common.view.baseView.KSFocusBaseView
import com.tv.wellavex.common.view.baseView.KSImageView
import app.focus.ViewAnimations
import app.util.image.ImageLoader
import app.autosize.ScreenScaler
import app.router.JumpHelper

class VideosFourPicItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : KSFocusBaseView(context, attrs, defStyleAttr), KSBaseView.FocusCallback {
    private var itemVideo: VideosItemVideo? = null

    init {
        clipChildren = false
        clipToPadding = false

        isFocusable = true
        isClickable = true

        setKsBaseFocusInterface(this)
        setOnClickListener(this)

        // The picture is 8 smaller than the tile in both width and height (347 by 199 against 339
        // by 191), and the tile is sized before the layout is inflated into it.
        ScreenScaler.setLayoutSize(this, 347, 199)
        LayoutInflater.from(context).inflate(R.layout.item_videos_four_pic, this)
        ScreenScaler.setLayoutSize(findViewById<KSImageView>(R.id.videosItemPic), 339, 191)
    }

    override fun onFocusGained() {
        ViewAnimations.zoomInDefault(this)
    }

    override fun onFocusLost() {
        ViewAnimations.zoomOutDefault(this)
    }

    override fun onClick(v: View?) {
        itemVideo?.apply {
            JumpHelper.jump(context, jumpConfig)
        }
    }

    fun setData(itemVideo: VideosItemVideo) {
        this.itemVideo = itemVideo
        // The picture view is looked up by id again on each call rather than kept in a field.
        ImageLoader.load(itemVideo.pic, findViewById(R.id.videosItemPic))
    }
}
