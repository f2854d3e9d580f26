/*
 * Shows one video picture as a wide focusable tile that zooms by 1.04 on focus. It inflates the
 * same item_videos_four_pic layout as the four-picture tile and differs only in sizes and zoom
 * factor; setData stores the item and loads its picture, and a click jumps with its jump config,
 * doing nothing before setData has run.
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

class VideosOnePicItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : KSFocusBaseView(context, attrs, defStyleAttr), KSBaseView.FocusCallback {
    private var itemVideo: VideosItemVideo? = null

    init {
        clipChildren = false
        clipToPadding = false

        isFocusable = true
        isClickable = true

        setKsBaseFocusInterface(this)
        setOnClickListener(this)

        // Tile 1473 by 288 and picture 1465 by 280 keep the same gap of 8 in each direction as the
        // four-picture and three-picture tiles.
        ScreenScaler.setLayoutSize(this, 1473, 288)
        LayoutInflater.from(context).inflate(R.layout.item_videos_four_pic, this)
        ScreenScaler.setLayoutSize(findViewById<KSImageView>(R.id.videosItemPic), 1465, 280)
    }

    override fun onFocusGained() {
        ViewAnimations.zoomIn(this, 1.04f)
    }

    override fun onFocusLost() {
        ViewAnimations.zoomOut(this, 1.04f)
    }

    override fun onClick(v: View?) {
        itemVideo?.apply {
            JumpHelper.jump(context, jumpConfig)
        }
    }

    fun setData(itemVideo: VideosItemVideo) {
        this.itemVideo = itemVideo
        ImageLoader.load(itemVideo.pic, findViewById(R.id.videosItemPic))
    }
}
